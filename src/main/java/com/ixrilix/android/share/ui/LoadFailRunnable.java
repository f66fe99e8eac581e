/*
 * Runs on the dialog's handler to abandon a pending share. It shuts down the dialog's executor,
 * clears shareRequested and passes the message and "SNSID" value to the listener's onFail.
 */
package com.ixrilix.android.share.ui;

import android.util.Log;

class LoadFailRunnable implements Runnable {
	final DialogEdit dialog;

	String message;

	public LoadFailRunnable(DialogEdit dialog, String msg) {
		this.dialog = dialog;
		message = msg;
	}

	@Override
	public void run() {
		dialog.executor.shutdown();
		dialog.shareRequested = false;
		dialog.listener.onFail(message, (String) dialog.shareParams
				.get("SNSID"));
		Log.e("Share Fail", "load image url fail");
	}
};
