/*
 * Tracks the volume seek bar. Each change writes the value into screenConfig.volume in memory, and
 * the configuration is saved only when the touch ends.
 */
package com.jalroza.kyyy.activity;

import android.widget.SeekBar;

class OptionsSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final OptionsActivity activity;
    OptionsSeekBarListener(OptionsActivity activity) { this.activity = activity; }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        MainActivity.screenConfig.volume = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Saving here rather than on every change writes the configuration once per drag.
        MainActivity.screenConfig.save();
    }
}
