/*
 * Click handler that hides the question button and fades out the question text, then invalidates
 * the text so it is redrawn.
 */
package com.jalroza.kyyy.activity;

import android.view.View;

class RememberHideListener implements View.OnClickListener {
    final RememberActivity activity;
    RememberHideListener(RememberActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.questionButton.setVisibility(View.INVISIBLE);

        activity.fadeOutView(activity.questionText);
        activity.questionText.invalidate();
    }
}
