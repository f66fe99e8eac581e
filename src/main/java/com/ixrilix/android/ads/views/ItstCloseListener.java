/*
 * Click handler for the interstitial's close button; it hands off to the dialog's close.
 */
package com.ixrilix.android.ads.views;

import android.view.View;

class ItstCloseListener implements View.OnClickListener {
	final ItstDialog dialog;

	ItstCloseListener(ItstDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.close();
	}
}
