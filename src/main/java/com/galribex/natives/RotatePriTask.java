/*
 * A Runnable that calls the manager's rotatePriAd when run.
 */
package com.galribex.natives;

class RotatePriTask implements Runnable {
	private AdNativeManager manager;

	RotatePriTask(AdNativeManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		manager.rotatePriAd();
	}
}
