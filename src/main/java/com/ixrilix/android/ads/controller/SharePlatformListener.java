/*
 * Handles the user's choice of a share platform. It reports the selection code, checks that share
 * configuration exists, builds share parameters from the platform's config, and hands them to the
 * ShareManager singleton. A ShareResultListener is registered first, so the later results flow
 * back to the same controller and web view.
 */
package com.ixrilix.android.ads.controller;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.Toast;

import com.ixrilix.android.ads.listener.OnPlatformListener;
import com.ixrilix.android.ads.util.ShareUtil;
import com.ixrilix.android.share.ACShare;
import com.ixrilix.android.share.ShareManager;

import java.util.HashMap;

/**
 * 分享接口实现类。
 */
class SharePlatformListener implements OnPlatformListener {

	private final Activity activity;

	private final WebView webView;

	private final int type;

	final AdBaseController controller;

	SharePlatformListener(AdBaseController controller, Activity activity,
			WebView webView, int type) {
		this.controller = controller;
		this.activity = activity;
		this.webView = webView;
		this.type = type;
	}

	@SuppressWarnings("deprecation")
	public boolean onPlatformSelected(int platform) {
		boolean execute = false;
		// The selection is reported before any check, so it is counted even when sharing then
		// fails.
		int eventCode = ShareUtil.getEventCode(platform, 1);
		controller.notifyState(eventCode);
		// Platforms 7 and 8 can proceed without a global share config; ShareResultListener also
		// skips reporting for these two.
		if (ShareUtil.shareConfig == null && (platform != 7 && platform != 8)) {
			Toast.makeText(activity, "网络错误", Toast.LENGTH_SHORT).show();
		} else {
			String key = String.valueOf(platform);
			HashMap<String, String> returnMap = ShareUtil.getPlatformConfig(key, true);
			if (returnMap == null) {
				Toast.makeText(activity, "网络错误", Toast.LENGTH_SHORT).show();
			} else {
				HashMap<String, String> shareParams = ACShare
						.checkSnsInfo(returnMap);
				ShareManager.getInstance().setShareListener(
						new ShareResultListener(controller, platform, activity,
								webView, type));
				// Only this path can return true; both error paths show a toast and return false.
				execute = ShareManager.getInstance().share(shareParams, activity);
			}
		}
		return execute;
	}
}
