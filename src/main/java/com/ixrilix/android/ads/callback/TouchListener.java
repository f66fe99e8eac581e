/*
 * Same signature as View.OnTouchListener; TouchListenerImpl implements it for Itst ads.
 */
package com.ixrilix.android.ads.callback;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸广告时调用的回调函数
 */
public interface TouchListener {
	boolean onTouch(View v, MotionEvent event);
}
