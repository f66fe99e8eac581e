/*
 * When the decode timer fires and the dialog still has no bitmap, this marks the decode cancelled
 * and posts PicFinishRunnable, so loading ends without an image.
 */
package com.ixrilix.android.share.ui;

import java.util.TimerTask;

class DecodeTimeoutTask extends TimerTask {
	final ImageDecodeTask decodeTask;

	DecodeTimeoutTask(ImageDecodeTask decodeTask) {
		this.decodeTask = decodeTask;
	}

	@Override
	public void run() {
		if (decodeTask.dialog.bitmap == null) {
			decodeTask.cancelled = true;
			decodeTask.dialog.handler.post(new PicFinishRunnable(
					decodeTask.dialog));
		}
	}
}
