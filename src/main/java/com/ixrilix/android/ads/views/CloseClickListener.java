/*
 * Click handler for the video dialog's close button: it reports onClose to the playback listener
 * if one is set, then dismisses the dialog only while it is showing.
 */
package com.ixrilix.android.ads.views;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
  final VideoAdDialog dialog;
  
  CloseClickListener(VideoAdDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    if (dialog.playbackListener != null) {
      dialog.playbackListener.onClose();
    }
    if (dialog.isShowing()) {
      dialog.dismiss();
    }
  }
}
