package com.ixrilix.android.ads.animation;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;

/**
 * Last alpha step, 0.2 to 1.0; nothing is chained after it.
 */
class AlphaFadeInRunnable
	implements Runnable
{

	final AlphaAnimator owner;

	AlphaFadeInRunnable(AlphaAnimator alphaanimator)
	{
	    owner = alphaanimator;
	}

	public void run()
	{
	    AlphaAnimation fadeOutAnim = new AlphaAnimation(0.2F, 1.0F);
	    fadeOutAnim.setDuration(300L);
	    fadeOutAnim.setFillAfter(true);
	    fadeOutAnim.setInterpolator(new AccelerateInterpolator());
	    owner.view.startAnimation(fadeOutAnim);
	}
}
