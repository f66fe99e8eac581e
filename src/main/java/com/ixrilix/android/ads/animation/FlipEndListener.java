/*
 * Listens for the end of the first flip half and queues FlipBackRunnable on the view with the same
 * pivot, so both halves turn about one point.
 */
package com.ixrilix.android.ads.animation;

import android.view.View;
import android.view.animation.Animation;

class FlipEndListener
	implements android.view.animation.Animation.AnimationListener
{ 
	private final View view;
	private final float pivotX;
	private final float pivotY;
	
	FlipEndListener(View view, float pivotX, float pivotY)
	{
	    this.view = view;
	    this.pivotX = pivotX;
	    this.pivotY = pivotY;
	}

	public void onAnimationEnd(Animation animation)
	{
	    // Posting defers the second half until this callback has returned.
	    view.post(new FlipBackRunnable(this, pivotX, pivotY, view));
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
	
	
}
