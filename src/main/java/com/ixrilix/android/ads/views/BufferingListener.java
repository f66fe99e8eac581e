/*
 * Buffering-progress callback for the video ad's MediaPlayer; it ignores every update, so
 * buffering percentage has no effect.
 */
package com.ixrilix.android.ads.views;

import android.media.MediaPlayer;

class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
  final VideoAdDialog dialog;
  
  BufferingListener(VideoAdDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onBufferingUpdate(MediaPlayer mp, int percent) {

  }
}
