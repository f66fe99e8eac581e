package com.ixrilix.android.ads.controller;

import com.ixrilix.android.ads.model.TickListener;

/**
 * 计时事件监听实现类。
 */
class VideoTickListener implements TickListener {

	final VideoController controller;

	VideoTickListener(VideoController controller) {
		this.controller = controller;
	}

	@Override
	public void onTick() {
		if (controller.started) {
			controller.refresh();
		}
	}
}
