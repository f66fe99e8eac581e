package com.ads.banner;

import com.app.config.DisplaySettings;

/** On the main thread: shows a banner's new ad and tells its listener. */
final class AdShowTask implements Runnable {
    private AdContainer container;
    private DisplaySettings ad;

    AdShowTask(AdContainer container, DisplaySettings ad) {
        this.container = container;
        this.ad = ad;
    }

    @Override
    public final void run() {
        // Render first, so the listener hears of the ad only once it is on show.
        new AdRenderer(container, ad).render();
        new AdReadyNotifier(container).run();
    }
}
