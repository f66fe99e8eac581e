package com.ixrilix.android.ads.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixrilix.android.ads.b.AdInfo;
import com.ixrilix.android.ads.b.AdMaterial;

import org.json.JSONObject;

import java.io.InputStream;

public class AdCommonUtil {
	/** The string under the key, or "" when there is none. */
	public static String getJsonString(JSONObject json, String key) {
		// Numbers and booleans under the key come back as their text.
		return json.optString(key, "");
	}

	public static Bitmap decodeBitmap(InputStream in) {
		// Gives null for undecodable data. The stream is left open for the caller.
		return in == null ? null : BitmapFactory.decodeStream(in);
	}

	public static Bitmap decodeBitmap(byte[] data) {
		return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	/** An asset of the app, or null when it has none of that name. */
	public static InputStream openStream(Context context, String name) {
		try {
			return context.getAssets().open(name);
		} catch (Exception e) {
			return null;
		}
	}

	public static void closeStream(InputStream in) {
		try {
			if (in != null) {
				in.close();
			}
		} catch (Exception e) {
			LogUtil.addErrorLog("close failed: " + e);
		}
	}

	public static Bitmap loadBitmap(Context context, String name) {
		// A missing asset gives null. The stream is closed whether or not it decoded.
		InputStream in = openStream(context, name);
		Bitmap bitmap = decodeBitmap(in);
		closeStream(in);
		return bitmap;
	}

	public static boolean hasResource(Resources resources, int id) {
		try {
			// getResourceName throws NotFoundException for an id the resources lack.
			return resources.getResourceName(id) != null;
		} catch (Resources.NotFoundException e) {
			return false;
		}
	}

	/**
	 * The page a creative is shown in: the image filling the page for an image creative, else a
	 * page that loads the creative's url.
	 */
	public static String buildContent(Context context, AdMaterial material, AdInfo adInfo) {
		String url = material.getUrl();
		if ("img".equalsIgnoreCase(material.getType())) {
			// The image is stretched to the page's width and height, so its aspect ratio is not
			// kept.
			return "<html><head><meta name=\"viewport\" content=\"width=device-width\"/></head>"
					+ "<body style=\"margin:0;padding:0\"><img src=\"" + url
					+ "\" style=\"width:100%;height:100%;margin:0\"/></body></html>";
		}
		// Other creatives redirect from script, so the web view needs JavaScript on; AdWebView
		// turns it on.
		return "<html><body style=\"margin:0;padding:0\"><script>location.href='" + url
				+ "';</script></body></html>";
	}
}
