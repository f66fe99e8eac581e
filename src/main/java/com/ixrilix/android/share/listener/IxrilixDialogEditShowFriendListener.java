package com.ixrilix.android.share.listener;

/**
 * Called when the edit dialog asks to show the friend list.
 */
public abstract interface IxrilixDialogEditShowFriendListener {

	public abstract void onShowFriend();
}
