/*
 * Watches touches on the HTML ad's web view: where a touch goes down is recorded into the ad's
 * display settings, and on a tap the message given at construction is passed to
 * AdMessageHandler.notifyAdClicked so that the listener's onAdClicked fires.
 */
package com.ads.banner;

import android.content.Context;
import android.os.Message;
import android.view.MotionEvent;

import com.ads.util.TouchDetector;
import com.app.config.DisplaySettings;
import com.app.config.ReaderSettings;
import com.app.config.StatusCounters;

final class AdTouchListener extends TouchDetector {
    private AdMessageHandler handler;
    private SplashAdView ad;
    private Message message;

    AdTouchListener(AdMessageHandler handler, Context context, DisplaySettings displaySettings, StatusCounters statusCounters, ReaderSettings readerSettings, SplashAdView splashAd, Message message) {
        super(context, displaySettings, statusCounters, readerSettings);
        this.handler = handler;
        this.ad = splashAd;
        this.message = message;
    }

    @Override
    public final void onTouchDown(MotionEvent event) {
        super.onTouchDown(event);
        // The same down point, truncated to ints, is written to both the step fields and the page
        // fields.
        this.ad.displaySettings.setStepX(Integer.valueOf((int) event.getX()));
        this.ad.displaySettings.setStepY(Integer.valueOf((int) event.getY()));
        this.ad.displaySettings.setStartPage(Integer.valueOf((int) event.getX()));
        this.ad.displaySettings.setEndPage(Integer.valueOf((int) event.getY()));
    }

    @Override
    public final void onAdTapped(MotionEvent event) {
        super.onAdTapped(event);
        // The saved message carries the ad view, which the handler uses if its soft reference has
        // been cleared.
        this.handler.notifyAdClicked(this.message);
    }
}
