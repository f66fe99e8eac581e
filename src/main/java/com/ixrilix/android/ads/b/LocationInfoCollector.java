package com.ixrilix.android.ads.b;

/** Collects the device's location for LBS ads and hands it to the callback. */
public interface LocationInfoCollector {
	void collect(LocationCallback callback);
}
