/*
 * Provides the methods that the ad page's JavaScript calls, each mapped to an action on the banner
 * controller, its view or the system. These actions include state reports, click-through,
 * bookmarks, video and browser launches, closing the browser, vibration and sensor control. The
 * supports and loadsdkinfo methods go through the controller's handler, so the loaders run on its
 * looper.
 */
package com.ixrilix.android.ads.controller;

import android.annotation.SuppressLint;
import android.app.Service;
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

/**
 * JS调用方法接口实现类。
 */
class WebJsBridge implements AdWebOldSdkListener {

	final BannerController controller;

	WebJsBridge(BannerController controller) {
		this.controller = controller;
	}

	public void actevt(String value) {
		try {
			// A non-numeric value such as "abc" is logged and no state is sent.
			int intValue = Integer.valueOf(value).intValue();
			controller.notifyState(intValue);
		} catch (NumberFormatException e) {
			LogUtil.addErrorLog("网页发送消息错误");
		}
	}

	public void adClick(String value) {
		try {
			if (value != null && value.length() > 0) {
				// The value is URL-decoded first, so "%2Fpath" opens "/path". If the value is
				// empty or null, or decoding fails, the ad info's click URL is opened instead,
				// when ad info exists.
				controller.openTarget(URLDecoder.decode(value, "utf-8"));
			} else if (controller.adInfo != null) {
				controller.openTarget(controller.adInfo.getClickUrl());
			}
		} catch (UnsupportedEncodingException e) {
			if (controller.adInfo != null) {
				controller.openTarget(controller.adInfo.getClickUrl());
			}
		}
	}

	public void addpicture(String value) {

	}

	public void addbookmark(String value) {
		controller.addBookmark(value);
	}

	public void share(String value) {
		controller.bannerView.share();
	}

	public void supports() {
		if (controller.handler != null) {
			// The argument is ignored. Message 0 makes BannerPlayHandler call loadSupports.
			controller.handler.sendEmptyMessage(0);
		}
	}

	public void loadsdkinfo(String value) {
		if (controller.handler != null) {
			controller.handler.sendEmptyMessage(1);
		}
	}

	@SuppressLint("NewApi")
	public void openvideo(String url) {
		// An empty URL is ignored. FLAG_ACTIVITY_NEW_TASK is needed because the controller's
		// context may not be an Activity.
		if (url.length() > 0) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				Uri uri = Uri.parse(URLDecoder.decode(url, "utf-8"));

				intent.setDataAndType(uri, "video/mp4");
				controller.context.startActivity(intent);
			} catch (Exception e) {
				LogUtil.addErrorLog("播放video错误");
			}
		}
	}

	public void openweb(String url) {
		try {
			// These static setters are called before the activity starts, so AdBrowserView sees
			// this controller's listeners and ad info.
			AdBrowserView.setClickListener(controller.clickListener);
			AdBrowserView.setReportListener(controller.browserListener);
			AdBrowserView.setAdInfo(controller.adInfo);
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Bundle bundle = new Bundle();
			bundle.putBoolean("isopenweb", true);
			bundle.putString("browserurl",
					URLDecoder.decode(url.toString(), "utf-8"));
			// Tells the browser whether to open transparent, taken from the material's enabled
			// flag.
			bundle.putBoolean("istransparent", controller.material.isEnabled());
			intent.putExtras(bundle);
			intent.setClass(controller.context, AdBrowserView.class);

			controller.context.startActivity(intent);
		} catch (Exception e) {
			LogUtil.addErrorLog("网页地址错误");
		}
	}

	public void closeweb(String value) {
		if (controller.webActivity != null) {
			// Clearing the reference after finish turns a second closeweb call into a no-op.
			controller.webActivity.finish();
			controller.webActivity = null;
		}
	}

	@SuppressLint("NewApi")
	public void addcalendar(String value) {

	}

	@SuppressLint("NewApi")
	public void vibrate(String value) {
		Vibrator vibrator = (Vibrator) controller.context
				.getSystemService(Service.VIBRATOR_SERVICE);
		String[] times = value.split(",");
		// "[a,b]" and "[a]" are patterns, a bare number a duration
		if (times.length == 1 && !value.startsWith("[")) {
			vibrator.vibrate(Integer.parseInt(value));
		} else {
			// Trace for "[100,200]": stripping the brackets gives "100,200", and mTime becomes
			// {0,100,200}. The leading 0 means no delay before the first vibration.
			String numbers = value.substring(1, value.length());
			numbers = numbers.substring(0, numbers.length() - 1);
			String[] timeParams = numbers.split(",");
			long[] mTime = new long[timeParams.length + 1];
			mTime[0] = 0;
			for (int i = 0; i < timeParams.length; i++) {
				mTime[i + 1] = Long.parseLong(timeParams[i]);
			}

			// A repeat index of -1 plays the pattern once.
			vibrator.vibrate(mTime, -1);
		}
	}

	public void closesensor() {
		controller.bannerView.closeSensor();
	}

	public void opensensor() {
		controller.bannerView.openSensor();
	}

	public void openbysystem(String value) {
		try {
			JSONObject object = new JSONObject(value);
			// getString throws JSONException if "url" is missing, and that case only prints the
			// stack trace.
			String url = object.getString("url");

			Intent sintent = new Intent();
			sintent.setAction(Intent.ACTION_VIEW);
			sintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Uri u = Uri.parse(url);
			sintent.setData(u);
			controller.context.startActivity(sintent);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setShareContent(String value) {

	}

	@Override
	public void startblow() {
		controller.bannerView.startBlow();
	}

	@Override
	public void endblow() {
		controller.bannerView.endBlow();
	}

	@Override
	public void report(String value) {

	}
}
