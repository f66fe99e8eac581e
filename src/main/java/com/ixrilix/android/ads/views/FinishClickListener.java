/*
 * Toolbar button that closes the landing page by calling the browser view's finish.
 */
package com.ixrilix.android.ads.views;

import android.view.View;

class FinishClickListener extends BrowserClickListener {
	FinishClickListener(AdBrowserView browser) {
		super(browser);
	}

	@Override
	public void onClick(View v) {
		browser.finish();
	}
}
