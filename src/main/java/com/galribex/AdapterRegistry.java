/*
 * Maps network type numbers to adapter classes in one lazily built singleton. getInstance asks
 * each of the two native adapters to register itself, and AdViewAdapter.handleNative looks up a
 * class by a ration's type.
 */
package com.galribex;

import com.galribex.core.AdViewLog;
import com.galribex.natives.adapters.GdtNativeAdapter;
import com.galribex.natives.adapters.McNativeAdapter;

import java.util.HashMap;

/** The adapter class of each network type; each adapter registers itself if its SDK is there. */
public class AdapterRegistry {
	private static AdapterRegistry instance;
	private HashMap adapters = new HashMap();

	public static synchronized AdapterRegistry getInstance() {
		if (instance == null) {
			instance = new AdapterRegistry();
			// Throwable is caught, so a missing SDK class or a linkage error skips only that
			// adapter, and its type then has no entry.
			try {
				GdtNativeAdapter.load(instance);
			} catch (Throwable t) {
				AdViewLog.logError("GdtNativeAdapter not loaded", t);
			}
			try {
				McNativeAdapter.load(instance);
			} catch (Throwable t) {
				AdViewLog.logError("McNativeAdapter not loaded", t);
			}
		}
		return instance;
	}

	public void registerAdapter(Integer type, Class adapterClass) {
		adapters.put(type, adapterClass);
	}

	public Class adapterClassForAdType(int type) {
		return (Class) adapters.get(Integer.valueOf(type));
	}
}
