/*
 * Forwards the close event to the controller's Itst listener as onCloseItst; with no listener set,
 * the event is dropped.
 */
package com.ixrilix.android.ads.controller;

import com.ixrilix.android.ads.callback.CloseListener;

class CloseListenerImpl implements CloseListener {

	final ItstController controller;

	CloseListenerImpl(ItstController controller) {
		this.controller = controller;
	}

	@Override
	public void onClose() {
		if (controller.itstListener != null) {
			controller.itstListener.onCloseItst();
		}
	}

}
