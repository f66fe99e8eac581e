/*
 * On ACTION_DOWN, notifies the video listener, records the touch point as "x,y" and the
 * milliseconds since displayTime, then opens the ad's click URL. It returns false so the view
 * still handles the event.
 */
package com.ixrilix.android.ads.controller;

import android.view.MotionEvent;
import android.view.View;

import com.ixrilix.android.ads.callback.TouchListener;

/**
 * 触摸事件监听实现类。
 */
class VideoTouchListener implements TouchListener {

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
					- controller.displayTime);
			// Unlike the banner, the click URL is opened for every tap, whatever the material
			// type.
			controller.openTarget(controller.adInfo.getClickUrl());
		}
		return false;
	}
}
