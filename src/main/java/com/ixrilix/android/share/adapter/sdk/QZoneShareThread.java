package com.ixrilix.android.share.adapter.sdk;

import android.os.Bundle;

/**
 * Builds QZone params on this thread and skips the share when they are null.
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
			this.adapter.mQQShare.shareToQzone(this.adapter.acticity, params, this.adapter.mListener);
		}
	}
}
