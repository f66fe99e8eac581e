/*
 * Timer task scheduled by MailImageLoader. If the adapter still has no bitmap when it fires, it
 * posts a timeout toast and reports the share as failed with type "7".
 */
package com.ixrilix.android.share.adapter.sdk;

import com.ixrilix.android.share.util.ShareLog;

import java.util.TimerTask;

class MailLoadTimeoutTask extends TimerTask {
	final MailImageLoader loader;

	MailLoadTimeoutTask(MailImageLoader imageLoader) {
		this.loader = imageLoader;
	}

	@Override
	public void run() {
		if (this.loader.adapter.mBitmap == null){
			ShareLog.debug("ReadPictrueFromWeb TIME OUT");
			this.loader.adapter.handler.post(
					new MailErrorToast(this.loader.adapter, "网络超时"));
			this.loader.adapter.sendShareFinish(false,"7", "read image fail");
		}

	}
}
