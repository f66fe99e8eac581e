/*
 * Shows messages through one shared Toast with a custom view: a translucent black panel with an
 * optional spinner above optional white text, centred in a full-size layout. Standard durations go
 * straight to the Toast. Any other value is treated as milliseconds: the toast is shown long and a
 * ToastCancelTask cancels it when that time elapses.
 */
package com.ixrilix.android.share.ui;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

public class ToastHelper {
	/**
	 * Created on first use and then reused, so each call replaces the one toast's view, and
	 * cancelToast and ToastCancelTask can reach it.
	 */
	static Toast toast = null;

	private static RelativeLayout buildToastView(Activity activity,
			String content, boolean hasProgress) {
		LinearLayout ll = new LinearLayout(activity);
		ll.setOrientation(LinearLayout.VERTICAL);
		// An alpha of 170 out of 255 gives about two-thirds opacity.
		ll.setBackgroundColor(Color.argb(170, 0, 0, 0));
		ll.setPadding(20, 20, 20, 20);

		RelativeLayout rootView = new RelativeLayout(activity);
		// The panel is centred inside a full-size root.
		RelativeLayout.LayoutParams rootParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		rootParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

		RelativeLayout.LayoutParams llParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		llParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

		rootView.addView(ll, llParam);

		LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		progressParams.gravity = Gravity.CENTER_HORIZONTAL;

		if (hasProgress) {
			ProgressBar mProgressBar = new ProgressBar(activity);
			ll.addView(mProgressBar, progressParams);
		}

		// TextUtils.isEmpty treats both null and "" as empty. With neither text nor progress, the
		// panel holds only padding.
		if (!TextUtils.isEmpty(content)) {
			LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			textParams.gravity = Gravity.CENTER_HORIZONTAL;
			TextView tv = new TextView(activity);

			tv.setTextColor(Color.rgb(255, 255, 255));

			// The 20-pixel top padding separates the text from the spinner and applies only when
			// the spinner was added.
			if (ll.getChildCount() > 0) {
				tv.setPadding(0, 20, 0, 0);
			}

			tv.setText(content);
			ll.addView(tv, textParams);
		}

		return rootView;
	}

	public static void cancelToast() {
		if (toast != null) {
			toast.cancel();
		}
	}

	public static void showToast(String content, Activity activity,
			int duration, boolean hasProgress) {

		if (toast == null) {
			toast = new Toast(activity);
		}

		// The constants are LENGTH_SHORT = 0 and LENGTH_LONG = 1, so only those two values bypass
		// the timer; 3000, for example, means cancel after 3000 ms.
		if (duration == Toast.LENGTH_LONG || duration == Toast.LENGTH_SHORT) {
			toast.setDuration(duration);
		} else {
			// Custom duration in milliseconds: cancel the toast after it elapses
			toast.setDuration(Toast.LENGTH_LONG);
			TimerTask cancelTimerTask = new ToastCancelTask();
			Timer timer = new Timer();
			// Each custom call starts its own Timer. When the task fires it cancels whatever toast
			// is current, which may belong to a later call.
			timer.schedule(cancelTimerTask, duration);
		}

		toast.setView(buildToastView(activity, content, hasProgress));
		// Right gravity with zero offsets places the toast at the right edge.
		toast.setGravity(Gravity.RIGHT, 0, 0);
		toast.show();
	}

}
