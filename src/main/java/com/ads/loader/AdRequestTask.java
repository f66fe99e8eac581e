package com.ads.loader;

import android.content.Context;

import com.ads.util.AdUtils;

/** Asks the ad server for native ads and hands its answer (null on failure) to the loader's handler. */
final class AdRequestTask implements Runnable {
    private AdLoader loader;
    private Context context;
    private String query;
    private String url;

    AdRequestTask(AdLoader loader, Context context, String query, String url) {
        this.loader = loader;
        this.context = context;
        this.query = query;
        this.url = url;
    }

    @Override
    public final void run() {
        // Offline, no request is made and the handler still gets a null body, so one message is
        // sent either way.
        String body = AdUtils.isNetworkAvailable(context) ? AdUtils.httpGet(url + "?" + query) : null;
        loader.adHandler.obtainMessage(0, body).sendToTarget();
    }
}
