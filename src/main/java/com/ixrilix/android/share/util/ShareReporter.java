/*
 * Sends one share event to the ad server as a GET query built from the given values.
 */
package com.ixrilix.android.share.util;

import android.app.Activity;

import com.ixrilix.android.ads.AdManager;
import com.ixrilix.android.ads.util.HttpUtil;
import com.ixrilix.android.ads.util.LogUtil;

import java.net.URLEncoder;

/** Reports a share event to the ad server (AdManager's server setting). */
public class ShareReporter {
	public static void report(Activity activity, String appKey, int snsId, String userAgent, String referer,
			int shareType, int eventCode, String picture) {
		try {
			// The string values go through encode, so null becomes empty. The int values are added
			// unencoded.
			String url = AdManager.getServerUrl() + "/share?appkey=" + encode(appKey) + "&sns=" + snsId
					+ "&ua=" + encode(userAgent) + "&ref=" + encode(referer) + "&type=" + shareType
					+ "&event=" + eventCode + "&pic=" + encode(picture);
			HttpUtil.sendRequest(url, "GET");
		} catch (Exception e) {
			LogUtil.addErrorLog("share report failed: " + e);
		}
	}

	private static String encode(String value) throws Exception {
		return value == null ? "" : URLEncoder.encode(value, "UTF-8");
	}
}
