/*
 * Reports one share event to ShareReporter on a background thread, and only when the controller's
 * context is an Activity. The first string argument is kept in content and parsed as the platform
 * id, both to look up the platform config and to compute the event code with mode.
 */
package com.ixrilix.android.ads.controller;

import android.app.Activity;

import com.ixrilix.android.ads.util.ShareUtil;
import com.ixrilix.android.share.util.ShareReporter;

import java.util.HashMap;

/**
 * 分享线程处理类。
 */
class ShareThread extends Thread {

	final AdBaseController controller;

	String content;

	String picture;

	int mode;

	int shareType;

	String userAgent = "";

	String referer = "";

	public ShareThread(AdBaseController controller, String accesstoken,
			String picture, int mode, String userAgent, String referer,
			int shareType) {
		this.controller = controller;
		this.content = accesstoken;
		this.picture = picture;
		this.mode = mode;
		this.userAgent = userAgent;
		this.referer = referer;
		this.shareType = shareType;
	}

	@Override
	public void run() {
		if (controller.context instanceof Activity) {
			HashMap<String, String> params = ShareUtil
					.getPlatformConfig(content, true);
			// A non-numeric content makes parseInt throw, and a missing config makes params null.
			// Either error ends this thread uncaught, so nothing is reported.
			ShareReporter.report((Activity) controller.context,
					params.get("AppKey"), Integer.parseInt(content),
					this.userAgent, this.referer, shareType, ShareUtil
							.getEventCode(Integer.parseInt(content), mode), picture);
		}
	}

}
