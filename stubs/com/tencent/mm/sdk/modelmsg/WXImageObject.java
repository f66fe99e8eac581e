package com.tencent.mm.sdk.modelmsg;

/** Stand-in for a WeChat SDK media object. */
public class WXImageObject implements WXMediaMessage.IMediaObject {
	public byte[] imageData;
	public String imageUrl;
}
