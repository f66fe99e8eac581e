/*
 * Listener for a fade-out animation on the remember screen. When the animation ends it hides the
 * given image, if one was passed, and moves on to the next question; start and repeat events do
 * nothing.
 */
package com.jalroza.kyyy.activity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

class RememberFadeOutListener implements Animation.AnimationListener
{
    final RememberActivity activity;
    RememberFadeOutListener(RememberActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    private final ImageView imageView;

    @Override
    public void onAnimationEnd(Animation animation) {
        // A null image is allowed; in that case only nextQuestion runs.
        if(imageView != null)
        {
            imageView.setVisibility(View.INVISIBLE);
        }
        activity.nextQuestion();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
