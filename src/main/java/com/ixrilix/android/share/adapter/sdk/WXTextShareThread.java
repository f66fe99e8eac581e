/*
 * Sends a plain-text WeChat message on its own thread after registering the AppKey, with the title
 * also used as the description. The text is built as "title,text url", and concatenation turns a
 * missing key into "null". For example, title "A", no text and url "u" give "A,null u".
 */
package com.ixrilix.android.share.adapter.sdk;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;

class WXTextShareThread extends Thread {
	final WXFriendSdkAdapter adapter;

	WXTextShareThread(WXFriendSdkAdapter wxAdapter) {
		this.adapter = wxAdapter;
	}

	@Override
	public void run() {
		this.adapter.api.registerApp((String) this.adapter.snsInfoMap.get("AppKey"));
		WXTextObject textObject = new WXTextObject();
		this.adapter.checkSnsText();
		textObject.text = (this.adapter.snsInfoMap.get("title") + ","
				+ this.adapter.snsInfoMap.get("text") + " " + this.adapter.snsInfoMap
				.get("url"));
		WXMediaMessage message = new WXMediaMessage();
		message.mediaObject = textObject;
		message.description = ((String) this.adapter.snsInfoMap.get("title"));
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = this.adapter.buildTransaction("text");
		req.message = message;
		req.scene = this.adapter.timeline;
		this.adapter.api.sendReq(req);
	}
}
