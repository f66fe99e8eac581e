/*
 * Static setters stage the opening ad's listeners and AdInfo before the Activity starts. onCreate
 * moves the banner and playback listeners into instance fields and clears the static ones, builds
 * the web view and toolbar in code, loads the url from the browserurl extra, and starts
 * ResourceLoaderThread to fetch the toolbar images. onDestroy stops any microphone monitor and
 * resumes the banner and video that onCreate paused. The helper classes wired in here (web client,
 * JavaScript bridge, touch and click listeners, message handler) each receive this Activity.
 */
package com.ixrilix.android.ads.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ixrilix.android.ads.b.AdInfo;
import com.ixrilix.android.ads.b.VoiceLevelMonitor;
import com.ixrilix.android.ads.callback.BannerStatusListener;
import com.ixrilix.android.ads.callback.PlaybackListener;
import com.ixrilix.android.ads.listener.WebBrowserListener;

/**
 * The in-app landing page: the page in an AdWebView with a toolbar (back, forward, reload,
 * share, close) that a handle hides and shows. While it is open the banner does not refresh and
 * the video pauses.
 */
public class AdBrowserView extends Activity {
	/**
	 * Staging slots written by the static setters before launch. onCreate moves clickListener and
	 * playbackListener into bannerListener and videoListener and resets them to null;
	 * browserListener and adInfo stay set until replaced.
	 */
	static BannerStatusListener clickListener;
	static WebBrowserListener browserListener;
	static AdInfo adInfo;
	static PlaybackListener playbackListener;
	public static String sdkInfo;

	BannerStatusListener bannerListener;
	PlaybackListener videoListener;
	AdWebView browser;
	LoadingView loadingView;
	int loadCount;
	boolean imageLoaded;
	String imageUrl;
	boolean acsdkInjected;
	/**
	 * Picks the share icon in showToolbarImages: shareBitmap when true, shareGrayBitmap otherwise;
	 * it is false until something sets it.
	 */
	boolean actionEnabled;
	ImageView backButton;
	ImageView forwardButton;
	ImageView refreshButton;
	ImageView actionButton;
	ImageView finishButton;
	int pressedColor = 0x55000000;
	Handler messageHandler;
	VoiceLevelMonitor voiceMonitor;
	LinearLayout toolbarLayout;
	LinearLayout toolbarContainer;
	LinearLayout handleLayout;
	ImageView handleImage;
	Bitmap handleCloseBitmap;
	Bitmap handleOpenBitmap;
	Bitmap backBitmap;
	Bitmap finishBitmap;
	Bitmap forwardBitmap;
	Bitmap stopBitmap;
	Bitmap shareBitmap;
	Bitmap shareGrayBitmap;
	Drawable backgroundDrawable;

	public static void setClickListener(BannerStatusListener listener) {
		clickListener = listener;
	}

	public static void setReportListener(WebBrowserListener listener) {
		browserListener = listener;
	}

	public static void setAdInfo(AdInfo info) {
		adInfo = info;
	}

	public static void setPlaybackListener(PlaybackListener listener) {
		playbackListener = listener;
	}

	/** The loading indicator shown until the page's first load ends. */
	static class LoadingView extends ProgressBar {
		LoadingView(Activity activity) {
			super(activity);
		}

		void release() {
		}
	}

	/** Shows the page's JavaScript alerts. */
	class BrowserChromeClient extends WebChromeClient {
		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			// The dialog can't be cancelled, so the only way out is the positive button, whose
			// listener gets the JsResult. Returning true keeps WebView from showing its own alert.
			new AlertDialog.Builder(AdBrowserView.this).setMessage(message).setCancelable(false)
					.setPositiveButton("确定", new JsResultConfirmListener(this, result)).show();
			return true;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The listeners belong to the ad that opened this page, and not to any later one.
		bannerListener = clickListener;
		videoListener = playbackListener;
		clickListener = null;
		playbackListener = null;
		// Each pause here pairs with a resume in onDestroy, through the same instance fields, so
		// this page resumes only what it paused and never a later ad's listeners.
		if (bannerListener != null) {
			bannerListener.onLandingPagePause();
		}
		if (videoListener != null) {
			videoListener.onPause();
		}

