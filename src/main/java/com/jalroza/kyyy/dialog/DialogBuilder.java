/*
 * Collects the title, message, button texts and listeners through chained setters, then create
 * inflates a themed CustomDialog that reflects them. A button whose text is null is hidden, and a
 * button with text but no listener gets no click handler. Setters only store values, so they must
 * be called before create.
 */
package com.jalroza.kyyy.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalroza.kyyy.R;

public class DialogBuilder {
	private String title = null;
	private String message = null;
	private String positiveText = null;
	private String negativeText = null;
	/**
	 * Shown in the content area only when message is null.
	 */
	private View customView;

	/**
	 * These are package-private so PositiveClickListener and NegativeClickListener can read them
	 * at click time.
	 */
	DialogInterface.OnClickListener positiveListener;
	DialogInterface.OnClickListener negativeListener;

	private Context context;

	public DialogBuilder(Context context) {
		this.context = context;
	}

	public CustomDialog create() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
		// Taps outside the dialog do not cancel it.
		dialog.setCanceledOnTouchOutside(false);
		View layout = inflater.inflate(R.layout.uibt_custom_dialog_layout,
				null);
		dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		((TextView) layout.findViewById(R.id.title)).setText(title);
		// A null positive text hides the button with GONE, so it takes no space.
		if (positiveText != null) {
			((Button) layout.findViewById(R.id.positiveButton))
					.setText(positiveText);
			// Without a listener the button still shows but does nothing; neither button dismisses
			// the dialog itself, which is left to the listener.
			if (positiveListener != null) {
				((Button) layout.findViewById(R.id.positiveButton))
						.setOnClickListener(new PositiveClickListener(this,
								dialog));
			}
		} else {
			layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
		}
		if (negativeText != null) {
			((Button) layout.findViewById(R.id.negativeButton))
					.setText(negativeText);
			if (negativeListener != null)
				((Button) layout.findViewById(R.id.negativeButton))
						.setOnClickListener(new NegativeClickListener(this,
								dialog));
		} else {
			layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
		}
		// The message takes priority over customView; with neither set, the content area keeps
		// what the inflated layout holds.
		if (message != null) {
			((TextView) layout.findViewById(R.id.message)).setText(message);
		} else if (customView != null) {
			// 没有消息文本时，用自定义的View并按其自身大小显示
			((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
			((LinearLayout) layout.findViewById(R.id.content)).addView(
					customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		dialog.setContentView(layout);
		return dialog;
	}

	/**
	 * Returns this so calls can chain, e.g. new
	 * DialogBuilder(ctx).setTitle(t).setPositiveButton(ok, l).create().
	 */
	public DialogBuilder setPositiveButton(String positiveText,
			DialogInterface.OnClickListener listener) {
		this.positiveText = positiveText;
		this.positiveListener = listener;
		return this;
	}

	/**
	 * Stores the argument as the title text.
	 */
	public DialogBuilder setTitle(String message) {
		this.title = message;
		return this;
	}

	public DialogBuilder setMessage(String message) {
		this.message = message;
		return this;
	}

	public DialogBuilder setNegativeButton(String negativeText,
			DialogInterface.OnClickListener listener) {
		this.negativeText = negativeText;
		this.negativeListener = listener;
		return this;
	}

}
