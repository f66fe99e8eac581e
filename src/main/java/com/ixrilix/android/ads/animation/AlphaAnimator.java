/*
 * Fades a view in three chained steps. start runs alpha from 0 to 0.8 over 700 ms, its end
 * listener posts a dim to 0.2, and that step's listener posts a final fade to full opacity.
 */
package com.ixrilix.android.ads.animation;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;

public class AlphaAnimator{
   View view;  
    public AlphaAnimator(View v) {
        view=v; 		
    }
    final void startFadeOut()
    {
        // Posting queues the next step on the view's thread, so it begins only after the current
        // end callback returns.
        view.post(new AlphaFadeOutRunnable(this));
    }
    final void startFadeIn()
    {
        view.post(new AlphaFadeInRunnable(this));
    } 
    public void start()
    {
    	
        AlphaAnimation fadeInAnim = new AlphaAnimation(0.0F, 0.8F);
        fadeInAnim.setDuration(700L);
        fadeInAnim.setFillAfter(true);
        fadeInAnim.setInterpolator(new AccelerateInterpolator());
        fadeInAnim.setAnimationListener(new AlphaStartListener(this));
        view.startAnimation(fadeInAnim);
    } 
}
