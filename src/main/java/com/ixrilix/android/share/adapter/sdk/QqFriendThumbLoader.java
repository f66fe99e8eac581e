/*
 * Loads a QQ share thumbnail on a worker thread, from thumbData if it is set and otherwise from
 * thumbUrl. While it loads, a timer of the given length runs QqThumbTimeoutTask, which reads the
 * adapter's mBitmap to decide whether the load is done. On success the bitmap becomes mBitmap, is
 * saved to localImgPath under qq_img_filename, and a posted task runs doShareImage. On failure a
 * Fail is posted and sendShareFinish reports false.
 */
package com.ixrilix.android.share.adapter.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import com.ixrilix.android.share.util.BitmapCompressor;
import com.ixrilix.android.share.util.ShareLog;

import java.io.InputStream;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

class QqFriendThumbLoader implements Runnable {
	final QqFriendSdkAdapter adapter;
	String thumbUrl = "";
	int timeout = 0;
	byte[] thumbData = null;

	public QqFriendThumbLoader(QqFriendSdkAdapter qqAdapter, String url,
			byte[] data, int timeoutMillis) {
		this.adapter = qqAdapter;
		this.thumbUrl = url;
		this.timeout = timeoutMillis;
		// Clearing mBitmap here keeps a bitmap from an earlier load from making the timeout task
		// skip its failure report.
		this.adapter.mBitmap = null;
		this.thumbData = data;
	}

	@Override
	public void run() {
		// Only both sources missing fails here; a non-null empty array goes on to decoding, which
		// gives null and takes the failure branch.
		if ((TextUtils.isEmpty(this.thumbUrl)) && (this.thumbData == null)) {
			ShareLog.debug("QFLoadThumb No Thumbnail");
			this.adapter.handler.post(
					this.adapter.new Fail("图片读取错误"));
			adapter.sendShareFinish(false, adapter.snsType + "", "read image fail");
		} else {
			// Every outcome below cancels the timer first, so the timeout cannot report a second
			// result; a load that ends after the timeout has run is dropped.
			try {
				TimerTask timeoutTask = new QqThumbTimeoutTask(this);
				Timer timer = new Timer();
				// The timeout is in milliseconds, and 0 fires at once. A negative value throws
				// IllegalArgumentException, which the outer catch only prints.
				timer.schedule(timeoutTask, this.timeout);
				Bitmap bitmap;
				if (this.thumbData != null) {
					byte[] data = this.thumbData;
					try {
						// large images are decoded at a quarter of their size
						if (data.length > 512000) {
							BitmapFactory.Options options = new BitmapFactory.Options();
							options.inSampleSize = 4;
							bitmap = BitmapFactory.decodeByteArray(data, 0,
									data.length, options);
						} else {
							bitmap = BitmapFactory.decodeByteArray(data, 0,
									data.length);
						}

					} catch (Exception decodeException) {
						decodeException.printStackTrace();
						this.adapter.mBitmap = null;
						timer.cancel();
						timeoutTask.cancel();
						Log.e("QFLoadThumb", "No Thumb url");
						this.adapter.handler.post(
								this.adapter.new Fail("图片读取错误"));
						adapter.sendShareFinish(false, adapter.snsType + "",
								"read image fail");
						return;
					}
					if (bitmap == null) {
						this.adapter.mBitmap = null;
						timer.cancel();
						timeoutTask.cancel();
						Log.e("QFLoadThumb", "No Thumb url");
						this.adapter.handler.post(
								this.adapter.new Fail("图片读取错误"));
						adapter.sendShareFinish(false, adapter.snsType + "",
								"read image fail");
					} else {
						timer.cancel();
						if (!timeoutTask.cancel()) return;
						this.adapter.mBitmap = bitmap;
						BitmapCompressor.saveToFile(this.adapter.mBitmap, this.adapter.localImgPath, this.adapter.qq_img_filename);
						// The byte and URL successes post different task classes, but both run
						// doShareImage.
						this.adapter.handler.post(
								new QqLocalImageShareTask(this));
					}
				} else {
					InputStream inputStream = new URL(this.thumbUrl).openStream();
					BitmapDrawable drawable = (BitmapDrawable) Drawable
							.createFromStream(inputStream, "followImage.png");
					// The stream is closed once decoding is done. If createFromStream throws, the
					// stream is skipped and the outer catch takes over.
					inputStream.close();
					if (drawable == null) {
						this.adapter.mBitmap = null;
						timer.cancel();
						timeoutTask.cancel();
						Log.e("QFLoadThumb", "No Thumb url");
						this.adapter.handler.post(
								this.adapter.new Fail("图片读取错误"));
						adapter.sendShareFinish(false, adapter.snsType + "",
								"read image fail");
					} else {
						timer.cancel();
						if (!timeoutTask.cancel()) return;
						this.adapter.mBitmap = drawable.getBitmap();
						BitmapCompressor.saveToFile(this.adapter.mBitmap, this.adapter.localImgPath, this.adapter.qq_img_filename);
						this.adapter.handler.post(
								new QqUrlImageShareTask(this));
					}

				}
			} catch (Exception e) {
				// A malformed URL or failed read is only printed here. The still-running timer
				// reports the failure, since mBitmap is still null.
				e.printStackTrace();
			}
		}
	}
}
