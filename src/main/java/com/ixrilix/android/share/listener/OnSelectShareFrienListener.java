package com.ixrilix.android.share.listener;

/**
 * Receives the friend selection result as a single string.
 */
public abstract interface OnSelectShareFrienListener {
	public abstract void onSelectShareFrien(String result);
}
