/*
 * Flips the silent flag in screenConfig, saves it at once, then refreshes the silent icon so the
 * icon matches the new value.
 */
package com.jalroza.kyyy.activity;

import android.view.View;

class RememberToggleListener implements View.OnClickListener {
    final RememberActivity activity;
    RememberToggleListener(RememberActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        if(MainActivity.screenConfig.silent)
        {
            MainActivity.screenConfig.silent = false;
        }
        else
        {
            MainActivity.screenConfig.silent = true;
        }
        // The value is saved before the icon refresh, so the stored and shown states agree.
        MainActivity.screenConfig.save();
        activity.refreshSilentIcon();
    }
}
