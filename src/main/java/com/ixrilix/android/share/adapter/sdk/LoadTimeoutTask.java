/*
 * Timer task that reports a thumbnail load as timed out. Unless the adapter's mBitmap is already
 * set, it posts a Fail to the adapter's handler and reports a failed share.
 */
package com.ixrilix.android.share.adapter.sdk;

import android.util.Log;

import java.util.TimerTask;

class LoadTimeoutTask extends TimerTask {
	final ImageLoadTask loadTask;

	LoadTimeoutTask(ImageLoadTask task) {
		loadTask = task;
	}

	public void run() {
		if (loadTask.adapter.mBitmap != null)
			return;
		Log.e("LoadThumb", "TIME OUT");
		loadTask.adapter.handler
				.post(loadTask.adapter.new Fail("读取图片超时"));
		loadTask.adapter.sendShareFinish(false, loadTask.adapter.snsType + "",
				"read image fail");
	}
}
