package com.ixrilix.android.ads.controller;

import android.view.MotionEvent;
import android.view.View;

import com.ixrilix.android.ads.callback.AdTouchListener;

/**
 * 触摸事件监听实现类。
 */
class VideoTouchListener implements AdTouchListener {

	final VideoController controller;

	VideoTouchListener(VideoController controller) {
		this.controller = controller;
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (controller.videoListener != null) {
				controller.videoListener.onClickVideo();
			}
			controller.clickPosition = new StringBuilder()
					.append(event.getX()).append(",").append(event.getY())
					.toString();
			controller.clickTime = String.valueOf(System.currentTimeMillis()
					- controller.startTime);
			controller.performAction(controller.adParams.getClickUrl());
		}
		return false;
	}
}
