/*
 * Builds the share edit screen in code. A top bar holds back and share icons around a counter,
 * with the text editor and a 3×3 icon preview below it. Touch and text listeners from the same
 * package work on its package-private fields. If the map carries picture bytes under "btye", or a
 * thumbnail or page URL, a single background thread decodes or downloads the picture while a
 * loading toast is shown. hideProgress removes that toast and shows the bitmap. The imageReady,
 * shareRequested and overLimit flags are state that those helpers read and set.
 */
package com.ixrilix.android.share.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrilix.android.share.listener.UserEditListener;
import com.ixrilix.android.share.util.BitmapCompressor;
import com.ixrilix.android.share.util.DensityUtil;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Lets the user edit a share's text (140 characters at most) beside its picture before sharing;
 * the listener gets the edited map, or the back press, or a failure.
 */
public class DialogEdit extends Dialog {
	Context context;
	ImageView backButton;
	ImageView shareButton;
	EditText editText;
	TextView counterView;
	ImageView previewView;
	int iconSize;
	UserEditListener listener;
	HashMap shareParams;
	Bitmap bitmap;
	Handler handler = new Handler(Looper.getMainLooper());
	ExecutorService executor;
	float touchDownX;
	float touchDownY;
	Dialog popupDialog;
	boolean imageReady;
	boolean shareRequested;
	boolean overLimit;

	public DialogEdit(Activity activity, HashMap shareParams, UserEditListener listener) {
		super(activity);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.context = activity;
		this.shareParams = shareParams;
		this.listener = listener;
		// 32 dip rounded to pixels; for example, 48 px at density 1.5.
		iconSize = DensityUtil.dipToPx(32, DensityUtil.getDensity(activity));

		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		LinearLayout bar = new LinearLayout(activity);
		backButton = icon("/com/ixrilix/android/share/assets/r_back.png");
		backButton.setOnTouchListener(new BackButtonTouchListener(this));
		shareButton = icon("/com/ixrilix/android/share/assets/r_toward.png");
		shareButton.setOnTouchListener(new ShareButtonTouchListener(this));
		counterView = new TextView(activity);
		counterView.setTextColor(Color.BLACK);
		bar.addView(backButton);
		bar.addView(counterView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		bar.addView(shareButton);
		root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		editText = new EditText(activity);
		editText.addTextChangedListener(new TextCounterWatcher(this));
		// The watcher is attached before the text is set, so it also sees the starting text.
		editText.setText((String) shareParams.get("text"));
		root.addView(editText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		previewView = new ImageView(activity);
		previewView.setOnClickListener(new PreviewClickListener(this));
		// The preview is three icons square: 96 dip.
		root.addView(previewView, new LinearLayout.LayoutParams(iconSize * 3, iconSize * 3));
		setContentView(root);

		byte[] bytes = (byte[]) shareParams.get("btye");
		String url = (String) shareParams.get("thumbnail");
		// An empty or missing thumbnail falls back to the page URL.
		if (url == null || url.length() == 0) {
			url = (String) shareParams.get("url");
		}
		// Raw bytes win over any URL. With neither bytes nor a usable URL, no task runs.
		Runnable pictureTask = bytes != null ? new ImageDecodeTask(this, bytes)
				: url != null && url.length() > 0 ? new ImageDownloadTask(this, url) : null;
		if (pictureTask != null) {
			// A new single-thread executor is made only when there is a picture to fetch, so
			// executor stays null otherwise.
			executor = Executors.newSingleThreadExecutor();
			ToastHelper.showToast("正在读取图片...", activity, 1, true);
			executor.execute(pictureTask);
		} else {
			// With no picture to wait for, the image counts as ready at once.
			imageReady = true;
		}
	}

	private ImageView icon(String path) {
		ImageView view = new ImageView(context);
		// Each icon is loaded from the classpath and then scaled to iconSize by iconSize.
		view.setImageBitmap(BitmapCompressor.scaleBitmap(context, loadDrawable(path).getBitmap(), iconSize, iconSize));
		return view;
	}

	BitmapDrawable loadDrawable(String path) {
		return new BitmapDrawable(getClass().getResourceAsStream(path));
	}

	/** Puts the edited text into the share map. */
	void prepareShare() {
		// Writes into the map the dialog was given, so the caller's own map carries the edited
		// text.
		shareParams.put("text", editText.getText().toString());
	}

	void hideProgress() {
		// Cancels the loading toast shown in the constructor. The preview changes only if a bitmap
		// was produced.
		ToastHelper.cancelToast();
		if (bitmap != null) {
			previewView.setImageBitmap(bitmap);
		}
	}
}
