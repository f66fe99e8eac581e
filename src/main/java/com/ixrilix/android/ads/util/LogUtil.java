/*
 * Logs SDK messages under one Logcat tag: addLog at debug level, addErrorLog at error level.
 */
package com.ixrilix.android.ads.util;

import android.util.Log;

public class LogUtil {
	private static final String TAG = "IxrilixAds";

	public static void addLog(String message) {
		Log.d(TAG, message);
	}

	public static void addErrorLog(String message) {
		Log.e(TAG, message);
	}
}
