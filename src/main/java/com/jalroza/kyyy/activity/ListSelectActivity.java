/*
 * Lets the user pick units to study from the records passed in under "learnlist". onCreate shows a
 * loading dialog and starts a load thread. buildChapterItems turns each record into a row with a
 * title, unit label, x/8 progress and a done flag, and initView binds them through
 * ChapterListAdapter. startLearning passes the checked records to RememberActivity and closes this
 * screen.
 */
package com.jalroza.kyyy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.jalroza.kyyy.R;
import com.jalroza.kyyy.base.LoadingDialog;
import com.jalroza.kyyy.chapterlist.ChapterItem;
import com.jalroza.kyyy.data.StudyRecord;
import com.jalroza.kyyy.data.WordList;
import com.jalroza.kyyy.dialog.DialogBuilder;

import java.util.ArrayList;

/**
 * Lists the records handed in as "learnlist" with a checkbox and a progress ring each; the start
 * button learns the checked ones.
 */
public class ListSelectActivity extends Activity {
    /**
     * Static, so it is shared by every instance and set from outside before the screen opens.
     */
    public static ActivityMode mode;
    public ArrayList learnList;
    ArrayList<ChapterItem> chapterItems;
    Handler loadHandler;
    ChapterListAdapter listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_select_activity);
        // A missing extra becomes an empty list, so later loops see no rows rather than null.
        learnList = (ArrayList) getIntent().getSerializableExtra("learnlist");
        if (learnList == null) {
            learnList = new ArrayList();
        }
        LoadingDialog.showLoading(this);
        new ListSelectLoadThread(this).start();
    }

    void buildChapterItems() {
        ArrayList titles = WordList.loadTitles(this);
        ArrayList<ChapterItem> items = new ArrayList<ChapterItem>();
        for (int i = 0; i < learnList.size(); i++) {
            // Rows are built in learnList order, so a row's position is also its record's index.
            StudyRecord record = (StudyRecord) learnList.get(i);
            float ratio = record.getLearnedRatio();
            String label = "第" + record.unit + "单元" + (record.type == 1 ? "（重点）" : "");
            // The title comes from the record's book index. Progress is shown in eighths: for
            // example, ratio 0.4 gives round(3.2) = 3, shown as "3/8", and only a ratio of 1 or
            // more marks the row done.
            items.add(new ChapterItem((String) titles.get(record.book), label,
                    Math.round(ratio * 8) + "/8", ratio >= 1, ratio));
        }
        chapterItems = items;
    }

    void initView() {
        listAdapter = new ChapterListAdapter(this, this);
        ((ListView) findViewById(R.id.list_select_list)).setAdapter(listAdapter);
        findViewById(R.id.list_select_start).setOnClickListener(new ListSelectBackListener(this));
    }

    void startLearning() {
        // These positions index learnList directly, which relies on the row order noted above.
        int[] positions = listAdapter.getCheckedPositions();
        if (positions.length == 0) {
            // With nothing checked, a prompt asks the user to choose a unit first, and the screen
            // stays open.
            new DialogBuilder(this).setTitle("提示").setMessage("请先选择要学习的单元")
                    .setPositiveButton("确定", new ListSelectDismissListener(this))
                    .create().show();
            return;
        }
        ArrayList chosen = new ArrayList();
        for (int i = 0; i < positions.length; i++) {
            chosen.add(learnList.get(positions[i]));
        }
        Intent intent = new Intent(this, RememberActivity.class);
        // The same "learnlist" key is passed on, holding only the checked records in list order.
        intent.putExtra("learnlist", chosen);
        startActivity(intent);
        finish();
    }
}
