/*
 * Callbacks for the start and finish of authorization and of sharing; shareFinish takes error
 * before snsType, unlike IxrilixAdapterShareListener.
 */
package com.ixrilix.android.share.listener;

public interface IxrilixSnsShareListener {

	void oAuthStart();

	void oAuthFinish(boolean status, String snsId, String uid,
			int tokenExpireTime, String snsType);

	void shareFinish(boolean status, String error, String snsType);

	void shareStart(String error, boolean bol);
}
