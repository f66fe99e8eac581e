/*
 * Callback interface with one no-argument method, onShowFriend, returning nothing.
 */
package com.ixrilix.android.share.listener;

public interface IxrilixDialogEditShowFriendListener {

	public void onShowFriend();
}
