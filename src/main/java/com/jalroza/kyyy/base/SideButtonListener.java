/*
 * Handles taps on the side buttons of RememberActivity's word screen. Four buttons each show one
 * field of the current Word in a pop-up bubble, and a fifth flips the word's known flag through
 * MainActivity.learnManager. A single inflated pop-up view is added once to the activity's pop
 * layout and reused, with its background, position and text color changed per button.
 * selectedIndex remembers which button is highlighted, so a second tap on the same button closes
 * the bubble. resetSideButtons clears the highlight and bubble and sets the known button from the
 * stored state of the current word.
 */
package com.jalroza.kyyy.base;

import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalroza.kyyy.R;
import com.jalroza.kyyy.activity.MainActivity;
import com.jalroza.kyyy.activity.RememberActivity;
import com.jalroza.kyyy.data.Word;

public class SideButtonListener implements View.OnClickListener {
	
	private RememberActivity activity;
	/**
	 * The inflated overlay that holds the bubble; it is hidden and shown, never re-created.
	 */
	private View popView;
	/**
	 * Container in the activity that holds popView; its gravity decides where the bubble sits.
	 */
	private LinearLayout popLayout;
	/**
	 * Holds the view id of the highlighted side button, not a position, or -1 when none is
	 * highlighted.
	 */
	public int selectedIndex = -1;
	
	public SideButtonListener(RememberActivity act) {
		activity = act;
		// Inflated with a null parent, so its layout params come from the addView call below.
		popView = activity.getLayoutInflater().inflate(R.layout.overlay_pop, null);
		popLayout = ((LinearLayout) activity.findViewById(R.id.linearLayout_pop));	
		
		LinearLayout.LayoutParams parms =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		popLayout.addView(popView, parms);
		
		// Starts hidden; the bubble appears only after one of the four side buttons is tapped.
		popView.setVisibility(View.GONE);
	}
	
