package com.tencent.mm.sdk.modelmsg;

/** Stand-in for the WeChat SDK's message. */
public class WXMediaMessage {
	/**
	 * Empty in this stub, whereas the WeChat SDK's interface declares methods that each media
	 * object implements.
	 */
	public interface IMediaObject {
	}

	public String title;
	public String description;
	public byte[] thumbData;
	public IMediaObject mediaObject;

	public WXMediaMessage() {
	}

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}
