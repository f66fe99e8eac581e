/*
 * Callback interface with one no-argument method, onDialogClosed, returning nothing.
 */
package com.ixrilix.android.share.listener;

public interface IxrilixShareDialogOnCloseListener {
	public void onDialogClosed();
}
