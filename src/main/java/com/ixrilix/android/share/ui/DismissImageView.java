/*
 * An image view that dismisses the dialog's popup on a tap, telling taps from drags by how far the
 * finger moved between down and up.
 */
package com.ixrilix.android.share.ui;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

class DismissImageView extends ImageView {
	final DialogEdit dialog;

	public DismissImageView(DialogEdit dialog, Context context) {
		super(context);
		this.dialog = dialog;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean isHandle = true;
		Log.e("IMAGEEVENT", ev.getAction() + "");
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The down position is stored on the dialog and compared on ACTION_UP.
			dialog.touchDownX = ev.getX();
			dialog.touchDownY = ev.getY();
			break;

		case MotionEvent.ACTION_MOVE:
			isHandle = false;
			break;

		case MotionEvent.ACTION_UP:
			// Movement over 10 pixels in any direction counts as a drag.
			if (Math.abs(ev.getX() - dialog.touchDownX) > 10
					|| Math.abs(ev.getY() - dialog.touchDownY) > 10) {
				isHandle = false;
			} else {
				// With no popup, a tap is still reported as handled but does nothing.
				if (dialog.popupDialog != null) {
					dialog.popupDialog.dismiss();
				}
			}
			break;
		}
		return isHandle;
	}

}
