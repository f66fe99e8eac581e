package com.ixrilix.android.share.adapter.sdk;

import android.os.Bundle;

/**
 * Builds QZone params on this thread; without them the share ends as failed.
 */
class QZoneShareThread extends Thread {
	final QZoneSdkAdapter adapter;

	QZoneShareThread(QZoneSdkAdapter qZoneAdapter) {
		this.adapter = qZoneAdapter;
	}

	@Override
	public void run() {
		Bundle params = this.adapter.getQZoneParams();
		if (params != null) {
			this.adapter.mQQShare.shareToQzone(this.adapter.activity, params, this.adapter.mListener);
		} else {
			adapter.sendShareFinish(false, adapter.snsType + "", "url is empty");
		}
	}
}
