package com.galribex.interfaces;

import java.util.List;

/** The host's listener of AdNativeManager, called on the main thread. */
public interface AdNativeInterface {
	/** A list of NativeAdInfo from the first network that filled. */
	void onReceivedAd(List ads);

	void onFailedReceivedAd(String reason);

	/**
	 * status arrives unchanged from notifyStatusChanged.
	 */
	void onAdStatusChanged(int status);
}
