/*
 * Receives the location string that a LocationInfoCollector gathers.
 */
package com.ixrilix.android.ads.b;

public interface LocationCallback {
	void onResult(String location);
}
