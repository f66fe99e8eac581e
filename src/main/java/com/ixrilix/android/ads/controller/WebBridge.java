/*
 * Carries commands from an Itst ad's web page to the ItstController, and each method takes the
 * page's string argument. Depending on the command, it opens a URL in AdBrowserView, the system
 * viewer or a video player. Other commands forward to the ItstDialog, report an event through
 * browserListener, call notifyState or drive the vibrator. The dialog forwards run only while
 * itstDialog is non-null and showing, and otherwise do nothing.
 */
package com.ixrilix.android.ads.controller;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;

import com.ixrilix.android.ads.listener.AdWebOldSdkListener;
import com.ixrilix.android.ads.util.LogUtil;
import com.ixrilix.android.ads.views.AdBrowserView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

class WebBridge implements AdWebOldSdkListener {

	final ItstController controller;

	WebBridge(ItstController controller) {
		this.controller = controller;
	}

	@Override
	public void openweb(String feedback) {
		try {
			AdBrowserView.setReportListener(controller.browserListener);
			AdBrowserView.setAdInfo(controller.adInfo);
			Intent i = new Intent();
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Bundle bundle = new Bundle();
			bundle.putBoolean("isopenweb", true);
			bundle.putBoolean("istransparent",
					controller.material.isEnabled());
			// The page sends the URL percent-encoded; for example, %2F in it decodes back to /.
			bundle.putString("browserurl", URLDecoder.decode(
					feedback.toString(), "utf-8"));
			i.putExtras(bundle);
			i.setClass(controller.context, AdBrowserView.class);
			controller.context.startActivity(i);
		} catch (Exception e) {
			LogUtil.addErrorLog("网页地址错误");
		}

	}

	@Override
	public void supports() {
		if (controller.itstDialog != null && controller.itstDialog.isShowing()) {
			controller.itstDialog.supports();
		}
	}

	@Override
	public void share(String feedback) {
		if (controller.itstDialog != null && controller.itstDialog.isShowing()) {
			controller.itstDialog.share();
		}
	}

	@Override
	public void startblow() {
		if (controller.itstDialog != null && controller.itstDialog.isShowing()) {
			controller.itstDialog.startBlow();
		}
	}

	@Override
	public void endblow() {
		if (controller.itstDialog != null && controller.itstDialog.isShowing()) {
			controller.itstDialog.endBlow();
		}
	}

	@Override
	public void loadsdkinfo(String feedback) {
		if (controller.itstDialog != null && controller.itstDialog.isShowing()) {
			// Beyond the showing check, loadsdkinfo also needs adInfo, so a dialog shown without
			// adInfo ignores it.
			if (controller.adInfo != null) {
				controller.itstDialog.loadSdkInfo();
			}
		}
	}

	@Override
	public void addbookmark(String feedback) {
		controller.addBookmark(feedback);
	}

	@Override
	public void openbysystem(String openurl) {
		try {
			// Expects a JSON object with a url key; malformed JSON only prints a trace, and only
			// JSONException is caught here.
			JSONObject jsonObject = new JSONObject(openurl);
			String url = jsonObject.getString("url");
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			Uri uri = Uri.parse(url);
			intent.setData(uri);
			controller.context.startActivity(intent);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void openvideo(String url) {
		// An empty string is ignored; otherwise the decoded URL opens with MIME type video/mp4,
		// and any failure is logged.
		if (url.length() > 0) {
			try {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				Uri uri = Uri.parse(URLDecoder.decode(url,
						"utf-8"));
				i.setDataAndType(uri, "video/mp4");
				controller.context.startActivity(i);
			} catch (Exception e) {
				LogUtil.addErrorLog("播放video错误");
			}
		}
	}

	@Override
	public void report(String feedback) {
		// The literal shareresponse maps to event 269. Any other value must be a decimal code,
		// e.g. "12" sends onEvent(12), and non-numeric text is logged.
		if (feedback.equals("shareresponse")) {
			if (controller.browserListener != null) {
				controller.browserListener.onEvent(269);
			}
		} else {
			try {
				int reportKey = Integer.parseInt(feedback);
				if (controller.browserListener != null) {
					controller.browserListener.onEvent(reportKey);
				}
			} catch (Exception e) {
				LogUtil.addErrorLog("二次互动后，发送印象返回值异常");
				e.printStackTrace();
			}
		}

	}

	@Override
	public void addcalendar(String feedback) {
	}

	@Override
	public void setShareContent(String feedback) {
	}

	@Override
	public void vibrate(String milliseconds) {
		Vibrator vibrator = (Vibrator) controller.context
				.getSystemService(Context.VIBRATOR_SERVICE);
		// A single value with no comma is one duration, e.g. "500" vibrates for 500 ms; anything
		// with a comma is read as a bracketed list.
		if (milliseconds.split(",").length == 1) {
			vibrator.vibrate(Integer.parseInt(milliseconds));
		} else {

			// strip the surrounding brackets, then read the pattern values
			String list = milliseconds.substring(1, milliseconds.length());
			String values = list.substring(0, list.length() - 1);
			String[] durations = values.split(",");
			// The leading 0 makes the pattern start at once: "[100,200,300]" yields
			// {0,100,200,300}, which vibrates 100 ms, pauses 200 ms and vibrates 300 ms, and the
			// -1 plays it once.
			long[] pattern = new long[durations.length + 1];
			pattern[0] = 0;
			for (int i = 0; i < durations.length; i++) {
				pattern[i + 1] = Long.parseLong(durations[i]);
			}
			vibrator.vibrate(pattern, -1);
		}
	}

	@Override
	public void closesensor() {
		if (controller.itstDialog != null && controller.itstDialog.isShowing()) {
			controller.itstDialog.closeSensor();
		}
	}

	@Override
	public void opensensor() {
		if (controller.itstDialog != null && controller.itstDialog.isShowing()) {
			controller.itstDialog.openSensor();
		}
	}

	@Override
	public void adClick(String feedback) {
		try {
			// A non-empty argument is decoded and opened; null or empty falls back to adInfo's
			// click URL, as does a decoding failure.
			if (feedback != null && feedback.length() > 0) {
				String urlPath = URLDecoder.decode(feedback,
						"utf-8");
				controller.openTarget(urlPath);
			} else {
				controller.openTarget(controller.adInfo
						.getClickUrl());
			}
		} catch (UnsupportedEncodingException e) {
			controller.openTarget(controller.adInfo
					.getClickUrl());
		}
	}

	@Override
	public void actevt(String feedback) {
		try {
			// The page sends an event number as text, e.g. "67" gives notifyState(67); non-numeric
			// text is logged.
			controller.notifyState(Integer.valueOf(feedback));
		} catch (NumberFormatException e) {
			LogUtil.addErrorLog("网页发送消息错误");
		}
	}

	@Override
	public void closeweb(String feedback) {
		// Finishes the web activity the controller holds and clears the reference; when none is
		// held, this does nothing.
		if (controller.webActivity != null) {
			controller.webActivity.finish();
			controller.webActivity = null;
		}
	}

	@Override
	public void addpicture(String feedback) {
	}
}
