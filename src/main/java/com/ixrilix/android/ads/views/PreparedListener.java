/*
 * Starts the video ad once its MediaPlayer is prepared, unless the dialog's player is null, the
 * dialog is paused or the video reports no size. The start callbacks, playback onStart and then
 * dismiss onPlay, fire at most once per dialog through readyNotified; after that, playback begins
 * and jumps to any saved position.
 */
package com.ixrilix.android.ads.views;

import android.media.MediaPlayer;

import com.ixrilix.android.ads.util.LogUtil;

class PreparedListener implements MediaPlayer.OnPreparedListener {
  final VideoAdDialog dialog;
  
  PreparedListener(VideoAdDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onPrepared(MediaPlayer mp) {
    if (dialog.mediaPlayer == null || dialog.paused) {
      return;
    }

    int videoWidth = dialog.mediaPlayer.getVideoWidth();
    int videoHeight = dialog.mediaPlayer.getVideoHeight();
    // MediaPlayer reports 0 when there is no video track or its size is not yet known, and this
    // returns without starting playback.
    if (videoHeight == 0 || videoWidth == 0) {
      return;
    }

    LogUtil.addLog("开始播放 mSeek = " + dialog.seekPosition);
    // 播放成功
    if (dialog.playbackListener != null && !dialog.readyNotified) {
        dialog.playbackListener.onStart();

        if (dialog.dismissListener != null) {
            dialog.dismissListener.onPlay();
        }
        dialog.readyNotified = true;
    }
    // 开始播放
    mp.start();
    // 恢复之前记录的播放位置
    if (dialog.seekPosition > 0) {
        mp.seekTo(dialog.seekPosition);
    }
  }
}
