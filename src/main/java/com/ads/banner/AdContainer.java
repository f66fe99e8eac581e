/*
 * A banner view that keeps loading ads of its slot in a loop on the shared executor: the
 * constructor queues the first load at once. onAdReceived gets each result; with no ad it queues
 * the next load after refreshInterval seconds, otherwise it stores the ad, caches its image as a
 * PNG and posts AdShowTask to the main thread to render it and tell the listener. pause and
 * onWindowVisibilityChanged gate the loop through loadingEnabled, and showing a paused banner
 * again queues a load at once. The static helpers take the container as an argument and build its
 * query, colours, views and animations.
 */
package com.ads.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ads.AdReadyListener;
import com.ads.AdScheduler;
import com.ads.util.AdUtils;
import com.ads.util.AdWebView;
import com.app.config.DisplaySettings;
import com.app.config.ReaderSettings;
import com.app.config.StatusCounters;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A banner: loads an ad of its slot, shows it, and loads the next one every refreshInterval
 * seconds while it is on screen.
 */
public class AdContainer extends AdScheduler {
    static List runningAds = new ArrayList();
    static int slideDistance;
    /**
     * Pairs of keyword (text) colour and background colour as ARGB hex, picked by index in
     * getColorScheme; an index outside 0 to 5 throws.
     */
    private static final String[][] COLOR_SCHEMES = {
        { "#FFE53935", "#FFFFFFFF" }, { "#FF1E88E5", "#FFFFFFFF" }, { "#FF43A047", "#FFFFFFFF" },
        { "#FFFB8C00", "#FF212121" }, { "#FF8E24AA", "#FFFFFFFF" }, { "#FFFFEB3B", "#FF212121" } };

    String slotId;
    AdReadyListener adListener;
    /**
     * Cleared by pause; only onWindowVisibilityChanged sets it again, when the window becomes
     * visible.
     */
    boolean loadingEnabled = true;
    boolean visibleOnScreen = true;
    /**
     * Seconds between loads, and also the wait before retrying after a load that brought no ad.
     */
    int refreshInterval = 30;
    ReaderSettings adParams;
    /**
     * The counters that came with the last ad; each view built by webView reads them when it is
     * built.
     */
    StatusCounters clickConfig;
    /**
     * Path and size of the last image cached by onAdReceived; a failed write leaves the previous
     * values in place.
     */
    String imagePath;
    int bitmapWidth;
    int bitmapHeight;
    boolean requesting;
    boolean hidden;

    public AdContainer(Context context, String slotId, AdReadyListener listener) {
        super(context);
        this.slotId = slotId;
        this.adListener = listener;
        // The first load runs with no delay, while refreshInterval still holds its default of 30.
        executor.schedule(new AdLoadTask(this, refreshInterval), 0, TimeUnit.SECONDS);
    }

    /** Stops loading until the banner is shown again. */
    public void pause() {
        loadingEnabled = false;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        visibleOnScreen = visibility == View.VISIBLE;
        // Only a banner that was paused is restarted, with an immediate load; a banner that was
        // never paused gets no extra load.
        if (visibleOnScreen && !loadingEnabled) {
            loadingEnabled = true;
            scheduleLoad(this, 0);
        }
    }

    @Override
    protected void onAdReceived(DisplaySettings ad, StatusCounters counters, Bitmap bitmap) {
        // No ad, whether from a failure or from being offline, means a retry after the full
        // interval.
        if (ad == null) {
            scheduleLoad(this, refreshInterval);
            return;
        }
        displaySettings = ad;
        clickConfig = counters;
        if (bitmap != null) {
            try {
                // One file per slot, so each new image overwrites the one before it.
                File file = new File(getContext().getCacheDir(), "ad_" + slotId + ".png");
                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
                imagePath = file.getAbsolutePath();
                bitmapWidth = bitmap.getWidth();
                bitmapHeight = bitmap.getHeight();
            } catch (Exception e) {
                AdUtils.log("cache image failed: " + e);
            }
        }
        // Views may only be changed on the main thread, so rendering is posted to the main looper.
        new Handler(Looper.getMainLooper()).post(new AdShowTask(this, ad));
    }

