/*
 * Runnable that asks the container to schedule its next load using the stored delay.
 */
package com.ads.banner;

final class RetryTask implements Runnable {
    private int retryDelay = -1;
	private AdContainer container;
    public RetryTask(AdContainer container, int n) {
        this.container = container;
        retryDelay = n;
    }
    @Override
    public final void run() {
    	AdContainer.scheduleLoad(container, retryDelay);
    }
}
