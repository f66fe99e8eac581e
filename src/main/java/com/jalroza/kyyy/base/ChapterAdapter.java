/*
 * Binds a list of chapter titles to rows, each showing its title beside a progress bar image cut
 * to the chapter's learned share. getView inflates a row or reuses one through ChapterViewHolder,
 * sets the title from items, and asks getProgress for a ratio built from LearnManager's study
 * records. It then crops the bar bitmap's width by that ratio.
 */
package com.jalroza.kyyy.base;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalroza.kyyy.R;
import com.jalroza.kyyy.data.LearnManager;
import com.jalroza.kyyy.data.StudyRecord;

import java.util.ArrayList;
import java.util.List;

public class ChapterAdapter extends BaseAdapter {
	public int selectedPosition = -1;
	List items;
	Activity activity;
	int unitId;
	private LayoutInflater inflater;

	public ChapterAdapter(List items, Activity activity, int unitId) {
		this.items = items;
		this.activity = activity;
		this.unitId = unitId;
		selectedPosition = -1;
	}

	/**
	 * Averages getLearnedRatio over every StudyRecord that LearnManager returns for the two ids;
	 * for example, three records with ratios 1, 0.5 and 0 give 1.5 / 3 = 0.5. An empty list gives
	 * 0f / 0f, which is NaN in float arithmetic.
	 */
	public float getProgress(int bookId, int unitId){
		ArrayList currentUnitList = LearnManager.instance.getRecordPage(bookId, unitId);
		float learnedCount = 0;
		float totalCount = currentUnitList.size();
		for(int i = 0; i < currentUnitList.size(); i++){
			StudyRecord record = (StudyRecord)currentUnitList.get(i);
			learnedCount += record.getLearnedRatio();			
		}
		return learnedCount / totalCount;
	}
	
	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ChapterViewHolder viewHolder = null;
		// A new row is inflated and its views cached in a ChapterViewHolder stored as the view's
		// tag; a recycled row brings its holder back through getTag.
		if (convertView == null) {
			if (inflater == null)
				inflater = (LayoutInflater) activity
						.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_normal_chapter_list,
					null);
			viewHolder = new ChapterViewHolder();

			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.text1);
			viewHolder.progressView = (ImageView) convertView
					.findViewById(R.id.item_normal_chapter_bg_bt_progress);

			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ChapterViewHolder) convertView.getTag();
		}
		viewHolder.titleView.setText((CharSequence) items.get(position));
		// The row position is passed as the book id, and the adapter's unitId as the unit.
		viewHolder.progress = getProgress(position, unitId);

		
		Matrix matrix = new Matrix();
		// The full bar bitmap is decoded from resources on every getView call and then cut from
		// its left edge.
		Bitmap orgBitmap
		  = BitmapFactory.decodeResource(activity.getResources(),
		   R.drawable.item_normal_chapter_bg_bt_progress);
		int orgWidth = orgBitmap.getWidth();
		int orgHeight = orgBitmap.getHeight();
		
		// Width is the source width times the ratio, truncated: a 200-pixel bar at 0.37 gives 74.
		// A value of zero or less, including NaN cast to 0, becomes 1 because createBitmap needs a
		// positive width, and anything wider than the source is held to the source width.
		int displayWidth = (int)(orgWidth * viewHolder.progress);
		if(displayWidth <= 0)
			displayWidth = 1;
		if(displayWidth >= orgBitmap.getWidth())
			displayWidth = orgBitmap.getWidth();
		Bitmap displayBitmap = Bitmap.createBitmap(orgBitmap, 0, 0,displayWidth ,
				orgHeight, matrix, true);

		BitmapDrawable orgDrawable = new BitmapDrawable(displayBitmap);
		viewHolder.progressView.setImageDrawable(orgDrawable);

		return convertView;
	}
}
