/*
 * Builds and sends a WeChat image message on its own thread. It registers the app key from the
 * adapter's info map and fills the image data, either by JPEG-encoding the given bitmap or by
 * loading the adapter's imgurl. It adds a thumbnail when a bitmap is given, then sends the request
 * to the adapter's timeline scene. Any exception is reported as a failed share through
 * sendShareFinish.
 */
package com.ixrilix.android.share.adapter.sdk;

import android.graphics.Bitmap;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

import java.io.ByteArrayOutputStream;

class GroupImageShareThread extends Thread {

	final WXGroupSdkAdapter adapter;

	private final Bitmap bitmap;

	GroupImageShareThread(WXGroupSdkAdapter wxGroupSdk,
			Bitmap thumbBitmap) {
		adapter = wxGroupSdk;
		this.bitmap = thumbBitmap;
	}

	@Override
	public void run() {
		try {
			adapter.api.registerApp((String) adapter.snsInfoMap
					.get("AppKey"));
			WXImageObject imageObject = new WXImageObject();
			// When the map holds a "btye" entry, the image data is encoded from the given bitmap
			// at JPEG quality 100, not taken from that entry.
			if (adapter.snsInfoMap.get("btye") != null) {

				ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100,
						outputStream);
				imageObject.imageData = outputStream
						.toByteArray();
			} else {
				imageObject.imageData = adapter.loadImage(adapter.imgurl);
			}

			WXMediaMessage mediaMessage = new WXMediaMessage();
			mediaMessage.mediaObject = imageObject;
			if (bitmap != null) {

				mediaMessage.thumbData = adapter.getBitmapBytes(
						bitmap, true, true);
			}
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = adapter.buildTransaction("img");
			req.message = mediaMessage;
			req.scene = adapter.timeline;
			adapter.api.sendReq(req);
		} catch (Exception e) {
			e.printStackTrace();
			// snsType is turned into a string, and the exception text is passed as the error.
			adapter.sendShareFinish(false, adapter.snsType + "", e.toString());
		}
	}
}
