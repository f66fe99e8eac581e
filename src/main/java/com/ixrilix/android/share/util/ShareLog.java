/*
 * Writes debug lines to Logcat under a fixed tag or one the caller gives.
 */
package com.ixrilix.android.share.util;

import android.util.Log;

public class ShareLog {
	private static final String TAG = "IxrilixShare";

	public static void debug(String message) {
		Log.d(TAG, message);
	}

	public static void debugTag(String tag, String message) {
		Log.d(tag, message);
	}
}
