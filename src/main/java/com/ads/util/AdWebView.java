package com.ads.util;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.app.config.DisplaySettings;

/** The web view an ad is shown in; its touches go to a TouchDetector. */
public class AdWebView extends WebView {
    /** An image ad: the image as a link, so a tap reaches the web client. */
    public static String htmlTemplate = "<a href=\"click\"><img src=\"image_path\" width=\"bitmap_width\" height=\"bitmap_height\"/></a>";
    private DisplaySettings ad;
    private TouchDetector touchDetector;
    private float downX;
    private float downY;
    private long downTime;

    public AdWebView(Context context) {
        super(context);
    }

    public void setAd(Context context, DisplaySettings ad) {
        this.ad = ad;
        getSettings().setJavaScriptEnabled(true);
    }

    public void setTouchDetector(TouchDetector touchDetector) {
        this.touchDetector = touchDetector;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a detector, touches go straight to the WebView.
        if (touchDetector != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
                // Where and when the press began, so the release can be measured against them.
                downTime = event.getEventTime();
                touchDetector.onTouchDown(event);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // Every release is passed on. Only one under 500 ms after the press, and under 20
                // raw pixels off on each axis, also counts as a tap.
                touchDetector.onTouchUp(event);
                // a short tap that did not move
                if (event.getEventTime() - downTime < 500 && Math.abs(event.getX() - downX) < 20
                        && Math.abs(event.getY() - downY) < 20) {
                    touchDetector.onAdTapped(event);
                }
            }
        }
        // The WebView still gets every event, so links and scrolling work as usual; the detector
        // only watches.
        return super.onTouchEvent(event);
    }
}
