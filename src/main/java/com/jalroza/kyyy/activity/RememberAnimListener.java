/*
 * Animation callback for the remember screen that shows the answer layout once the animation
 * finishes; start and repeat events do nothing.
 */
package com.jalroza.kyyy.activity;

import android.view.animation.Animation;

class RememberAnimListener implements Animation.AnimationListener {
    final RememberActivity activity;
    RememberAnimListener(RememberActivity activity) { this.activity = activity; }

    @Override
    public void onAnimationStart(Animation arg0) {

    }

    @Override
    public void onAnimationRepeat(Animation arg0) {

    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        activity.showAnswerLayout();
    }
}
