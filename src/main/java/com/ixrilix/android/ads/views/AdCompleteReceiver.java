package com.ixrilix.android.ads.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixrilix.android.ads.util.AdDownloadUtil;
import com.ixrilix.android.ads.util.HttpUtil;
import com.ixrilix.android.ads.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Downloads what a landing page offers into the files dir as ad_download_<time>_<adId>.<ext>,
 * reports it to the ad's download track, and asks the system to install it.
 */
public class AdCompleteReceiver {
	static final String TIME_FORMAT = "yyyyMMddHHmmss";

	public void startDownload(Context context, String url, String track, String adId) {
		try {
			// The whole file is held in memory, and this blocks the calling thread.
			byte[] data = AdDownloadUtil.download(url);
			if (data == null) {
				LogUtil.addErrorLog("download failed: " + url);
				return;
			}
			String path = Uri.parse(url).getLastPathSegment();
			// Takes the extension after the last dot of the last path segment, e.g. /app/game.apk
			// → apk. With no dot, or only a leading one, it is "apk".
			String ext = path != null && path.lastIndexOf('.') > 0 ? path.substring(path.lastIndexOf('.') + 1) : "apk";
			// Written in the same time format isExpired parses, e.g.
			// ad_download_<yyyyMMddHHmmss>_42.apk.
			String name = "ad_download_" + new SimpleDateFormat(TIME_FORMAT).format(new Date()) + "_" + adId + "." + ext;
			FileOutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE);
			out.write(data);
			out.close();
			// Reported only once the file is written.
			if (track != null && track.length() > 0) {
				HttpUtil.sendEventRequest(context, track, "download", "GET");
			}
			Intent install = new Intent(Intent.ACTION_VIEW);
			install.setDataAndType(Uri.fromFile(new File(context.getFilesDir(), name)),
					"application/vnd.android.package-archive");
			// NEW_TASK is needed because context need not be an Activity.
			install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(install);
		} catch (Exception e) {
			LogUtil.addErrorLog("download failed: " + e);
		}
	}

	/** Whether a download made at that time (yyyyMMddHHmmss) is more than a day old. */
	public boolean isExpired(String time) {
		try {
			// 86400000 ms = 24 h. An unparsable time counts as not expired, so its file is kept.
			return System.currentTimeMillis() - new SimpleDateFormat(TIME_FORMAT).parse(time).getTime() > 86400000L;
		} catch (Exception e) {
			return false;
		}
	}
}
