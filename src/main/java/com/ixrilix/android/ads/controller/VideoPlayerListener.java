/*
 * Passes playback events on: pause and resume go to the video dialog, and stop, play and end go to
 * the video listener. Each call is skipped when its target is null.
 */
package com.ixrilix.android.ads.controller;

import com.ixrilix.android.ads.callback.PlaybackListener;

/**
 * 播放监听事件实现类。
 */
class VideoPlayerListener implements PlaybackListener {

	final VideoController controller;

	VideoPlayerListener(VideoController controller) {
		this.controller = controller;
	}

	@Override
	public void onPause() {
		if (controller.videoDialog != null) {
			controller.videoDialog.pausePlayback();
		}
	}

	@Override
	public void onResume() {
		if (controller.videoDialog != null) {
			controller.videoDialog.resumePlayback();
		}
	}

	@Override
	public void onStop() {
		if (controller.videoListener != null) {
			controller.videoListener.onFinishVideo();
		}
	}

	@Override
	public void onPlay() {
		if (controller.videoListener != null) {
			controller.videoListener.onPlayVideoAd();
		}
	}

	@Override
	public void onEnd() {
		// The end of playback is reported as onFailedToPlayVideoAd, not as onFinishVideo, which
		// onStop sends.
		if (controller.videoListener != null) {
			controller.videoListener.onFailedToPlayVideoAd();
		}
	}

}
