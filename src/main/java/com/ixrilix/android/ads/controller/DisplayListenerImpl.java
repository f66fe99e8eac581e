/*
 * On display, fires state event 65 and onDisplayItst when those listeners are set, then stores the
 * current time in displayTime, from which TouchListenerImpl measures click delay.
 */
package com.ixrilix.android.ads.controller;

import com.ixrilix.android.ads.callback.DisplayListener;

class DisplayListenerImpl implements DisplayListener {

	final ItstController controller;

	DisplayListenerImpl(ItstController controller) {
		this.controller = controller;
	}

	@Override
	public void onDisplay() {
		if (controller.stateListener != null) {
			controller.stateListener.onEvent65();
		}
		if (controller.itstListener != null) {
			controller.itstListener.onDisplayItst();
		}
		controller.displayTime = System.currentTimeMillis();
	}

}
