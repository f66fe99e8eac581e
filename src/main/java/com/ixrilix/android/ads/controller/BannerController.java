/*
 * Builds a BannerView inside the given AdView and wires a set of listener objects into it, each
 * holding this controller. It then drives refresh and click handling for the banner. The inherited
 * timer fires BannerTickListener. refreshIfVisible restarts that timer only when refreshing is
 * enabled and none of the landing-page, expanded, resized, video or paused flags is set, and
 * resetState clears all of these flags. openTarget sends a click URL either to the system browser
 * or to the in-app AdBrowserView, then calls actionCallback.onStop.
 */
package com.ixrilix.android.ads.controller;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.ixrilix.android.ads.api.AdView;
import com.ixrilix.android.ads.b.AdMaterial;
import com.ixrilix.android.ads.callback.RichMediaEventListener;
import com.ixrilix.android.ads.callback.BannerListener;
import com.ixrilix.android.ads.callback.BannerStatusListener;
import com.ixrilix.android.ads.callback.DisplayListener;
import com.ixrilix.android.ads.callback.TouchListener;
import com.ixrilix.android.ads.listener.WebBrowserListener;
import com.ixrilix.android.ads.listener.AdWebOldSdkListener;
import com.ixrilix.android.ads.util.LogUtil;
import com.ixrilix.android.ads.views.AdBrowserView;
import com.ixrilix.android.ads.views.BannerView;

/**
 * Handle business logic of {@link AdView}.
 *
 */
public class BannerController extends AdBaseController {
	/**
	 * Lower bound for refreshInterval; setRefreshInterval raises any smaller value except -1 to
	 * this one.
	 */
	final private int maxRefresh = 20;

	/**
	 * 横幅广告物料
	 */
	AdMaterial material;

	/**
	 * 横幅广告监听器
	 */
	BannerListener bannerListener;

	private AdView adView;

	/**
	 * banner广告展现的界面
	 */
	BannerView bannerView;

	/**
	 * 刷新时间，-1表示不刷新
	 */
	int refreshInterval = 0;

	/**
	 * handler for receive message
	 */
	Handler handler;

	/**
	 * 广告事件回调
	 */
	protected RichMediaEventListener actionCallback;

	private DisplayListener displayListener;

	private TouchListener touchListener;

	private AdWebOldSdkListener webListener;

	BannerStatusListener clickListener;

	WebBrowserListener browserListener;

	/**
	 * the constructor
	 *
	 * @param context
	 *            activity instance
	 * @param adId
	 *            ad id
	 * @param adView
	 *            container
	 */
	public BannerController(Context context, String adId, AdView adView) {
		// initViews reads the inherited context and timer, so it must run after super.
		super(context, adId);
		this.adView = adView;
		initViews();
	}

	/**
	 * Initialize operation
	 */
	private void initViews() {
		ticker = new BannerTickListener(this);
		timer.setTicker(ticker);
		receiveHandler = new BannerMessageHandler(this);
		// A null adView is allowed: the BannerView is still built and wired, but it is not
		// attached to any container.
		if (adView != null) {
			adView.setGravity(Gravity.CENTER);
		}
		bannerView = new BannerView(context);

		final LinearLayout.LayoutParams adViewLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		if (adView != null) {
			adView.addView(bannerView, adViewLayoutParams);
		}
		actionCallback = new AdEventListener(this);

		displayListener = new ControllerTimingListener(this);

		touchListener = new BannerTouchListener(this);

		webListener = new WebJsBridge(this);
		
		clickListener = new BannerStateListener(this);
		
		// The code 101 also goes to ActivityWebListener below; ItstController passes 103 and
		// VideoController 104 to WebViewEventListener.
		browserListener = new WebViewEventListener (this, 101);

		// Every listener keeps a reference to this controller, so each bannerView callback acts on
		// this controller's state.
		bannerView.setActionCallback(actionCallback);
		bannerView.setDisplayListener(displayListener);
		bannerView.setTouchListener(touchListener);
		bannerView.setActivityListener(new ActivityWebListener(this, 101));
		bannerView.setClickListener(clickListener);
		bannerView.setWebListener(webListener);
		bannerView.setReportListener(browserListener);

		handler = new BannerPlayHandler(this);
	}

