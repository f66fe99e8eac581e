package com.ixrilix.android.share.adapter.sdk;

import android.graphics.Bitmap;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

import java.io.ByteArrayOutputStream;

/**
 * Sends an image share to WeChat on a background thread; any exception is only printed.
 */
class GroupImageShareThread extends Thread {

	final WXGroupSdkAdapter adapter;

	private final Bitmap bitmap;

	GroupImageShareThread(WXGroupSdkAdapter paramWeiXinGroup,
			Bitmap paramBitmap) {
		adapter = paramWeiXinGroup;
		bitmap = paramBitmap;
	}

	@Override
	public void run() {
		try {
			adapter.api.registerApp((String) adapter.snsInfoMap
					.get("AppKey"));
			WXImageObject localWXImageObject = new WXImageObject();
			Bitmap localObject;
			// With raw bytes in the map, the passed bitmap is re-encoded as JPEG at quality 100;
			// this path assumes the bitmap is not null.
			if (adapter.snsInfoMap.get("btye") != null) {

				localObject = bitmap;
				ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
				localObject.compress(Bitmap.CompressFormat.JPEG, 100,
						localByteArrayOutputStream);
				localWXImageObject.imageData = localByteArrayOutputStream
						.toByteArray();
			} else {
				localWXImageObject.imageData = adapter.loadImage(adapter.imgurl);
			}

			WXMediaMessage localWXMediaMessage = new WXMediaMessage();
			localWXMediaMessage.mediaObject = localWXImageObject;
			// The thumbnail is set only when a bitmap was given.
			if (bitmap != null) {

				localWXMediaMessage.thumbData = adapter.getBitmapBytes(
						bitmap, true, true);
			}
			SendMessageToWX.Req localReq = new SendMessageToWX.Req();
			localReq.transaction = adapter.buildTransaction("img");
			localReq.message = localWXMediaMessage;
			localReq.scene = adapter.timeline;
			adapter.api.sendReq(localReq);
		} catch (Exception e) {
			e.printStackTrace();
			adapter.sendShareFinish(false, adapter.snsType + "", e.toString());
		}
	}
}
