/*
 * Declares the callbacks for landing-page events: toolbar actions, a numeric state code, the
 * browser Activity opening and closing, and the toolbar hiding or showing.
 */
package com.ixrilix.android.ads.listener;

import android.app.Activity;
import android.webkit.WebView;

/** The landing page's events. */
public interface WebBrowserListener {
	void onGoBack();

	void onEvent(int stateCode);

	void onGoForward();

	void onReload();

	void onOpenInSystem();

	void onShare();

	void onBrowserOpened(Activity activity, WebView webView);

	void onBrowserClosed();

	void onToolbarHidden();

	void onToolbarShown();
}
