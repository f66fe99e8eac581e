/*
 * Runs native ad requests for one ad key on a single-thread scheduler and the main looper.
 * requestAd clamps the ad count and schedules a ConfigFetchTask right away. handle() then passes
 * the current nextRation to AdViewAdapter.handleNative. The rotation methods take the next ration
 * from adNativeConfigManager and post a HandleAdTask, so handle() runs on the main thread.
 * nextRation, scheduler and adCount are shared between these steps, and adNativeConfigManager must
 * be assigned before any rotation runs.
 */
package com.galribex.natives;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ads.util.AdUtils;
import com.galribex.AdViewTargeting;
import com.galribex.adapters.AdViewAdapter;
import com.galribex.core.AdViewLog;
import com.galribex.core.model.AdExtra;
import com.galribex.core.model.Ration;
import com.galribex.interfaces.AdNativeInterface;

import java.lang.ref.SoftReference;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AdNativeManager {
	
	/**
	 * The adapters' initAdapter reads the Activity for their SDK loaders from here.
	 */
	public SoftReference activityReference;
	public Context context;
	public String keyAdView;
	public AdNativeConfigManager adNativeConfigManager;
	public Ration nextRation;
	public ScheduledExecutorService scheduler; 
	/**
	 * Static, so one timestamp serves every manager instance when isConfigExpired checks it.
	 */
	public static long mLastConfigTime = 0;
	public final Handler handler;
	public AdExtra extra;
	
	/**
	 * Kept within 1..10 by requestAd and read by adapters as the number of ads to load.
	 */
	private int adCount = 1;
	
	AdNativeReportManager adNativeReportManager = null;
	
	public AdNativeManager(Activity context, String keyAdView) {
		this.context = context;
		this.activityReference = new SoftReference(context);
		this.keyAdView = keyAdView;
		adNativeReportManager = new AdNativeReportManager(this);	
		this.handler = new Handler(Looper.getMainLooper());
	}
	
	static void scheduleRefresh(AdNativeManager manager, int delaySeconds) {
		manager.scheduler.schedule(new RefreshTask(manager), delaySeconds, TimeUnit.SECONDS);
	}
	
	// True in EVERYTIME update mode or when the last config is at least 20 minutes old
	static boolean isConfigExpired() {
		return AdViewTargeting.getUpdateMode() == AdViewTargeting.UpdateMode.EVERYTIME
				|| System.currentTimeMillis() - mLastConfigTime >= 1200000L;
	}
	
	public int getAdCount() {
		return adCount;
	}
	
	public AdNativeReportManager getAdNativeReportManager() {
		return adNativeReportManager;
	}
	
	public void handle() {
		try {
			// A null ration means rotation has nothing left, so the listener gets "All_AD_FAILED"
			// and no retry is scheduled.
			if(nextRation == null) {
				AdViewLog.logDebug("nextRation is null!");
				if(null != adNativeReportManager) {
					adNativeReportManager.notifyFailedAd("All_AD_FAILED");
				}
				return;
			}
				
			if(!AdUtils.isNetworkAvailable(context)) {
				AdViewLog.logInfo("network is unavailable");
				// Without a network the ration is retried after 5 seconds through RotatePriTask;
				// scheduler must already exist, created by requestAd or rotateThreadedPri.
				scheduler.schedule(new RotatePriTask(this), 5, TimeUnit.SECONDS);
				return;
			}	
			AdViewLog.logDebug(String.format(
					"Showing ad:\nname: %s",
					nextRation.name));
			AdViewAdapter.handleNative(this, nextRation);
		} catch (Throwable t) {
			AdViewLog.logError("Caught an exception in adapter:", t);
			// Any exception from the adapter moves on to the next ration instead of stopping the
			// request.
			rollover();
		}
	}
	
	public void notifyRequest(Ration ration){	
		adNativeReportManager.notifyRequest(ration);
	}
	
	public void requestAd() {
		requestAd(1);
	}
	public void requestAd(int adCount) {
		// Clamps the count, for example 0 becomes 1 and 15 becomes 10.
		this.adCount = ((adCount > 0) ? adCount : 1);
		this.adCount = ((this.adCount > 10)? 10 : this.adCount);
		// The single-thread scheduler is created on the first request and kept for the next ones;
		// the config fetch starts immediately.
		if(null == scheduler) this.scheduler = Executors.newScheduledThreadPool(1);
		scheduler.schedule(new ConfigFetchTask(this, this, keyAdView) , 0, TimeUnit.SECONDS);	
	}
	
	public void rollover() {
		AdViewLog.logInfo("Rotating Ad");
		// Posting to the main-looper handler makes handle() run on the UI thread, whatever thread
		// called rollover.
		this.nextRation = this.adNativeConfigManager.getRollover();
		handler.post(new HandleAdTask(this));		
	}
	
	/**
	 * Same steps as rollover, without the log line.
	 */
	public void rotateAd() {
		this.nextRation = this.adNativeConfigManager.getRollover();
		handler.post(new HandleAdTask(this));		
	}
	
	public void rotatePriAd() {

		AdViewLog.logInfo("Rotating Pri Ad");
		this.nextRation = this.adNativeConfigManager.getRollover();
		handler.post(new HandleAdTask(this));
	}
	
	public void rotateThreadedPri() {
		// Adapter failure callbacks call this, so the scheduler is created here too if requestAd
		// has not made one yet.
		if(null == scheduler) scheduler = Executors.newScheduledThreadPool(1);		
		scheduler.schedule(new RotatePriTask(this), 0, TimeUnit.SECONDS);
	}
	
	public void setAdNativeInterface(AdNativeInterface adNativeInterface) {
		this.adNativeReportManager.setNativeInterface(adNativeInterface);
	}
}
