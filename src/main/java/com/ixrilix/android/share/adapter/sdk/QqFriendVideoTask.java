/*
 * Runnable that shares to QQ with params built by getVideoParams from the given video URL, using
 * the adapter's activity and mListener.
 */
package com.ixrilix.android.share.adapter.sdk;

class QqFriendVideoTask implements Runnable {
	final QqFriendSdkAdapter adapter;
	private final String videoUrl;

	QqFriendVideoTask(QqFriendSdkAdapter qqAdapter, String videoUrl) {
		this.adapter = qqAdapter;
		this.videoUrl = videoUrl;
	}

	@Override
	public void run() {
		this.adapter.mQQShare.shareToQQ(this.adapter.activity, this.adapter.getVideoParams(this.videoUrl),
				this.adapter.mListener);
	}
}