	/***
	 * set the refresh interval. "-1" disables refreshing; other values
	 * below 20 are raised to 20.
	 *
	 * @param interval
	 */
	public void setRefreshInterval(int interval) {
		// Examples: 5 and 0 become 20, 30 stays 30, and -1 stays -1, which turns refreshing off;
		// -5 also becomes 20, since only -1 is exempt.
		refreshInterval = interval;
		if (interval != -1 && interval < maxRefresh) {
			refreshInterval = maxRefresh;
		}
	}

	/**
	 * set ad listener
	 *
	 * @param bannerListener
	 */
	public void setBannerListener(BannerListener bannerListener) {
		this.bannerListener = bannerListener;
	}

	void openTarget(String targetUrl) {
		// targetUrl must be non-null, since its length is read before the try; an empty URL or a
		// null context does nothing.
		if (targetUrl.length() > 0 && context != null) {
			try {
				// adInfo decides the route: isOutside sends the URL to the system via ACTION_VIEW,
				// and otherwise the in-app AdBrowserView opens it.
				if(adInfo.isOutside()){
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					Uri uri = Uri.parse(targetUrl);// 将一个字符串解构成一个URI
					intent.setData(uri);
					context.startActivity(intent);// 通过系统调用打开浏览器
					if (actionCallback != null) {
						actionCallback.onStop();
					}
				} else {
					// These static setters hand the listeners and adInfo to AdBrowserView at class
					// level, so they must be set before the activity starts.
					AdBrowserView.setClickListener(clickListener);
					AdBrowserView.setReportListener(browserListener);
					AdBrowserView.setAdInfo(adInfo);
					Intent i = new Intent();
					// NEW_TASK is needed when context is not an Activity, since Android requires
					// it to start an activity from other contexts.
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					Bundle bundle = new Bundle();
					bundle.putString("browserurl", targetUrl);
					// material must be set by now; if it is null, the exception lands in the catch
					// and the click only produces a log entry.
					bundle.putBoolean("istransparent",
							material.isEnabled());
					if (downloadTrackUrl != null)
						bundle.putString("downloadtrack", downloadTrackUrl);
					i.putExtras(bundle);
					i.setClass(context, AdBrowserView.class);
					context.startActivity(i);
					if (actionCallback != null) {
						actionCallback.onStop();
					}
				}
			} catch (Exception e) {
				// Any exception from either branch is only logged, and actionCallback.onStop is
				// then skipped.
				LogUtil.addErrorLog("banner onClick targetUrl is error or AdBrowserView is not in AdBrowserView");
			}
		}
	}

	/**
	 * Clears all five pause flags and resets the view, after which refreshIfVisible may start the
	 * timer again.
	 */
	final void resetState() {
		landingPageOpen = false;
		expanded = false;
		resized = false;
		videoPlaying = false;
		visiblePaused = false;
		if (bannerView != null) {
			bannerView.reset();
		}
	}

	/**
	 * Sets visiblePaused, which blocks refreshIfVisible until onResume clears it.
	 */
	public final void onVisible() {
		LogUtil.addLog("visibileParse");
		visiblePaused = true;
	}

	public final void onResume() {
		LogUtil.addLog("visibileResume");
		visiblePaused = false;
		refreshIfVisible();
	}

	public final void refreshIfVisible() {
		// Logs the six conditions joined together, e.g. truefalsefalsefalsefalsefalse when
		// refreshing is enabled and nothing pauses it.
		LogUtil.addLog(String.valueOf(refreshInterval != -1) + String.valueOf(landingPageOpen)
				+ String.valueOf(expanded)
				+ String.valueOf(videoPlaying) + String.valueOf(resized) + String.valueOf(visiblePaused));
		// Example: refreshInterval 30 with expanded true skips the start; once resetState clears
		// expanded, the same call starts the timer.
		if (refreshInterval != -1 && !landingPageOpen && !expanded && !resized && !videoPlaying && !visiblePaused) {
			if (timer != null) {
				timer.start();
			}
		}
	}
}
