package com.ads.config;

import java.util.List;

/** The host's listener for native ads requested through AdLoader. */
public interface AdConfig {
    /** One HashMap per ad: adId, and title, desc, images, icon where the ad has them. */
    void onAdLoaded(List ads);

    /** 4 downloading, 8 downloaded, 16 download failed. */
    void onAdStatusChanged(int status);

    /**
     * message is the server's "msg", or "no answer" when there is none.
     */
    void onAdFailed(String message);
}
