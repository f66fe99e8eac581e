/*
 * Maps the three local broadcasts that DownloadTask sends to the codes of
 * AdConfig.onAdStatusChanged: 4 when a download starts, 8 when it finishes and 16 when it fails;
 * any other action is ignored.
 */
package com.ads.loader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Passes a download ad's progress to the host: 4 downloading, 8 downloaded, 16 failed. */
final class DownloadStatusReceiver extends BroadcastReceiver {
    private AdLoader loader;

    DownloadStatusReceiver(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("download_status_downloading".equals(action)) {
            loader.config.onAdStatusChanged(4);
        } else if ("download_status_downloaded".equals(action)) {
            loader.config.onAdStatusChanged(8);
        } else if ("download_status_status".equals(action)) {
            loader.config.onAdStatusChanged(16);
        }
    }
}
