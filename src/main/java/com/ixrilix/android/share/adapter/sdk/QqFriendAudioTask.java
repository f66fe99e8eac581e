/*
 * Runnable that shares to QQ with the adapter's audio params and activity, so the result arrives
 * at the adapter's mListener.
 */
package com.ixrilix.android.share.adapter.sdk;

class QqFriendAudioTask implements Runnable {
	final QqFriendSdkAdapter adapter;

	QqFriendAudioTask(QqFriendSdkAdapter qqAdapter) {
		this.adapter = qqAdapter;
	}

	@Override
	public void run() {
		this.adapter.mQQShare.shareToQQ(this.adapter.activity, this.adapter.getAudioParams(),
				this.adapter.mListener);
	}
}
