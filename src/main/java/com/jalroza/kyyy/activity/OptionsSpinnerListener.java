/*
 * Reacts to a new spinner choice. If the position differs from the saved dictIndex, it asks the
 * options screen to show its sort change dialog for that position.
 */
package com.jalroza.kyyy.activity;

import android.view.View;
import android.widget.AdapterView;

class OptionsSpinnerListener implements AdapterView.OnItemSelectedListener {
    final OptionsActivity activity;
    OptionsSpinnerListener(OptionsActivity activity) { this.activity = activity; }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Selecting the saved index again, for example after the dialog resets the spinner, opens
        // no dialog.
        if(MainActivity.screenConfig.dictIndex != position)
        {
            activity.showSortChangeDialog(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
