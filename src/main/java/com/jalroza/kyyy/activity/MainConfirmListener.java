/*
 * Confirm button of a main-screen dialog. It closes the dialog first, then runs a ReviewListAction
 * built for the main activity.
 */
package com.jalroza.kyyy.activity;

import android.content.DialogInterface;

import com.jalroza.kyyy.action.Action;
import com.jalroza.kyyy.action.ReviewListAction;

class MainConfirmListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    MainConfirmListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        arg0.dismiss();
        Action action = new ReviewListAction(activity);
        if(action != null) {
            action.execute();
        }
    }
}
