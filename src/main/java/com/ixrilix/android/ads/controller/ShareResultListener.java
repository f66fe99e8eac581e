/*
 * Receives the share SDK's callbacks for one platform. oAuthFinish stores the message in title,
 * the token in url and the platform in flag. shareStart fills content with a WebView user-agent
 * string if it is empty, then starts a ShareThread with mode 1. shareFinish may run result
 * JavaScript in the web view. For platforms other than 7 and 8, it reports the outcome and starts
 * another ShareThread with mode 2 or 3.
 */
package com.ixrilix.android.ads.controller;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.ixrilix.android.ads.util.LogUtil;
import com.ixrilix.android.ads.util.ShareUtil;
import com.ixrilix.android.ads.views.AdWebView;
import com.ixrilix.android.share.listener.IxrilixSnsShareListener;

/**
 * 分享监听回调接口实现类。
 */
public class ShareResultListener implements IxrilixSnsShareListener {

	final AdBaseController controller;

	int platform;

	Activity activity;

	WebView webView;

	public String title = "";

	public String content;

	public String url = "";

	/**
	 * Stays -1 unless oAuthFinish gets a non-empty message, and is passed to ShareThread as its
	 * last argument.
	 */
	public int flag = -1;

	public int shareCode = 0;

	public ShareResultListener(AdBaseController controller, int platform,
			Activity activity, WebView webView, int shareCode) {
		this.controller = controller;
		this.content = "";
		this.platform = platform;
		this.activity = activity;
		this.webView = webView;
		this.shareCode = shareCode;
	}

	public void oAuthFinish(boolean success, String message, String oAuthToken,
			int platform, String screenName) {
		// An empty or null message leaves title, url and flag at their defaults of "", "" and -1.
		if (!TextUtils.isEmpty(message)) {
			this.title = message;
			this.url = oAuthToken;
			this.url = oAuthToken;
			this.flag = platform;
		}
	}

	public void oAuthStart() {
	}

	public void shareFinish(boolean success, String accessToken, String uid) {
		// The page is told the result only for share codes 103 and -1. AdWebView.shareResultJs is
		// a format string filled with the boolean result and the platform id.
		if (shareCode == 103 || shareCode == -1) {
			String js = String.format(AdWebView.shareResultJs, success, platform);
			LogUtil.addErrorLog(js);
			webView.loadUrl(js);
		}
		if (platform == 8 || platform == 7) {

		} else {
			// A failed share gives stateCode 3 and a successful one gives 2. The same value goes
			// both to getEventCode and to ShareThread as its mode.
			int stateCode = 2;
			if (!success) {
				stateCode = 3;
			}
			controller.notifyState(ShareUtil.getEventCode(platform,
					stateCode));
			new ShareThread(controller, accessToken, content, stateCode, title,
					url, flag).start();
		}
	}

	@SuppressWarnings("deprecation")
	public void shareStart(String accesstoken, boolean success) {
		if (TextUtils.isEmpty(content)) {
			content = new WebView(controller.context).getSettings()
					.getUserAgentString();
		}
		if (platform != 8 && platform != 7) {
			new ShareThread(controller, accesstoken, content, 1, title, url, flag)
					.start();
		}
	}
}
