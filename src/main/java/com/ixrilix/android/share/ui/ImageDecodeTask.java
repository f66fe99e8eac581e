/*
 * Decodes raw image bytes into the dialog's bitmap on a worker thread while a 7-second
 * DecodeTimeoutTask runs alongside it. Whichever finishes first posts PicFinishRunnable. The
 * cancelled flag stops a decode that ends after the timeout from posting again.
 */
package com.ixrilix.android.share.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.Timer;
import java.util.TimerTask;

class ImageDecodeTask implements Runnable {
	final DialogEdit dialog;

	byte[] imageData = null;

	boolean cancelled = false;

	public ImageDecodeTask(DialogEdit dialog, byte[] data) {
		this.dialog = dialog;
		imageData = data;
		// The bitmap is cleared here so the timeout task's null check can tell whether this decode
		// has delivered.
		this.dialog.bitmap = null;
	}

	public void run() {
		try {
			TimerTask task = new DecodeTimeoutTask(this);
			Timer timer = new Timer();
			timer.schedule(task, 7000);

			Bitmap bitmap = null;
			try {
				// Downsample large images
				if (imageData.length > 500 * 1024) {
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 4;
					bitmap = BitmapFactory.decodeByteArray(imageData, 0,
							imageData.length, options);
				} else {
					bitmap = BitmapFactory.decodeByteArray(imageData, 0,
							imageData.length);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// The timer stays scheduled, so after 7 seconds the timeout path reports
				// completion with no bitmap.
				return;
			}

			// A null result from undecodable data is likewise left to the timer.
			if (bitmap != null) {
				if (!cancelled) {
					task.cancel();
					timer.cancel();
					this.dialog.bitmap = bitmap;
					this.dialog.handler.post(new PicFinishRunnable(this.dialog));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
