package com.ixrilix.android.share.listener;

/**
 * Receives the outcome of a single share from an adapter.
 */
public abstract interface IxrilixAdapterShareListener {

	/**
	 * @see IxrilixSnsShareListener#shareFinish(boolean, String, String)
	 */
	public abstract void shareFinish(boolean boolResult, String snsType,
			String error);
}
