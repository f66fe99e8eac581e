/*
 * Posted by QqFriendThumbLoader after it decodes the supplied bytes, so that doShareImage runs on
 * the handler's thread.
 */
package com.ixrilix.android.share.adapter.sdk;

class QqLocalImageShareTask implements Runnable {
	final QqFriendThumbLoader loader;

	QqLocalImageShareTask(QqFriendThumbLoader thumbLoader) {
		this.loader = thumbLoader;
	}

	@Override
	public void run() {
		this.loader.adapter.doShareImage();
	}
}
