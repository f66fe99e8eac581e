/*
 * Runs on the dialog's handler when image loading ends by success or timeout. It hides progress,
 * hands the bitmap (which may be null) to the listener, marks the image ready and completes any
 * share requested meanwhile.
 */
package com.ixrilix.android.share.ui;

class PicFinishRunnable implements Runnable {
	final DialogEdit dialog;

	PicFinishRunnable(DialogEdit dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.hideProgress();
		dialog.listener.onPicFinish(dialog.bitmap);
		dialog.imageReady = true;
		if (dialog.shareRequested) {
			dialog.prepareShare();
			dialog.listener.onClickShare(true, dialog.shareParams);
			dialog.shareRequested = false;
		}
	}
}
