package com.jalroza.kyyy.activity;

import android.app.Activity;
import android.content.DialogInterface;

class FeedbackCancelListener implements DialogInterface.OnClickListener {
    final FeedbackActivity activity;
    FeedbackCancelListener(FeedbackActivity activity) { this.activity = activity; }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // Cancelling also reports RESULT_OK, so the caller cannot tell it from confirming.
        activity.setResult(Activity.RESULT_OK);
        arg0.dismiss();
    }
}
