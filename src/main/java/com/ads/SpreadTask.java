/*
 * Fetches one ad for a view on a worker thread: when online it GETs the url with the request as
 * its query, parses the answer's ads array through AdLoader and keeps the first ad. Unless that ad
 * is an HTML ad (progress 4), it also decodes the ad's cover image. Every path ends in a single
 * onAdReceived call, with all three values null when offline or when any step failed.
 */
package com.ads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ads.loader.AdLoader;
import com.ads.util.AdUtils;
import com.app.config.DisplaySettings;
import com.app.config.StatusCounters;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Asks the ad server for one ad of a view, fetches its image and hands both to the view; a view
 * gets nulls when offline or when anything fails.
 */
public final class SpreadTask implements Runnable {
    private AdScheduler view;
    private String request;
    private String url;

    public SpreadTask(AdScheduler view, String request, String url) {
        this.view = view;
        this.request = request;
        this.url = url;
    }

    @Override
    public final void run() {
        DisplaySettings ad = null;
        StatusCounters header = null;
        Bitmap bitmap = null;
        try {
            if (AdUtils.isNetworkAvailable(view.getContext())) {
                JSONObject answer = new JSONObject(AdUtils.httpGet(url + "?" + request));
                ArrayList ads = AdLoader.parseAdList(answer.getJSONArray("ads").toString());
                // An empty ads array throws here, so it ends in the failure path like any other
                // error.
                ad = (DisplaySettings) ads.get(0);
                header = new StatusCounters();
                // The answer's sc field, or 0 when it is missing, travels to the view inside these
                // counters.
                header.setRetryCount(answer.optInt("sc", 0));
                if (ad.getProgress() != 4) {
                    InputStream in = new URL(ad.getCoverUrl()).openStream();
                    bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                }
            }
        } catch (Exception e) {
            AdUtils.log("ad request failed: " + e);
            ad = null;
            header = null;
            bitmap = null;
        }
        view.onAdReceived(ad, header, bitmap);
    }
}
