/*
 * Carries out requests that page JavaScript makes through the old SDK listener interface, most of
 * them taking a string argument that is often a JSON object. Each request either starts a system
 * activity with the owning AdBrowserView as the Android context (browser, calendar, video player,
 * vibrator), or changes that view's share button, voice monitor or browser state, or forwards a
 * numeric event to the static AdBrowserView listener. Picture saving runs on a PictureStoreThread
 * that calls back into fetchStream here. Voice-level monitoring is started and stopped as a pair
 * through startblow and endblow.
 */
package com.ixrilix.android.ads.views;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;

import com.ixrilix.android.ads.b.VoiceLevelMonitor;
import com.ixrilix.android.ads.listener.AdWebOldSdkListener;
import com.ixrilix.android.ads.util.AdCommonUtil;
import com.ixrilix.android.ads.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS bridge method
 * 
 */
class AdBrowserJsBridge implements AdWebOldSdkListener {
	
	/**
	 * Every callback acts on this view, which supplies startActivity, the package manager, system
	 * services and the fields the bridge updates.
	 */
	final AdBrowserView browserView;

	AdBrowserJsBridge(AdBrowserView browserView) {
		this.browserView = browserView;
	}

	@Override
	public void openweb(String url) {

	}

	@Override
	public void closeweb(String url) {

	}

