package com.galribex.natives;

import android.content.Context;
import android.content.SharedPreferences;

import com.ads.util.AdUtils;
import com.galribex.core.AdViewLog;
import com.galribex.core.model.Ration;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * The mediation config of one key: its report address and its rations, tried in array order.
 * Fetched from the config server and cached in the preferences named after the key.
 */
public class AdNativeConfigManager {
	/** The config server's address: the setting a host points at its server. */
	public static String configUrl = "http://127.0.0.1:8080/native/config";

	String reportUrl;
	private ArrayList rations = new ArrayList();
	private int next = 0;
	private String key;
	private SharedPreferences prefs;

	public AdNativeConfigManager(Context context, String key) {
		this.key = key;
		// Each key has its own preferences file, so configs of different keys never mix.
		this.prefs = context.getSharedPreferences(key, Context.MODE_PRIVATE);
	}

	/** Reads the cached config; false when there is none. */
	public boolean load() {
		return parse(prefs.getString("config", null));
	}

	/** Fetches the config, caches it and notes the time. */
	public boolean fetch() {
		try {
			String body = AdUtils.httpGet(configUrl + "?key=" + URLEncoder.encode(key, "UTF-8"));
			// Only a body that parses is cached, so a bad answer never replaces a good cached
			// config.
			if (parse(body)) {
				// commit blocks until the write is done.
				prefs.edit().putString("config", body).commit();
				// The fetch time is static, shared by every key in the process.
				AdNativeManager.mLastConfigTime = System.currentTimeMillis();
				return true;
			}
		} catch (Exception e) {
			AdViewLog.logError("config fetch failed", e);
		}
		return false;
	}

	private boolean parse(String config) {
		if (config == null) {
			return false;
		}
		try {
			JSONObject json = new JSONObject(config);
			// A config without a rations array is rejected. An empty array is accepted and gives
			// no rations.
			JSONArray array = json.getJSONArray("rations");
			ArrayList list = new ArrayList();
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.getJSONObject(i);
				Ration ration = new Ration();
				// optString gives "" for a missing field.
				ration.name = item.optString("name");
				ration.type = item.optInt("type");
				ration.key = item.optString("key");
				ration.key2 = item.optString("key2");
				list.add(ration);
			}
			// Null, not empty, when report is missing; notifyRequest then sends nothing.
			reportUrl = json.optString("report", null);
			// Rations and cursor change only after the whole array parsed, so a bad config leaves
			// the old ones in place.
			rations = list;
			next = 0;
			return true;
		} catch (Exception e) {
			AdViewLog.logError("bad config", e);
			return false;
		}
	}

	/** The next ration to try, or null when all were tried. */
	public Ration getRollover() {
		// Each call moves the cursor on; only a new parse starts again at the first ration.
		return next < rations.size() ? (Ration) rations.get(next++) : null;
	}
}
