/*
 * Runs an endless text swap in a banner TextView. Each time an animation ends it moves through
 * four phases: the description slides in, then slides out, the title slides in, then slides out.
 * It sets the highlighted text and attaches itself to the next animation. The constructor sets the
 * offsets and phase to 0 whatever x, y and phase it is given, so every cycle starts with the
 * description.
 */
package com.ads.banner;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.TextView;

import com.ads.util.AdUtils;

final class TextSwitchListener implements Animation.AnimationListener {
	private AdContainer container;
	private TextView textView;
	private String titleText;
	private String descText;
	private int offsetX;
	private int offsetY;
	private int phase;
	private int keywordColor;
	
    public TextSwitchListener(AdContainer container, TextView textView, String titleText, String descText, int keywordColor, int x, int y, int phase) {
    	this.container = container;
    	this.textView = textView;
    	this.titleText = titleText;
    	this.descText = descText;
    	this.offsetX = 0;
    	this.offsetY = 0;
    	this.phase = 0;
    	this.keywordColor = keywordColor;
    }
    
    @Override
    public final void onAnimationEnd(Animation animation) {
    	String displayText = "";
        AnimationSet changeTextAnimationSet = null;
        // Phase 0 moves descText from offsetY+slideDistance to offsetY with alpha 0→1, and phase 1
        // moves it from offsetY to offsetY+slideDistance with alpha 1→0. Phases 2 and 3 do the
        // same for titleText from and toward offsetY-slideDistance, then return to 0.
        switch (phase) {
            case 0: {
                displayText = descText;
                phase = 1;
                changeTextAnimationSet = AdContainer.slideAnimation(container, offsetX, offsetX, (offsetY+AdContainer.slideDistance), offsetY, 0.0f, 1.0f, 300, 100);
                // The text size is fitted to the length of the text about to be shown, before it
                // is set.
                AdContainer.fitTextSize(container, textView, descText.length());
                break;
            }
            case 1: {
                displayText = descText;
                phase = 2;
                changeTextAnimationSet = AdContainer.slideAnimation(container, offsetX, offsetX, offsetY, offsetY + AdContainer.slideDistance, 1.0f, 0.0f, 300, 3100);
                AdContainer.fitTextSize(container, textView, descText.length());
                break;
            }
            case 2: {
                displayText = titleText;
                phase = 3;
                changeTextAnimationSet = AdContainer.slideAnimation(container, offsetX, offsetX, offsetY - AdContainer.slideDistance, offsetY, 0.0f, 1.0f, 300, 100);
                AdContainer.fitTextSize(container, textView, titleText.length());
                break;
            }
            case 3: {
                displayText = titleText;
                phase = 0;
                changeTextAnimationSet = AdContainer.slideAnimation(container, offsetX, offsetX, offsetY, offsetY - AdContainer.slideDistance, 1.0f, 0.0f, 300, 3100);
                AdContainer.fitTextSize(container, textView, titleText.length());
                break;
            }
        }
        
        textView.setText(AdUtils.highlightKeyword(displayText, "", keywordColor));
        // Re-registering this listener on each new set keeps the cycle going. The set is null only
        // when phase is outside 0..3, which stops the cycle.
        if (changeTextAnimationSet != null) {
        	changeTextAnimationSet.setAnimationListener(this);
        	textView.setAnimation(changeTextAnimationSet);
        	textView.startAnimation(changeTextAnimationSet);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        
    }
}
