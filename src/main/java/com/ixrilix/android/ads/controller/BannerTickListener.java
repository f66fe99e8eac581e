package com.ixrilix.android.ads.controller;

import com.ixrilix.android.ads.model.TickListener;

/**
 * 计时事件监听实现类。
 */
class BannerTickListener implements TickListener {

	final BannerController controller;

	BannerTickListener(BannerController controller) {
		this.controller = controller;
	}

	@Override
	public void onTick() {
		if (controller.started && !controller.landingPageOpen
				&& !controller.expanded && !controller.resized
				&& !controller.videoPlaying && !controller.suspended) {
			controller.prepareBanner();
			controller.refresh();
			if (controller.initialDelay != -1) {
				if (controller.initialDelay > 0) {
					controller.delay = controller.initialDelay;
				}
				if (controller.timingListener != null) {
					controller.timingListener.restart(controller.delay);
				}
			}
		}
	}
}
