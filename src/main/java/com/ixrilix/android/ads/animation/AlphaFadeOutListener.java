/*
 * Waits for the dimming step to end, then reaches the AlphaAnimator through its runnable and asks
 * it to queue the fade-in step.
 */
package com.ixrilix.android.ads.animation;

import android.view.animation.Animation;

class AlphaFadeOutListener
	implements android.view.animation.Animation.AnimationListener
{

	final AlphaFadeOutRunnable owner;

	AlphaFadeOutListener(AlphaFadeOutRunnable owner)
	{
	    this.owner = owner;
	}

	public void onAnimationEnd(Animation animation)
	{
	    owner.owner.startFadeIn();
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
