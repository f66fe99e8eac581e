/*
 * Chooses a share adapter from a map's "SNSID" and starts it, and sends start and finish events on
 * to one app listener. The app calls share on the single shared instance. This object registers
 * itself as the adapter's listener, so each adapter's outcome comes back through shareFinish and
 * is forwarded to the listener set at that time. Every adapter reports to this same instance, so
 * the app listener cannot tell two overlapping shares apart except by the platform type they
 * report.
 */
package com.ixrilix.android.share;

import android.app.Activity;

import com.ixrilix.android.share.adapter.IxrilixBaseAdapter;
import com.ixrilix.android.share.adapter.sdk.MailAdapter;
import com.ixrilix.android.share.adapter.sdk.MessageAdapter;
import com.ixrilix.android.share.adapter.sdk.QZoneSdkAdapter;
import com.ixrilix.android.share.adapter.sdk.QqFriendSdkAdapter;
import com.ixrilix.android.share.adapter.sdk.WXFriendSdkAdapter;
import com.ixrilix.android.share.adapter.sdk.WXGroupSdkAdapter;
import com.ixrilix.android.share.listener.IxrilixAdapterShareListener;
import com.ixrilix.android.share.listener.IxrilixSnsShareListener;

import java.util.HashMap;

/**
 * Shares a map to the platform its SNSID names: 1 WeChat friend, 2 WeChat Moments, 3 QQ friend,
 * 4 QZone, 7 e-mail, 8 SMS. Call it on the UI thread.
 */
public class ShareManager implements IxrilixAdapterShareListener {
	private static ShareManager instance;
	private IxrilixSnsShareListener shareListener;

	/**
	 * Lazy singleton, synchronized so that two threads asking for it first cannot create two
	 * instances.
	 */
	public static synchronized ShareManager getInstance() {
		if (instance == null) {
			instance = new ShareManager();
		}
		return instance;
	}

	public ShareManager setShareListener(IxrilixSnsShareListener listener) {
		this.shareListener = listener;
		return this;
	}

	/** Starts the share; false when the map names no platform this SDK has. */
	public boolean share(HashMap<String, String> map, Activity activity) {
		// A null map, or one without "SNSID", falls through to false without building an adapter.
		String snsId = map == null ? null : map.get("SNSID");
		IxrilixBaseAdapter adapter;
		if ("1".equals(snsId)) {
			adapter = new WXFriendSdkAdapter(activity, map);
		} else if ("2".equals(snsId)) {
			adapter = new WXGroupSdkAdapter(activity, map);
		} else if ("3".equals(snsId)) {
			adapter = new QqFriendSdkAdapter(activity, map);
		} else if ("4".equals(snsId)) {
			adapter = new QZoneSdkAdapter(activity, map);
		} else if ("7".equals(snsId)) {
			adapter = new MailAdapter(activity, map);
		} else if ("8".equals(snsId)) {
			adapter = new MessageAdapter(activity, map);
		} else {
			return false;
		}
		// Wired before startShare, so an adapter that ends at once still reaches the app listener.
		adapter.setAdapterShareListener(this);
		if (shareListener != null) {
			// shareStart always comes before startShare, so the app sees the start before any
			// finish. For example, "4" calls shareStart("4", true) and then starts the QZone
			// adapter.
			shareListener.shareStart(snsId, true);
		}
		adapter.startShare();
		return true;
	}

	@Override
	public void shareFinish(boolean ok, String snsType, String error) {
		if (shareListener != null) {
			shareListener.shareFinish(ok, snsType, error);
		}
	}
}