	/**
	 * Sets the text, makes it scrollable and scrolls back to the top so text left from an earlier
	 * scroll does not start partway down, then shows the pop-up.
	 */
	private void showBubbleText(String content) 
	{
		TextView mapBubbleText = (TextView) activity.findViewById(R.id.map_bubbleText);
		mapBubbleText.setText(content);
		mapBubbleText.setMovementMethod(ScrollingMovementMethod.getInstance());
		mapBubbleText.scrollTo(0, 0);
		popView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Flips the stored known flag of the current word and sets the button image to match the new
	 * state.
	 */
	private void toggleKnowButton() {
		ImageView rememberBtn = (ImageView) activity.findViewById(R.id.side_know_btn);
		// Reached only from onClick after its null check on the current word.
		if (!MainActivity.learnManager.isKnown(activity.getCurrentItem().index)) {
			rememberBtn.setBackgroundResource(R.drawable.side_button_know);
			MainActivity.learnManager.saveKnown(activity.getCurrentItem().index, true);
		} else {
			rememberBtn.setBackgroundResource(R.drawable.side_button_unknow);
			MainActivity.learnManager.saveKnown(activity.getCurrentItem().index, false);
		}
	}
	
	/**
	 * Restores the four buttons to their normal images, hides the bubble and clears the selection,
	 * then shows the known button as known or unknown for the current word.
	 */
	public void resetSideButtons() {
		ImageView btn1 = (ImageView) activity.findViewById(R.id.side_btn1);
		btn1.setBackgroundResource(R.drawable.side_button1);
		ImageView btn2 = (ImageView) activity.findViewById(R.id.side_btn2);
		btn2.setBackgroundResource(R.drawable.side_button2);
		ImageView btn3 = (ImageView) activity.findViewById(R.id.side_btn3);
		btn3.setBackgroundResource(R.drawable.side_button3);
		ImageView btn4 = (ImageView) activity.findViewById(R.id.side_btn4);
		btn4.setBackgroundResource(R.drawable.side_button4);	
		popView.setVisibility(View.GONE);	
		selectedIndex = -1;
		
		ImageView rememberBtn = (ImageView) activity.findViewById(R.id.side_know_btn);
		Word word = activity.getCurrentItem();
		// With no current word the known button keeps whatever image it had.
		if (word == null) return;
		if (!MainActivity.learnManager.isKnown(word.index)) {
			rememberBtn.setBackgroundResource(R.drawable.side_button_unknow);
		} else {
			rememberBtn.setBackgroundResource(R.drawable.side_button_know);
		}
	}
	
	/**
	 * Takes a button view id; a new id highlights that button alone, while the already highlighted
	 * id unhighlights all four and hides the bubble.
	 */
	public void selectSideButton(int index) {
		// Example: after a tap on side_btn2, selectedIndex holds side_btn2's id; a second tap on
		// it takes the else branch, hides the bubble and sets selectedIndex back to -1.
		if (index != selectedIndex)
		{
			// All four images are reset first so only the newly chosen button shows its pressed
			// image.
			ImageView btn1 = (ImageView) activity.findViewById(R.id.side_btn1);
			btn1.setBackgroundResource(R.drawable.side_button1);
			ImageView btn2 = (ImageView) activity.findViewById(R.id.side_btn2);
			btn2.setBackgroundResource(R.drawable.side_button2);
			ImageView btn3 = (ImageView) activity.findViewById(R.id.side_btn3);
			btn3.setBackgroundResource(R.drawable.side_button3);
			ImageView btn4 = (ImageView) activity.findViewById(R.id.side_btn4);
			btn4.setBackgroundResource(R.drawable.side_button4);		
			// An id matching none of the four leaves every button unhighlighted but is still
			// stored in selectedIndex.
			switch (index) {
				case R.id.side_btn1:
					btn1.setBackgroundResource(R.drawable.side_button1_down);
					break;
				case R.id.side_btn2:
					btn2.setBackgroundResource(R.drawable.side_button2_down);
					break;
				case R.id.side_btn3:
					btn3.setBackgroundResource(R.drawable.side_button3_down);
					break;
				case R.id.side_btn4:
					btn4.setBackgroundResource(R.drawable.side_button4_down);		
					break;
			}	
			selectedIndex = index;
		} else {
			ImageView btn1 = (ImageView) activity.findViewById(R.id.side_btn1);
			btn1.setBackgroundResource(R.drawable.side_button1);
			ImageView btn2 = (ImageView) activity.findViewById(R.id.side_btn2);
			btn2.setBackgroundResource(R.drawable.side_button2);
			ImageView btn3 = (ImageView) activity.findViewById(R.id.side_btn3);
			btn3.setBackgroundResource(R.drawable.side_button3);
			ImageView btn4 = (ImageView) activity.findViewById(R.id.side_btn4);
			btn4.setBackgroundResource(R.drawable.side_button4);		
			
			popView.setVisibility(View.GONE);	
			selectedIndex = -1;
		}
	}
	
	@Override
	public void onClick(View v) {
		// The bubble background and text color are set here for each button before the text is
		// shown.
		LinearLayout popLinearLayout = (LinearLayout) activity.findViewById(R.id.pop_linearlayout);
		TextView mapBubbleText = (TextView) activity.findViewById(R.id.map_bubbleText);
		Word word = activity.getCurrentItem();
		// Without a current word no tap has any effect, including a tap on the known button.
		if (word == null) return;
		switch (v.getId()) {
			case R.id.side_know_btn:
				toggleKnowButton();
				break;
			case R.id.side_btn1:
				popLinearLayout.setBackgroundResource(R.drawable.pop_bg1);
				// popLayout's gravity places the bubble: top for the headline, centered for
				// pronunciation and details, bottom for examples.
				popLayout.setGravity(Gravity.RIGHT | Gravity.TOP);
				// Colors are ARGB ints with full alpha.
				mapBubbleText.setTextColor(0xff79c636);
				showBubbleText(word.headline);
				// The bubble is shown before selectSideButton runs, so on a repeat tap it is made
				// visible and then hidden again within the same call.
				selectSideButton(v.getId());
				break;
			case R.id.side_btn2:
				popLinearLayout.setBackgroundResource(R.drawable.pop_bg2);
				popLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
				mapBubbleText.setTextColor(0xffc8005c);
				showBubbleText(word.pronunciation);
				selectSideButton(v.getId());
				break;
			case R.id.side_btn3:
				popLinearLayout.setBackgroundResource(R.drawable.pop_bg3);
				popLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
				mapBubbleText.setTextColor(0xffff7306);
				showBubbleText(word.details);
				selectSideButton(v.getId());
				break;
			case R.id.side_btn4:
				popLinearLayout.setBackgroundResource(R.drawable.pop_bg4);
				popLayout.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
				mapBubbleText.setTextColor(0xffce2e2e);
				showBubbleText(word.examples);
				selectSideButton(v.getId());
				break;
		}			
	}
}
