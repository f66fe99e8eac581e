/*
 * Runs the confirm button of the dialog that AdScheduler.handleClick shows: it closes the dialog,
 * then hands the ad and url to the view's openUrl, which reports the click and opens it.
 */
package com.ads;

import android.content.DialogInterface;

import com.app.config.DisplaySettings;

final class ClickConfirmListener implements DialogInterface.OnClickListener {
    private AdScheduler view;
    private DisplaySettings ad;
    private String url;

    ClickConfirmListener(AdScheduler view, DisplaySettings ad, String url) {
        this.view = view;
        this.ad = ad;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        view.openUrl(ad, -2, -2, url);
    }
}
