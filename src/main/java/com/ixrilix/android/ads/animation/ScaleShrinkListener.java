/*
 * Waits for the shrink step to end, then asks the ScaleAnimator behind its runnable to queue the
 * restore step.
 */
package com.ixrilix.android.ads.animation;

import android.view.animation.Animation;

class ScaleShrinkListener
	implements android.view.animation.Animation.AnimationListener
{

	final ScaleShrinkRunnable owner;

	ScaleShrinkListener(ScaleShrinkRunnable owner)
	{
	    this.owner = owner;
	}

	public void onAnimationEnd(Animation animation)
	{
	    owner.owner.startRestore();
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
