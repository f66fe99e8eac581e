/*
 * A SimpleAdapter for the word list dialog: after the base class binds word and meaning, it wires
 * each row's tap and checkbox listeners and sets the box from owner.checkStates.
 */
package com.jalroza.kyyy.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SimpleAdapter;

import com.jalroza.kyyy.R;

import java.util.List;

class WordListAdapter extends SimpleAdapter {
	
	final RecordDialogClickListener owner;
	
	public WordListAdapter(RecordDialogClickListener owner, Context context, List data,
			int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
		this.owner = owner;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View contentView = super.getView(position, convertView, parent);
		
		// 对checkbox进行事件监听
		contentView.setOnClickListener(new ItemClickListener(this));
		
		CheckBox ckb = (CheckBox) contentView
				.findViewById(R.id.item_normal_learned_checkbox);
		// The new change listener is attached before setChecked below, so restoring a recycled
		// row's state can fire it and save that same state again through learnManager.
		ckb.setOnCheckedChangeListener(new LearnedCheckListener(owner, position));
		
		// Unboxing throws a NullPointerException if the position has no entry, so checkStates must
		// hold every position before rows are drawn.
		boolean isLearned = (Boolean) owner.checkStates.get(position);
		if (isLearned) {
			ckb.setChecked(true);
			ckb.setText("已会");
		} else {
			ckb.setChecked(false);
			ckb.setText("  ");
		}

		return contentView;
	}
}
