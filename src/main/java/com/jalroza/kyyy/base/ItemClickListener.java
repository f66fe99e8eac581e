/*
 * Lets a tap anywhere on a word row toggle that row's learned checkbox, which also fires the
 * checkbox's own change listener.
 */
package com.jalroza.kyyy.base;

import android.view.View;
import android.widget.CheckBox;

import com.jalroza.kyyy.R;

	class ItemClickListener implements View.OnClickListener {

		final WordListAdapter owner;

		ItemClickListener(WordListAdapter owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(View v) {
			CheckBox ckb = (CheckBox) v
					.findViewById(R.id.item_normal_learned_checkbox);
			if (ckb.isChecked())
				ckb.setChecked(false);
			else
				ckb.setChecked(true);

		}
	}
