/*
 * Touch handler for the browser's refresh button: pressing paints it with the pressed color and
 * calls the static browser listener's onReload; releasing clears the color and calls the browser's
 * refresh. Every event is consumed.
 */
package com.ixrilix.android.ads.views;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

//刷新按钮触摸监听器
class ReloadTouchListener implements View.OnTouchListener {
  final AdBrowserView browser;
  
  ReloadTouchListener(AdBrowserView browser) {
    this.browser = browser;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        browser.refreshButton.setBackgroundColor(browser.pressedColor);
        if (AdBrowserView.browserListener != null) {
          AdBrowserView.browserListener.onReload();
        }
        break;
      case MotionEvent.ACTION_UP:
        browser.refreshButton.setBackgroundColor(Color.TRANSPARENT);
        browser.refresh();
        break;
    }
    return true;
  }
}
