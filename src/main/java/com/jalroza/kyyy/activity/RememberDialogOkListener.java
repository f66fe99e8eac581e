/*
 * OK button of a remember-screen dialog. It closes the dialog, then finishes the activity, which
 * leaves the remember screen.
 */
package com.jalroza.kyyy.activity;

import android.content.DialogInterface;

class RememberDialogOkListener implements DialogInterface.OnClickListener {
    final RememberActivity activity;
    RememberDialogOkListener(RememberActivity activity) { this.activity = activity; }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        arg0.dismiss();
        activity.finish();
    }
}
