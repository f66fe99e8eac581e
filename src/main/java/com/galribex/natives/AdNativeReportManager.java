package com.galribex.natives;

import com.ads.HttpRequest;
import com.galribex.core.model.Ration;
import com.galribex.interfaces.AdNativeInterface;

import java.util.List;

/** Reports each ration tried, and passes the outcome to the host on the main thread. */
public class AdNativeReportManager {
	private AdNativeManager manager;
	private AdNativeInterface nativeInterface;

	AdNativeReportManager(AdNativeManager manager) {
		this.manager = manager;
	}

	void setNativeInterface(AdNativeInterface nativeInterface) {
		this.nativeInterface = nativeInterface;
	}

	/** A ping to the config's report address: this key's ration of this type is tried. */
	void notifyRequest(Ration ration) {
		AdNativeConfigManager config = manager.adNativeConfigManager;
		// With no config, no report address or no ration, nothing is sent and the attempt goes on.
		if (config == null || config.reportUrl == null || ration == null) {
			return;
		}
		// Runs on the scheduler; the caller does not wait for it.
		manager.scheduler.execute(new HttpRequest("key=" + manager.keyAdView + "&type=" + ration.type,
				config.reportUrl, "GET"));
	}

	/** The ads a network gave; none moves on to the next ration. */
	public void notifyReceiveAd(int type, final List ads) {
		// An empty list counts as no fill. The next ration is tried and the host is not told.
		if (ads == null || ads.isEmpty()) {
			manager.rotateThreadedPri();
			return;
		}
		manager.handler.post(new Runnable() {
			public void run() {
				// The interface is read when the post runs, so any change made in between is what
				// gets used.
				if (nativeInterface != null) {
					nativeInterface.onReceivedAd(ads);
				}
			}
		});
	}

	void notifyFailedAd(final String reason) {
		manager.handler.post(new Runnable() {
			public void run() {
				if (nativeInterface != null) {
					nativeInterface.onFailedReceivedAd(reason);
				}
			}
		});
	}

	public void notifyStatusChanged(final int status) {
		manager.handler.post(new Runnable() {
			public void run() {
				if (nativeInterface != null) {
					nativeInterface.onAdStatusChanged(status);
				}
			}
		});
	}
}
