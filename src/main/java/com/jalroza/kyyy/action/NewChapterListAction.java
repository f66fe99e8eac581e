/*
 * Opens ListViewActivity in NEW_CHAPTER mode and passes it the chapter titles loaded by WordList
 * as a string array extra, once LearnManager.instance exists.
 */
package com.jalroza.kyyy.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jalroza.kyyy.R;
import com.jalroza.kyyy.activity.ActivityMode;
import com.jalroza.kyyy.activity.ListViewActivity;
import com.jalroza.kyyy.data.LearnManager;
import com.jalroza.kyyy.data.WordList;

public class NewChapterListAction extends Action {

	public NewChapterListAction(Context context) {
		this.context = context;
	}
	
	@Override
	public void execute() {
		if (LearnManager.instance == null)
			return;
		// Converts the titles collection to a String[] so it can be put into the intent as an
		// array extra under "chaptertitles".
		String[] titles = (String[]) WordList.loadTitles(context).toArray(new String[0]);
		// The mode travels in a static field while the titles travel in the intent, so both are
		// set before startActivity.
		ListViewActivity.mode = ActivityMode.NEW_CHAPTER;
		Intent intent = new Intent(context, ListViewActivity.class);
		intent.putExtra("chaptertitles", titles);
		context.startActivity(intent);
		((Activity)context).overridePendingTransition(R.anim.push_left_in, android.R.anim.slide_out_right);
	}
}
