/*
 * Dialog button listener that closes the dialog it was clicked in; ReviewListAction uses it for
 * the OK button of its notice.
 */
package com.jalroza.kyyy.action;

import android.content.DialogInterface;

class ReviewDismissListener implements android.content.DialogInterface.OnClickListener {
	final ReviewListAction owner;
	
	ReviewDismissListener(ReviewListAction owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
