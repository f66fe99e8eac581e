/*
 * Waits for the first fade to end, then tells its AlphaAnimator to queue the dimming step.
 */
package com.ixrilix.android.ads.animation;

import android.view.animation.Animation;

class AlphaStartListener
	implements android.view.animation.Animation.AnimationListener
{

	final AlphaAnimator owner;

	AlphaStartListener(AlphaAnimator owner)
	{
	    this.owner = owner;
	}

	public void onAnimationEnd(Animation animation)
	{
	    owner.startFadeOut();
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
