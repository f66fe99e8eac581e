/*
 * Sends an image message to WeChat on its own thread, registering the AppKey first and sending on
 * the adapter's timeline scene. Any exception is reported through sendShareFinish as a failure
 * carrying the exception text.
 */
package com.ixrilix.android.share.adapter.sdk;

import android.graphics.Bitmap;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

import java.io.ByteArrayOutputStream;

class WXImageShareThread extends Thread {
	final WXFriendSdkAdapter adapter;
	private final Bitmap bitmap;

	WXImageShareThread(WXFriendSdkAdapter wxAdapter, Bitmap bitmap) {
		this.adapter = wxAdapter;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		try {
			this.adapter.api.registerApp((String) this.adapter.snsInfoMap.get("AppKey"));
			WXImageObject imageObject = new WXImageObject();
			// With "btye" set, the bitmap is re-encoded as JPEG at quality 100 and sent as data,
			// so a null bitmap throws into the catch below. Otherwise only the url value is sent,
			// and the bitmap is used as the thumbnail.
			if (this.adapter.snsInfoMap.get("btye") != null) {
				ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
				this.bitmap.compress(Bitmap.CompressFormat.JPEG, 100,
						outputStream);
				imageObject.imageData = outputStream.toByteArray();
			} else {
				imageObject.imageUrl = ((String) this.adapter.snsInfoMap.get("url"));
			}
			WXMediaMessage message = new WXMediaMessage();
			message.mediaObject = imageObject;
			if (this.bitmap != null) {
				message.thumbData = this.adapter.getBitmapBytes(this.bitmap, true,
						true);
			}
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = this.adapter.buildTransaction("img");
			req.message = message;
			req.scene = this.adapter.timeline;
			this.adapter.api.sendReq(req);
		} catch (Exception e) {
			e.printStackTrace();
			this.adapter.sendShareFinish(false, this.adapter.snsType + "", e.toString());
		}
	}
}
