/*
 * MediaPlayer error callback for the video ad: it logs and, only when a dismiss listener is set,
 * reports onEnd and dismisses the dialog.
 */
package com.ixrilix.android.ads.views;

import android.media.MediaPlayer;

import com.ixrilix.android.ads.util.LogUtil;

class ErrorListener implements MediaPlayer.OnErrorListener {
  final VideoAdDialog dialog;
  
  ErrorListener(VideoAdDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public boolean onError(MediaPlayer mp, int what, int extra) {
    LogUtil.addLog("onError");
    if (dialog.dismissListener != null) {
      dialog.dismissListener.onEnd();
      dialog.dismiss();
    }
    // Returning true marks the error as handled, so MediaPlayer does not go on to call the
    // completion listener.
    return true;
  }
}
