package com.galribex.natives;

/** Fetches the config again, so the cache is fresh for the next request. */
class RefreshTask implements Runnable {
	private AdNativeManager manager;

	RefreshTask(AdNativeManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		// A separate config object, so the result goes only to the cache and never to a request
		// already running.
		new AdNativeConfigManager(manager.context, manager.keyAdView).fetch();
	}
}
