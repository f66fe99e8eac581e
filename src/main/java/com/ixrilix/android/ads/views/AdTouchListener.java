/*
 * Touch handler for the browser's action button: pressing paints it with the browser's pressed
 * color and, if enabled, triggers a share; releasing restores transparency.
 */
package com.ixrilix.android.ads.views;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

//操作按钮触摸监听器
class AdTouchListener implements View.OnTouchListener {
  final AdBrowserView browser;
  
  AdTouchListener(AdBrowserView browser) {
    this.browser = browser;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        browser.actionButton.setBackgroundColor(browser.pressedColor);
        // Both conditions must hold, so with no static listener registered the share itself is
        // skipped too.
        if (browser.actionEnabled && AdBrowserView.browserListener != null) {
          AdBrowserView.browserListener.onShare();
          browser.browser.share();
        }
        break;
      case MotionEvent.ACTION_UP:
        browser.actionButton.setBackgroundColor(Color.TRANSPARENT);
    }
    return true;
  }

}
