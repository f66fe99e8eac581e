/*
 * Forwards the ad activity's close and web-ready callbacks to the static browser listener on
 * AdBrowserView, and does nothing when no listener is registered.
 */
package com.ixrilix.android.ads.views;

import android.app.Activity;
import android.webkit.WebView;

import com.ixrilix.android.ads.listener.AdActivityListener;

class ActivityListenerProxy implements AdActivityListener {
	final AdBrowserView browserView;

	ActivityListenerProxy(AdBrowserView browserView) {
		this.browserView = browserView;
	}

	@Override
	public void onActivityClose(Activity activity) {
		if (AdBrowserView.browserListener != null) {
			AdBrowserView.browserListener.onBrowserClosed();
		}
	}

	@Override
	public void onActivityWebReady(final Activity activity, WebView adWebView) {
		// Passes the activity and its ad WebView through unchanged.
		if (AdBrowserView.browserListener != null) {
			AdBrowserView.browserListener.onBrowserOpened(activity, adWebView);
		}
	}
}
