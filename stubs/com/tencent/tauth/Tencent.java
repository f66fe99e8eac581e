package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the QQ SDK (not served by any registry; QQ itself can't run here): no sign-in and
 * no QQ app. A share that QQ would take (a target url, or a local image for req_type 5) is kept
 * in sent and completes; any other fails as QQ does without a target url.
 */
public class Tencent {
	/** Every share taken, in order. */
	public static final List<Bundle> sent = Collections.synchronizedList(new ArrayList<Bundle>());

	private final String appId;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		share(params, listener);
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		share(params, listener);
	}

	private void share(Bundle params, IUiListener listener) {
		String target = params.getString("targetUrl");
		String image = params.getString("imageLocalUrl");
		boolean localImage = params.getInt("req_type") == 5 && image != null && new File(image).isFile();
		if ((target != null && target.length() > 0) || localImage) {
			sent.add(params);
			listener.onComplete(new JSONObject());
		} else {
			listener.onError(new UiError(-6, "targetUrl is empty", null));
		}
	}

	public String getAccessToken() {
		return null;
	}

	public String getOpenId() {
		return null;
	}

	public long getExpiresIn() {
		return 0;
	}
}
