package com.ixrilix.android.share.listener;

/**
 * Called after the share dialog has been closed.
 */
public abstract interface IxrilixShareDialogOnCloseListener {
	public abstract void onDialogClosed();
}
