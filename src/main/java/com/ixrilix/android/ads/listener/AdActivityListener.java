package com.ixrilix.android.ads.listener;

import android.app.Activity;
import android.webkit.WebView;

/** Told when an ad's web view is put in an Activity's window, and when it leaves it. */
public interface AdActivityListener {
	/**
	 * AdWebView calls this before the view leaves the window, while it is still attached.
	 */
	void onActivityClose(Activity activity);

	void onActivityWebReady(Activity activity, WebView webView);
}
