package com.ixrilix.android.ads.controller;

import com.ixrilix.android.ads.callback.ItstStateListener;

class ItstCallback implements ItstStateListener {

	final ItstController controller;

	ItstCallback(ItstController controller) {
		this.controller = controller;
	}

	@Override
	public void onEvent65() {
		controller.sendEvent(65);
	}

	@Override
	public void onEvent66() {
		controller.sendEvent(66);
	}

	@Override
	public void onEvent67() {
		controller.sendEvent(67);
	}

	@Override
	public void onEvent68() {
		controller.sendEvent(68);

	}

	@Override
	public void onEvent69() {
		controller.sendEvent(69);

	}

	@Override
	public void onEvent70() {
		controller.sendEvent(70);

	}

	@Override
	public void onEvent71() {
		controller.sendEvent(71);

	}

	@Override
	public void onEvent72() {
		controller.sendEvent(72);
	}

	@Override
	public void onEvent73() {
		controller.sendEvent(73);
	}

}
