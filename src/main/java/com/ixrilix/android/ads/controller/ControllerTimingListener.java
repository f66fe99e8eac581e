package com.ixrilix.android.ads.controller;

import com.ixrilix.android.ads.callback.AdLoadListener;

/**
 * 计时事件监听实现类。
 */
class ControllerTimingListener implements AdLoadListener {

	final BannerController controller;

	ControllerTimingListener(BannerController controller) {
		this.controller = controller;
	}

	@Override
	public void onLoaded() {
		if (controller.timer != null) {
			controller.timer.start();
		}
		controller.startTime = System.currentTimeMillis();
	}
}
