/*
 * Ties playback to the lifetime of the dialog's SurfaceView. When a surface is created and the
 * player is idle, the dialog prepares the video on it; when the surface is destroyed mid-play, the
 * current position is saved and playback stops so a new surface can resume from there.
 */
package com.ixrilix.android.ads.views;

import android.view.SurfaceHolder;

class VideoSurfaceCallback implements SurfaceHolder.Callback {
  final VideoAdDialog dialog;
  
  VideoSurfaceCallback(VideoAdDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    if (dialog.mediaPlayer != null && !dialog.mediaPlayer.isPlaying()) {
      dialog.prepareVideo(holder);
    }
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    if (dialog.mediaPlayer != null && dialog.mediaPlayer.isPlaying()) {
      dialog.seekPosition = dialog.mediaPlayer.getCurrentPosition();
      dialog.mediaPlayer.stop();
    }
  }
}
