package com.ixrilix.android.ads.listener;

/** Told which share platform the user picked: 1-4 WeChat friend, Moments, QQ, QZone; 7 mail; 8 SMS. */
public interface OnPlatformListener {
	/**
	 * The ids are those of AdWebView.PLATFORMS and ShareUtil.getPlatformConfig.
	 */
	boolean onPlatformSelected(int platform);
}
