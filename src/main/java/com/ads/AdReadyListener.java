package com.ads;

import android.view.View;

/** Told when an ad view has its ad on show. */
public interface AdReadyListener {
    /**
     * Called once the view's ad is on show, on the main thread.
     */
    void onAdReady(View view);
}
