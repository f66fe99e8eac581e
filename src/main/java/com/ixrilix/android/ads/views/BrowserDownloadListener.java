package com.ixrilix.android.ads.views;

import android.webkit.DownloadListener;

/** A download the landing page offers: fetched by AdDownloadThread for the ad of this page. */
class BrowserDownloadListener implements DownloadListener {
	final AdBrowserView browser;
	private final String track;

	BrowserDownloadListener(AdBrowserView browser, String track) {
		this.browser = browser;
		this.track = track;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		String adId = browser.browser.adInfo == null ? null : browser.browser.adInfo.getMid();
		new AdDownloadThread(new AdCompleteReceiver(), new String[] { url, track, adId },
				browser.getApplicationContext()).start();
	}
}
