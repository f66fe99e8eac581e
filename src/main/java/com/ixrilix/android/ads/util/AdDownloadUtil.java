package com.ixrilix.android.ads.util;

import android.content.Context;

import com.ixrilix.android.ads.views.AdCompleteReceiver;
import com.ixrilix.android.ads.views.AdDownloadFileFilter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

public class AdDownloadUtil {
	public static byte[] download(String url) throws Exception {
		// null when the server does not answer 200.
		InputStream in = HttpUtil.openStream(url);
		if (in == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		// The whole body is held in memory.
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	/**
	 * The file an earlier download of this ad left in the files dir (ad_download_<time>_<adId>.<ext>),
	 * or null when there is none; expired ones are deleted on the way.
	 */
	public static File findDownloadTask(Context context, String url, String track, String adId) {
		// Long.valueOf throws NumberFormatException for an adId that is not a number.
		File[] files = context.getFilesDir().listFiles(
				new AdDownloadFileFilter(new AdCompleteReceiver(), context, Long.valueOf(adId)));
		// Only the first match is returned, and listFiles gives no set order.
		return files == null || files.length == 0 ? null : files[0];
	}
}
