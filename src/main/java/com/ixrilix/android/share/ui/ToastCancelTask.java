/*
 * Cancels ToastHelper's shared toast, if there is one, when a custom duration runs out.
 */
package com.ixrilix.android.share.ui;

import java.util.TimerTask;

class ToastCancelTask extends TimerTask {

	@Override
	public void run() {
		if (ToastHelper.toast != null) {
			ToastHelper.toast.cancel();
		}
	}
}
