package com.jalroza.kyyy.activity;

import android.app.Activity;
import android.content.DialogInterface;

class FeedbackOkListener implements DialogInterface.OnClickListener {
    final FeedbackActivity activity;
    FeedbackOkListener(FeedbackActivity activity) { this.activity = activity; }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // Sends the text in the background and reports success to the caller before closing.
        activity.sendFeedback();
        activity.setResult(Activity.RESULT_OK);
        arg0.dismiss();
        activity.finish();
    }
}
