/*
 * Click handler on the remember screen. In list mode 1 it lowers the current word's count. It then
 * hides both answer buttons and shows a logo image, centred horizontally in the text frame, that
 * the activity fades out.
 */
package com.jalroza.kyyy.activity;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalroza.kyyy.R;

class RememberAddImageListener implements View.OnClickListener {
    final RememberActivity activity;
    RememberAddImageListener(RememberActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        // Only list mode 1 changes the count; in every other mode the count stays as it is.
        if(activity.listMode == 1)
        {
            activity.currentItem.count--;
        }

        activity.answerButton1.setVisibility(View.INVISIBLE);
        activity.answerButton2.setVisibility(View.INVISIBLE);
        ImageView image = new ImageView(activity);
        image.setImageResource(R.drawable.rem_remeber_logo);
        activity.fadeOutImage(image);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;

        // The image is added with WRAP_CONTENT size and CENTER_HORIZONTAL gravity, so it keeps its
        // own size and sits in the middle of the frame.
        activity.textFrame.addView(image, params);
    }
}
