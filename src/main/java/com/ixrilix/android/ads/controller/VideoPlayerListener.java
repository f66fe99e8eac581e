package com.ixrilix.android.ads.controller;

import com.ixrilix.android.ads.callback.VideoPlaybackListener;

/**
 * 播放监听事件实现类。
 */
class VideoPlayerListener implements VideoPlaybackListener {

	final VideoController controller;

	VideoPlayerListener(VideoController controller) {
		this.controller = controller;
	}

	@Override
	public void onPause() {
		if (controller.videoView != null) {
			controller.videoView.pauseAd();
		}
	}

	@Override
	public void onResume() {
		if (controller.videoView != null) {
			controller.videoView.resumeAd();
		}
	}

	@Override
	public void onFinish() {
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
	public void onPlayFailed() {
		if (controller.videoListener != null) {
			controller.videoListener.onFailedToPlayVideoAd();
		}
	}

}
