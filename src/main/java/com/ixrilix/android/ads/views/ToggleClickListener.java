/*
 * Click handler for the browser's toolbar handle that toggles the toolbar, choosing the direction
 * by whether the toolbar is currently attached to its container. Hiding detaches it and moves the
 * background drawable onto the handle; showing reattaches it and moves the background back to the
 * container. Each way swaps the handle icon and notifies the static listener.
 */
package com.ixrilix.android.ads.views;

import android.graphics.Color;
import android.view.View;

//关闭打开按钮点击监听器
class ToggleClickListener implements View.OnClickListener {
  final AdBrowserView browser;
  
  ToggleClickListener(AdBrowserView browser) {
    this.browser = browser;
  }

  @Override
  public void onClick(View v) {
    if (browser.toolbarLayout.getParent() != null) {
      // 不显示
      browser.handleImage.setImageBitmap(browser.handleOpenBitmap);
      browser.toolbarContainer.removeView(browser.toolbarLayout);
      browser.toolbarContainer.setBackgroundColor(Color.TRANSPARENT);
      browser.handleLayout.setBackgroundDrawable(browser.backgroundDrawable);

      if (AdBrowserView.browserListener != null) {
        AdBrowserView.browserListener.onToolbarHidden();
      }
    }
    else {
      // 显示
      browser.handleImage.setImageBitmap(browser.handleCloseBitmap);
      browser.toolbarContainer.addView(browser.toolbarLayout);
      browser.handleLayout.setBackgroundColor(Color.TRANSPARENT);
      browser.toolbarContainer.setBackgroundDrawable(browser.backgroundDrawable);

      if (AdBrowserView.browserListener != null) {
        AdBrowserView.browserListener.onToolbarShown();
      }
    }
  }
}
