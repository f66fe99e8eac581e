/*
 * Cancel button of a FeedbackActivity dialog. It marks the activity's result as canceled, then
 * closes the dialog without finishing the activity.
 */
package com.jalroza.kyyy.activity;

import android.app.Activity;
import android.content.DialogInterface;

class FeedbackCancelListener implements DialogInterface.OnClickListener {
    final FeedbackActivity activity;
    FeedbackCancelListener(FeedbackActivity activity) { this.activity = activity; }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // The result is set before dismissal, so the caller sees RESULT_CANCELED once the activity
        // ends.
        activity.setResult(Activity.RESULT_CANCELED);
        arg0.dismiss();
    }
}
