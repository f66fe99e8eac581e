package com.ixrilix.android.ads;

public class AdGlobals {
	/** Whether CacheResendThread runs already; the first controller starts it. */
	public static boolean resendThreadStarted = false;
}
