/*
 * Callback that copies whatever result it receives into screenConfig.enabled and saves the
 * configuration at once.
 */
package com.jalroza.kyyy.activity;

import com.jalroza.kyyy.base.ResultCallback;

class OptionsChangeListener implements ResultCallback {
    final OptionsActivity activity;
    OptionsChangeListener(OptionsActivity activity) { this.activity = activity; }

    @Override
    public void onResult(boolean changed) {
        MainActivity.screenConfig.enabled = changed;
        MainActivity.screenConfig.save();
    }
}
