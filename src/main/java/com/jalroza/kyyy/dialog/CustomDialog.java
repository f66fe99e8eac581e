/*
 * A Dialog built with a theme resource id, as DialogBuilder does.
 */
package com.jalroza.kyyy.dialog;

import android.app.Dialog;
import android.content.Context;

public class CustomDialog extends Dialog {

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}
}
