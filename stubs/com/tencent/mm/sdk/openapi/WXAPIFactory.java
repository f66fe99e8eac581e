package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the WeChat SDK (not served by any registry; WeChat itself can't run here). WeChat
 * counts as installed only when appInstalled is set. A request WeChat would take (app installed,
 * an app id, a media object) is kept in sent.
 */
public class WXAPIFactory {
	/** Whether WeChat is installed (and recent enough); false by default. */
	public static boolean appInstalled = false;
	/** Every request taken, in order. */
	public static final List<SendMessageToWX.Req> sent = Collections.synchronizedList(new ArrayList<SendMessageToWX.Req>());

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new LocalApi(appId);
	}

	static class LocalApi implements IWXAPI {
		private String appId;

		LocalApi(String appId) {
			this.appId = appId;
		}

		public boolean registerApp(String id) {
			appId = id;
			return appInstalled;
		}

		public boolean sendReq(SendMessageToWX.Req req) {
			boolean accepted = appInstalled && appId != null && appId.length() > 0 && req.message != null
					&& req.message.mediaObject != null;
			if (accepted) {
				sent.add(req);
			}
			return accepted;
		}

		public boolean isWXAppInstalled() {
			return appInstalled;
		}

		public boolean isWXAppSupportAPI() {
			return appInstalled;
		}
	}
}
