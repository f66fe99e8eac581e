package com.ixrilix.android.ads.b;

/** Told when an AdHandlerThread task runs. */
public interface AdListener {
	void onRun();
}
