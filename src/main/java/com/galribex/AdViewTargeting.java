package com.galribex;

/** How often the mediation config is fetched anew. */
public class AdViewTargeting {
	public enum UpdateMode {
		/** Fetch once every 20 minutes; use the cached config in between. */
		DEFAULT,
		/** Fetch on every request. */
		EVERYTIME
	}

	/**
	 * Static, so every manager in the process shares one mode. It is DEFAULT unless changed.
	 */
	static UpdateMode updateMode = UpdateMode.DEFAULT;

	public static UpdateMode getUpdateMode() {
		return updateMode;
	}
}
