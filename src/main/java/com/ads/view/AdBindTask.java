package com.ads.view;

/** On the main thread: shows the ad an AdView got. */
final class AdBindTask implements Runnable {
    private AdView adView;

    AdBindTask(AdView adView) {
        this.adView = adView;
    }

    @Override
    public final void run() {
        // On the main thread, because showResponse creates views and adds them.
        adView.showResponse();
    }
}
