/*
 * When the download timer fires and the dialog still has no bitmap, this sets the download's
 * cancelled flag so a late image is ignored, then posts PicFinishRunnable.
 */
package com.ixrilix.android.share.ui;

import java.util.TimerTask;

class DownloadTimeoutTask extends TimerTask {
	final ImageDownloadTask downloadTask;

	DownloadTimeoutTask(ImageDownloadTask downloadTask) {
		this.downloadTask = downloadTask;
	}

	@Override
	public void run() {
		if (downloadTask.dialog.bitmap == null) {
			downloadTask.cancelled = true;
			downloadTask.dialog.handler.post(new PicFinishRunnable(
					downloadTask.dialog));
		}
	}
}