		// Launched without extras, the empty Bundle makes browserurl and downloadtrack read as
		// null and istransparent read as false.
		Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
		browser = new AdWebView(this);
		browser.setWebViewClient(new AdBrowserWebClient(this));
		browser.setWebChromeClient(new BrowserChromeClient());
		browser.setWebListener(new AdBrowserJsBridge(this));
		browser.setActivityListener(new ActivityListenerProxy(this));
		browser.setDownloadListener(new BrowserDownloadListener(browser, extras.getString("downloadtrack")));
		// The web view needs the staged AdInfo, for example so that loadSdkInfo can send guid, mid
		// and cid when no sdk info string was set.
		browser.adInfo = adInfo;
		if (extras.getBoolean("istransparent")) {
			browser.setBackgroundColor(Color.TRANSPARENT);
		}

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		FrameLayout page = new FrameLayout(this);
		page.addView(browser);
		loadingView = new LoadingView(this);
		page.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		// Height 0 with weight 1 gives the page all the height the toolbar below leaves.
		root.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

		toolbarContainer = new LinearLayout(this);
		toolbarLayout = new LinearLayout(this);
		// toolButton appends each button to toolbarLayout, so the order of these calls is the
		// toolbar's left-to-right order: back, forward, reload, share, close.
		backButton = toolButton(new GoBackClickListener(this));
		forwardButton = toolButton(null);
		// Forward, reload and share are driven by touch listeners, so toolButton gets null for
		// them and sets no click listener.
		forwardButton.setOnTouchListener(new ForwardTouchListener(this));
		refreshButton = toolButton(null);
		refreshButton.setOnTouchListener(new ReloadTouchListener(this));
		actionButton = toolButton(null);
		actionButton.setOnTouchListener(new AdTouchListener(this));
		finishButton = toolButton(new FinishClickListener(this));
		// Weight 1 with width 0 lets the buttons take the width the handle beside them leaves.
		toolbarContainer.addView(toolbarLayout, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		handleLayout = new LinearLayout(this);
		handleImage = new ImageView(this);
		handleImage.setOnClickListener(new ToggleClickListener(this));
		handleLayout.addView(handleImage);
		toolbarContainer.addView(handleLayout);
		root.addView(toolbarContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		setContentView(root);

		messageHandler = new BrowserMessageHandler(this);
		loadCount = 1;
		browser.loadUrl(extras.getString("browserurl"));
		// The buttons have no images until showToolbarImages sets the bitmaps this thread reads.
		new ResourceLoaderThread(this).start();
	}

	/**
	 * Adds an equal-width button (width 0, weight 1) to toolbarLayout, which must already exist;
	 * onCreate creates it before the first call.
	 */
	private ImageView toolButton(BrowserClickListener listener) {
		ImageView button = new ImageView(this);
		button.setPadding(8, 8, 8, 8);
		if (listener != null) {
			button.setOnClickListener(listener);
		}
		toolbarLayout.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		return button;
	}

	/** Puts the images ResourceLoaderThread read on the toolbar; share stays grey until the page has content to share. */
	void showToolbarImages() {
		backButton.setImageBitmap(backBitmap);
		forwardButton.setImageBitmap(forwardBitmap);
		refreshButton.setImageBitmap(stopBitmap);
		actionButton.setImageBitmap(actionEnabled ? shareBitmap : shareGrayBitmap);
		finishButton.setImageBitmap(finishBitmap);
		handleImage.setImageBitmap(handleCloseBitmap);
		toolbarContainer.setBackgroundDrawable(backgroundDrawable);
	}

	void refresh() {
		browser.reload();
	}

	/**
	 * The page's JSON string is handled on its own thread, off the main thread.
	 */
	void addBookmark(String json) {
		new BookmarkThread(this, json).start();
	}

	@Override
	protected void onDestroy() {
		// Stops the microphone monitor if one was started, so it doesn't keep running after the
		// page closes.
		if (voiceMonitor != null) {
			voiceMonitor.stopMonitor();
			voiceMonitor = null;
		}
		// Resumes only the listeners captured in onCreate; either can be null when none was
		// staged, and then nothing is resumed.
		if (bannerListener != null) {
			bannerListener.onLandingPageResume();
		}
		if (videoListener != null) {
			videoListener.onResume();
		}
		super.onDestroy();
	}
}
