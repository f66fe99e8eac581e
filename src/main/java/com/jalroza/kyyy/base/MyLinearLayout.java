package com.jalroza.kyyy.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class MyLinearLayout extends LinearLayout {
	public MyLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Colours the row grey while the finger is down and white on any other action; it never
	 * consumes the event itself.
	 */
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		System.out.println("on touch listener!!!!");
		// MOVE and CANCEL also fall into the else branch and reset the colour to white.
		if (ev.getAction() == MotionEvent.ACTION_DOWN)
			this.setBackgroundColor(Color.GRAY);
		else {
			System.out.println("up listener!!!!");
			this.setBackgroundColor(Color.WHITE);
		}
		return super.onInterceptTouchEvent(ev);
	}
}
