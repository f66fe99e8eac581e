/*
 * Extends WXFriendSdkAdapter for scene 2. The constructor reads url, thumbnail and AppKey from the
 * info map and sets snsType and WXIxriLix's shareType and scene to 2. It also registers the
 * adapter with WXIxriLix. startShare sets timeline to 1 before the parent flow runs, and
 * image-only shares load the picture on a thread through ImageLoadTask and send it through
 * GroupImageShareThread.
 */
package com.ixrilix.android.share.adapter.sdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.ixrilix.android.ads.util.LogUtil;
import com.ixrilix.android.share.util.WXIxriLix;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public class WXGroupSdkAdapter extends WXFriendSdkAdapter {
	private String mPicUrl = "";

	/**
	 * Reads the whole HTTP response body into memory in 4096-byte chunks until read returns -1.
	 * Any exception is logged and the method returns null, so callers must check for null.
	 */
	final byte[] loadImage(String imageUrl) {
		try {
			URL url = new URL(imageUrl);
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			InputStream inputStream = connection.getInputStream();
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			while (true) {
				int count = inputStream.read(buffer);
				if (count == -1)
					break;
				outputStream.write(buffer, 0, count);
			}
			inputStream.close();
			connection.disconnect();
			LogUtil.addLog("load Image success");
			return outputStream.toByteArray();
		} catch (Exception e) {
			LogUtil.addErrorLog(e.getMessage());
		}
		return null;
	}

	public WXGroupSdkAdapter(Activity activity, HashMap map) {
		super(activity, map);
		snsType = 2;
		imgurl = ((String) map.get("url"));
		thumbnailurl = ((String) map.get("thumbnail"));
		WXIxriLix.appKey = ((String) map.get("AppKey"));
		WXIxriLix.shareType = 2;
		mPicUrl = ((String) map.get("url"));
		// mPicUrl falls back to the thumbnail when url is absent or empty.
		if (TextUtils.isEmpty(this.mPicUrl)) {
			mPicUrl = ((String) map.get("thumbnail"));
		}
		// Registers this adapter in static state, so the most recently constructed adapter is the
		// one WXIxriLix refers to.
		WXIxriLix.setAdapter(this);
		WXIxriLix.setScene(2);
	}

	@Override
	protected void doShareMusic(Bitmap bitmap) {
		// With no bitmap, the music share becomes a text share.
		if (bitmap != null) {
			super.doShareMusic(bitmap);
		} else {
			doShareText();
		}
	}

	@Override
	protected void doShareOnlyImage(Bitmap bitmap) {
		new GroupImageShareThread(this, bitmap).start();
	}

	@Override
	public void startShare() {
		timeline = 1;
		super.startShare();
	}

	@Override
	protected void startShareOnlyImage() {
		// If the key "btye" is present, the picture comes as bytes and no URL is passed. Otherwise
		// a non-empty thumbnail is chosen over url, the opposite of the constructor's order.
		if (snsInfoMap.get("btye") != null) {
			new Thread(new ImageLoadTask(this, null, MSG_ONLYIMAGE, 10000)).start();
		} else {
			if (TextUtils.isEmpty((String) snsInfoMap.get("thumbnail"))) {
				this.mPicUrl = ((String) snsInfoMap.get("url"));
				new Thread(new ImageLoadTask(this, (String) snsInfoMap.get("url"), MSG_ONLYIMAGE, 10000))
						.start();
			} else {
				this.mPicUrl = ((String) snsInfoMap.get("thumbnail"));
				new Thread(new ImageLoadTask(this, (String) snsInfoMap.get("thumbnail"), MSG_ONLYIMAGE, 10000))
						.start();
			}
		}
	}
}
