package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the GDT SDK's native ad loader (the SDK is not served by any registry): it asks
 * the stand-in server at serverUrl for the ads of an app and position and answers the listener
 * on the main thread, onNoAD(501) when there are none.
 */
public class NativeAD {
	/** The server the stand-in asks: GET serverUrl?appid=&posid=&count= answers a JSON array. */
	public static String serverUrl = "http://127.0.0.1:8080/native/items";

	public interface NativeAdListener {
		void onADLoaded(List ads);

		void onNoAD(int errorCode);

		void onADStatusChanged(NativeADDataRef ad);
	}

	private String appId;
	private String posId;
	private NativeAdListener listener;

	public NativeAD(Context context, String appId, String posId, NativeAdListener listener) {
		this.appId = appId;
		this.posId = posId;
		this.listener = listener;
	}

	public void loadAD(final int count) {
		new Thread() {
			public void run() {
				final List ads = fetch(count);
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						if (ads.isEmpty())
							listener.onNoAD(501);
						else
							listener.onADLoaded(ads);
					}
				});
			}
		}.start();
	}

	private List fetch(int count) {
		List ads = new ArrayList();
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl + "?appid="
					+ URLEncoder.encode(appId, "UTF-8") + "&posid=" + URLEncoder.encode(posId, "UTF-8")
					+ "&count=" + count).openConnection();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;)
				body.write(buf, 0, n);
			in.close();
			JSONArray items = new JSONArray(body.toString("UTF-8"));
			for (int i = 0; i < items.length() && i < count; i++) {
				JSONObject item = items.getJSONObject(i);
				ads.add(new NativeADDataRef(item.optString("title"), item.optString("desc"),
						item.optString("icon"), item.optString("img")));
			}
		} catch (Exception e) {
			ads.clear();
		}
		return ads;
	}
}
