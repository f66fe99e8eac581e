package com.galribex.adapters;

import com.galribex.AdapterRegistry;
import com.galribex.core.model.Ration;
import com.galribex.natives.AdNativeManager;

import java.lang.ref.SoftReference;

/** The base of the network adapters: one is made for each ration tried. */
public abstract class AdViewAdapter {
	/**
	 * A soft reference, so an adapter waiting on its network does not keep the manager alive;
	 * get() may return null once it is collected.
	 */
	protected SoftReference adNativeMgr;
	protected Ration ration;

	/** Starts the adapter of the ration's type; with none registered, the next ration is tried. */
	public static void handleNative(AdNativeManager manager, Ration ration) throws Exception {
		Class adapterClass = AdapterRegistry.getInstance().adapterClassForAdType(ration.type);
		// An unknown type is skipped, not failed.
		if (adapterClass == null) {
			manager.rotateThreadedPri();
			return;
		}
		// Each adapter needs an accessible no-argument constructor. Otherwise newInstance throws
		// and the exception leaves handleNative.
		AdViewAdapter adapter = (AdViewAdapter) adapterClass.newInstance();
		// Must come before handle, which reads the manager and ration set here.
		adapter.initAdapter(manager, ration);
		adapter.handle();
	}

	public void initAdapter(AdNativeManager manager, Ration ration) {
		this.adNativeMgr = new SoftReference(manager);
		this.ration = ration;
	}

	/** Reports that this ration is tried; subclasses then ask their network. */
	public void handle() {
		((AdNativeManager) adNativeMgr.get()).notifyRequest(ration);
	}
}
