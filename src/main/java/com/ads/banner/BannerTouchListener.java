/*
 * Touch detector for a banner that lets the base class handle each event, then on touch-down
 * records the pointer position in the ad's settings.
 */
package com.ads.banner;

import android.content.Context;
import android.view.MotionEvent;

import com.app.config.DisplaySettings;
import com.app.config.ReaderSettings;
import com.app.config.StatusCounters;
import com.ads.util.TouchDetector;

final class BannerTouchListener extends TouchDetector {
    private DisplaySettings adInfo;
    BannerTouchListener(AdContainer container, Context context, DisplaySettings ad, StatusCounters statusCounters, ReaderSettings readerSettings, DisplaySettings adInfo) {
        super(context, ad, statusCounters, readerSettings);
        this.adInfo = adInfo;
    }
    
    @Override
    public final void onTouchDown(MotionEvent e) {
    	super.onTouchDown(e);
    	
    	// The x value goes to both step X and start page, and the y value to both step Y and end
    	// page. Any exception from these setters is swallowed, so touch handling carries on.
    	try {
            adInfo.setStepX((int)e.getX());
            adInfo.setStepY((int)e.getY());
            adInfo.setStartPage((int)e.getX());
            adInfo.setEndPage((int)e.getY());
		} catch (Exception e2) {
		}
    }
    
    @Override
    public final void onTouchUp(MotionEvent e) {
    	super.onTouchUp(e);
    }
}
