/*
 * Adds a home-screen shortcut for an ad from a JSON string with title, icon and url keys. It runs
 * as its own thread because it downloads the icon over the network. It decodes the icon to a
 * bitmap and broadcasts a launcher install-shortcut intent through the controller's context. The
 * shortcut's target intent carries the url as its data. Any exception, such as malformed JSON or a
 * failed download, is caught and logged, and in that case nothing is broadcast.
 */
package com.ixrilix.android.ads.controller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.ixrilix.android.ads.util.AdCommonUtil;
import com.ixrilix.android.ads.util.HttpUtil;
import com.ixrilix.android.ads.util.LogUtil;

import java.io.InputStream;

import org.json.JSONObject;

/**
 * 收藏广告实现类。
 */
class AddBookmarkThread extends Thread {

	final AdBaseController controller;

	private final String json;

	AddBookmarkThread(AdBaseController controller, String json) {
		this.controller = controller;
		this.json = json;
	}

	@Override
	public void run() {
		try {
			JSONObject jsonObject = new JSONObject(json);
			String title = AdCommonUtil.getJsonString(jsonObject, "title");
			String icon = AdCommonUtil.getJsonString(jsonObject, "icon");
			String url = AdCommonUtil.getJsonString(jsonObject, "url");
			// This blocking network read is why the work runs on a separate thread rather than the
			// caller's.
			InputStream inputStream = HttpUtil.openStream(icon);
			Bitmap iconBitmap = AdCommonUtil
					.decodeBitmap(inputStream);
			AdCommonUtil.closeStream(inputStream);
			Uri uri = Uri.parse(url);
			Intent addIntent = new Intent(
					"com.android.launcher.action.INSTALL_SHORTCUT");

			// 快捷方式名称
			addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
			addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, iconBitmap);
			Intent myIntent = new Intent();

			// 设置快捷方式的目标URI
			myIntent.setData(uri);
			addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, myIntent);
			// The broadcast is sent last, only after the name, icon and target extras are all set.
			controller.context.sendBroadcast(addIntent);
		} catch (Exception e) {
			LogUtil.addErrorLog("addbaseBookmark error:" + e.toString());
		}

	}

}
