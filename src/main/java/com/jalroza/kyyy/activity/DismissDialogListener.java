/*
 * Dialog button handler that closes the dialog it belongs to and does nothing else.
 */
package com.jalroza.kyyy.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final RememberActivity activity;
    DismissDialogListener(RememberActivity activity) { this.activity = activity; }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        arg0.dismiss();
    }
}
