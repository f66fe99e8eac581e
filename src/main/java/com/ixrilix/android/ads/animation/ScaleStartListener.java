/*
 * Waits for the first grow to end, then tells its ScaleAnimator to queue the shrink step.
 */
package com.ixrilix.android.ads.animation;

import android.view.animation.Animation;

class ScaleStartListener
	implements android.view.animation.Animation.AnimationListener
{

	final ScaleAnimator owner;

	ScaleStartListener(ScaleAnimator owner)
	{
	    this.owner = owner;
	}

	public void onAnimationEnd(Animation animation)
	{
	    owner.startShrink();
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
