/*
 * Opens ListViewActivity in IMPORTANT mode with a custom enter transition, but only once
 * LearnManager.instance exists.
 */
package com.jalroza.kyyy.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jalroza.kyyy.R;
import com.jalroza.kyyy.activity.ActivityMode;
import com.jalroza.kyyy.activity.ListViewActivity;
import com.jalroza.kyyy.data.LearnManager;

public class ImportantListAction extends Action {

	public ImportantListAction(Context context) {
		this.context = context;
	}

	@Override
	public void execute() {
		// Does nothing while LearnManager.instance is null.
		if (LearnManager.instance == null)
			return;
		// The mode goes through a static field rather than the intent, so it is set before the
		// activity is started.
		ListViewActivity.mode = ActivityMode.IMPORTANT;
		Intent intent = new Intent(context, ListViewActivity.class);
		// context must be an Activity, because the transition call that follows casts it.
		context.startActivity(intent);
		((Activity)context).overridePendingTransition(R.anim.push_left_in, android.R.anim.slide_out_right);
	}

}
