/*
 * Loads the image for a mail share on a worker thread, from the supplied bytes if there are any
 * and otherwise from imageUrl, while a 10-second timer runs MailLoadTimeoutTask. On success the
 * bitmap goes into the adapter's mBitmap and is saved to MailAdapter.IMAGE_PATH under IMAGE_NAME.
 * A MailSendTask is then posted to the adapter's handler, so doMail runs on the handler's thread.
 * On failure an error toast is posted and sendShareFinish reports false.
 */
package com.ixrilix.android.share.adapter.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.ixrilix.android.share.util.BitmapCompressor;

import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

class MailImageLoader implements Runnable {
	final MailAdapter adapter;
	String imageUrl = "";
	byte[] imageData = null;

	public MailImageLoader(MailAdapter mailAdapter, String url, byte[] data) {
		this.adapter = mailAdapter;
		this.imageUrl = url;
		this.imageData = data;
	}

	@Override
	public void run() {
		try {
			TimerTask timeoutTask = new MailLoadTimeoutTask(this);
			// The timeout task reports a failure after 10 seconds only if mBitmap is still null;
			// a load that ends after it has run is dropped.
			new Timer().schedule(timeoutTask, 10000L);
			Bitmap bitmap;
			// Byte data is used only when it is non-empty; a null or zero-length array falls
			// through to the URL branch.
			if ((this.imageData != null) && (this.imageData.length > 0)) {
				byte[] data = this.imageData;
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
					this.adapter.handler.post(
							new MailErrorToast(this.adapter, "读取图片超时"));
					adapter.sendShareFinish(false, adapter.snsType + "",
							"read image fail");
					return;
				}
				if (bitmap != null) {
					if (!timeoutTask.cancel()) return;
					this.adapter.mBitmap = bitmap;
					BitmapCompressor.saveToFile(this.adapter.mBitmap, MailAdapter.IMAGE_PATH,
							MailAdapter.IMAGE_NAME);
					this.adapter.handler.post(new MailSendTask(this.adapter));
				} else {
					this.adapter.handler.post(
							new MailErrorToast(this.adapter, "读取图片超时"));
					// This branch reports the fixed type "7", while the decode-exception branch
					// above reports adapter.snsType.
					adapter.sendShareFinish(false, "7",
							"load image fail");
				}
			} else {
				// The cast expects createFromStream to return a BitmapDrawable; a
				// ClassCastException, a bad URL or a failed read all land in the outer catch.
				BitmapDrawable drawable = (BitmapDrawable) Drawable
						.createFromStream(new URL(this.imageUrl).openStream(),
								"followImage.png");
				if (drawable != null) {
					if (!timeoutTask.cancel()) return;
					this.adapter.mBitmap = drawable.getBitmap();
					BitmapCompressor.saveToFile(this.adapter.mBitmap, MailAdapter.IMAGE_PATH,
							MailAdapter.IMAGE_NAME);
					this.adapter.handler.post(new MailSendTask(this.adapter));
				} else {
					this.adapter.handler.post(
							new MailErrorToast(this.adapter, "读取图片超时"));
					adapter.sendShareFinish(false, "7",
							"load image fail");
				}

			}
		} catch (Exception e) {
			// Exceptions here are only printed, with no toast and no sendShareFinish; the timeout
			// task then reports the failure if mBitmap is still null when it fires.
			e.printStackTrace();
		}
	}
}
