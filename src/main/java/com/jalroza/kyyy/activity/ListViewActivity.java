/*
 * Shows the chapter titles through ChapterAdapter and sends row clicks to
 * ChapterItemClickListener.
 */
package com.jalroza.kyyy.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.jalroza.kyyy.R;
import com.jalroza.kyyy.base.ChapterAdapter;
import com.jalroza.kyyy.data.WordList;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the chapters with their progress bars; a row opens its units.
 */
public class ListViewActivity extends Activity {
    public static ActivityMode mode;
    ArrayList chapterTitles;
    ChapterAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainb);
        // Without titles in the intent, the titles come from WordList.
        String[] titles = getIntent().getStringArrayExtra("chaptertitles");
        if (titles == null) {
            titles = WordList.loadTitles(this).toArray(new String[0]);
        }
        // IMPORTANT mode passes 1 to the adapter, and every other mode passes 0.
        adapter = new ChapterAdapter(Arrays.asList(titles), this, mode == ActivityMode.IMPORTANT ? 1 : 0);
        ListView list = (ListView) findViewById(android.R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new ChapterItemClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the rows on each return, so their progress reflects study done on other screens.
        adapter.notifyDataSetChanged();
    }
}
