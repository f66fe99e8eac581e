/*
 * Tells the container's listener, when one is set, that an ad is ready, then pauses the container
 * if it is not visible on screen.
 */
package com.ads.banner;

final class AdReadyNotifier implements Runnable {
	private AdContainer container;
	
    AdReadyNotifier(AdContainer container) {
    	this.container = container;
    }
    
    @Override
    public final void run() {
        if (container.adListener != null) {
        	container.adListener.onAdReady(container);
        }
        
        if (!container.visibleOnScreen) {
        	container.pause();
        }
    }
}
