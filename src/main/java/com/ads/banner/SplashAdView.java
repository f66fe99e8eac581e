/*
 * A splash ad whose steps run as messages on AdMessageHandler. The constructor prepares the
 * preferences, an image cache sized from the heap and a request for one ad of type 1 for the slot,
 * then sends message 0 and queues a SpreadTask at once. onAdReceived answers with message -1 when
 * no ad came, 4 for an HTML ad and 1 for any other, after caching the image under the ad's id; a
 * touch released on the skip label sends 6. The notify type is stored in the spread preferences,
 * where initSkipView reads it.
 */
package com.ads.banner;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ads.AdScheduler;
import com.ads.SpreadTask;
import com.app.config.DisplaySettings;
import com.app.config.ReaderSettings;
import com.app.config.StatusCounters;

import java.util.concurrent.TimeUnit;

/**
 * A splash ad shown in the host's container: it waits up to 3 s for an ad, shows it for its
 * display time, then closes after its close time or when the user skips it.
 */
public class SplashAdView extends AdScheduler implements View.OnTouchListener {
    RelativeLayout container;
    SplashAdListener listener;
    AdMessageHandler handler;
    SharedPreferences spreadPrefs;
    BitmapLruCache imageCache;
    AdViewHelper adViewHelper;
    ReaderSettings readerSettings;
    StatusCounters statusCounters;
    Drawable logoDrawable;
    int viewWidth;
    Object adLoader;

    public SplashAdView(Activity activity, String slotId, RelativeLayout container, SplashAdListener listener) {
        super(activity);
        this.container = container;
        this.listener = listener;
        handler = new AdMessageHandler(this);
        spreadPrefs = activity.getSharedPreferences("spread", Context.MODE_PRIVATE);
        // An eighth of the heap limit; e.g. a maxMemory of 268435456 bytes passes 33554432.
        imageCache = new BitmapLruCache(this, (int) (Runtime.getRuntime().maxMemory() / 8));
        adViewHelper = new AdViewHelper();
        viewWidth = activity.getResources().getDisplayMetrics().widthPixels;
        logoDrawable = new BitmapDrawable(activity.getResources(),
                SplashAdView.class.getResourceAsStream("/com/ads/assets/ad_logo.png"));
        readerSettings = new ReaderSettings();
        readerSettings.setName(slotId);
        readerSettings.setColumnCount(1);
        readerSettings.setPageStep(1);
        // Message 0 goes out before the request is queued, so the handler sees it before any
        // answer message.
        handler.sendMessage(handler.obtainMessage(0, this));
        // paramsQuery does not read its container, hence null, and computeKey returns the request
        // url whatever the slot.
        adLoader = new SpreadTask(this, AdContainer.paramsQuery(null, readerSettings), computeKey(slotId));
        executor.schedule((Runnable) adLoader, 0, TimeUnit.SECONDS);
    }

    /** 1 counts down, 2 offers "跳过" once shown, 3 leaves the skip control to the host. */
    public void setNotifyType(int type) {
        // commit writes at once, so a type set before the ad shows is what initSkipView reads.
        spreadPrefs.edit().putInt("notify_type", type).commit();
    }

    @Override
    protected void onAdReceived(DisplaySettings ad, StatusCounters counters, Bitmap bitmap) {
        if (ad == null) {
            handler.sendMessage(handler.obtainMessage(-1, this));
            return;
        }
        displaySettings = ad;
        statusCounters = counters;
        if (bitmap != null) {
            imageCache.put(ad.getTitle(), bitmap);
        }
        handler.sendMessage(handler.obtainMessage(ad.getProgress() == 4 ? 4 : 1, this));
    }

    void initSkipView(TextView skipView) {
        if (skipView == null) {
            return;
        }
        skipView.setTextColor(Color.WHITE);
        skipView.setBackgroundColor(0x99000000);
        skipView.setPadding(16, 8, 16, 8);
        // Only type 1 shows the label here; any other type, or none stored (0), leaves it hidden.
        if (spreadPrefs.getInt("notify_type", 0) == 1) {
            skipView.setVisibility(View.VISIBLE);
        }
    }

    int resolveLayout(int template, int height, int hasText) {
        // Only hasText decides the result; template and height are not used.
        return hasText;
    }

    static String getAdText(DisplaySettings ad) {
        return ad.getSubtitle() == null ? "" : ad.getSubtitle();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only a release on the skip label sends message 6; a press or move there does nothing.
        if (view.getId() == 70008 && event.getAction() == MotionEvent.ACTION_UP) {
            Message message = handler.obtainMessage(6, this);
            handler.sendMessage(message);
        }
        // Returning true consumes every touch on the views this listens to.
        return true;
    }
}
