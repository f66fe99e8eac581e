/*
 * Dialog button handler for the selection screen that only closes the dialog and leaves the
 * activity as it is.
 */
package com.jalroza.kyyy.activity;

import android.content.DialogInterface;

class ListSelectDismissListener implements DialogInterface.OnClickListener {
    final ListSelectActivity activity;
    ListSelectDismissListener(ListSelectActivity activity) { this.activity = activity; }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        arg0.dismiss();
    }
}
