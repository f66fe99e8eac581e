/*
 * Receives the QQ SDK's share callback and turns each outcome into one sendShareFinish call on the
 * adapter. Completion reports true with "succeed", while cancel and error report false.
 */
package com.ixrilix.android.share.adapter.sdk;

import com.ixrilix.android.share.util.BitmapCompressor;
import com.ixrilix.android.share.util.ShareLog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QqFriendUiListener implements IUiListener {
	final QqFriendSdkAdapter adapter;

	QqFriendUiListener(QqFriendSdkAdapter qqAdapter) {
		this.adapter = qqAdapter;
	}

	public void onCancel() {
		ShareLog.debug("QQ好友分享回调 onCancel");
		this.adapter.sendShareFinish(false, this.adapter.snsType+"", "用户取消登录");
		if (this.adapter.mQQShare != null) {
			// On cancel, the token, open id and expiry of mQQShare are copied into static fields
			// of BitmapCompressor. getExpiresIn is multiplied by 1000, so 7200 gives now plus
			// 7,200,000 ms.
			BitmapCompressor.accessToken = this.adapter.mQQShare.getAccessToken();
			BitmapCompressor.openId = this.adapter.mQQShare.getOpenId();
			BitmapCompressor.expiresTime = (System.currentTimeMillis() + 1000L * this.adapter.mQQShare.getExpiresIn());
		}
	}

	public void onComplete(Object response) {
		this.adapter.sendShareFinish(true, this.adapter.snsType+"", "succeed");
		ShareLog.debug("QQ好友分享回调 onComplete");
	}

	public void onError(UiError error) {
		ShareLog.debug("QQ好友分享回调>onError  "
				+ String.format("error code = %s, error detail = %s, error message = %s",
						new Object[] { Integer.valueOf(error.errorCode),
								error.errorDetail, error.errorMessage }));
		// The failure reason carries the same formatted code, detail and message as the log line.
		this.adapter.sendShareFinish(false, this.adapter.snsType+"", String
				.format("error code = %s, error detail = %s, error message = %s",
						new Object[] { Integer.valueOf(error.errorCode),
								error.errorDetail, error.errorMessage }));
	}
}
