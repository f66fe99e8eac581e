/*
 * A five-second guard started when share is pressed before the image is ready. If imageReady is
 * still false and the dialog has an executor, it posts LoadFailRunnable with a fixed timeout
 * message.
 */
package com.ixrilix.android.share.ui;

import android.util.Log;

import java.util.TimerTask;

class LoadTimeoutTask extends TimerTask {
	final ShareButtonTouchListener touchListener;

	LoadTimeoutTask(ShareButtonTouchListener touchListener) {
		this.touchListener = touchListener;
	}

	@Override
	public void run() {
		if (!touchListener.dialog.imageReady) {
			if (touchListener.dialog.executor != null) {
				Log.e("ReadPictrueFromWeb", "TIME OUT");
				touchListener.dialog.handler.post(new LoadFailRunnable(
						touchListener.dialog, "网络超时"));
			}
		}
	}
}