	@Override
	public void openbysystem(String url) {
		// The argument is a JSON object whose url member is opened with ACTION_VIEW, so any app
		// registered for that scheme may handle it; a missing member or malformed JSON is printed
		// and nothing starts.
		try {
			JSONObject object = new JSONObject(url);
			String surl = object.getString("url");
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri.parse(surl);
			intent.setData(content_url);
			this.browserView.startActivity(intent);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void addcalendar(String url) {
		try {

			JSONObject object = new JSONObject(url);
			String strSummary = AdCommonUtil.getJsonString(object, "summary");
			String strDescription = AdCommonUtil.getJsonString(object, "description");
			String strLocation = AdCommonUtil.getJsonString(object, "location");
			String strStart = AdCommonUtil.getJsonString(object, "start");
			String strEnd = AdCommonUtil.getJsonString(object, "end");
			String strAllday = AdCommonUtil.getJsonString(object, "allday");
			long startdate = 0;
			long enddate = 0;

			// Stays empty when there is no recurrence object or its frequency is none of daily,
			// weekly, monthly or yearly, so the rrule extra is then an empty string.
			StringBuffer stringBuffer = new StringBuffer();
			JSONObject recurrence = null;
			try {
				recurrence = object.getJSONObject("recurrence");
				String strFrequency = AdCommonUtil.getJsonString(recurrence, "frequency");
				String strDaysInWeek = AdCommonUtil.getJsonString(recurrence, "daysInWeek");
				String strDaysInMonth = AdCommonUtil.getJsonString(recurrence, "daysInMonth");
				String strMonthsInYear = AdCommonUtil
						.getJsonString(recurrence, "monthsInYear");
				String strInterval = AdCommonUtil.getJsonString(recurrence, "interval");
				if (strFrequency.toLowerCase().equalsIgnoreCase("daily")) {
					stringBuffer = new StringBuffer();
					stringBuffer.append("FREQ=DAILY;INTERVAL=" + strInterval
							+ ";");
				} else if (strFrequency.toLowerCase()
						.equalsIgnoreCase("weekly")) {
					stringBuffer = new StringBuffer();
					stringBuffer.append("FREQ=WEEKLY;");
					// Day numbers one to seven map onto Monday to Sunday, e.g. daysInWeek "1,3"
					// with interval "2" gives FREQ=WEEKLY;BYDAY=MO,WE;INTERVAL=2;.
					stringBuffer.append(("BYDAY=" + strDaysInWeek + ";")
							.replace("1", "MO").replace("2", "TU")
							.replace("3", "WE").replace("4", "TH")
							.replace("5", "FR").replace("6", "SA")
							.replace("7", "SU"));
					stringBuffer.append("INTERVAL=" + strInterval + ";");
				} else if (strFrequency.toLowerCase()
						.equalsIgnoreCase("monthly")) {
					stringBuffer = new StringBuffer();
					stringBuffer.append("FREQ=MONTHLY;");
					stringBuffer.append("BYMONTHDAY=" + strDaysInMonth + ";");
					stringBuffer.append("INTERVAL=" + strInterval + ";");
				} else if (strFrequency.toLowerCase()
						.equalsIgnoreCase("yearly")) {
					stringBuffer = new StringBuffer();
					stringBuffer.append("FREQ=YEARLY;");
					stringBuffer.append("BYMONTH=" + strMonthsInYear + ";");
					stringBuffer.append("INTERVAL=" + strInterval + ";");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Both times default to now, and they are assigned only after both strings parse, so a
			// bad start or end leaves the event starting and ending at the current time.
			startdate = (new Date()).getTime();
			enddate = (new Date()).getTime();

			try {
				SimpleDateFormat formatter = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				Date startdatetemp = formatter.parse(strStart);
				Date enddatetemp = formatter.parse(strEnd);

				GregorianCalendar gc = new GregorianCalendar();
				gc.setTime(startdatetemp);
				startdate = gc.getTimeInMillis();

				gc = new GregorianCalendar();
				gc.setTime(enddatetemp);
				enddate = gc.getTimeInMillis();

			} catch (Exception e) {
				e.printStackTrace();
			}

			// True only for the text "true" in any letter case; anything else, including null,
			// gives a timed event.
			boolean isAllDayEvent = Boolean.parseBoolean(strAllday);

			Intent intent = null;
			// From API 14 the insert action is preferred, with a fallback to edit when no activity
			// answers it; older releases go straight to edit.
			if (Build.VERSION.SDK_INT >= 14) {
				intent = new Intent(Intent.ACTION_INSERT);
				final List<?> activities = this.browserView.getPackageManager()
						.queryIntentActivities(
								intent,
								PackageManager.GET_INTENT_FILTERS);
				boolean isCanUse = activities.size() != 0;
				if (!isCanUse) {
					LogUtil.addErrorLog("addcalendar SDK_INT>4.0 没找到ACTION_INSERT 使用 ACTION_EDIT");
					intent = new Intent(Intent.ACTION_EDIT);
				}
			} else {
				intent = new Intent(Intent.ACTION_EDIT);
			}
			intent.setType("vnd.android.cursor.item/event")
					.putExtra("beginTime", startdate)
					.putExtra("endTime", enddate)
					.putExtra("allDay", isAllDayEvent)
					.putExtra("title", strSummary)
					.putExtra("description", strDescription)
					.putExtra("eventLocation", strLocation)
					.putExtra("rrule", stringBuffer.toString());
			this.browserView.startActivity(intent);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void actevt(String url) {
	}

	@Override
	public void addpicture(String url) {
		// The lock covers only creating and starting the thread; the download and the MediaStore
		// insert run on the new thread, so the calling thread does not wait on network I/O.
		synchronized (this) {

			Thread pictureStoreThread = new PictureStoreThread(this ,url);

			pictureStoreThread
					.setName("[JavascriptInterface] storePicture");
			pictureStoreThread.start();
		}

	}

	@Override
	public void adClick(String url) {

	}

	@Override
	public void addbookmark(String url) {
		this.browserView.addBookmark(url);
	}

	@Override
	public void openvideo(String url) {
		// An empty string is ignored; otherwise the URL is percent-decoded as UTF-8 (e.g. %3A
		// becomes a colon) and offered to any player for video/mp4, and failures are only logged.
		if (url.length() > 0) {
			try {
				Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				String sUrl = url;
				sUrl = URLDecoder.decode(sUrl, "utf-8");

				Uri uri = Uri.parse(sUrl);
				intent.setDataAndType(uri, "video/mp4");
				this.browserView.startActivity(intent);
			} catch (Exception e) {
				LogUtil.addErrorLog("播放video错误");
			}
		}
	}

	@Override
	public void report(String url) {

		// The literal "shareresponse" is reported as event 270; any other value must be a decimal
		// event code, and a non-numeric one is logged instead of forwarded.
		if (url.equals("shareresponse")) {
			if (AdBrowserView.browserListener != null)
				AdBrowserView.browserListener.onEvent(270);

		} else {
			try {
				int temp = Integer.parseInt(url);
				if (AdBrowserView.browserListener != null) {
					AdBrowserView.browserListener.onEvent(temp);
				}

			} catch (Exception e) {
				LogUtil.addErrorLog("二次互动后，发送印象返回值异常");
				e.printStackTrace();
			}
		}
	}

	@Override
	public void setShareContent(String url) {
		LogUtil.addLog("AdBrowserView setShareContent");

		this.browserView.actionEnabled = true;
		this.browserView.actionButton.setImageBitmap(this.browserView.shareBitmap);
		this.browserView.browser.onShareContentReady();
	}

	@Override
	public void share(String url) {
		LogUtil.addLog("AdBrowserView share");
		this.browserView.browser.share();
	}

	@Override
	public void startblow() {
		LogUtil.addLog("browserView startblow");

		// The monitor is created lazily and then reused; its handler sends each level back to the
		// page through this bridge.
		if (this.browserView.voiceMonitor == null) {
			this.browserView.voiceMonitor = new VoiceLevelMonitor(
					new AdBrowserMessageHandler(this));
		}
		this.browserView.voiceMonitor.startMonitor();
	}

	@Override
	public void endblow() {
		LogUtil.addLog("browserView endblow");
		if (this.browserView.voiceMonitor != null) {
			this.browserView.voiceMonitor.stopMonitor();
			// Cleared so that the next startblow builds a fresh monitor instead of restarting a
			// stopped one.
			this.browserView.voiceMonitor = null;
		}
	}

	@Override
	public void supports() {
		LogUtil.addLog("browserView support");
		if (this.browserView.messageHandler != null) {
			this.browserView.messageHandler.sendEmptyMessage(1);
			
			
		}

	}

	@Override
	public void loadsdkinfo(String info) {
		LogUtil.addLog("browserView loadsdkinfo");

		
		// First pushes the shared static SDK info into the browser, then signals the view's
		// handler with what code 2; each step is skipped when its target is null.
		if (this.browserView.browser != null) {
			this.browserView.browser.setSdkInfo(AdBrowserView.sdkInfo);
		}
		if (this.browserView.messageHandler != null) {
			this.browserView.messageHandler.sendEmptyMessage(2);
		}
	}

	@Override
	public void vibrate(String vibration) {
		Vibrator vibrator = (Vibrator) this.browserView
				.getSystemService(Context.VIBRATOR_SERVICE);
		long[] pattern;
		
		
		// A list like "[a,b,c]" or "[a]" is a vibration pattern
		if (vibration.split(",").length != 1 || vibration.startsWith("[")) {
			// Drops the first and last characters, so "[100,200]" yields the pattern [0,100,200]:
			// no initial delay, vibrate 100 ms, pause 200 ms, and -1 means play once.
			String list = vibration.substring(1, vibration.length());
			String values = list.substring(0, list.length() - 1);
			String[] durations = values.split(",");
			pattern = new long[1 + durations.length];
			pattern[0] = 0L;
			for (int i = 0; i < durations.length; i++)
				pattern[(i + 1)] = Long.parseLong(durations[i]);
			vibrator.vibrate(pattern, -1);
			return;
		}
		// A single plain number such as "500" vibrates for that many milliseconds; non-numeric
		// text throws NumberFormatException to the caller.
		vibrator.vibrate(Integer.parseInt(vibration));
	}

	@Override
	public void opensensor() {
		LogUtil.addLog("browserView openSensor");
		this.browserView.browser.openSensor();
	}

	@Override
	public void closesensor() {
		LogUtil.addLog("browserView closeSensor");
		this.browserView.browser.closeSensor();
	}

	/**
	 * 通过Http获取文件InputStream
	 */
	final InputStream fetchStream(String url) throws IOException {
		// Sends a GET with Connection: close and returns the response body stream only for status
		// 200, otherwise null; I/O errors propagate, and the caller must close the returned
		// stream.
		InputStream inputStream = null;
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(url);
		httpGet.addHeader("Connection", "close");
		HttpResponse response = httpClient.execute(httpGet);
		inputStream = (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) ? response
				.getEntity().getContent() : null;
		return inputStream;
	}

}
