/*
 * Fills the container with a freshly built banner for one DisplaySettings entry. For progress 4 it
 * loads inline HTML or a URL into the AdWebView. Otherwise it shows the cached image through an
 * HTML template and the ad text in a TextView, and starts a TextSwitchListener cycle when a second
 * text exists. Each render then clears the requesting flag, schedules the next load after the
 * refresh interval, and pauses the container if it is off screen.
 */
package com.ads.banner;

import android.graphics.Color;
import android.view.View;
import android.view.animation.AnimationSet;
import android.webkit.WebView;
import android.widget.TextView;

import com.app.config.DisplaySettings;
import com.ads.util.AdUtils;
import com.ads.util.AdWebView;

import java.util.HashMap;

final class AdRenderer {
	private AdContainer container;
    private DisplaySettings adInfo;

    private String primaryText;
    private String secondaryText;

    private AdWebView adWebView;
	private WebView webView;
	private TextView textView;

    public AdRenderer(AdContainer container, DisplaySettings ad) {
        this.container = container;
        this.adInfo = ad;
    }

    public final void render() {
        container.removeAllViews();
        
        // one of six colour schemes, picked at random
        int adIndex = (int)(Math.random() * 10 % 6);
        // Math.random()*10 lies in [0,10) and % 6 folds 6..9 onto 0..3, so 7.4 gives index 1. The
        // chosen map also supplies the "keyword" colour used for highlighting below.
        HashMap colors = AdContainer.getColorScheme(adIndex);

        View mainView  = AdContainer.createAdLayout(container, adInfo, colors);
        AdContainer.onAdShown(container, this.container);
        
        // The child views are found by fixed ids in the layout built by createAdLayout, and each
        // may be null, which the checks below handle.
        this.adWebView =  (AdWebView)mainView.findViewById(20003);
        this.webView = (WebView)mainView.findViewById(10001);
        this.textView = (TextView)mainView.findViewById(10002);
        
        // Progress 2 pairs the subtitle with the download URL, and progress 1 pairs the MIME type
        // with it. For other values the two text fields keep whatever this renderer last held.
        switch (adInfo.getProgress()) {
            case 2: {
                this.primaryText = adInfo.getSubtitle();
                this.secondaryText = adInfo.getDownloadUrl();
                break;
            }
            case 1: {
                this.primaryText = adInfo.getMimeType();
                this.secondaryText = adInfo.getDownloadUrl();
            }
        }
        
        if (adInfo.getProgress() == 4) {
            if (this.adWebView != null && adInfo.getDirection() != null) {
            	if(!adInfo.getDirection().startsWith("http://") && !adInfo.getDirection().startsWith("https://")){
            		this.adWebView.loadData(adInfo.getDirection(), "text/html; charset=UTF-8", null);
            	}else{
            		this.adWebView.loadUrl(adInfo.getDirection());
            	}
            }
        } else {
            if (webView != null && container.imagePath != null) {
            	String adString = AdWebView.htmlTemplate.replace("image_path",
            			container.imagePath.substring(container.imagePath.lastIndexOf("/")+1, container.imagePath.length()) )
            			.replace("bitmap_width", container.bitmapWidth+"").replace("bitmap_height", container.bitmapHeight+"");
            	webView.loadDataWithBaseURL("file://"+container.imagePath.substring(0,container.imagePath.lastIndexOf("/")+1) , adString, "text/html", "UTF-8", "");
            }
            
            if (this.primaryText != null && textView != null && this.primaryText.length() > 0) {
                AdContainer.fitTextSize(container, textView, this.primaryText.length());
                textView.setText(AdUtils.highlightKeyword(this.primaryText,  "", Color.parseColor((String)colors.get("keyword"))));
                // Only a non-blank second text starts the switching cycle. The first text animates
                // upward by slideDistance (bitmapHeight - 1) while fading out, and the listener
                // continues from there.
                if (this.secondaryText != null && this.secondaryText.trim().length() > 0) {
                	AdContainer.slideDistance = this.container.bitmapHeight - 1;
                    AnimationSet slideOut  = AdContainer.slideAnimation(container, 0, 0, 0, 0 - AdContainer.slideDistance, 1.0f, 0.0f, 300, 3000);
                    slideOut.setAnimationListener(new TextSwitchListener(container, textView, this.primaryText, this.secondaryText, Color.parseColor((String)colors.get("keyword")), 0, 0, 0));
                    textView.setAnimation(slideOut);
                    textView.startAnimation(slideOut);
                }
            }
        }
        
        // These steps run after both branches, so the refresh keeps going whether or not anything
        // was drawn.
        AdContainer.setRequesting(container, false);
        AdContainer.scheduleLoad(container, container.refreshInterval);
        if (!container.visibleOnScreen) {
        	AdContainer.setHidden(container, false);
        	container.pause();
        }
        container.invalidate();
    }
}
