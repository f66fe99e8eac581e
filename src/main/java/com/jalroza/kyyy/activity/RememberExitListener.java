/*
 * Exit button handler for the remember screen. It prints a marker line to standard output and
 * finishes the activity.
 */
package com.jalroza.kyyy.activity;

import android.view.View;

class RememberExitListener implements View.OnClickListener {
    final RememberActivity activity;
    RememberExitListener(RememberActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        System.out.println("################exit remember activity################");
        activity.finish();

    }
}
