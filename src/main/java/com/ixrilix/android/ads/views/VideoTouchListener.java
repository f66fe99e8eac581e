/*
 * Forwards touches on the video surface to the dialog's external touch listener and returns its
 * result; with none set it returns false, so the event is not consumed.
 */
package com.ixrilix.android.ads.views;

import android.view.MotionEvent;
import android.view.View;

class VideoTouchListener implements View.OnTouchListener {
  final VideoAdDialog dialog;
  
  VideoTouchListener(VideoAdDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    if (dialog.touchListener != null) {
      return dialog.touchListener.onTouch(view, event);
    }
    return false;
  }
}
