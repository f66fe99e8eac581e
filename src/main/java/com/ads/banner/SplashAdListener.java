package com.ads.banner;

import android.widget.RelativeLayout;

/** The host's listener of a splash ad. */
public interface SplashAdListener {
    /**
     * Each call passes the splash view it concerns.
     */
    void onReceivedAd(SplashAdView view);

    void onDisplayed(SplashAdView view);

    void onAdClicked(SplashAdView view);

    /** The display and close times are over. */
    void onAdClose(SplashAdView view);

    /** The user tapped "跳过". */
    void onAdClosedByUser(SplashAdView view);

    void onConnectFailed(SplashAdView view, String reason);

    /** Notify type 3: the host draws its own skip control in the ad's layout. */
    void onAdNotifyCustomCallback(RelativeLayout layout, int displayTime, int closeTime);
}
