package com.ixrilix.android.share.util;

import com.ixrilix.android.share.adapter.sdk.WXFriendSdkAdapter;

/** The WeChat share under way: the last WeChat adapter made sets it. */
public class WXIxriLix {
	public static String appKey;
	public static int shareType;
	public static boolean hasThumbnail;
	/**
	 * One static slot, so a newer WeChat share replaces the earlier one's adapter.
	 */
	private static WXFriendSdkAdapter adapter;
	/**
	 * 0 until setScene is called.
	 */
	private static int scene;

	public static void setAdapter(WXFriendSdkAdapter current) {
		adapter = current;
	}

	/** 1 a friend, 2 Moments. */
	public static void setScene(int value) {
		scene = value;
	}

	public static int getScene() {
		return scene;
	}
}
