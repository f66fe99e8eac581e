/*
 * Builds and sends a WeChat video message on its own thread. The video URL is the info map's "url"
 * entry, or "clickurl" when that is empty, and title and description come from "title" and "text".
 * A thumbnail from the given bitmap is attached only when the "thumbnail" entry is non-empty and
 * not the default icon URL.
 */
package com.ixrilix.android.share.adapter.sdk;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.ixrilix.android.share.util.ShareLog;
import com.ixrilix.android.share.util.WXIxriLix;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXVideoObject;

class ShareVideoThread extends Thread {

	final WXFriendSdkAdapter adapter;

	private final Bitmap bitmap;

	ShareVideoThread(WXFriendSdkAdapter wxFriendSdk, Bitmap thumbBitmap) {
		adapter = wxFriendSdk;
		this.bitmap = thumbBitmap;
	}

	@Override
	public void run() {
		ShareLog.debug("doShareVideo");
		WXVideoObject videoObject = new WXVideoObject();
		if (!TextUtils.isEmpty((String) adapter.snsInfoMap.get("url"))) {
			videoObject.videoUrl = ((String) adapter.snsInfoMap.get("url"));
		} else {
			videoObject.videoUrl = ((String) adapter.snsInfoMap.get("clickurl"));
		}

		WXMediaMessage mediaMessage = new WXMediaMessage(videoObject);
		mediaMessage.title = ((String) adapter.snsInfoMap.get("title"));
		// checkSnsText runs before "text" is read, so the description is whatever it leaves in the
		// map.
		adapter.checkSnsText();
		mediaMessage.description = ((String) adapter.snsInfoMap.get("text"));
		if (!TextUtils.isEmpty((String) adapter.snsInfoMap.get("thumbnail"))
				&& !((String) adapter.snsInfoMap.get("thumbnail"))
						.equals("http://static.cdn.example/creative/MobileDefaultCreative/icon-80_80.png")) {
			// A usable thumbnail entry with a null bitmap still sends, with no thumb data.
			if (bitmap != null) {
				mediaMessage.thumbData = WXFriendSdkAdapter.bmpToByteArray(bitmap, true);
			}
		} else {
			// With no usable thumbnail the share fails, unless the scene is 1 (a friend), which
			// sends with no thumb data.
			if (WXIxriLix.getScene() != 1) {
				// The share ends here with a failure result and no request sent.
				adapter.sendShareFinish(false, adapter.snsType + "", "分享视频到微信朋友圈缩略图不能为空");
				return;
			}
			ShareLog.debug("微信  默认缩略图");
			mediaMessage.thumbData = null;
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = adapter.buildTransaction("video");
		req.message = mediaMessage;
		req.scene = adapter.timeline;
		// The result of sendReq is only logged and is not reported through sendShareFinish.
		ShareLog.debug("doShareVideo == " + adapter.api.sendReq(req));
	}
}
