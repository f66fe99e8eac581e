/*
 * Callback with four lifecycle events: start, pause, resume and end.
 */
package com.ixrilix.android.ads.callback;

public interface StateListener {
	void onStart();
	void onPause();
	void onResume();
	void onEnd();
}
