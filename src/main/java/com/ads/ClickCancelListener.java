package com.ads;

import android.content.DialogInterface;

import com.app.config.DisplaySettings;

/** Gives back the click that the ad's click limit took, when asked to. */
final class ClickCancelListener implements DialogInterface.OnClickListener {
    private DisplaySettings ad;
    private boolean giveBack;

    ClickCancelListener(DisplaySettings ad, boolean giveBack) {
        this.ad = ad;
        this.giveBack = giveBack;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Closes the dialog whether or not anything is given back.
        dialog.dismiss();
        if (giveBack) {
            // Raising the mode by one gives back the click.
            ad.setMode(ad.getMode() + 1);
        }
    }
}
