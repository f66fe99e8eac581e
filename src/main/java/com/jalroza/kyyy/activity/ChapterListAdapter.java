/*
 * Supplies the rows of the chapter selection list from the activity's chapterItems, and keeps one
 * checked flag per row in the checked array, which ItemCheckListener updates when a box is
 * toggled. getView reuses inflated rows through a ViewHolder stored as the view tag, and redraws
 * each row's texts, checkbox and progress from the item at that position. getCheckedPositions
 * turns the flags into the list of selected indexes.
 */
package com.jalroza.kyyy.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalroza.kyyy.R;
import com.jalroza.kyyy.base.RecordDialogClickListener;
import com.jalroza.kyyy.base.TasksCompletedView;

class ChapterListAdapter extends BaseAdapter {
    final ListSelectActivity activity;
    LayoutInflater inflater = null;
    /**
     * There is one flag per chapter item, sized once in the constructor from chapterItems.size(),
     * so it must match the item count whenever rows are drawn.
     */
    boolean[] checked;

    public ChapterListAdapter(ListSelectActivity activity, ListSelectActivity selectActivity) {
        this.activity = activity;
        checked = new boolean[this.activity.chapterItems.size()];
        this.selectActivity = selectActivity;
    }

    /**
     * Works in two passes: it counts the true flags to size the result, then copies their indexes
     * in order. For example, flags {false, true, true} give {1, 2}. A null or empty array gives an
     * empty result.
     */
    public int[] getCheckedPositions() {
        if(checked == null || checked.length == 0) {
            return new int[0];
        }

        int count = 0;
        for(int i = 0, l = checked.length; i < l; ++i) {
            if(checked[i] == true) {
                ++count;
            }
        }

        int[] result = new int[count];
        int index = 0;
        for(int i = 0, l = checked.length; i < l; ++i) {
            if(checked[i] == true) {
                result[index++] = i;
            }
        }

        return result;
    }

    @Override
    public int getCount() {
        return activity.chapterItems.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    private ListSelectActivity selectActivity;

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;
        if(convertView == null)
        {
            // The inflater is fetched once and then reused for later rows.
            if(inflater == null) {
                inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            convertView = inflater.inflate(R.layout.item_edit, null);
            holder = new ViewHolder();
            holder.bookText = (TextView) convertView.findViewById(R.id.artistTextEdit);
            holder.unitText = (TextView) convertView.findViewById(R.id.titleTextEdit);
            holder.stagesText = (TextView) convertView.findViewById(R.id.durationTextEdit);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBoxEdit);
            holder.progressView = (TasksCompletedView)convertView.findViewById(R.id.tasks_view);
            convertView.setTag(holder);
        }
        else
        {
            // A recycled row already carries its holder, so the findViewById lookups are not
            // repeated.
            holder = (ViewHolder)convertView.getTag();
        }

        holder.bookText.setText(activity.chapterItems.get(position).title);
        holder.unitText.setText(activity.chapterItems.get(position).label);
        holder.stagesText.setText(activity.chapterItems.get(position).stages);

        // The new listener is set before setChecked is called below. That way the state written
        // there goes into checked[position] for this row, not into the position that a recycled
        // view showed earlier.
        holder.checkBox.setOnCheckedChangeListener(new ItemCheckListener(this, position));

        // Outside REVIEW mode, known items hide and clear their checkbox. Clearing it also resets
        // their flag through the listener, so they are never reported as checked. In every mode
        // the progress ring shows score times 100; for example, 0.75 gives 75.
        if(activity.chapterItems.get(position).known && ListSelectActivity.mode != ActivityMode.REVIEW)
        {
            holder.checkBox.setEnabled(false);
            holder.checkBox.setChecked(false);
            holder.checkBox.setVisibility(View.INVISIBLE);
            int progress = (int) (activity.chapterItems.get(position).score * 100);
            holder.progressView.setProgress(progress);
        }
        else
        {
            holder.checkBox.setEnabled(true);
            // The box is set from the stored flag because a recycled view may still show another
            // row's state.
            if(checked[position] == true) {
                holder.checkBox.setChecked(true);
            }
            else {
                holder.checkBox.setChecked(false);
            }
            holder.checkBox.setVisibility(View.VISIBLE);
            int progress = (int) (activity.chapterItems.get(position).score * 100);
            holder.progressView.setProgress(progress);
        }

        // Tapping the progress ring opens the record dialog for this position.
        holder.progressView.setOnClickListener(new RecordDialogClickListener(selectActivity, position));
        holder.progressView.setClickable(true);

        return convertView;
    }
}
