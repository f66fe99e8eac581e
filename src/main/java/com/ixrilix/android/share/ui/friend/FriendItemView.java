package com.ixrilix.android.share.ui.friend;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A friend list row: the letter header 10001 (hidden unless the row starts a letter) over the name 10002. */
public class FriendItemView extends LinearLayout {
	public FriendItemView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		TextView header = new TextView(context);
		// The fixed ids 10001 and 10002 find the two views in a row. Padding is in pixels, not dp.
		header.setId(10001);
		// Hidden by default; only a row that starts a letter shows it.
		header.setVisibility(View.GONE);
		header.setBackgroundColor(Color.LTGRAY);
		header.setTextColor(Color.BLACK);
		header.setPadding(16, 4, 16, 4);
		addView(header);
		TextView name = new TextView(context);
		name.setId(10002);
		name.setTextColor(Color.BLACK);
		name.setPadding(16, 12, 16, 12);
		addView(name);
	}
}
