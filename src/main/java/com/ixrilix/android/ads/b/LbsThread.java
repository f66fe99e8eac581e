package com.ixrilix.android.ads.b;

/** The LBS worker that FetchThread and SendThread report to; nothing starts it (no LBS job). */
public class LbsThread extends Thread {
	/**
	 * Results handed here are dropped.
	 */
	void handleResult(String location, String extra) {
	}
}
