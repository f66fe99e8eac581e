/*
 * Decides, each time it runs, whether a banner load goes ahead. When loading is disabled it clears
 * the requesting flag. With no network it schedules a RetryTask. While the screen is locked it
 * reschedules itself at double the delay. Otherwise it registers the container as running and
 * schedules a SpreadTask with the built ad URL on the shared AdScheduler executor.
 */
package com.ads.banner;

import com.ads.AdScheduler;
import com.ads.SpreadTask;
import com.ads.util.AdUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

final class AdLoadTask implements Runnable {
	private AdContainer container;
	private int retryInterval;
	
    public AdLoadTask(AdContainer container, int retryTime) {
    	this.container = container;
        this.retryInterval = retryTime; 
    }
    
    @Override
    public final void run() {
    	// The static executor is created again when absent or shut down, because the branches
    	// below schedule work on it.
    	if(AdScheduler.executor == null || AdScheduler.executor.isShutdown()){
			AdScheduler.executor = Executors.newScheduledThreadPool(1);
		}
    	
        if (container.loadingEnabled == false) {
        	AdContainer.setRequesting(container, false);
        } else {
        	 // A retry interval of -1 ends the task without clearing the requesting flag or
        	 // scheduling anything.
        	 if (retryInterval == -1) {
        		 return;
        	 }
        	 
        	 if (!AdUtils.isNetworkAvailable(container.getContext())) {
                // Since -1 has already returned, this equals retryInterval; for example, 30
                // schedules a RetryTask after 30 seconds.
                int nextRetryTime = retryInterval == -1 ? 15 : retryInterval;
                AdScheduler.executor.schedule(new RetryTask(container, nextRetryTime), nextRetryTime, TimeUnit.SECONDS);
            } else if (AdUtils.isScreenLocked(container.getContext())) {
            	AdUtils.log("isScreenLocked");
            	
            	// A container already in runningAds is retried with the interval doubled on each
            	// locked pass, for example 10, then 20, then 40 seconds.
            	if(container.runningAds.contains(container)){
            		AdScheduler.executor.schedule(new AdLoadTask(container, retryInterval*2), retryInterval*2, TimeUnit.SECONDS);
            	}else{
            		for(int i=0; i < container.runningAds.size(); i++){
    					AdScheduler s = (AdScheduler) container.runningAds.get(i);
    					if(s.equals(container)){
    						AdContainer.executor.shutdownNow();
    						container.runningAds.remove(i);
    					}
            		}
            	}
            } else {
                String key;
                // Adding the container here lets a later locked-screen pass find it in runningAds
                // and keep retrying.
                if (!container.runningAds.contains(container)) {
                	container.runningAds.add(container);
                }
                
                key = AdScheduler.computeKey(container.slotId);
                // The ad parameters must be set before paramsQuery reads container.adParams, and
                // spaces are stripped from the resulting URL.
                AdContainer.setAdParams(container, container.slotId, 0, 1);
                String adUrl = AdContainer.paramsQuery(container, container.adParams).replace(" ", "");
            	AdScheduler.executor.schedule(new SpreadTask(container, adUrl, key), 0, TimeUnit.SECONDS);
            }
        }
    }
}
