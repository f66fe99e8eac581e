/*
 * Runs when the video ad finishes playing: it logs, reports onEnd to the playback listener if one
 * is set, and always dismisses the dialog, whose dismiss also reports onStop to a set dismiss
 * listener.
 */
package com.ixrilix.android.ads.views;

import android.media.MediaPlayer;

import com.ixrilix.android.ads.util.LogUtil;

class CompletionListener implements MediaPlayer.OnCompletionListener {
  final VideoAdDialog dialog;
  
  CompletionListener(VideoAdDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onCompletion(MediaPlayer mp) {
    LogUtil.addLog("onCompletion");
    if (dialog.playbackListener != null) {
      dialog.playbackListener.onEnd();
    }
    dialog.dismiss();
  }
}
