/*
 * Writes debug, info and error lines to the Android log, all under the one tag AdView.
 */
package com.galribex.core;

import android.util.Log;

public class AdViewLog {
	private static final String TAG = "AdView";

	public static void logDebug(String message) {
		Log.d(TAG, message);
	}

	public static void logInfo(String message) {
		Log.i(TAG, message);
	}

	public static void logError(String message, Throwable t) {
		Log.e(TAG, message, t);
	}
}