    static void setRequesting(AdContainer container, boolean requesting) {
        container.requesting = requesting;
    }

    static void setHidden(AdContainer container, boolean hidden) {
        container.hidden = hidden;
    }

    /** Loads the next ad in the given seconds. */
    static void scheduleLoad(AdContainer container, int seconds) {
        executor.schedule(new AdLoadTask(container, seconds), seconds, TimeUnit.SECONDS);
    }

    static void setAdParams(AdContainer container, String slotId, int type, int count) {
        // A new ReaderSettings each call: the slot goes in as its name, the type as its column
        // count and the count as its page step, the fields paramsQuery reads.
        container.adParams = new ReaderSettings();
        container.adParams.setName(slotId);
        container.adParams.setColumnCount(type);
        container.adParams.setPageStep(count);
    }

    static String paramsQuery(AdContainer container, ReaderSettings params) {
        // The container is not read, so SplashAdView passes null; e.g. name s1, type 1, count 1
        // gives posId=s1&type=1&count=1.
        return "posId=" + params.getName() + "&type=" + params.getColumnCount() + "&count=" + params.getPageStep();
    }

    static HashMap getColorScheme(int index) {
        HashMap colors = new HashMap();
        // keyword takes the scheme's first colour, the text colour, and background its second.
        colors.put("keyword", COLOR_SCHEMES[index][0]);
        colors.put("background", COLOR_SCHEMES[index][1]);
        return colors;
    }

    /** Puts the banner's views in: the HTML view 20003, the image view 10001 and the text 10002. */
    static View createAdLayout(AdContainer container, DisplaySettings ad, HashMap colors) {
        Context context = container.getContext();
        FrameLayout layout = new FrameLayout(context);
        layout.setBackgroundColor(Color.parseColor((String) colors.get("background")));
        // Both web views are always added and exactly one is shown: 20003 for an HTML ad (progress
        // 4), 10001 for any other ad.
        boolean html = ad.getProgress() == 4;
        layout.addView(webView(container, ad, 20003, html));
        layout.addView(webView(container, ad, 10001, !html));
        TextView text = new TextView(context);
        text.setId(10002);
        text.setTextColor(Color.parseColor((String) colors.get("keyword")));
        layout.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
        container.addView(layout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }

    private static AdWebView webView(AdContainer container, DisplaySettings ad, int id, boolean shown) {
        Context context = container.getContext();
        AdWebView view = new AdWebView(context);
        view.setId(id);
        view.setAd(context, ad);
        view.setWebViewClient(new BannerWebViewClient(container, ad));
        // clickConfig and adParams are read now, when the view is built, so values set later do
        // not reach this listener.
        view.setTouchDetector(new BannerTouchListener(container, context, ad, container.clickConfig, container.adParams, ad));
        view.setVisibility(shown ? View.VISIBLE : View.GONE);
        return view;
    }

    static void onAdShown(AdContainer container, AdContainer shown) {
    }

    /** Long texts get a smaller size. */
    static void fitTextSize(AdContainer container, TextView textView, int length) {
        // Length 16 or more gives size 12 and 15 or less gives 16; e.g. a 20-character text is
        // drawn at 12.
        textView.setTextSize(length > 15 ? 12 : 16);
    }

    static AnimationSet slideAnimation(AdContainer container, int fromX, int toX, int fromY, int toY,
            float fromAlpha, float toAlpha, long duration, long startOffset) {
        // true makes the move and the fade share one interpolator; fillAfter keeps the end
        // position and alpha once the animation ends.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(fromX, toX, fromY, toY));
        set.addAnimation(new AlphaAnimation(fromAlpha, toAlpha));
        set.setDuration(duration);
        set.setStartOffset(startOffset);
        set.setFillAfter(true);
        return set;
    }
}
