/*
 * Sends a WeChat webpage message for the info map's url on its own thread, with title and text as
 * labels and the adapter's timeline as the scene. Unlike the music share, a missing or default
 * thumbnail never stops the send; the message just goes without one.
 */
package com.ixrilix.android.share.adapter.sdk;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.ixrilix.android.share.util.ShareLog;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

class WXWebpageShareThread extends Thread {
	final WXFriendSdkAdapter adapter;
	private final Bitmap bitmap;

	WXWebpageShareThread(WXFriendSdkAdapter wxAdapter, Bitmap bitmap) {
		this.adapter = wxAdapter;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		try {
			ShareLog.debug("doShareStuff");
			this.adapter.api.registerApp((String) this.adapter.snsInfoMap.get("AppKey"));
			WXWebpageObject webpageObject = new WXWebpageObject();
			webpageObject.webpageUrl = ((String) this.adapter.snsInfoMap.get("url"));
			WXMediaMessage message = new WXMediaMessage(webpageObject);
			message.title = ((String) this.adapter.snsInfoMap.get("title"));
			this.adapter.checkSnsText();
			message.description = ((String) this.adapter.snsInfoMap.get("text"));
			if ((TextUtils.isEmpty((String) this.adapter.snsInfoMap.get("thumbnail")))
					|| (this.adapter.snsInfoMap.get("thumbnail").equals(
							"http://static.adserver.example/creative/MobileDefaultCreative/icon-80_80.png")))

			{
				ShareLog.debug("微信  默认缩略图");
				message.thumbData = null;
			} else if (this.bitmap != null) {
				message.thumbData = this.adapter.getBitmapBytes(this.bitmap, true,
						false);
			}
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = this.adapter.buildTransaction("webpage");
			req.message = message;
			req.scene = this.adapter.timeline;
			ShareLog.debug("doShareStuff == " + this.adapter.api.sendReq(req));
		} catch (Exception e) {
			// Exceptions are only logged, and this thread never calls sendShareFinish on any path.
			ShareLog.debug("doShareStuff exception = " + e.toString());
			e.printStackTrace();
		}
	}
}
