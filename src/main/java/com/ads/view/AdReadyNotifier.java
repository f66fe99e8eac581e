/*
 * Tells the registered ready listener that the ad is ready, then finishes loading unless another
 * load is still pending.
 */
package com.ads.view;

final class AdReadyNotifier implements Runnable {
	private AdView adView;
	
	AdReadyNotifier(AdView adView) {
		this.adView = adView;
	}
	
	@Override
	public final void run() {
		if (this.adView.readyListener != null) {
			this.adView.readyListener.onAdReady(this.adView);
		}
		if (!AdView.hasPendingLoad(this.adView)) {
			this.adView.finishLoad();
		}

	}
}
