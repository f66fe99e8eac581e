/*
 * Callback for a share's result: success flag, platform type, error text.
 */
package com.ixrilix.android.share.listener;

public interface IxrilixAdapterShareListener {

	/**
	 * @see IxrilixSnsShareListener#shareFinish(boolean, String, String)
	 */
	public void shareFinish(boolean boolResult, String snsType,
			String error);
}
