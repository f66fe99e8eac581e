/*
 * Back toolbar button: moves the landing page back one step when it can, then notifies the shared
 * browser listener.
 */
package com.ixrilix.android.ads.views;

import android.view.View;

class GoBackClickListener extends BrowserClickListener {
	GoBackClickListener(AdBrowserView browser) {
		super(browser);
	}

	@Override
	public void onClick(View v) {
		if (browser.browser.canGoBack()) {
			browser.browser.goBack();
		}
		// The listener is static and shared, and it is told even when there was no page to go back
		// to.
		if (AdBrowserView.browserListener != null) {
			AdBrowserView.browserListener.onGoBack();
		}
	}
}
