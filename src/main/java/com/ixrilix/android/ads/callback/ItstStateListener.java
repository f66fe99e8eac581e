package com.ixrilix.android.ads.callback;

/** The interstitial's tracked events, by event code. */
public interface ItstStateListener {
	void onEvent65();

	void onEvent66();

	void onEvent67();

	void onEvent68();

	void onEvent69();

	void onEvent70();

	void onEvent71();

	void onEvent72();

	void onEvent73();
}
