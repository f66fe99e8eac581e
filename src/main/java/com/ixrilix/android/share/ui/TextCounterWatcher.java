/*
 * Keeps the character counter and the share button in step with the edit text's length against a
 * 140-character limit. Over the limit it sets overLimit, shows the remaining count as a negative
 * number in red and shows the pressed share icon. Otherwise it shows the length in black with the
 * normal icon.
 */
package com.ixrilix.android.share.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.ixrilix.android.share.util.BitmapCompressor;

class TextCounterWatcher implements TextWatcher {
	final DialogEdit dialog;

	TextCounterWatcher(DialogEdit dialog) {
		this.dialog = dialog;
	}

	@Override
	public void afterTextChanged(Editable s) {
		int length = dialog.editText.getText().length();
		if (length > 140) {
			dialog.overLimit = true;
			// Subtraction happens before the string concatenation; for example, 145 characters
			// displays "-5".
			dialog.counterView.setText(140 - length + "");
			dialog.counterView.setTextColor(Color.RED);
			dialog.shareButton.setImageBitmap(BitmapCompressor.scaleBitmap(
					dialog.context, dialog.loadDrawable(
							"/com/ixrilix/android/share/assets/r_toward_press.png").getBitmap(),
							dialog.iconSize, dialog.iconSize));
		} else {
			// Exactly 140 characters still counts as within the limit; here the counter shows
			// characters used, not characters remaining.
			dialog.overLimit = false;
			dialog.counterView.setText(length + "");
			dialog.shareButton.setImageBitmap(BitmapCompressor.scaleBitmap(
					dialog.context, dialog.loadDrawable(
							"/com/ixrilix/android/share/assets/r_toward.png").getBitmap(),
							dialog.iconSize, dialog.iconSize));
			dialog.counterView.setTextColor(Color.BLACK);
		}
	}

	/**
	 * Only afterTextChanged matters; the other two callbacks are empty.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
