/*
 * Passes a click on the negative button to the builder's DialogInterface listener with the built
 * dialog and BUTTON_NEGATIVE. The listener is read when the click happens.
 */
package com.jalroza.kyyy.dialog;

import android.content.DialogInterface;
import android.view.View;

class NegativeClickListener implements android.view.View.OnClickListener {

	final DialogBuilder builder;

	private final CustomDialog dialog;

	NegativeClickListener(DialogBuilder builder, CustomDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
	}

}
