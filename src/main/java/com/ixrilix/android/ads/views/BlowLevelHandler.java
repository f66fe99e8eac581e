package com.ixrilix.android.ads.views;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Passes the microphone level that VoiceLevelMonitor reports (as the message's what) to the page. */
class BlowLevelHandler extends Handler {
	final AdWebView webView;

	BlowLevelHandler(AdWebView webView) {
		// Bound to the main looper, so the level reaches the web view on the UI thread whichever
		// thread sends it.
		super(Looper.getMainLooper());
		this.webView = webView;
	}

	@Override
	public void handleMessage(Message msg) {
		webView.sendBlowLevel(String.valueOf(msg.what));
	}
}
