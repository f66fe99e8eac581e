/*
 * Timer callback that rotates the banner. It refreshes only when the controller has started and
 * none of the five pause flags is set. Then it reschedules the timer.
 */
package com.ixrilix.android.ads.controller;

import com.ixrilix.android.ads.b.Ticker;

/**
 * 计时事件监听实现类。
 */
class BannerTickListener implements Ticker {

	final BannerController controller;

	BannerTickListener(BannerController controller) {
		this.controller = controller;
	}

	@Override
	public void tick() {
		if (controller.started && !controller.landingPageOpen
				&& !controller.expanded && !controller.resized
				&& !controller.videoPlaying && !controller.visiblePaused) {
			// resetState runs before refresh, so the new ad starts from cleared state.
			controller.resetState();
			controller.refresh();
			// An interval of -1 leaves the timer stopped. An interval of 30 sets delay to 30 and
			// restarts with 30. An interval of 0 keeps the previous delay. When the tick is
			// blocked, the timer is not restarted here at all.
			if (controller.refreshInterval != -1) {
				if (controller.refreshInterval > 0) {
					controller.delay = controller.refreshInterval;
				}
				if (controller.timer != null) {
					controller.timer.restart(controller.delay);
				}
			}
		}
	}
}
