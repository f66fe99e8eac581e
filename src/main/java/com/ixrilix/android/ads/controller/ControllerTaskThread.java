/*
 * Runs the controller's execute() on a new thread once start() is called; calling run() directly
 * would block the caller instead.
 */
package com.ixrilix.android.ads.controller;

/**
 * 后台任务处理的线程类。 <br/>
 * 
 */
class ControllerTaskThread extends Thread {

	final AdBaseController controller;

	ControllerTaskThread(AdBaseController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		controller.execute();
	}
}
