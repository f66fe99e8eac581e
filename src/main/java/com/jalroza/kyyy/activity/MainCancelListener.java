/*
 * Dialog button handler for the main screen that just closes the dialog and changes nothing else.
 */
package com.jalroza.kyyy.activity;

import android.content.DialogInterface;

class MainCancelListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    MainCancelListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        arg0.dismiss();
    }
}
