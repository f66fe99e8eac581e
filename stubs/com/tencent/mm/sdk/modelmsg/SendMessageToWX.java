package com.tencent.mm.sdk.modelmsg;

/** Stand-in for the WeChat SDK's share request. */
public class SendMessageToWX {
	public static class Req {
		public String transaction;
		public WXMediaMessage message;
		/** 0 a friend, 1 Moments. */
		public int scene;
	}
}
