package com.ixrilix.android.ads.views;

import android.webkit.DownloadListener;

/**
 * A download that an ad's page offers (the landing page, or the interstitial's creative): fetched
 * by AdDownloadThread for the ad of that web view, and reported to the ad's download track.
 */
class BrowserDownloadListener implements DownloadListener {
	final AdWebView webView;
	private final String track;

	BrowserDownloadListener(AdWebView webView, String track) {
		this.webView = webView;
		this.track = track;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		// With no ad info the id is null, and the download still starts.
		String adId = webView.adInfo == null ? null : webView.adInfo.getMid();
		// A new thread per download. It gets the application context rather than the web view's.
		new AdDownloadThread(new AdCompleteReceiver(), new String[] { url, track, adId },
				webView.getContext().getApplicationContext()).start();
	}
}
