/*
 * Loads the thumbnail for a friend share under a timeout, then calls the adapter's share method
 * for the share type. The image comes from the byte array under "btye" in the adapter's info map,
 * or is downloaded from thumbnailurl, falling back to imgurl when thumbnailurl is empty. A
 * LoadTimeoutTask is scheduled on a Timer, and each outcome cancels it. Failures post a Fail to
 * the adapter's handler and report through sendShareFinish.
 */
package com.ixrilix.android.share.adapter.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import com.ixrilix.android.share.util.BitmapCompressor;

import java.io.InputStream;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

class ImageLoadTask implements Runnable {
	final WXFriendSdkAdapter adapter;

	/**
	 * Picks the share method after loading: 3 is image only, 4 stuff, 5 music, 6 video, and any
	 * other value shares text.
	 */
	int shareType = 0;
	/**
	 * Delay in milliseconds before LoadTimeoutTask runs, as passed to Timer.schedule.
	 */
	int timeout = 0;

	/**
	 * The url argument is not stored; the image source is read from the adapter's fields.
	 */
	public ImageLoadTask(WXFriendSdkAdapter wxFriendSdk, String url,
			int shareType, int timeout) {
		adapter = wxFriendSdk;
		this.shareType = shareType;
		this.timeout = timeout;
	}

	@Override
	public void run() {
		try {
			// Reports a timeout if the image has not been loaded in time
			TimerTask timerTask = new LoadTimeoutTask(this);
			Timer timer = new Timer();

			// The timeout runs once on the Timer's own thread, so it can race with the load below.
			timer.schedule(timerTask, timeout);

			BitmapDrawable drawable;
			if (adapter.snsInfoMap.get("btye") != null) {
				Bitmap bitmap;
				byte[] bytes;

				bytes = (byte[]) adapter.snsInfoMap
						.get("btye");

				try {
					// Large images are decoded at a reduced size
					if (bytes.length > 512000) {
						BitmapFactory.Options options = new BitmapFactory.Options();
						// Sample size 4 keeps a quarter of the width and height, about a sixteenth
						// of the pixels; for example, 2000x1600 decodes as 500x400.
						options.inSampleSize = 4;
						bitmap = BitmapFactory.decodeByteArray(bytes, 0,
								bytes.length, options);
					} else {
						bitmap = BitmapFactory.decodeByteArray(bytes, 0,
								bytes.length);
					}
				} catch (Exception exception) {
					exception.printStackTrace();
					// Both the timer and the task are cancelled so the timeout cannot report this
					// failure a second time.
					timer.cancel();
					timerTask.cancel();
					Log.e("WEFriend:", "load pictrue bit err:"
							+ exception);
					adapter.handler
							.post(adapter.new Fail("读取图片失败"));
					adapter.sendShareFinish(false, adapter.snsType + "",
							"read image fail");
					return;
				}
				// decodeByteArray returns null for bytes it cannot decode, and that case is
				// handled as a null drawable below.
				drawable = bitmap == null ? null : new BitmapDrawable(bitmap);
			} else {
				try {
					String imageUrl = !TextUtils.isEmpty(adapter.thumbnailurl) ? adapter.thumbnailurl
							: adapter.imgurl;
					InputStream inputStream = new URL(imageUrl).openStream();
					drawable = (BitmapDrawable) Drawable.createFromStream(
							inputStream, "followImage.png");
					inputStream.close();
				} catch (Exception exception) {
					timer.cancel();
					timerTask.cancel();
					Log.e("WEFriend:", "load pictrue bit err:"
							+ exception);
					adapter.handler
							.post(adapter.new Fail("读取图片失败"));
					adapter.sendShareFinish(false, adapter.snsType + "",
							"read image fail");
					return;
				}
			}
			if (drawable == null) {
				if ((timer == null) || (timerTask == null))
					return;
				timer.cancel();
				timerTask.cancel();
				Log.e("WEFriend:", "load pictrue bit is null");
				adapter.handler
						.post(adapter.new Fail("读取图片超时"));
				adapter.sendShareFinish(false, adapter.snsType + "",
						"read image fail");
			} else {

				// The timer is cancelled before mBitmap is set; a load that ends after the timeout
				// has run is dropped, as the timeout has reported it.
				timer.cancel();
				if (!timerTask.cancel()) return;
				// LoadTimeoutTask checks mBitmap before reporting, so setting it also silences a
				// late timeout.
				adapter.mBitmap = drawable.getBitmap();
				// Downloaded images are compressed toward 32768 bytes; byte-array images are used
				// as decoded.
				if (adapter.snsInfoMap.get("btye") == null)
					adapter.mBitmap = BitmapCompressor.compressToSize(adapter.activity,
							adapter.mBitmap, 32768L);
				switch (shareType) {
				case 3:
					adapter.doShareOnlyImage(adapter.mBitmap);
					break;
				case 4:
					adapter.doShareStuff(adapter.mBitmap);
					break;
				case 5:
					adapter.doShareMusic(adapter.mBitmap);
					break;
				case 6:
					adapter.doShareVideo(adapter.mBitmap);
					break;
				default:
					adapter.doShareText();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
