package com.ixrilix.android.ads.callback;

/**
 * The events of a rich-media banner, each tracked under its event code.
 */
public interface RichMediaEventListener {
	/**
	 * onResizeClose ends a resize as onCollapse ends an expand; the other open/close and start/end
	 * pairs bound one feature each.
	 */
	void onExpand();

	void onCollapse();

	void onResize();

	void onResizeClose();

	void onPlayVideo();

	void onCloseVideo();

	void onOpenWeb();

	void onCloseWeb();

	void onOpenSensor();

	void onCloseSensor();

	void onShake();

	void onBlowStart();

	void onBlowEnd();

	void onShare();

	/** The banner's landing page was opened. */
	void onStop();
}
