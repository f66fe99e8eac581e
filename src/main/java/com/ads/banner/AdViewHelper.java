/*
 * Rebuilds a splash ad's view tree in the given container from scratch each time layoutViews runs,
 * using the ad that setAdData stored; with no ad stored it builds an image layout. The main view
 * is picked in order: a web view of width by height for an HTML ad (progress 4), else a full-size
 * background image when imageMode is 2, else an image of width by height centred in the root.
 * layout 1 adds the bottom text strip, hasLogo adds the logo frame at bottom left, and the skip
 * label is always added at top right, hidden until SplashAdView shows it.
 */
package com.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ads.util.AdWebView;
import com.app.config.DisplaySettings;
import com.app.config.ReaderSettings;

/**
 * Builds a splash ad's views in the host's container: 70009 holds the image 70001 (or the
 * background 70010, or the web view 70007 of an HTML ad), the text strip 70006 with its text
 * 70005, the logo frame 70004 with the logo 70002, and the skip label 70008.
 */
final class AdViewHelper {
    private DisplaySettings ad;

    /**
     * Only the ad is kept; the settings and the view are not used.
     */
    void setAdData(DisplaySettings ad, ReaderSettings settings, SplashAdView view) {
        this.ad = ad;
    }

    void layoutViews(RelativeLayout container, Context context, int layout, int width, int height,
            boolean hasLogo, int imageMode) {
        // Clearing first means a second call replaces the earlier views instead of stacking a new
        // root on top.
        container.removeAllViews();
        RelativeLayout root = new RelativeLayout(context);
        root.setId(70009);
        container.addView(root, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // An HTML ad gets the web view even when imageMode is 2.
        if (ad != null && ad.getProgress() == 4) {
            AdWebView web = new AdWebView(context);
            web.setId(70007);
            root.addView(web, new RelativeLayout.LayoutParams(width, height));
        } else if (imageMode == 2) {
            ImageView background = new ImageView(context);
            background.setId(70010);
            root.addView(background, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            ImageView image = new ImageView(context);
            image.setId(70001);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            root.addView(image, params);
        }
        // Any layout value other than 1 leaves out the text strip and its text view.
        if (layout == 1) {
            LinearLayout strip = new LinearLayout(context);
            strip.setId(70006);
            TextView text = new TextView(context);
            text.setId(70005);
            // Padding, like every size given here, is in raw pixels, not scaled for screen
            // density.
            text.setPadding(16, 8, 16, 8);
            strip.addView(text);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            root.addView(strip, params);
        }
        if (hasLogo) {
            FrameLayout frame = new FrameLayout(context);
            frame.setId(70004);
            ImageView logo = new ImageView(context);
            logo.setId(70002);
            // The logo is fixed at 64 by 32 pixels inside its frame.
            frame.addView(logo, new FrameLayout.LayoutParams(64, 32));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            root.addView(frame, params);
        }
        TextView skip = new TextView(context);
        skip.setId(70008);
        // Hidden at first; SplashAdView.initSkipView shows it only for notify type 1.
        skip.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        root.addView(skip, params);
    }
}
