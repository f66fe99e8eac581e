/*
 * Sets up a JavaScript-enabled WebView that talks with its page both ways. setWebListener exposes
 * a Bridge as window.adsdk, and each Bridge method posts its command to an AdWebOldSdkListener on
 * the main thread. fireEvent sends events back by loading a javascript: url that calls
 * sdkDeviceInfo.fireEvent when the page defines it. Shake and microphone features are started and
 * stopped in pairs guarded by their fields, so a repeated start registers nothing new. Attaching
 * to and detaching from a window are reported to an AdActivityListener.
 */
package com.ixrilix.android.ads.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.ixrilix.android.ads.b.AdInfo;
import com.ixrilix.android.ads.b.VoiceLevelMonitor;
import com.ixrilix.android.ads.listener.AdActivityListener;
import com.ixrilix.android.ads.listener.AdWebOldSdkListener;
import com.ixrilix.android.ads.listener.OnPlatformListener;

import org.json.JSONObject;

/**
 * The web view a creative or landing page runs in. Its page sends commands through
 * window.adsdk and gets events through sdkDeviceInfo.fireEvent.
 */
public class AdWebView extends WebView {
	/** Pushes a share's result to the page: success, platform id. */
	public static String shareResultJs = "javascript:if(window.sdkDeviceInfo)sdkDeviceInfo.fireEvent('shareresult',{success:%b,platform:%d})";
	/**
	 * Index-aligned with PLATFORM_NAMES, so the name at index i labels the id at index i; the ids
	 * are the ones ShareUtil.getPlatformConfig accepts.
	 */
	static final int[] PLATFORMS = { 1, 2, 3, 4, 7, 8 };
	static final String[] PLATFORM_NAMES = { "微信好友", "微信朋友圈", "QQ好友", "QQ空间", "邮件", "短信" };

	public AdInfo adInfo;
	boolean pageFinished;
	/**
	 * When set, loadSdkInfo sends this string as-is instead of building one from adInfo.
	 */
	String sdkInfo;
	AdActivityListener activityListener;
	OnPlatformListener platformListener;
	VoiceLevelMonitor voiceMonitor;
	ShakeListener shakeListener;

	public AdWebView(Context context) {
		super(context);
		// JavaScript is on from construction; both the adsdk bridge and fireEvent's javascript:
		// urls need it.
		getSettings().setJavaScriptEnabled(true);
	}

	/** Page commands go to the listener, on the main thread. */
	public void setWebListener(AdWebOldSdkListener listener) {
		// Bridge methods are called on WebView's JavaScript thread, not the main thread, which is
		// why Bridge reposts each call to the main looper.
		addJavascriptInterface(new Bridge(listener), "adsdk");
	}

	public void setActivityListener(AdActivityListener listener) {
		activityListener = listener;
	}

	public void setPlatformListener(OnPlatformListener listener) {
		platformListener = listener;
	}

