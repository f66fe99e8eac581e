/*
 * Sends a WeChat music message on its own thread, using the adapter's timeline as the scene. From
 * the info map, clickurl becomes the music page, url the data URL, and title and text the labels.
 */
package com.ixrilix.android.share.adapter.sdk;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.ixrilix.android.share.util.ShareLog;
import com.ixrilix.android.share.util.WXIxriLix;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXMusicObject;

class WXMusicShareThread extends Thread {
	final WXFriendSdkAdapter adapter;
	private final Bitmap bitmap;

	WXMusicShareThread(WXFriendSdkAdapter wxAdapter, Bitmap bitmap) {
		this.adapter = wxAdapter;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		ShareLog.debug("doShareMusic");
		WXMusicObject musicObject = new WXMusicObject();
		musicObject.musicUrl = ((String) this.adapter.snsInfoMap.get("clickurl"));
		musicObject.musicDataUrl = ((String) this.adapter.snsInfoMap.get("url"));
		WXMediaMessage message = new WXMediaMessage();
		message.mediaObject = musicObject;
		message.title = ((String) this.adapter.snsInfoMap.get("title"));
		message.description = ((String) this.adapter.snsInfoMap.get("text"));
		this.adapter.checkSnsText();
		// A missing thumbnail, or the fixed default thumbnail URL, is allowed only when
		// WXIxriLix's scene is 1, and the message then goes with no thumbnail. In any other scene
		// the share ends as failed before anything is sent.
		if ((TextUtils.isEmpty((String) this.adapter.snsInfoMap.get("thumbnail")))
				|| (this.adapter.snsInfoMap.get("thumbnail").equals(
						"http://static.adserver.example/creative/MobileDefaultCreative/icon-80_80.png"))) {
			if (WXIxriLix.getScene() != 1) {
				this.adapter.sendShareFinish(false, this.adapter.snsType+"",
						"分享音频到微信朋友圈缩略图不能为空");
				return;
			} else {
				ShareLog.debug("微信  默认缩略图");
				message.thumbData = null;
			}
		} else if (this.bitmap != null) {
			message.thumbData = this.adapter.getBitmapBytes(this.bitmap, true, false);
		}

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = this.adapter.buildTransaction("music");
		req.message = message;
		req.scene = this.adapter.timeline;
		// The result of sendReq is only logged; this thread calls no sendShareFinish after
		// sending.
		ShareLog.debug("doShareMusic == " + this.adapter.api.sendReq(req));
	}
}
