package com.galribex.natives;

/** Gets the config of a request (cached, or fetched when expired) and starts the first ration. */
class ConfigFetchTask implements Runnable {
	private AdNativeManager manager;
	private String key;

	ConfigFetchTask(AdNativeManager owner, AdNativeManager manager, String key) {
		this.manager = manager;
		this.key = key;
	}

	@Override
	public void run() {
		AdNativeConfigManager config = new AdNativeConfigManager(manager.context, key);
		// A failed fetch leaves the config with no rations, so getRollover gives null at once.
		if (AdNativeManager.isConfigExpired() || !config.load()) {
			config.fetch();
		} else {
			// The cached config is used now and a fresh one fetched later; 1200 s is the 20
			// minutes of DEFAULT.
			AdNativeManager.scheduleRefresh(manager, 1200);
		}
		manager.adNativeConfigManager = config;
		manager.rotateAd();
	}
}