	public void setPageFinished(boolean finished) {
		pageFinished = finished;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Only an Activity context can be reported; a view built on any other context reports
		// nothing.
		if (activityListener != null && getContext() instanceof Activity) {
			activityListener.onActivityWebReady((Activity) getContext(), this);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (activityListener != null && getContext() instanceof Activity) {
			activityListener.onActivityClose((Activity) getContext());
		}
		super.onDetachedFromWindow();
	}

	/** A material's width or height; 0 when it has none. */
	static int size(String number) {
		// Parse failures, including null and text such as "320.5", give 0, which BannerView.showAd
		// then treats as no size.
		try {
			return Integer.parseInt(number);
		} catch (Exception e) {
			return 0;
		}
	}

	/** Lets the user pick a share platform. */
	public void share() {
		// Choosing an item goes to PlatformPickListener; dismissing the dialog sends no event.
		new AlertDialog.Builder(getContext()).setTitle("分享到")
				.setItems(PLATFORM_NAMES, new PlatformPickListener(this)).show();
	}

	void fireEvent(String name, String json) {
		// json is spliced in as JavaScript source, not as a string. For example,
		// sendBlowLevel("42") loads
		// javascript:if(window.sdkDeviceInfo)sdkDeviceInfo.fireEvent('blow',{level:"42"}).
		loadUrl("javascript:if(window.sdkDeviceInfo)sdkDeviceInfo.fireEvent('" + name + "'," + json + ")");
	}

	public void sendBlowLevel(String level) {
		fireEvent("blow", "{level:" + JSONObject.quote(level) + "}");
	}

	public void onShareContentReady() {
		fireEvent("sharecontentready", "{}");
	}

	public void setSdkInfo(String info) {
		sdkInfo = info;
	}

	public void loadSdkInfo() {
		String info = sdkInfo;
		if (info == null) {
			// Built from adInfo's guid, mid and campaign id, each passed through JSONObject.quote
			// so quotes inside them stay within the string; with no adInfo all three are empty.
			info = "{guid:" + JSONObject.quote(adInfo == null ? "" : adInfo.getGuid()) + ",mid:"
					+ JSONObject.quote(adInfo == null ? "" : adInfo.getMid()) + ",cid:"
					+ JSONObject.quote(adInfo == null ? "" : adInfo.getCampaignId()) + "}";
		}
		fireEvent("sdkinfo", info);
	}

	/** Tells the page which commands it may send. */
	public void loadSupports() {
		// The list names the same commands that Bridge exposes and BridgeCall dispatches, so it
		// has to change along with them.
		fireEvent("supports", "['actevt','adClick','addpicture','addbookmark','share','supports','loadsdkinfo',"
				+ "'openvideo','openweb','closeweb','addcalendar','vibrate','closesensor','opensensor',"
				+ "'openbysystem','setShareContent','startblow','endblow','report']");
	}

	/** Watches the accelerometer for shakes. */
	public void openSensor() {
		// While a listener is registered, another openSensor registers nothing, so shakes are not
		// reported twice.
		if (shakeListener == null) {
			SensorManager sensors = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
			shakeListener = new ShakeListener(this);
			sensors.registerListener(shakeListener, sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_UI);
		}
	}

	public void closeSensor() {
		// Unregisters only the listener this view registered; clearing the field lets a later
		// openSensor register a new one.
		if (shakeListener != null) {
			((SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE)).unregisterListener(shakeListener);
			shakeListener = null;
		}
	}

	/**
	 * BannerView overrides this to tell its action callback before the page gets the event.
	 */
	void onShake() {
		fireEvent("shake", "{}");
	}

	/** Sends the microphone's level to the page as "blow" events. */
	public void startBlow() {
		// Only one monitor runs at a time; its levels reach sendBlowLevel through BlowLevelHandler
		// on the main looper.
		if (voiceMonitor == null) {
			voiceMonitor = new VoiceLevelMonitor(new BlowLevelHandler(this));
			voiceMonitor.startMonitor();
		}
	}

	public void endBlow() {
		// Stopping and then clearing the field lets a later startBlow start a new monitor.
		if (voiceMonitor != null) {
			voiceMonitor.stopMonitor();
			voiceMonitor = null;
		}
	}

	/** window.adsdk: each command is passed to the listener on the main thread. */
	static class Bridge {
		private final AdWebOldSdkListener listener;
		/**
		 * Bound to the main looper when the bridge is created, so posted calls run on the UI
		 * thread whatever thread the page calls from.
		 */
		private final Handler handler = new Handler(Looper.getMainLooper());

		Bridge(AdWebOldSdkListener listener) {
			this.listener = listener;
		}

		/**
		 * Calls are queued in arrival order and run later, so the page's call returns before the
		 * listener acts, and nothing the listener does can return a value to the page.
		 */
		private void post(String command, String value) {
			handler.post(new BridgeCall(listener, command, value));
		}

		/**
		 * Each method only names its command, and BridgeCall maps the name back; commands without
		 * an argument pass null.
		 */
		@JavascriptInterface public void actevt(String v) { post("actevt", v); }
		@JavascriptInterface public void adClick(String v) { post("adClick", v); }
		@JavascriptInterface public void addpicture(String v) { post("addpicture", v); }
		@JavascriptInterface public void addbookmark(String v) { post("addbookmark", v); }
		@JavascriptInterface public void share(String v) { post("share", v); }
		@JavascriptInterface public void supports() { post("supports", null); }
		@JavascriptInterface public void loadsdkinfo(String v) { post("loadsdkinfo", v); }
		@JavascriptInterface public void openvideo(String v) { post("openvideo", v); }
		@JavascriptInterface public void openweb(String v) { post("openweb", v); }
		@JavascriptInterface public void closeweb(String v) { post("closeweb", v); }
		@JavascriptInterface public void addcalendar(String v) { post("addcalendar", v); }
		@JavascriptInterface public void vibrate(String v) { post("vibrate", v); }
		@JavascriptInterface public void closesensor() { post("closesensor", null); }
		@JavascriptInterface public void opensensor() { post("opensensor", null); }
		@JavascriptInterface public void openbysystem(String v) { post("openbysystem", v); }
		@JavascriptInterface public void setShareContent(String v) { post("setShareContent", v); }
		@JavascriptInterface public void startblow() { post("startblow", null); }
		@JavascriptInterface public void endblow() { post("endblow", null); }
		@JavascriptInterface public void report(String v) { post("report", v); }
	}
}
