package com.tencent.mm.sdk.modelmsg;

/** Stand-in for a WeChat SDK media object. */
public class WXMusicObject implements WXMediaMessage.IMediaObject {
	public String musicUrl;
	public String musicDataUrl;
}
