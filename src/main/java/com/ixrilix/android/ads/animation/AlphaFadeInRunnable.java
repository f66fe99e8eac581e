/*
 * Final step of the fade sequence, queued by AlphaAnimator.startFadeIn, raises the view's alpha
 * from 0.2 to fully opaque in 300 ms.
 */
package com.ixrilix.android.ads.animation;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;

class AlphaFadeInRunnable
	implements Runnable
{

	final AlphaAnimator owner;

	AlphaFadeInRunnable(AlphaAnimator owner)
	{
	    this.owner = owner;
	}

	public void run()
	{
	    // Starting at 0.2 matches the level the dimming step kept after it ended, so the view does
	    // not jump.
	    AlphaAnimation fadeInAnim = new AlphaAnimation(0.2F, 1.0F);
	    fadeInAnim.setDuration(300L);
	    fadeInAnim.setFillAfter(true);
	    fadeInAnim.setInterpolator(new AccelerateInterpolator());
	    owner.view.startAnimation(fadeInAnim);
	}
}
