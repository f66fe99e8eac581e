package com.ixrilix.android.ads.views;

import android.os.Handler;
import android.os.Message;

/** The landing page's main-thread work: 0 the toolbar images, 1 the supports, 2 the SDK info. */
class BrowserMessageHandler extends Handler {
	final AdBrowserView browser;

	/**
	 * Built without a looper, so it must be made on a thread that has one.
	 */
	BrowserMessageHandler(AdBrowserView browser) {
		this.browser = browser;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any other what value is ignored.
		if (msg.what == 0) {
			browser.showToolbarImages();
		} else if (msg.what == 1) {
			browser.browser.loadSupports();
		} else if (msg.what == 2) {
			browser.browser.loadSdkInfo();
		}
	}
}
