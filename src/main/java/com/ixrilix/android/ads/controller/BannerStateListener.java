/*
 * Tracks four kinds of full-screen or overlay activity on the banner: landing page, expand, resize
 * and video. Each pause callback sets one matching flag on the controller, and each resume
 * callback clears it and calls refreshIfVisible. BannerTickListener skips refreshing while any of
 * these flags is set, so this pairing stops the banner from rotating while the user is engaged
 * with it.
 */
package com.ixrilix.android.ads.controller;

import com.ixrilix.android.ads.callback.BannerStatusListener;
import com.ixrilix.android.ads.util.LogUtil;

/**
 * 状态解析接口监听实现类。<br/>
 * 
 */
class BannerStateListener implements BannerStatusListener {

	final BannerController controller;

	BannerStateListener(BannerController controller) {
		this.controller = controller;
	}

	@Override
	public void onLandingPagePause() {
		LogUtil.addLog("bannerLandingPageParse");
		controller.landingPageOpen = true;
	}

	@Override
	public void onLandingPageResume() {
		LogUtil.addLog("bannerLandingPageResume");
		controller.landingPageOpen = false;
		// Only this flag is cleared; if another pause flag is still set, the tick condition still
		// blocks rotation.
		controller.refreshIfVisible();
	}

	@Override
	public void onExpandPause() {
		LogUtil.addLog("bannerExpandParse");
		controller.expanded = true;
	}

	@Override
	public void onExpandResume() {
		LogUtil.addLog("bannerExpandResume");
		controller.expanded = false;
		controller.refreshIfVisible();
	}

	@Override
	public void onResizePause() {
		LogUtil.addLog("bannerResizeParse");
		controller.resized = true;
	}

	@Override
	public void onResizeResume() {
		LogUtil.addLog("bannerResizeResume");
		controller.resized = false;
		controller.refreshIfVisible();
	}

	@Override
	public void onPlayVideoPause() {
		LogUtil.addLog("bannerPlayVideoParse");
		controller.videoPlaying = true;
	}

	@Override
	public void onPlayVideoResume() {
		LogUtil.addLog("bannerPlayVideoResume");
		controller.videoPlaying = false;
		controller.refreshIfVisible();
	}
}
