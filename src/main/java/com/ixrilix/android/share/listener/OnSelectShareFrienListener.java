/*
 * Callback interface that passes a single String result to onSelectShareFrien.
 */
package com.ixrilix.android.share.listener;

public interface OnSelectShareFrienListener {
	public void onSelectShareFrien(String result);
}
