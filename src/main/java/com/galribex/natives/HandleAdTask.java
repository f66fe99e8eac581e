/*
 * A Runnable that calls the manager's handle method when run.
 */
package com.galribex.natives;

class HandleAdTask implements Runnable {
	private AdNativeManager manager;

	HandleAdTask(AdNativeManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		manager.handle();
	}
}
