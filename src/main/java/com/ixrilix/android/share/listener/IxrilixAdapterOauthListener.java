package com.ixrilix.android.share.listener;

/**
 * Receives OAuth start and result callbacks from a share adapter.
 */
public abstract interface IxrilixAdapterOauthListener {
	/**
	 * @see IxrilixSnsShareListener#oAuthStart()
	 */
	public abstract void oAuthStart();

	/**
	 * @see IxrilixSnsShareListener#oAuthFinish(boolean, String, String, int,
	 *      String)
	 */
	public abstract void oAuthFinish(boolean oolResult, String openId,
			String token, int validTime, String paramString);
}
