/*
 * Picks one of five entrance animations at random for a view and starts it, but only when the ad
 * settings allow animation. The enabled set is read once from a bit mask into a static list and
 * reused on later calls. Flip and the two slides are built here, and fade and scale are handed to
 * their animator classes.
 */
package com.ixrilix.android.ads.animation;

import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.ixrilix.android.ads.AdManager;

import java.util.ArrayList;

public class AnimationPlayer { 
	/**
	 * Bit values of the enabled animation types, null until the first playRandom call fills it.
	 */
	private static ArrayList animationTypes;  

	// Each bit of the configured code enables one animation type; no code enables all five.
	static void loadAnimationTypes() {
		// The list is built only once, so later changes to the configured code are not read again.
		// For a code of 5, bits 1 and 4 are set, which gives flip and vertical slide.
		if(animationTypes == null) {
			animationTypes = new ArrayList();
			int animationsCode = AdManager.getAnimations();  
			if(animationsCode <= 0) {
				animationsCode = 31;
			}  
			if((animationsCode & 1) > 0) {
				animationTypes.add(Integer.valueOf(1));
			}
			if((animationsCode & 2) > 0) {
				animationTypes.add(Integer.valueOf(2));
			}

			if((animationsCode & 4) > 0) { 
				animationTypes.add(Integer.valueOf(4));
			}

			if((animationsCode & 8) > 0) {
				animationTypes.add(Integer.valueOf(8));
			}

			if((animationsCode & 16) > 0) {
				animationTypes.add(Integer.valueOf(16));
			}
		}
	}

	public static void playRandom(View v) {
		if (!AdManager.isAnimation()) {
			return;
		}
		loadAnimationTypes();
		if(animationTypes.size() == 0) {
			return;
		}
		// The random value lies between 0 and 9999 and is reduced modulo the list size. With three
		// types, 7342 gives index 1.
		int i = ((int)(Math.random() * 10000)) % animationTypes.size();
		// Bit values map to effects as follows: 1 flip, 2 horizontal slide, 4 vertical slide, 8
		// fade, 16 scale.
		switch ((Integer)animationTypes.get(i)) {
		case 8:
			fadeView(v);
			break;
		case 1:
			flipIn(v);
			break;
		case 16:
			scaleView(v);
			break;
		case 2:
			slideHorizontal(v);
			break;
		case 4:
			slideVertical(v);
			break;
		} 
	} 
	static void flipIn(View v)
    {
        float centerX;
        float centerY;
        // A width of zero means the view has no layout yet, so half the screen width serves as the
        // pivot.
        if(v.getWidth() != 0)
            centerX = (float)v.getWidth() / 2.0F;
        else
            centerX = (float)v.getContext().getResources().getDisplayMetrics().widthPixels / 2.0F;
        centerY = (float)v.getHeight() / 2.0F;
        // Turns the view to edge-on while moving it 310 units deeper. The end listener then posts
        // the turn back from -90 degrees.
        FlipAnimation rotation = new FlipAnimation(0.0F, 90F, centerX, centerY, 310F, true);
        rotation.setDuration(750L);
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());
        rotation.setAnimationListener(new FlipEndListener(v, centerX, centerY));
        v.startAnimation(rotation);
    }
	static void slideHorizontal(View v){
		try
	        {
	            Direction direction = Direction.EHorizontal;
	            // Starts one view width, or the screen width, to the side and overshoots through
	            // -60, 50, -40 and 30 before settling at 0. At 480 pixels the path totals 840.
	            PointsTranslateAnimation htAnim = new PointsTranslateAnimation(direction, new int[] {
	            	v.getWidth() != 0 ? v.getWidth() : v.getContext().getResources().getDisplayMetrics().widthPixels, -60, 50, -40, 30, 0
	            });
	            htAnim.setDuration(1500L);
	            htAnim.setFillAfter(true);
	            htAnim.setInterpolator(new AccelerateInterpolator());
	            v.startAnimation(htAnim);
	        }
	        catch(Exception e)
	        {
	            e.printStackTrace();
	        } 
	}
	static void slideVertical(View v){
		try
        {
            Direction direction = Direction.EVertical;
            // The fallback offset is 3/20 of the screen width, for example 72 pixels on a
            // 480-pixel screen. The slide starts that far back, or one view height back, then
            // bounces through 40, -30, 20 and -10 to 0.
            int distance = (int)((float)(v.getContext().getResources().getDisplayMetrics().widthPixels * 3) / 20F);
            PointsTranslateAnimation htAnim = new PointsTranslateAnimation(direction, new int[] {
                v.getHeight() != 0 ? -v.getHeight() : -distance, 40, -30, 20, -10, 0
            });
            htAnim.setDuration(1500L);
            htAnim.setFillAfter(true);
            htAnim.setInterpolator(new AccelerateInterpolator());
            v.startAnimation(htAnim);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        } 
	}
	static void scaleView(View v){ 
		new ScaleAnimator(v).start();
	}
	static void fadeView(View v){ 
		new AlphaAnimator(v).start();
	}
}
