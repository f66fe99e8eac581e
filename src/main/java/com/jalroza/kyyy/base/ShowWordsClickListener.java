/*
 * Replaces the record dialog's content with a checklist of every word in the record's chapter. It
 * loads a WordList for the record's book, unit and type, and builds one word and meaning map per
 * item for the adapter. It also seeds owner.checkStates from learnManager.isKnown so each row
 * starts with its saved state.
 */
package com.jalroza.kyyy.base;

import android.graphics.Color;
import android.view.View;
import android.widget.ListView;

import com.jalroza.kyyy.R;
import com.jalroza.kyyy.activity.MainActivity;
import com.jalroza.kyyy.data.StudyRecord;
import com.jalroza.kyyy.data.Word;
import com.jalroza.kyyy.data.WordList;

import java.util.ArrayList;
import java.util.HashMap;

class ShowWordsClickListener implements View.OnClickListener {

	final RecordDialogClickListener owner;

	ShowWordsClickListener(RecordDialogClickListener owner) {
		this.owner = owner;
	}

	// 显示一句历史记录里的所有单词
	public void onClick(View v) {
		// owner.index was checked against learnList when the dialog opened; the list is read again
		// here without a new check.
		StudyRecord record = (StudyRecord) owner.activity.learnList
				.get(owner.index);
		owner.chapter = new WordList(record.book, record.unit, record.type);
		owner.chapter.loadPage(owner.activity);
		
		ArrayList list = new ArrayList();// 用于保存单词数据
		for (int i = 0; i < owner.chapter.items.size(); i++) {
			// 用于保存每一个item的内容
			HashMap map = new HashMap();
			Word word = (Word) owner.chapter.items.get(i);
			map.put("word", word.word);
			map.put("chinese", word.meaning);
			list.add(map);
			// Keys are autoboxed Integer positions, which match the lookups in WordListAdapter and
			// LearnedCheckListener.
			owner.checkStates.put(i, MainActivity.learnManager.isKnown(word.index));
		}
		WordListAdapter mSchedule = new WordListAdapter(
				owner, 
				owner.activity,
				list, 	// 数据源
				R.layout.item_normal, // 单词单元布局对应的XML
				// 数据源中的键
				new String[] { "word", "chinese" },
				// 键对应的TextView ID
				new int[] { R.id.wordTextNormal, R.id.contentTextNormal });
		owner.listView = new ListView(owner.activity);
		// 添加并且显示
		owner.listView.setAdapter(mSchedule);
		owner.listView.setBackgroundColor(Color.WHITE);
		
		// The dialog stays open and now shows only the list, so its ok and cancel buttons are no
		// longer displayed.
		owner.dialog.setContentView(owner.listView);
	}

}
