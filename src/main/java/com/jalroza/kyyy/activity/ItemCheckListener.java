/*
 * Writes checkbox toggles into the adapter's checked array, at the row position fixed when the
 * listener was made. ChapterListAdapter creates one of these for each drawn row.
 */
package com.jalroza.kyyy.activity;

import android.widget.CompoundButton;

class ItemCheckListener implements CompoundButton.OnCheckedChangeListener  {
    final ChapterListAdapter adapter;
    int position = -1;
    ItemCheckListener(ChapterListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        System.out.println(this.position+"Checked?:"+isChecked);
        // A negative position, such as the -1 default, writes nothing.
        if(position >= 0) {
            if(isChecked) {
                adapter.checked[position] = true;
            } else {
                adapter.checked[position] = false;
            }
        }
    }
}
