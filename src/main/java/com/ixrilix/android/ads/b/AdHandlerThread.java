/*
 * Runs a background looper thread whose handler posts a single ThreadTask, and that task calls the
 * listener's onRun. start creates the handler and the task, then queues an empty message whose
 * handling posts the task once. postTask and postTaskAfterDelay need start to have run first,
 * because handler and task are null until then.
 */
package com.ixrilix.android.ads.b;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

public class AdHandlerThread extends HandlerThread implements Handler.Callback{
	private Handler handler;
	private ThreadTask task;
	AdListener listener;
	
	public AdHandlerThread() {
		super("AdHandlerThread");
	}
	
	public void postTask(){
		handler.post(task);
	}
	
	public void postTaskAfterDelay(long delayTime){
		try {
			// Blocks the calling thread for delayTime seconds before posting. If the wait is
			// interrupted, the stack trace is printed and the task is still posted.
			Thread.sleep(delayTime * 1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		handler.post(task);
	}
	
	public void setListener(AdListener listener){
		this.listener = listener;
	}

	@Override
	public boolean handleMessage(Message msg) {
		handler.post(task);		
		return false;
	}
	
	@Override
	public void start() {
		super.start();
		handler = new Handler(getLooper(),this);
		task = new ThreadTask(this);
		handler.sendEmptyMessage(0);
	}
}
