/*
 * Passes the two activity callbacks of an in-app browser to a BannerController, adding the integer
 * code fixed at construction to each call, so the controller's showWebView and closeWeb receive
 * the same code for one browser session.
 */
package com.ixrilix.android.ads.controller;

import android.app.Activity;
import android.webkit.WebView;

import com.ixrilix.android.ads.listener.AdActivityListener;

/**
 * 浏览器打开事件监听实现类。
 */
class ActivityWebListener implements AdActivityListener {

	final BannerController controller;

	/**
	 * Set once in the constructor and forwarded unchanged to both controller calls.
	 */
	int code;

	public ActivityWebListener(BannerController controller, int code) {
		this.controller = controller;
		this.code = code;

	}

	@Override
	public void onActivityClose(Activity activity) {
		controller.closeWeb(code);
	}

	@Override
	public void onActivityWebReady(Activity activity, WebView webView) {
		controller.showWebView(activity, webView, code);
	}
}
