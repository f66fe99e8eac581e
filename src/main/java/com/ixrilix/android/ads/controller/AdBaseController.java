package com.ixrilix.android.ads.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

import com.ixrilix.android.ads.AdGlobals;
import com.ixrilix.android.ads.AdManager;
import com.ixrilix.android.ads.b.AdInfo;
import com.ixrilix.android.ads.b.AdJsonParser;
import com.ixrilix.android.ads.b.AdMaterial;
import com.ixrilix.android.ads.b.CacheResendThread;
import com.ixrilix.android.ads.b.Ticker;
import com.ixrilix.android.ads.b.TrackingEvent;
import com.ixrilix.android.ads.util.HttpUtil;
import com.ixrilix.android.ads.util.LogUtil;
import com.ixrilix.android.ads.views.AdWebView;

import java.util.ArrayList;

/**
 * The base of the banner, interstitial, video and full-screen controllers: fetches the ad of its
 * id from the ad server, and sends its tracking hits on a thread of its own.
 */
public class AdBaseController {
	Context context;
	String adId;
	Ticker ticker;
	RefreshTimer timer = new RefreshTimer();
	Handler receiveHandler;
	AdInfo adInfo;
	String downloadTrackUrl;
	String bannerParams;
	boolean started;
	boolean landingPageOpen;
	boolean expanded;
	boolean resized;
	boolean videoPlaying;
	boolean visiblePaused;
	long displayTime;
	String clickPosition;
	String clickTime;
	/** Seconds between banner refreshes, at least 20. */
	int delay = 20;
	/** The landing page's Activity while it is open. */
	Activity webActivity;
	/** The interstitial's size and position; 0 means the material's size, centred. */
	int itstWidth;
	int itstHeight;
	int itstPosition;
	private Handler trackHandler;

	public AdBaseController(Context context, String adId) {
		this.context = context;
		this.adId = adId;
		// Each controller gets a tracking thread of its own, so sending hits never blocks the
		// caller of notifyState.
		TrackHandlerThread thread = new TrackHandlerThread(this, "track-" + adId);
		thread.start();
		// getLooper is called only after start(), because the thread's looper exists only once the
		// thread runs.
		trackHandler = new Handler(thread.getLooper(), thread);
		// Only the first controller starts the resend thread, and later ones share it. It gets the
		// application context so that it does not hold this controller's context.
		if (!AdGlobals.resendThreadStarted) {
			AdGlobals.resendThreadStarted = true;
			new CacheResendThread(context.getApplicationContext()).start();
		}
	}

	public void start() {
		started = true;
		// Ticks at once, so ticker must be set before start() is called.
		ticker.tick();
	}

	public void stop() {
		started = false;
		// Only a pending refresh is cancelled. A fetch already running still delivers its message.
		timer.cancel();
	}

	void refresh() {
		new ControllerTaskThread(this).start();
	}

	/** On a worker thread: fetches the ad and hands its first material to the receive handler. */
	void execute() {
		// Message 2 is the failure result. It becomes 1 only when a material is found, so every
		// fetch, even one that throws, ends in exactly one message.
		Message message = receiveHandler.obtainMessage(2);
		try {
			adInfo = AdJsonParser.parseAdInfo(HttpUtil.openStream(AdManager.getServerUrl() + "/ad?aid=" + adId));
			// a download from the ad's pages is reported to its "download" tracking, the first URL
			TrackingEvent download = adInfo == null || adInfo.getTracking() == null ? null
					: (TrackingEvent) adInfo.getTracking().get("download");
			// A download event with an empty URL list throws here, and the fetch then reports
			// failure.
			downloadTrackUrl = download == null ? null : (String) download.getTrackingUrls().get(0);
			if (adInfo != null && adInfo.getMaterials() != null) {
				// An empty materials list throws here, and the fetch then reports failure.
				AdMaterial material = (AdMaterial) adInfo.getMaterials().get(0);
				material.setAltText(material.getUrl());
				material.setDisplayText(material.getUrl());
				Bundle bundle = new Bundle();
				bundle.putString("ad_type", adInfo.getType());
				bundle.putSerializable("ad_material", material);
				message = receiveHandler.obtainMessage(1);
				message.setData(bundle);
			}
		} catch (Exception e) {
			LogUtil.addErrorLog("ad fetch failed: " + e);
		}
		receiveHandler.sendMessage(message);
	}

	/** Tracks the event code on the tracking thread. */
	void notifyState(int code) {
		trackHandler.sendEmptyMessage(code);
	}

	/** Sends the ad's tracking hits of the event code. */
	void track(int code) {
		if (adInfo == null || adInfo.getTracking() == null) {
			return;
		}
		// Tracking is keyed by the code as decimal text, e.g. 1032 → "1032".
		TrackingEvent event = (TrackingEvent) adInfo.getTracking().get(String.valueOf(code));
		if (event == null) {
			return;
		}
		ArrayList urls = event.getTrackingUrls();
		for (int i = 0; i < urls.size(); i++) {
			// These requests block on the network, so this runs off the main thread. Each hit that
			// fails is kept for resend by sendEventRequest.
			HttpUtil.sendEventRequest(context, (String) urls.get(i), String.valueOf(code), "GET");
		}
	}

	void addAdParamsTrackCode(int code) {
		LogUtil.addLog("track code " + code);
	}

	/** A web view of the ad shows in an Activity: shares from it go through that Activity. */
	void showWebView(Activity activity, WebView webView, int code) {
		((AdWebView) webView).setPlatformListener(new SharePlatformListener(this, activity, webView, code));
		// Only code -1 records the landing page's Activity. Only closeWeb(0) clears it.
		if (code == -1) {
			webActivity = activity;
		}
	}

	void closeWeb(int code) {
		if (code == 0) {
			webActivity = null;
		}
	}

	void addBookmark(String json) {
		new AddBookmarkThread(this, json).start();
	}
}
