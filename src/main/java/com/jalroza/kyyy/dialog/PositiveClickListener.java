/*
 * Passes a click on the positive button to the builder's DialogInterface listener with the built
 * dialog and BUTTON_POSITIVE. The listener is read when the click happens.
 */
package com.jalroza.kyyy.dialog;

import android.content.DialogInterface;
import android.view.View;

class PositiveClickListener implements android.view.View.OnClickListener {

	final DialogBuilder builder;
	private final CustomDialog dialog;

	PositiveClickListener(DialogBuilder builder, CustomDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
	}

}
