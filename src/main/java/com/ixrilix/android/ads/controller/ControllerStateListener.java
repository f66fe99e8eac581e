/*
 * Passes four video events to VideoController.notifyState as fixed codes: start, replay, mute and
 * unmute. The pause, resume, end and close callbacks report nothing.
 */
package com.ixrilix.android.ads.controller;

import com.ixrilix.android.ads.callback.VideoStateListener;

/**
 * 状态解析接口监听实现类。<br/>
 * 
 */
class ControllerStateListener implements VideoStateListener {

	final VideoController controller;

	ControllerStateListener(VideoController controller) {
		this.controller = controller;
	}

	@Override
	public void onStart() {
		controller.notifyState(206);
	}

	public void onVideoReplay() {
		controller.notifyState(217);
	}

	public void onVideoMute() {
		controller.notifyState(209);
	}

	public void onVideoUnmute() {
		controller.notifyState(208);
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onEnd() {
	}

	@Override
	public void onClose() {
	}
}
