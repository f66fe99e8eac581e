/*
 * Serializable callback for action, stop and reset events.
 */
package com.ixrilix.android.ads.callback;

import java.io.Serializable;

public interface ActionListener extends Serializable {
	public void onAction();

	public void onStop();

	public void onReset();
}
