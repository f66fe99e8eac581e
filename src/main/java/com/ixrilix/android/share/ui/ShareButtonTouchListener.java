/*
 * Handles touches on the share button. Release restores the normal icon. A press, unless the text
 * is over the limit, shows the pressed icon and either shares at once or defers the share until
 * the image finishes loading.
 */
package com.ixrilix.android.share.ui;

import android.view.MotionEvent;
import android.view.View;

import com.ixrilix.android.share.util.BitmapCompressor;

import java.util.Timer;
import java.util.TimerTask;

class ShareButtonTouchListener implements View.OnTouchListener {
	final DialogEdit dialog;

	ShareButtonTouchListener(DialogEdit dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP: {
			dialog.shareButton.setImageBitmap(BitmapCompressor.scaleBitmap(
					dialog.context, dialog.loadDrawable(
							"/com/ixrilix/android/share/assets/r_toward.png").getBitmap(),
							dialog.iconSize, dialog.iconSize));
		}
			break;
		case MotionEvent.ACTION_DOWN: {
			// While overLimit is set, a press neither changes the icon nor shares;
			// TextCounterWatcher already shows the pressed icon in that state.
			if (!dialog.overLimit) {
				
				
				dialog.shareButton.setImageBitmap(BitmapCompressor.scaleBitmap(
						dialog.context, dialog.loadDrawable(
								"/com/ixrilix/android/share/assets/r_toward_press.png").getBitmap(),
								dialog.iconSize, dialog.iconSize));

				if (dialog.imageReady && dialog.listener != null) {
					// prepareShare runs before shareParams is handed to the listener, the same
					// order PicFinishRunnable uses for a deferred share.
					dialog.prepareShare();
					dialog.listener.onClickShare(true, dialog.shareParams);

				} else if (dialog.listener != null) {
					// The listener first hears false with null params, meaning not yet shared.
					// shareRequested makes PicFinishRunnable finish the share once loading ends,
					// and LoadTimeoutTask reports failure if the image is still not ready after 5
					// seconds.
					dialog.listener.onClickShare(false, null);
					dialog.shareRequested = true;

					TimerTask task = new LoadTimeoutTask(this);
					Timer timer = new Timer();
					timer.schedule(task, 5000);
				}
			}
		}
			break;
		default:
			break;
		}
		return false;
	}
}
