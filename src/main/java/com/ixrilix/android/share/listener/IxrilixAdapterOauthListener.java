package com.ixrilix.android.share.listener;

/**
 * Receives OAuth start and result callbacks from a share adapter.
 */
public interface IxrilixAdapterOauthListener {
	/**
	 * @see IxrilixSnsShareListener#oAuthStart()
	 */
	public void oAuthStart();

	/**
	 * @see IxrilixSnsShareListener#oAuthFinish(boolean, String, String, int,
	 *      String)
	 */
	public void oAuthFinish(boolean boolResult, String openId,
			String token, int validTime, String snsType);
}
