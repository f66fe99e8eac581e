/*
 * Runs on the main looper with the raw answer that AdRequestTask sends as message 0. It parses the
 * ads into loader.ads, turns each into a HashMap holding adId and whichever metadata fields it
 * has, and calls onAdLoaded when there is at least one. Otherwise, including a null answer or one
 * that is not JSON, it calls onAdFailed with the answer's msg or the default text.
 */
package com.ads.loader;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.app.config.DisplaySettings;
import com.app.config.Metadata;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * On the main thread: keeps the ads of the server's answer and gives the host one map per ad, or
 * the server's message when there are none.
 */
final class AdHandler extends Handler {
    private AdLoader loader;

    AdHandler(AdLoader loader) {
        super(Looper.getMainLooper());
        this.loader = loader;
    }

    @Override
    public final void handleMessage(Message msg) {
        // This default stays when the answer cannot be parsed; a parsed answer with no ads passes
        // its own msg.
        String message = "no answer";
        try {
            JSONObject answer = new JSONObject((String) msg.obj);
            message = answer.optString("msg", message);
            loader.ads = AdLoader.parseAdList(answer.getJSONArray("ads").toString());
            ArrayList list = new ArrayList();
            for (int i = 0; i < loader.ads.size(); i++) {
                DisplaySettings ad = (DisplaySettings) loader.ads.get(i);
                HashMap map = new HashMap();
                map.put("adId", ad.getTitle());
                Metadata metadata = ad.getMetadata();
                // Metadata fields are reused under other keys: format as title, edition as desc,
                // language as images and author as icon, with nulls left out by put.
                if (metadata != null) {
                    put(map, "title", metadata.getFormat());
                    put(map, "desc", metadata.getEdition());
                    put(map, "images", metadata.getLanguage());
                    put(map, "icon", metadata.getAuthor());
                }
                list.add(map);
            }
            if (!list.isEmpty()) {
                loader.config.onAdLoaded(list);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        loader.config.onAdFailed(message);
    }

    private static void put(HashMap map, String key, String value) {
        if (value != null) {
            map.put(key, value);
        }
    }
}
