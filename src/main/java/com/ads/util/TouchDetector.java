package com.ads.util;

import android.content.Context;
import android.view.MotionEvent;

import com.app.config.DisplaySettings;
import com.app.config.ReaderSettings;
import com.app.config.StatusCounters;

/**
 * Told of the touches on an ad's web view. A touch marks the ad as touched (error code 1), which
 * the web clients take as leave to treat the next link as a click.
 */
public class TouchDetector {
    protected Context context;
    protected DisplaySettings ad;
    protected StatusCounters counters;
    protected ReaderSettings settings;

    public TouchDetector(Context context, DisplaySettings ad, StatusCounters counters, ReaderSettings settings) {
        this.context = context;
        this.ad = ad;
        this.counters = counters;
        this.settings = settings;
    }

    public void onTouchDown(MotionEvent event) {
        // Set on every press, even one that becomes a scroll. Nothing in this class clears it.
        ad.setErrorCode(1);
    }

    /**
     * Empty hooks for subclasses to override.
     */
    public void onTouchUp(MotionEvent event) {
    }

    public void onAdTapped(MotionEvent event) {
    }
}
