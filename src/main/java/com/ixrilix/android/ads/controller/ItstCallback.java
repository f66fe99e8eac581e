/*
 * Maps each onEventNN method to controller.notifyState with the same number, 65 through 73, so
 * dialog and click events reach one controller entry point; changing a number here changes what
 * notifyState receives.
 */
package com.ixrilix.android.ads.controller;

import com.ixrilix.android.ads.callback.ItstStateListener;

class ItstCallback implements ItstStateListener {

	final ItstController controller;

	ItstCallback(ItstController controller) {
		this.controller = controller;
	}

	@Override
	public void onEvent65() {
		controller.notifyState(65);
	}

	@Override
	public void onEvent66() {
		controller.notifyState(66);
	}

	@Override
	public void onEvent67() {
		controller.notifyState(67);
	}

	@Override
	public void onEvent68() {
		controller.notifyState(68);

	}

	@Override
	public void onEvent69() {
		controller.notifyState(69);

	}

	@Override
	public void onEvent70() {
		controller.notifyState(70);

	}

	@Override
	public void onEvent71() {
		controller.notifyState(71);

	}

	@Override
	public void onEvent72() {
		controller.notifyState(72);
	}

	@Override
	public void onEvent73() {
		controller.notifyState(73);
	}

}
