package com.ixrilix.android.ads.controller;

import com.ixrilix.android.ads.callback.VideoTrackListener;

/**
 * 状态解析接口监听实现类。<br/>
 * 
 */
class ControllerStateListener implements VideoTrackListener {

	final VideoController controller;

	ControllerStateListener(VideoController controller) {
		this.controller = controller;
	}

	@Override
	public void onVideoStart() {
		controller.notifyState(206);
	}

	@Override
	public void onVideoReplay() {
		controller.notifyState(217);
	}

	@Override
	public void onVideoMute() {
		controller.notifyState(209);
	}

	@Override
	public void onVideoUnmute() {
		controller.notifyState(208);
	}

}
