/*
 * Posted by QqFriendThumbLoader after a URL download, so that doShareImage runs on the handler's
 * thread.
 */
package com.ixrilix.android.share.adapter.sdk;

class QqUrlImageShareTask implements Runnable {
	final QqFriendThumbLoader loader;

	QqUrlImageShareTask(QqFriendThumbLoader thumbLoader) {
		this.loader = thumbLoader;
	}

	@Override
	public void run() {
		this.loader.adapter.doShareImage();
	}
}
