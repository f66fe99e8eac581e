/*
 * Callback interface that passes one boolean result to OnResult.
 */
package com.ixrilix.android.share.listener;

public interface WXListener {

	public void OnResult(boolean boResult);
}
