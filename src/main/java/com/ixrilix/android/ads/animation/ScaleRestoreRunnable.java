/*
 * Final step of the scale sequence, queued by ScaleShrinkListener, grows the view about its centre
 * from 0.8 to normal size in 300 ms.
 */
package com.ixrilix.android.ads.animation;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

class ScaleRestoreRunnable
	implements Runnable
{

	final ScaleAnimator owner;

	ScaleRestoreRunnable(ScaleAnimator owner)
	{
	    this.owner = owner;
	}

	public void run()
	{
	    // Starting at 0.8 continues from the size the shrink step kept after it ended, so no jump
	    // is visible.
	    ScaleAnimation scaleAnim = new ScaleAnimation(0.8F, 1.0F, 0.8F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
	    scaleAnim.setDuration(300L);
	    scaleAnim.setFillAfter(true);
	    scaleAnim.setInterpolator(new AccelerateInterpolator());
	    owner.view.startAnimation(scaleAnim);
	}
}
