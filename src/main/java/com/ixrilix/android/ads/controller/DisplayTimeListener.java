/*
 * On display, calls stateListener.onStart and onDisplayFullScreenAd on the FullScreenController
 * when each is set. It then stores the current time in displayTime, which is recorded even when
 * both listeners are null.
 */
package com.ixrilix.android.ads.controller;

import com.ixrilix.android.ads.callback.DisplayListener;

class DisplayTimeListener implements DisplayListener {

    final FullScreenController controller;

    DisplayTimeListener(FullScreenController controller) {
        this.controller = controller;
    }

    @Override
    public void onDisplay() {
        if (controller.stateListener != null) {
            controller.stateListener.onStart();
        }
        if (controller.fullScreenListener != null) {
            controller.fullScreenListener.onDisplayFullScreenAd();
        }
        controller.displayTime = System.currentTimeMillis();
    }

}
