/*
 * List activity without a title bar that binds an ArrayAdapter using the list_row layout to the
 * list returned by createItems. The list it builds has no items, and item clicks run no code.
 */
package com.jalroza.kyyy.chapterlist;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jalroza.kyyy.R;

import java.util.ArrayList;
import java.util.List;

public class BaseListView extends ListActivity {

	private List createItems() {
		List list = new ArrayList();
		return list;
	}
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// requestWindowFeature must come before setContentView, or Android throws an exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mainb);
		List items = createItems();
		// ArrayAdapter shows each item's toString in list_row, which must be a TextView layout.
		setListAdapter(new ArrayAdapter(this, R.layout.list_row, items));	
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		
	}
}
