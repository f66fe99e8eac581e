/*
 * Runnable that shares to QQ with the adapter's image params and reports the result through the
 * adapter's mListener.
 */
package com.ixrilix.android.share.adapter.sdk;

class QqFriendImageTask implements Runnable {
	final QqFriendSdkAdapter adapter;

	QqFriendImageTask(QqFriendSdkAdapter qqAdapter) {
		this.adapter = qqAdapter;
	}

	@Override
	public void run() {
		this.adapter.mQQShare.shareToQQ(this.adapter.activity, this.adapter.getImageParams(), this.adapter.mListener);
	}
}
