/*
 * When the banner is displayed, starts the controller's timer if one exists and records
 * displayTime. The touch listeners subtract displayTime from the current time to get clickTime.
 */
package com.ixrilix.android.ads.controller;

import com.ixrilix.android.ads.callback.DisplayListener;

/**
 * 计时事件监听实现类。
 */
class ControllerTimingListener implements DisplayListener {

	final BannerController controller;

	ControllerTimingListener(BannerController controller) {
		this.controller = controller;
	}

	@Override
	public void onDisplay() {
		if (controller.timer != null) {
			controller.timer.start();
		}
		controller.displayTime = System.currentTimeMillis();
	}
}
