/*
 * Refreshes the video controller on each tick once it has started; unlike the banner ticker, it
 * checks no pause flags and never restarts the timer.
 */
package com.ixrilix.android.ads.controller;

import com.ixrilix.android.ads.b.Ticker;

/**
 * 计时事件监听实现类。
 */
class VideoTickListener implements Ticker {

	final VideoController controller;

	VideoTickListener(VideoController controller) {
		this.controller = controller;
	}

	@Override
	public void tick() {
		if (controller.started) {
			controller.refresh();
		}
	}
}
