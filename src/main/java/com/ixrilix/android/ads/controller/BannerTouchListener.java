/*
 * Records and acts on banner taps. On ACTION_DOWN it stores the touch point as "x,y" (for example
 * "12.5,40.0"), stores the milliseconds since displayTime as a string, notifies the listener, and
 * opens the click URL for image ads.
 */
package com.ixrilix.android.ads.controller;

import android.view.MotionEvent;
import android.view.View;

import com.ixrilix.android.ads.callback.TouchListener;
import com.ixrilix.android.ads.util.LogUtil;

/**
 * 触摸事件监听实现类。
 */
class BannerTouchListener implements TouchListener {

	final BannerController controller;

	BannerTouchListener(BannerController controller) {
		this.controller = controller;
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		LogUtil.addLog("banner ontouch");
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			controller.clickPosition = new StringBuilder()
					.append(event.getX()).append(",").append(event.getY())
					.toString();
			controller.clickTime = String.valueOf(System.currentTimeMillis()
					- controller.displayTime);
			if (controller.bannerListener != null) {
				controller.bannerListener.onClickBanner();
			}
			// The type comparison ignores case, so "IMG" also matches. Other material types open
			// nothing here.
			if (controller.material.getType().equalsIgnoreCase("img")
					&& controller.adInfo != null) {
				controller.openTarget(controller.adInfo.getClickUrl());
			}
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}
