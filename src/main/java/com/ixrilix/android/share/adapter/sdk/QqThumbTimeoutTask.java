/*
 * Timer task from QqFriendThumbLoader. If the adapter's mBitmap is still null when it fires, it
 * posts a Fail and reports the share as failed under the adapter's snsType.
 */
package com.ixrilix.android.share.adapter.sdk;

import android.util.Log;

import java.util.TimerTask;

class QqThumbTimeoutTask extends TimerTask {
	final QqFriendThumbLoader loader;

	QqThumbTimeoutTask(QqFriendThumbLoader thumbLoader) {
		this.loader = thumbLoader;
	}

	@Override
	public void run() {
		if (this.loader.adapter.mBitmap == null) {
			Log.e("LoadThumb", "TIME OUT");
			this.loader.adapter.handler.post(
					this.loader.adapter.new Fail("图片读取错误"));
			this.loader.adapter.sendShareFinish(false,this.loader.adapter.snsType+"", "read image fail");
		}
	}
}
