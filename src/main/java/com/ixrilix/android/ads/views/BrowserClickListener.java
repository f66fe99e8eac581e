/*
 * Base for landing page toolbar buttons; each subclass acts on the browser view it holds.
 */
package com.ixrilix.android.ads.views;

import android.view.View;

/** A landing page toolbar button. */
abstract class BrowserClickListener implements View.OnClickListener {
	final AdBrowserView browser;

	BrowserClickListener(AdBrowserView browser) {
		this.browser = browser;
	}
}
