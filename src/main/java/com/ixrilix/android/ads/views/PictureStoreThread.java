/*
 * Saves a picture for page JavaScript: it reads the url member from the JSON, downloads the image
 * through the bridge's fetchStream and decodes it. It then inserts the image into the MediaStore
 * image collection and broadcasts a media-scan request for the new entry.
 */
package com.ixrilix.android.ads.views;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.ixrilix.android.ads.util.AdCommonUtil;
import com.ixrilix.android.ads.util.LogUtil;

import java.io.InputStream;

import org.json.JSONObject;

class PictureStoreThread extends Thread {
	final AdBrowserJsBridge bridge;
	private final String json;

	PictureStoreThread(AdBrowserJsBridge bridge, String json) {
		this.bridge = bridge;
		this.json = json;
	}

	public void run() {
		try {

			JSONObject jObject = new JSONObject(json);
			String url = AdCommonUtil.getJsonString(jObject, "url");

			InputStream inputStream = bridge.fetchStream(url);

			// A non-200 response gives a null stream, so nothing is saved and nothing is logged.
			if (inputStream != null) {
				Bitmap bitmap = AdCommonUtil.decodeBitmap(inputStream);
				AdCommonUtil.closeStream(inputStream);

				final long dateTaken = System.currentTimeMillis();
				// The title uses the current epoch milliseconds, e.g. picture-1000.jpg at time
				// 1000, and the description is empty.
				final String filename = "picture-" + dateTaken + ".jpg";
				final String uri = MediaStore.Images.Media.insertImage(bridge.browserView
						.getContentResolver(), bitmap, filename, "");

				if (null != uri) {
					Intent intent = new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					intent.setData(Uri.parse(uri));
					bridge.browserView.sendBroadcast(intent);
				} else {
					// A null URI from insertImage is turned into an exception so that it reaches
					// the same error log as the other failures.
					throw new Exception("storePicture error");
				}

			}
		} catch (Exception e) {
			LogUtil.addErrorLog("Exception addPicture event: "
					+ e.getMessage());
		}
	}
}
