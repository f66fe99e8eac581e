package com.ixrilix.android.ads.util;

import com.ixrilix.android.share.model.ShareConfig;

import java.util.HashMap;

/** What an ad's share sends: the host's share settings and the tracked event codes. */
public class ShareUtil {
	/** Set by the host; without it only mail (7) and SMS (8) can share. */
	public static ShareConfig shareConfig;

	/** The share map for a platform id of 1, 2, 3, 4, 7 or 8; null for any other. */
	public static HashMap<String, String> getPlatformConfig(String id, boolean fromAd) {
		// Ids are compared as exact strings, so " 1" or "01" is refused.
		if (!"1".equals(id) && !"2".equals(id) && !"3".equals(id) && !"4".equals(id)
				&& !"7".equals(id) && !"8".equals(id)) {
			return null;
		}
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("SNSID", id);
		// AppKey and url stay empty. Only title and text come from shareConfig.
		map.put("AppKey", "");
		map.put("type", "text");
		map.put("url", "");
		map.put("title", shareConfig == null ? "" : shareConfig.title);
		map.put("text", shareConfig == null ? "" : shareConfig.content);
		return map;
	}

	/** 1000 + 10 x platform + stage, the stage being 1 chosen, 2 shared, 3 failed. */
	public static int getEventCode(int platform, int stage) {
		// e.g. platform 3, stage 2 → 1000 + 30 + 2 = 1032.
		return 1000 + platform * 10 + stage;
	}
}
