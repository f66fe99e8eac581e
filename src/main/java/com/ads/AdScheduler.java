package com.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.RelativeLayout;

import com.ads.util.AdUtils;
import com.app.config.DisplaySettings;
import com.app.config.ReaderSettings;
import com.app.config.StatusCounters;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The base of the ad views: their shared worker, the click and display reports, and the landing
 * link or download that a click opens.
 */
public abstract class AdScheduler extends RelativeLayout {
    /**
     * One shared worker thread for all ad views, so reports, loads, downloads and delayed trackers
     * run one at a time. AdLoadTask replaces it when it finds it shut down.
     */
    public static ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);
    public static BillingType billingType = BillingType.CPC;
    /** The ad on show. */
    public DisplaySettings displaySettings;

    public AdScheduler(Context context) {
        super(context);
    }

    /**
     * The slot id does not change the result. The slot goes in the request query instead (see
     * AdContainer.paramsQuery).
     */
    public static String computeKey(String slotId) {
        return AdUtils.requestUrl;
    }

    /** Trackers by delay in seconds: {"3":["url",…]} becomes the ad's extras. */
    public static void applyJsonExtras(JSONObject trackers, DisplaySettings ad) {
        if (trackers == null) {
            return;
        }
        // Keys must be whole seconds, because sendTrackers reads them with Integer.valueOf.
        HashMap extras = new HashMap();
        Iterator keys = trackers.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            // A key whose value is not an array gets an empty array.
            extras.put(key, strings(trackers.optJSONArray(key)));
        }
        ad.setExtras(extras);
    }

    /** Trackers sent at once: ["url",…] becomes the ad's overrides under the delay "0". */
    public static void applyArrayExtras(JSONArray trackers, DisplaySettings ad) {
        if (trackers == null) {
            return;
        }
        HashMap overrides = new HashMap();
        overrides.put("0", strings(trackers));
        ad.setOverrides(overrides);
    }

    private static String[] strings(JSONArray array) {
        // A null array gives an empty array. Null entries stay null and are skipped when sent.
        String[] values = new String[array == null ? 0 : array.length()];
        for (int i = 0; i < values.length; i++) {
            values[i] = array.optString(i, null);
        }
        return values;
    }

    /** Sends each tracker after the delay it is filed under. */
    static void sendTrackers(HashMap trackers) {
        if (trackers == null) {
            return;
        }
        Set keys = trackers.keySet();
        // Each tracker is scheduled from now on its key's delay. For example, {"0":[a],"3":[b]}
        // sends a at once and b about 3 s later, behind any work already on the single thread.
        for (Object key : keys) {
            String[] values = (String[]) trackers.get(key);
            for (int i = 0; i < values.length; i++) {
                // Null and empty urls are skipped.
                if (values[i] != null && values[i].length() != 0) {
                    executor.schedule(new HttpRequest("", values[i], "GET"),
                            Integer.valueOf((String) key).intValue(), TimeUnit.SECONDS);
                }
            }
        }
    }

    /**
     * Opens what a click on the ad leads to: its landing link when the url is not a web link, a
     * download for a download ad, else the url in the browser.
     */
    public static void showAd(Context context, DisplaySettings ad, String url) {
        // A null or non-web url falls back to the ad's cache path as the landing link.
        if (url == null || !url.startsWith("http")) {
            url = ad.getCachePath();
        }
        // Page count 2 marks a download ad. Its file is fetched on the worker, not on the calling
        // thread.
        if (ad.getPageCount() == 2) {
            executor.execute(new DownloadTask(context, url));
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Needed because the context may not be an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static String applyTemplate(String template, String raw) {
        return template.replace("{body}", raw);
    }

    public static void reportDisplay(DisplaySettings ad, StatusCounters counters, ReaderSettings settings) {
        // The ad's alignment url, when present, is requested before the display report.
        if (ad.getAlignment() != null) {
            executor.execute(new HttpRequest("", ad.getAlignment(), "GET"));
        }
        // The display report carries the ad's title as its id. The delayed trackers (extras)
        // follow.
        executor.execute(new HttpRequest("id=" + ad.getTitle(), AdUtils.displayUrl, "GET"));
        sendTrackers(ad.getExtras());
    }

    /** Asks before opening; cancelling gives back the click when giveBack is set. */
    public void handleClick(Context context, DisplaySettings ad, String url, boolean giveBack) {
        // A null ad means the view's current ad.
        if (ad == null) {
            ad = displaySettings;
        }
        // Shows a dialog, so this needs the main thread and an activity context.
        new AlertDialog.Builder(context).setMessage("确定打开吗？")
                .setPositiveButton("确定", new ClickConfirmListener(this, ad, url))
                .setNegativeButton("取消", new ClickCancelListener(ad, giveBack))
                .show();
    }

    public void openUrl(DisplaySettings ad, int x, int y, String url) {
        if (ad == null) {
            ad = displaySettings;
        }
        // Order: click report, then the immediate trackers (overrides under delay "0"), then the
        // landing page.
        executor.execute(new HttpRequest("id=" + ad.getTitle(), AdUtils.clickUrl, "GET"));
        sendTrackers(ad.getOverrides());
        showAd(getContext(), ad, url);
    }

    /** Where SpreadTask hands in the ad it got, or nulls when it got none. */
    protected void onAdReceived(DisplaySettings ad, StatusCounters counters, Bitmap bitmap) {
    }
}
