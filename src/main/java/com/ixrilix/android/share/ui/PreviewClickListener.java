package com.ixrilix.android.share.ui;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ScrollView;

/** Shows the share's picture at full size; a tap on it (not a drag) closes it. */
class PreviewClickListener implements View.OnClickListener {
	final DialogEdit dialog;

	PreviewClickListener(DialogEdit dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Nothing opens until a picture has loaded.
		if (dialog.bitmap == null) {
			return;
		}
		// A new popup on each click, kept on the dialog so the full-size view can dismiss it.
		dialog.popupDialog = new Dialog(dialog.context);
		dialog.popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The scroll view lets a picture taller than the screen be viewed.
		ScrollView scroll = new ScrollView(dialog.context);
		DismissImageView image = new DismissImageView(dialog, dialog.context);
		image.setImageBitmap(dialog.bitmap);
		scroll.addView(image);
		dialog.popupDialog.setContentView(scroll);
		dialog.popupDialog.show();
	}
}
