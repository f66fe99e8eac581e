/*
 * Pops a view out from its centre in three chained scales. start grows it from 0 to 1.4 over 700
 * ms, its end listener posts a shrink to 0.8, and that step's listener posts a restore to normal
 * size.
 */
package com.ixrilix.android.ads.animation;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class ScaleAnimator{
   View view;  
    public ScaleAnimator(View v) {
        view=v; 		
    }
    final void startShrink()
    {
        // Each step is posted, so it starts after the previous end callback has returned. Every
        // step animates the view held here.
        view.post(new ScaleShrinkRunnable(this));
    }
    final void startRestore()
    {
        view.post(new ScaleRestoreRunnable(this));
    } 
    public void start()
    {
        // The pivot is relative to the view itself, so 0.5 puts it at the centre.
        ScaleAnimation scaleAnim = new ScaleAnimation(0.0F, 1.4F, 0.0F, 1.4F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        scaleAnim.setDuration(700L);
        scaleAnim.setFillAfter(true);
        scaleAnim.setInterpolator(new AccelerateInterpolator());
        scaleAnim.setAnimationListener(new ScaleStartListener(this));
        view.startAnimation(scaleAnim);
    } 
}
