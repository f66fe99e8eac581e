/*
 * Answers the share platform pick dialog: it closes the dialog, then hands the chosen platform to
 * the web view's listener.
 */
package com.ixrilix.android.ads.views;

import android.content.DialogInterface;

class PlatformPickListener implements DialogInterface.OnClickListener {
	final AdWebView webView;

	PlatformPickListener(AdWebView webView) {
		this.webView = webView;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (webView.platformListener != null) {
			// which is the chosen row's index in AdWebView.PLATFORMS, so the dialog's items must
			// be listed in that order.
			webView.platformListener.onPlatformSelected(AdWebView.PLATFORMS[which]);
		}
	}
}
