package com.tencent.mm.sdk.modelmsg;

/** Stand-in for a WeChat SDK media object. */
public class WXVideoObject implements WXMediaMessage.IMediaObject {
	public String videoUrl;
}
