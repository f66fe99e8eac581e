package com.jalroza.kyyy.activity;

import android.app.Activity;
import android.content.DialogInterface;

class OptionsFinishListener implements DialogInterface.OnClickListener {
    final OptionsActivity activity;
    OptionsFinishListener(OptionsActivity activity) { this.activity = activity; }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // Stores the order the spinner shows and reports success; the screen stays open.
        MainActivity.screenConfig.dictIndex = activity.dictSpinner.getSelectedItemPosition();
        MainActivity.screenConfig.save();
        activity.setResult(Activity.RESULT_OK);
        arg0.dismiss();
    }
}
