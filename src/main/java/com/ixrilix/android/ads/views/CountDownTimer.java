/*
 * Countdown that gates the video ad's close button: each tick stores the whole seconds remaining
 * on the dialog, and on finish, if the dialog is still showing, the hidden close button appears
 * and the dialog becomes cancelable.
 */
package com.ixrilix.android.ads.views;

import android.view.View;

import com.ixrilix.android.ads.b.CountdownTimer;
import com.ixrilix.android.ads.util.LogUtil;

class CountDownTimer extends CountdownTimer {
  final VideoAdDialog dialog;
  
  public CountDownTimer(VideoAdDialog dialog, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.dialog = dialog;
  }

  @Override
  public void onTick(long millisUntilFinished, int percent) {
    // Integer division truncates, e.g. 4999 ms left stores 4.
    dialog.countdownSeconds = (int) (millisUntilFinished / 1000);
    LogUtil.addLog("倒计时 onTick = " + dialog.countdownSeconds);
  }

  @Override
  public void onFinish() {
    LogUtil.addLog("AdCountDownTimer onFinish");
    if (dialog.isShowing()) {
      dialog.closeButton.setVisibility(View.VISIBLE);
      dialog.setCancelable(true);
    }
  }
}
