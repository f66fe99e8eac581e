/*
 * Swaps the back button between its normal and pressed icons as the finger goes up or down. On
 * press it also passes the share parameters' "SNSID" value to the dialog listener's onClickBack.
 */
package com.ixrilix.android.share.ui;

import android.view.MotionEvent;
import android.view.View;

import com.ixrilix.android.share.util.BitmapCompressor;

class BackButtonTouchListener implements View.OnTouchListener {
	final DialogEdit dialog;

	BackButtonTouchListener(DialogEdit dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP: {
			// Both states scale the icon to a square of iconSize on each side.
			dialog.backButton.setImageBitmap(BitmapCompressor.scaleBitmap(
					dialog.context, dialog.loadDrawable(
							"/com/ixrilix/android/share/assets/r_back.png").getBitmap(),
							dialog.iconSize, dialog.iconSize));
		}
			break;
		case MotionEvent.ACTION_DOWN: {

			dialog.backButton.setImageBitmap(BitmapCompressor.scaleBitmap(
					dialog.context, dialog.loadDrawable(
							"/com/ixrilix/android/share/assets/r_back_press.png").getBitmap(),
							dialog.iconSize, dialog.iconSize));
			// The listener is optional; without one, a press only changes the icon.
			if (dialog.listener != null) {
				dialog.listener.onClickBack((String) dialog.shareParams
						.get("SNSID"));
			}
		}
			break;
		default:
			break;
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}
