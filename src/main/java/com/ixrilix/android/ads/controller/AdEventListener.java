/*
 * Turns each rich-media event into a fixed numeric state code and passes it to
 * BannerController.notifyState. Every callback except onStop sends exactly one code. The codes are
 * set per callback and do not follow the order of the methods: the two web events use 39 and 42,
 * while the sensor events in between use 40 and 41.
 */
package com.ixrilix.android.ads.controller;

import com.ixrilix.android.ads.callback.RichMediaEventListener;

/**
 * 事件状态监听实现类。<br/>
 * 
 */
class AdEventListener implements RichMediaEventListener {

	final BannerController controller;

	AdEventListener(BannerController controller) {
		this.controller = controller;
	}

	@Override
	public void onExpand() {
		controller.notifyState(33);
	}

	@Override
	public void onCollapse() {
		controller.notifyState(34);
	}

	@Override
	public void onResize() {
		controller.notifyState(35);
	}

	@Override
	public void onResizeClose() {
		controller.notifyState(36);
	}

	@Override
	public void onPlayVideo() {
		controller.notifyState(37);
	}

	@Override
	public void onCloseVideo() {
		controller.notifyState(38);
	}

	@Override
	public void onOpenWeb() {
		controller.notifyState(39);
	}

	@Override
	public void onCloseWeb() {
		controller.notifyState(42);
	}

	@Override
	public void onOpenSensor() {
		controller.notifyState(40);
	}

	@Override
	public void onCloseSensor() {
		controller.notifyState(41);
	}

	@Override
	public void onShake() {
		controller.notifyState(97);
	}

	@Override
	public void onBlowStart() {
		controller.notifyState(98);
	}

	@Override
	public void onBlowEnd() {
		controller.notifyState(99);
	}

	@Override
	public void onShare() {
		controller.notifyState(100);
	}

	/**
	 * The only callback that reports nothing to the controller.
	 */
	@Override
	public void onStop() {
	}
}
