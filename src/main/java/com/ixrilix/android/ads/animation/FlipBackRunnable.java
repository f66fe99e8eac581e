/*
 * Second half of the flip, posted by FlipEndListener once the first half ends, turns the view from
 * edge-on at -90 degrees back to 0 around the same pivot.
 */
package com.ixrilix.android.ads.animation;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

class FlipBackRunnable
	implements Runnable
{

	final FlipEndListener owner;
	private final float pivotX;
	private final float pivotY;
	private final View view;
	
	FlipBackRunnable(FlipEndListener owner, float pivotX, float pivotY, 
            View view)
	{
	    this.owner = owner;
	    this.pivotX = pivotX;
	    this.pivotY = pivotY;
	    this.view = view;
	}

	public void run()
	{
	    // As a non-reverse flip, its depth shrinks from 310 to 0 while the view turns back, and
	    // decelerating easing lets it settle gently.
	    FlipAnimation rotation = new FlipAnimation(-90F, 0.0F, pivotX, pivotY, 310F, false);
	    rotation.setDuration(750L);
	    rotation.setFillAfter(true);
	    rotation.setInterpolator(new DecelerateInterpolator());
	    view.startAnimation(rotation);
	}
}
