/*
 * Relays each message's what value, as a decimal string, to the view's browser as a blow level,
 * and ignores messages while no browser is set.
 */
package com.ixrilix.android.ads.views;

import android.os.Handler;
import android.os.Message;

class AdBrowserMessageHandler extends Handler {
	final AdBrowserJsBridge bridge;

	AdBrowserMessageHandler(AdBrowserJsBridge bridge) {
		this.bridge = bridge;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (this.bridge.browserView.browser != null) {
			this.bridge.browserView.browser.sendBlowLevel(String.valueOf(msg.what));
		}
	}
}
