package com.jalroza.kyyy.activity;

import android.app.Activity;
import android.content.DialogInterface;

class FeedbackOkListener implements DialogInterface.OnClickListener {
    final FeedbackActivity activity;
    FeedbackOkListener(FeedbackActivity activity) { this.activity = activity; }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // Reports success to the caller before closing.
        activity.setResult(Activity.RESULT_OK);
        arg0.dismiss();
        activity.finish();
    }
}
