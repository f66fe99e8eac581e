/*
 * On ACTION_DOWN only, fires onClickItst, stores the touch point as "x,y" and stores the
 * milliseconds since displayTime as clickTime. For example, display at 1000 and touch at 3500 give
 * "2500". It then opens the click URL when the material type is "img", ignoring case. It always
 * returns false.
 */
package com.ixrilix.android.ads.controller;

import android.view.MotionEvent;
import android.view.View;

import com.ixrilix.android.ads.callback.TouchListener;

class TouchListenerImpl implements TouchListener {

	final ItstController controller;

	TouchListenerImpl(ItstController controller) {
		this.controller = controller;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (controller.itstListener != null) {
				controller.itstListener.onClickItst();
			}
			controller.clickPosition = event.getX() + "," + event.getY();
			controller.clickTime = String.valueOf(System.currentTimeMillis()
					- controller.displayTime);
			if (controller.material.getType().equalsIgnoreCase("img")) {
				controller.openTarget(controller.adInfo
						.getClickUrl());
			}
			break;
		}
		return false;
	}

}
