package com.ixrilix.android.share.adapter;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ixrilix.android.share.listener.IxrilixAdapterShareListener;

import java.util.HashMap;

/**
 * The base of the share adapters, one a platform: each shares the map it is made with and tells
 * its listener the outcome on the main thread.
 */
public abstract class IxrilixBaseAdapter {
	public HashMap snsInfoMap;
	public Activity activity;
	public int snsType;
	public Handler handler;
	/**
	 * This path ends in a slash, so file names are appended directly.
	 */
	public String localImgPath = Environment.getExternalStorageDirectory() + "/ixrilix_sina_cache/";
	private IxrilixAdapterShareListener shareListener;

	public IxrilixBaseAdapter(Activity activity, HashMap map) {
		this.activity = activity;
		this.snsInfoMap = map;
		// The main looper lets sendShareFinish be called from any thread the adapter shares on.
		this.handler = new Handler(Looper.getMainLooper());
	}

	public void setAdapterShareListener(IxrilixAdapterShareListener listener) {
		this.shareListener = listener;
	}

	public abstract void startShare();

	/** Tells the listener, on the main thread, how the share ended. */
	public void sendShareFinish(final boolean ok, final String snsType, final String msg) {
		// Posted rather than called, so the outcome arrives after the current main-thread work,
		// even when sent from the main thread.
		handler.post(new Runnable() {
			public void run() {
				if (shareListener != null) {
					shareListener.shareFinish(ok, snsType, msg);
				}
			}
		});
	}

	/** An empty or missing "text" becomes "". */
	public void checkSnsText() {
		// The value is cast to String, so a non-string "text" throws here.
		if (TextUtils.isEmpty((String) snsInfoMap.get("text"))) {
			snsInfoMap.put("text", "");
		}
	}
}
