/*
 * Closes the record dialog held by the owning RecordDialogClickListener when the cancel button is
 * clicked.
 */
package com.jalroza.kyyy.base;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

	final RecordDialogClickListener owner;

	CancelClickListener(RecordDialogClickListener owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.dialog.dismiss();
	}

}
