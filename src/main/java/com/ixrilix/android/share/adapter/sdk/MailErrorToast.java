/*
 * Runnable, posted to the adapter's handler, that shows its message as a toast on the adapter's
 * activity when run.
 */
package com.ixrilix.android.share.adapter.sdk;

import com.ixrilix.android.share.ui.ToastHelper;

class MailErrorToast implements Runnable {
	final MailAdapter adapter;
	String message;

	public MailErrorToast(MailAdapter mailAdapter, String message) {
		this.adapter = mailAdapter;
		this.message = message;
	}

	@Override
	public void run() {
		ToastHelper.showToast(this.message, this.adapter.activity, 0, false);
	}
}
