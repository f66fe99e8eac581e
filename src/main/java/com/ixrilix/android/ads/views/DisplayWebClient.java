/*
 * Reports a creative's display once, on the first page load that finishes in the web view this
 * client is set on.
 */
package com.ixrilix.android.ads.views;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixrilix.android.ads.callback.DisplayListener;

/** A creative's first finished page load is its display. */
class DisplayWebClient extends WebViewClient {
	DisplayListener displayListener;
	boolean displayed;

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Redirects and later page loads also finish pages, so the flag keeps onDisplay to one
		// call.
		if (!displayed) {
			displayed = true;
			if (displayListener != null) {
				displayListener.onDisplay();
			}
		}
	}
}
