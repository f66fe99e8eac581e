package com.tencent.mm.sdk.modelmsg;

/** Stand-in for a WeChat SDK media object. */
public class WXWebpageObject implements WXMediaMessage.IMediaObject {
	public String webpageUrl;
}
