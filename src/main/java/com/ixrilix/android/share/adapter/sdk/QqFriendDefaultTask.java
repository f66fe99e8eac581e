/*
 * Runnable that shares the given text to QQ. It builds the params with getDefaultParams when it
 * runs, not at construction, and reports through mListener.
 */
package com.ixrilix.android.share.adapter.sdk;

class QqFriendDefaultTask implements Runnable {
	final QqFriendSdkAdapter adapter;
	private final String text;

	QqFriendDefaultTask(QqFriendSdkAdapter qqAdapter, String text) {
		this.adapter = qqAdapter;
		this.text = text;
	}

	@Override
	public void run() {
		this.adapter.mQQShare.shareToQQ(this.adapter.activity, this.adapter.getDefaultParams(this.text),
				this.adapter.mListener);
	}
}
