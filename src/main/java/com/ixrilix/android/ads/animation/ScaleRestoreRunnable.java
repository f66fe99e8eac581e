package com.ixrilix.android.ads.animation;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.ScaleAnimation;

/**
 * Last scale step, ending at normal size 1.0; nothing is chained after it.
 */
class ScaleRestoreRunnable
	implements Runnable
{

	final ScaleAnimator owner;

	ScaleRestoreRunnable(ScaleAnimator scaleanimator)
	{
	    owner = scaleanimator;
	}

	public void run()
	{
	    ScaleAnimation scaleAnim = new ScaleAnimation(0.8F, 1.0F, 0.8F, 1.0F, 1, 0.5F, 1, 0.5F);
	    scaleAnim.setDuration(300L);
	    scaleAnim.setFillAfter(true);
	    scaleAnim.setInterpolator(new AccelerateInterpolator());
	    owner.view.startAnimation(scaleAnim);
	}
}
