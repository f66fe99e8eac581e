/*
 * Shows and hides one shared, non-cancelable loading dialog; each showLoading replaces the stored
 * dialog, and dismissLoading cancels whichever one was shown last.
 */
package com.jalroza.kyyy.base;

import android.app.Activity;
import android.app.Dialog;

import com.jalroza.kyyy.R;

public class LoadingDialog {
	private static Dialog dialog;
	
	public static void dismissLoading()
	{
		if(dialog != null)
			dialog.cancel();
	}
	
	public static void showLoading(Activity parent)
	{
		dialog = new Dialog(parent, R.style.LodingDialog);
		dialog.setCancelable(false);
		dialog.show();
		dialog.setContentView(R.layout.loading);
	}
}
