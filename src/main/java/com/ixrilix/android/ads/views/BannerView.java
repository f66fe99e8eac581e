/*
 * Extends AdWebView for banner creatives. showAd sizes the view from the given pixels or from the
 * material's dp, then loads the material's alt text as HTML through a DisplayWebClient that holds
 * the displayed flag and display listener. Touches after the first showAd go to the TouchListener.
 * The share, sensor, shake and blow overrides notify a RichMediaEventListener and then do
 * AdWebView's work.
 */
package com.ixrilix.android.ads.views;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixrilix.android.ads.b.AdInfo;
import com.ixrilix.android.ads.b.AdMaterial;
import com.ixrilix.android.ads.callback.BannerStatusListener;
import com.ixrilix.android.ads.callback.DisplayListener;
import com.ixrilix.android.ads.callback.RichMediaEventListener;
import com.ixrilix.android.ads.callback.TouchListener;
import com.ixrilix.android.ads.listener.WebBrowserListener;

/** The web view a banner's creative shows in. */
public class BannerView extends AdWebView {
	RichMediaEventListener actionCallback;
	/**
	 * Created with the view and set as its web client in the constructor, so setDisplayListener
	 * and showAd act on this one instance.
	 */
	final DisplayWebClient client = new DisplayWebClient();
	TouchListener touchListener;
	BannerStatusListener clickListener;
	WebBrowserListener reportListener;
	String bannerParams;
	/**
	 * False until the first showAd, so touches that come before any creative is shown are not
	 * passed on.
	 */
	boolean shown;

	public BannerView(Context context) {
		super(context);
		setWebViewClient(client);
	}

	public void setActionCallback(RichMediaEventListener callback) {
		actionCallback = callback;
	}

	public void setDisplayListener(DisplayListener listener) {
		client.displayListener = listener;
	}

	public void setTouchListener(TouchListener listener) {
		touchListener = listener;
	}

	public void setClickListener(BannerStatusListener listener) {
		clickListener = listener;
	}

	public void setReportListener(WebBrowserListener listener) {
		reportListener = listener;
	}

	public void setAdParams(AdInfo info) {
		adInfo = info;
	}

	public void setBannerParams(String params) {
		bannerParams = params;
	}

	/**
	 * Shows the creative at w x h pixels (0 or less: the material's size in dp) with the margins;
	 * its first page load counts as the display.
	 */
	public void showAd(AdMaterial material, int width, int height, int left, int top, int right, int bottom) {
		// Example: width 0 with a material width of 320 at density 2.0 gives 640 pixels. A
		// material without a width leaves 0, so the view matches its parent's width; a missing
		// height wraps the content.
		float density = getResources().getDisplayMetrics().density;
		if (width <= 0) {
			width = (int) (size(material.getWidth()) * density);
		}
		if (height <= 0) {
			height = (int) (size(material.getHeight()) * density);
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width > 0 ? width
				: ViewGroup.LayoutParams.MATCH_PARENT, height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
		params.setMargins(left, top, right, bottom);
		setLayoutParams(params);
		// Reset for each showAd, so each new creative's first load counts again.
		client.displayed = false;
		shown = true;
		// A null base URL loads the alt text as about:blank, so relative links in it resolve
		// against nothing.
		loadDataWithBaseURL(null, material.getAltText(), "text/html", "utf-8", null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (shown && touchListener != null) {
			touchListener.onTouch(this, event);
		}
		// The listener only observes; the event still reaches the WebView, and its result is
		// returned.
		return super.onTouchEvent(event);
	}

	/**
	 * Stops the microphone monitor and the shake sensor, so neither keeps running for this view.
	 */
	public void reset() {
		endBlow();
		closeSensor();
	}

	@Override
	public void share() {
		if (actionCallback != null) {
			actionCallback.onShare();
		}
		super.share();
	}

	@Override
	public void openSensor() {
		if (actionCallback != null) {
			actionCallback.onOpenSensor();
		}
		super.openSensor();
	}

	@Override
	public void closeSensor() {
		// Reports a close only when a shake listener is registered, whereas openSensor reports
		// every call.
		if (actionCallback != null && shakeListener != null) {
			actionCallback.onCloseSensor();
		}
		super.closeSensor();
	}

	@Override
	void onShake() {
		if (actionCallback != null) {
			actionCallback.onShake();
		}
		super.onShake();
	}

	@Override
	public void startBlow() {
		if (actionCallback != null) {
			actionCallback.onBlowStart();
		}
		super.startBlow();
	}

	@Override
	public void endBlow() {
		// Reports blow end only when a monitor is running, whereas startBlow reports every call.
		if (actionCallback != null && voiceMonitor != null) {
			actionCallback.onBlowEnd();
		}
		super.endBlow();
	}
}
