/*
 * Starts a review session: when LearnManager reports review done it shows a notice dialog,
 * otherwise it passes the due records to ListSelectActivity in REVIEW mode. No step runs while
 * LearnManager.instance is null.
 */
package com.jalroza.kyyy.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jalroza.kyyy.R;
import com.jalroza.kyyy.activity.ActivityMode;
import com.jalroza.kyyy.activity.ListSelectActivity;
import com.jalroza.kyyy.data.LearnManager;
import com.jalroza.kyyy.dialog.DialogBuilder;

import java.util.ArrayList;

public class ReviewListAction extends Action {

	public ReviewListAction(Context context) {
		this.context = context;
	}
	
	/**
	 * Shows a one-button dialog saying there is nothing to review yet and suggesting learning new
	 * exercises; the button only dismisses it.
	 */
	private void showNothingToReviewDialog() {
		new DialogBuilder(context)
		.setTitle("提示").setMessage("暂时没有需要复习的，请先学习新练习噢")
		.setPositiveButton("确定", new ReviewDismissListener(this))
		.create().show();
	}
	
	@Override
	public void execute() {
		if (LearnManager.instance == null)
			return;
		if (LearnManager.instance.isReviewDone()) {
			showNothingToReviewDialog();
		} else {
			// The list is put into the intent as a Serializable extra, so its elements must be
			// serializable.
			ArrayList learnlist = LearnManager.instance.getDueRecords();
			// The mode is set on the static field before the activity starts, since it is not
			// carried in the intent.
			ListSelectActivity.mode = ActivityMode.REVIEW;
			Intent intent = new Intent(context, ListSelectActivity.class);
			intent.putExtra("learnlist", learnlist);
			context.startActivity(intent);
			((Activity)context).overridePendingTransition(R.anim.push_left_in, 
					android.R.anim.slide_out_right);
		}
	}
}
