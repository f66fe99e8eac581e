/*
 * Opens the selection screen for a tapped list row. It asks LearnManager for that row's record
 * page, keeps the page on the activity, and sends it to ListSelectActivity together with the
 * current mode.
 */
package com.jalroza.kyyy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalroza.kyyy.R;
import com.jalroza.kyyy.data.LearnManager;

class ChapterItemClickListener implements AdapterView.OnItemClickListener {
    final ListViewActivity activity;

    ChapterItemClickListener(ListViewActivity activity) { this.activity = activity; }

    @Override
    public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3)
    {
        // This flag is passed to getRecordPage. It is 1 only in IMPORTANT mode and 0 in every
        // other mode.
        int important = 0;
        if(ListViewActivity.mode == ActivityMode.IMPORTANT)
        {
            important = 1;
        }
        activity.chapterTitles = LearnManager.instance.getRecordPage(arg2, important);
        // The static mode is copied before the next screen starts, so that screen reads the same
        // mode.
        ListSelectActivity.mode = ListViewActivity.mode;
        Intent intent = new Intent(activity, ListSelectActivity.class);
        intent.putExtra("learnlist", activity.chapterTitles);
        activity.startActivity(intent);

        activity.overridePendingTransition(R.anim.push_left_in, R.anim.my_alpha_action);
    }
}
