/*
 * StateListener's four events plus onClose; VideoController holds one as stateListener.
 */
package com.ixrilix.android.ads.callback;

public interface VideoStateListener {
	void onStart();
	void onPause();
	void onResume();
	void onEnd();
	void onClose();
}
