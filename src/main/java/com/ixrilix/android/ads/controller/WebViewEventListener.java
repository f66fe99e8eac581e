/*
 * Passes in-app browser events to AdBaseController.notifyState. The back, forward, reload,
 * open-in-system and share events each use a fixed code, while onEvent passes through any code.
 * Opening the browser reports code 268 and then hands the activity and web view to showWebView
 * with code -1. Closing calls closeWeb(0). The two toolbar callbacks report nothing.
 */
package com.ixrilix.android.ads.controller;

import android.app.Activity;
import android.webkit.WebView;

import com.ixrilix.android.ads.listener.WebBrowserListener;

/**
 * 浏览器打开事件监听实现类。
 */
class WebViewEventListener implements WebBrowserListener {

	final AdBaseController controller;

	int code = 0;

	public WebViewEventListener(AdBaseController controller, int code) {
		this.controller = controller;
		this.code = code;
	}

	@Override
	public void onGoBack() {
		controller.notifyState(263);
	}

	@Override
	public void onEvent(int stateCode) {
		controller.notifyState(stateCode);
	}

	@Override
	public void onGoForward() {
		controller.notifyState(264);
	}

	@Override
	public void onReload() {
		controller.notifyState(265);
	}

	@Override
	public void onOpenInSystem() {
		controller.notifyState(266);
	}

	@Override
	public void onShare() {
		controller.notifyState(267);
	}

	@Override
	public void onBrowserOpened(Activity activity, WebView webView) {
		// The open event is reported before the web view is handed to the controller.
		controller.notifyState(268);
		controller.showWebView(activity, webView, -1);
	}

	@Override
	public void onBrowserClosed() {
		controller.closeWeb(0);
	}

	@Override
	public void onToolbarHidden() {
	}

	@Override
	public void onToolbarShown() {
	}
}
