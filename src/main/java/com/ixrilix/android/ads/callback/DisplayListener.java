package com.ixrilix.android.ads.callback;

/**
 * 广告展示给用户时调用的回调函数
 *
 */
public interface DisplayListener {
	/**
	 * 广告展示时调用
	 */
	void onDisplay();
}
