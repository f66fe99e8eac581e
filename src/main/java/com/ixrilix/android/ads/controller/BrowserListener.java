/*
 * Relays an activity's close and web-ready callbacks to the ItstController, passing along the
 * position value fixed at construction, which ItstController sets to 103. Close goes to closeWeb,
 * and web-ready goes to showWebView with the activity and its WebView.
 */
package com.ixrilix.android.ads.controller;

import android.app.Activity;
import android.webkit.WebView;

import com.ixrilix.android.ads.listener.AdActivityListener;

class BrowserListener implements AdActivityListener {

	final ItstController controller;

	int position;

	public BrowserListener(ItstController controller, int position) {
		this.controller = controller;
		this.position = position;
	}

	@Override
	public void onActivityClose(Activity activity) {
		controller.closeWeb(position);
	}

	@Override
	public void onActivityWebReady(Activity activity,
			WebView webView) {
		controller.showWebView(activity,
				webView, position);
	}

}
