/*
 * Runnable posted by AdHandlerThread. Each run logs a marker and, if a listener is set, calls its
 * onRun on the handler thread.
 */
package com.ixrilix.android.ads.b;

import com.ixrilix.android.ads.util.LogUtil;

class ThreadTask implements Runnable {

	final AdHandlerThread thread;
	ThreadTask(AdHandlerThread thread){
		this.thread = thread;
	}
	
	@Override
	public void run() {
		LogUtil.addLog("new start***************");
		if(thread.listener != null){
			thread.listener.onRun();
		}
	}
	
}
