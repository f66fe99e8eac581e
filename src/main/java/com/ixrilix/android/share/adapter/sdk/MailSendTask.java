/*
 * Posted by MailImageLoader once the image is saved, so that the adapter's doMail runs on the
 * handler's thread.
 */
package com.ixrilix.android.share.adapter.sdk;

class MailSendTask implements Runnable {
	final MailAdapter adapter;

	MailSendTask(MailAdapter mailAdapter) {
		this.adapter = mailAdapter;
	}

	@Override
	public void run() {
		this.adapter.doMail();
	}
}
