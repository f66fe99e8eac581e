/*
 * Fetches an image from a URL into the dialog's bitmap on a worker thread while a 7-second
 * DownloadTimeoutTask runs alongside it. The first to finish posts PicFinishRunnable, and the
 * cancelled flag drops a download that completes too late.
 */
package com.ixrilix.android.share.ui;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

class ImageDownloadTask implements Runnable {
	final DialogEdit dialog;

	String imageUrl = "";

	boolean cancelled = false;

	public ImageDownloadTask(DialogEdit dialog, String url) {
		this.dialog = dialog;
		imageUrl = url;
		this.dialog.bitmap = null;
	}

	public void run() {
		try {
			TimerTask task = new DownloadTimeoutTask(this);
			Timer timer = new Timer();
			timer.schedule(task, 7000);

			URL url = new URL(imageUrl);
			BitmapDrawable drawable = (BitmapDrawable) Drawable
					.createFromStream(url.openStream(), "followImage.png");
			if (drawable != null) {
				if (!cancelled) {
					task.cancel();
					timer.cancel();
					this.dialog.bitmap = drawable.getBitmap();
					this.dialog.handler.post(new PicFinishRunnable(this.dialog));
				}

			}
		} catch (MalformedURLException e) {
			// On a bad URL or a network failure the timer is left running, and after 7 seconds it
			// posts a finish with a null bitmap.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
