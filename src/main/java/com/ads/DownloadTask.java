/*
 * Downloads the file at a download ad's url into the app's cache directory; AdScheduler.showAd
 * runs it on the shared executor when the ad's page count is 2. It sends a local broadcast when it
 * starts, when it finishes and when anything fails, and DownloadStatusReceiver turns those three
 * actions into the host's status codes.
 */
package com.ads;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.ads.util.AdUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/** Downloads a download ad's file, telling local receivers how it goes. */
final class DownloadTask implements Runnable {
    private Context context;
    private String url;

    DownloadTask(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public final void run() {
        LocalBroadcastManager bm = LocalBroadcastManager.getInstance(context);
        bm.sendBroadcast(new Intent("download_status_downloading"));
        try {
            // The name joins the url's hash with its last path segment stripped of all but word
            // characters and dots, so equal file names from different urls get different files;
            // e.g. a url ending /app-v2.apk gives ad_<hash>appv2.apk.
            File file = new File(context.getCacheDir(), "ad_" + Math.abs(url.hashCode())
                    + url.substring(url.lastIndexOf('/') + 1).replaceAll("[^\\w.]", ""));
            InputStream in = new URL(url).openStream();
            FileOutputStream out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0;) {
                out.write(buf, 0, n);
            }
            out.close();
            in.close();
            bm.sendBroadcast(new Intent("download_status_downloaded"));
        } catch (Exception e) {
            AdUtils.log("download failed: " + e);
            bm.sendBroadcast(new Intent("download_status_status"));
        }
    }
}
