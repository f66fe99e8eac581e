/*
 * Callbacks for going back with a URL, sharing with a flag and map, reporting a failure, and a
 * finished bitmap.
 */
package com.ixrilix.android.share.listener;

import android.graphics.Bitmap;

import java.util.HashMap;

public interface UserEditListener {
	void onClickBack(String url);

	void onClickShare(boolean bol, HashMap<String, String> shareInfoMap);

	void onFail(String errorCode, String description);

	void onPicFinish(Bitmap bitmap);
}
