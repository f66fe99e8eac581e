/*
 * Opens a dialog for one entry of the activity's learnList that lists the times stored in that
 * record. The dialog, the loaded WordList, the ListView and the checkStates map live on this
 * object and are shared with the helper listeners. ShowWordsClickListener swaps the dialog content
 * for the word list and CancelClickListener dismisses it. WordListAdapter and LearnedCheckListener
 * read and write checkStates, and each click builds a new Dialog over the previous reference.
 */
package com.jalroza.kyyy.base;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalroza.kyyy.R;
import com.jalroza.kyyy.activity.ListSelectActivity;
import com.jalroza.kyyy.data.StudyRecord;
import com.jalroza.kyyy.data.WordList;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class RecordDialogClickListener implements View.OnClickListener { 
	ListSelectActivity activity = null;
	Dialog dialog = null;//用于显示一句历史的记录内容
	int index = 0;
	ListView listView = null;
	WordList chapter = null;
	/**
	 * Maps an Integer row position to a Boolean learned flag; ShowWordsClickListener fills it
	 * before WordListAdapter reads it.
	 */
	HashMap checkStates = new HashMap();//标记每个单词的状态，是否已经学会
	 
	public RecordDialogClickListener(ListSelectActivity activity, int index)
	{
		this.activity = activity;
		this.index = index;
	}
	 //单击记录时弹出显示学习时间的对话框
   	public void onClick(View v)
   	{
   		// index is fixed at construction, so if the list has since shrunk to index or fewer
   		// entries, the click does nothing.
   		if(activity.learnList == null || activity.learnList.size() <= index)
			return;
		
		StudyRecord record = (StudyRecord)activity.learnList.get(index);
		
       	dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_record_list); 
		if (record != null)
		{
			 LinearLayout layout = (LinearLayout)dialog.findViewById(R.id.dialog_layout_text_list);
			 SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日   HH:mm");
			 // wordStates holds times in seconds, multiplied by 1000 for Date, and a 0 slot ends
			 // the list. Headers go before index 0 and index 3, and the break comes after them, so
			 // when slots 0 to 2 are filled and slot 3 is 0, the second header still shows with no
			 // times under it.
			 for(int i = 0; i < record.wordStates.length; i++)
			 {
				 if(i == 0)
				 {
					 TextView textView = new TextView(activity);
					 textView.setText("短周期");
					 textView.setGravity(Gravity.CENTER);
					 textView.setTextColor(0xff9c9b9b);
					 layout.addView(textView);
				 }
				 if(i == 3)
				 {
					 TextView textView = new TextView(activity);
					 textView.setText("长周期");
					 textView.setGravity(Gravity.CENTER);
					 textView.setTextColor(0xff9c9b9b);
					 layout.addView(textView);
				 }
				 if(record.wordStates[i] == 0)
					 break;
			 	 String showTime = formatter.format(new Date(record.wordStates[i] * 1000L));
			 	 TextView textView = new TextView(activity);
				 textView.setText(showTime);
				 textView.setGravity(Gravity.CENTER);
				 layout.addView(textView);
			 }
		}
		// The ok button leads to the word list inside this same dialog; both listeners get this
		// object so they can reach the dialog built above.
		Button carryButton=(Button) dialog.findViewById(R.id.dialog_record_button_ok); 
        carryButton.setOnClickListener(new ShowWordsClickListener(this));
           
        //设置取消的函数     
        Button cancelButton=(Button) dialog.findViewById(R.id.dialog_record_button_cancel); 
        cancelButton.setOnClickListener(new CancelClickListener(this));
           
        dialog.show();
    }
}
