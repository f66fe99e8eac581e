package com.ixrilix.android.ads.callback;

/**
 * Told when something covers the banner (its landing page, an expansion, a resize, a video) and
 * when it is gone again, so the banner does not refresh meanwhile.
 */
public interface BannerStatusListener {
	void onLandingPagePause();

	void onLandingPageResume();

	void onExpandPause();

	void onExpandResume();

	void onResizePause();

	void onResizeResume();

	void onPlayVideoPause();

	void onPlayVideoResume();
}
