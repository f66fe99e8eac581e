/*
 * Touch handler for the browser's forward button: pressing paints it with the pressed color and
 * notifies the static browser listener; releasing clears the color and navigates forward only when
 * the web view exists and has forward history.
 */
package com.ixrilix.android.ads.views;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

//前进按钮触摸监听器
class ForwardTouchListener implements View.OnTouchListener {
  final AdBrowserView browser;
  
  ForwardTouchListener(AdBrowserView browser) {
    this.browser = browser;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        browser.forwardButton.setBackgroundColor(browser.pressedColor);
        if (AdBrowserView.browserListener != null) {
          AdBrowserView.browserListener.onGoForward();
        }
        break;
      case MotionEvent.ACTION_UP:
        browser.forwardButton.setBackgroundColor(Color.TRANSPARENT);
        if (browser.browser != null && browser.browser.canGoForward()) {
          browser.browser.goForward();
        }
    }
    return true;
  }
}
