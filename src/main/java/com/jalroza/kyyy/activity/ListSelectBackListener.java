/*
 * Click handler that makes the selection screen begin learning by calling its startLearning
 * method.
 */
package com.jalroza.kyyy.activity;

import android.view.View;

class ListSelectBackListener implements View.OnClickListener {
    final ListSelectActivity activity;
    ListSelectBackListener(ListSelectActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.startLearning();
    }
}
