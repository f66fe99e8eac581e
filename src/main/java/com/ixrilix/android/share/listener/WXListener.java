package com.ixrilix.android.share.listener;

/**
 * Receives a single success or failure result.
 */
public abstract interface WXListener {

	public abstract void OnResult(boolean boResult);
}
