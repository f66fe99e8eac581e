/*
 * Makes the SDK's HTTP calls with HttpURLConnection, using ten-second connect and read timeouts.
 * openStream returns a response body for downloads, and sendRequest reports only a status code.
 * sendEventRequest builds on sendRequest: when a tracking hit fails, it writes a Base64 record
 * through CodecUtil into the app's private files so the hit can be sent again later.
 * isNetworkAvailable asks ConnectivityManager for the active network.
 */
package com.ixrilix.android.ads.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixrilix.android.ads.b.AdSendResult;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HttpUtil {
	/**
	 * Counter appended to resend file names, so two failures in the same second still get distinct
	 * names, such as a suffix _0 and then _1; it counts up for the life of the process.
	 */
	private static int resendCount = 0;

	/** The body of a GET that answers 200, else null. */
	public static InputStream openStream(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		// Any other status, including other 2xx codes such as 204, yields null, and
		// AdDownloadUtil.download then returns null as a failed download.
		if (conn.getResponseCode() != 200) {
			conn.disconnect();
			return null;
		}
		return conn.getInputStream();
	}

	/** Sends one request; the result holds the url only when the server answered 2xx. */
	public static AdSendResult sendRequest(String url, String method) {
		AdSendResult result = new AdSendResult();
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestMethod(method);
			int code = conn.getResponseCode();
			// The body is never read; only the status code matters, so the connection is closed at
			// once.
			conn.disconnect();
			result.setMessage(String.valueOf(code));
			// The message holds the code either way; a null url is what marks failure, and
			// sendEventRequest checks for it.
			if (code >= 200 && code < 300) {
				result.setUrl(url);
			}
		} catch (Exception e) {
			result.setMessage(e.toString());
			LogUtil.addErrorLog("request failed: " + url + " " + e);
		}
		return result;
	}

	/**
	 * Sends a tracking hit; one that fails is kept in an ad_resend_ file for CacheResendThread to
	 * send on its next scan.
	 */
	public static AdSendResult sendEventRequest(Context context, String url, String eventType, String method) {
		AdSendResult result = sendRequest(url, method);
		// Without a Context there is no files dir, so the failed hit is returned without being
		// kept.
		if (result.getUrl() == null && context != null) {
			String name = "ad_resend_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + "_"
					+ (resendCount++);
			try {
				FileOutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE);
				// Record layout: url, event type and method joined by |||, encoded as UTF-8 bytes,
				// then Base64 without line wraps.
				out.write(CodecUtil.encode((url + "|||" + eventType + "|||" + method).getBytes("UTF-8")));
				out.close();
			} catch (Exception e) {
				LogUtil.addErrorLog("resend record failed: " + e);
			}
		}
		return result;
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
