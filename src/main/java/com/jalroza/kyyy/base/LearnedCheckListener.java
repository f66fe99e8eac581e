/*
 * Reacts to a word row's checkbox changing: it stores the new state in the owner's checkStates
 * under the row position, saves it through learnManager by the word's index, and updates the box
 * label.
 */
package com.jalroza.kyyy.base;

import android.widget.CompoundButton;

import com.jalroza.kyyy.activity.MainActivity;
import com.jalroza.kyyy.data.Word;

// 每个选项CheckBox点击的监视器
	class LearnedCheckListener implements CompoundButton.OnCheckedChangeListener {

		final RecordDialogClickListener owner;
		private int position = 0;

		public LearnedCheckListener(RecordDialogClickListener owner, int pos) {
			this.owner = owner;
			position = pos;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {// 选项状态发生改变时
			// Nothing happens until ShowWordsClickListener has loaded the chapter, because
			// position indexes that chapter's items.
			if (owner.chapter != null) {
				owner.checkStates.put(position, isChecked);
				Word word = (Word) owner.chapter.items.get(position);
				MainActivity.learnManager.saveKnown(word.index, isChecked);
				if (isChecked) {
					buttonView.setText("已会");
				} else {
					buttonView.setText("  ");
				}
			}
		}
	}
