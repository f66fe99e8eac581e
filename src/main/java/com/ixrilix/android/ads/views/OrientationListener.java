/*
 * Orientation listener for the video dialog: on every sensor angle change it ignores the reported
 * angle, compares the configuration's orientation with the one the dialog last stored and, only
 * when they differ, stores the new value and relayouts the dialog.
 */
package com.ixrilix.android.ads.views;

import android.content.Context;
import android.view.OrientationEventListener;

class OrientationListener extends OrientationEventListener {
  
  final VideoAdDialog dialog;
  
  OrientationListener(VideoAdDialog dialog, Context context) {
    super(context);
    this.dialog = dialog;
  }

  @Override
  public void onOrientationChanged(int orientation) {
    int currentOrientation = dialog.context.getResources().getConfiguration().orientation;

    if (currentOrientation != dialog.orientation) {
      synchronized (this) {
        dialog.orientation = currentOrientation;
        dialog.updateLayout(currentOrientation);
      }
    }
  }
}
