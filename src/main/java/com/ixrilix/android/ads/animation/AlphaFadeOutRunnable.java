/*
 * Second step of the fade sequence, queued by AlphaAnimator.startFadeOut, dims the view from 0.8
 * to 0.2 in 500 ms and hands its end to AlphaFadeOutListener.
 */
package com.ixrilix.android.ads.animation;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;

class AlphaFadeOutRunnable
	implements Runnable
{

	final AlphaAnimator owner;

	AlphaFadeOutRunnable(AlphaAnimator owner)
	{
	    this.owner = owner;
	}

	public void run()
	{
	    // Starting at 0.8 picks up where the first fade left the view, since that fade keeps its
	    // end state.
	    AlphaAnimation fadeOutAnim = new AlphaAnimation(0.8F, 0.2F);
	    fadeOutAnim.setDuration(500L);
	    fadeOutAnim.setFillAfter(true);
	    fadeOutAnim.setInterpolator(new AccelerateInterpolator());
	    fadeOutAnim.setAnimationListener(new AlphaFadeOutListener(this));
	    owner.view.startAnimation(fadeOutAnim);
	}
}
