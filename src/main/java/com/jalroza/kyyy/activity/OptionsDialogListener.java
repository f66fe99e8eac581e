/*
 * Dialog button handler that puts the dictionary spinner back to the saved order, then closes the
 * dialog.
 */
package com.jalroza.kyyy.activity;

import android.content.DialogInterface;

class OptionsDialogListener implements DialogInterface.OnClickListener {
    final OptionsActivity activity;
    OptionsDialogListener(OptionsActivity activity) { this.activity = activity; }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // Resetting the spinner to the stored dictIndex means OptionsSpinnerListener sees an equal
        // index and shows no new dialog.
        activity.dictSpinner.setSelection(MainActivity.screenConfig.dictIndex);
        arg0.dismiss();
    }
}
