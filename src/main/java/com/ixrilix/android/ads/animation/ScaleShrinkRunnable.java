/*
 * Second step of the scale sequence, queued by ScaleAnimator.startShrink, shrinks the view from
 * 1.4 to 0.8 in 500 ms and hands its end to ScaleShrinkListener.
 */
package com.ixrilix.android.ads.animation;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

class ScaleShrinkRunnable
	implements Runnable
{

	final ScaleAnimator owner;

	ScaleShrinkRunnable(ScaleAnimator owner)
	{
	    this.owner = owner;
	}

	public void run()
	{
	    // Starting at 1.4 matches the size the first grow kept after it ended, so the view does
	    // not jump.
	    ScaleAnimation scaleAnim = new ScaleAnimation(1.4F, 0.8F, 1.4F, 0.8F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
	    scaleAnim.setDuration(500L);
	    scaleAnim.setFillAfter(true);
	    scaleAnim.setInterpolator(new AccelerateInterpolator());
	    scaleAnim.setAnimationListener(new ScaleShrinkListener(this));
	    owner.view.startAnimation(scaleAnim);
	}
}
