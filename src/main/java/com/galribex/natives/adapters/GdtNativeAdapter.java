/*
 * Plugs a com.qq.e NativeAD loader into rotation under adapter type 24. initAdapter caches the
 * Activity, and handle then loads as many ads as the manager's count using the ration's two keys,
 * with this object as listener. A load success turns each item into a NativeAdInfo for the report
 * manager. A no-ad result makes the manager rotate on its scheduler thread, and app status changes
 * are passed on.
 */
package com.galribex.natives.adapters;

import android.app.Activity;

import com.galribex.AdapterRegistry;
import com.galribex.adapters.AdViewAdapter;
import com.galribex.core.AdViewLog;
import com.galribex.core.model.Ration;
import com.galribex.natives.AdNativeManager;
import com.galribex.natives.NativeAdInfo;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.ArrayList;
import java.util.List;

public class GdtNativeAdapter extends AdViewAdapter implements NativeAD.NativeAdListener{

	private Activity activity;

	/**
	 * If any item fails the cast or a getter throws, null is returned instead of a partial list;
	 * an empty input gives an empty list.
	 */
	private List parseAds(List ads) {
		List<NativeAdInfo> infos = new ArrayList<NativeAdInfo>();
		try {
			for(int i = 0; i < ads.size() ;i++) {
				NativeADDataRef ad = (NativeADDataRef)ads.get(i);
				
				NativeAdInfo adInfo = new NativeAdInfo();
				adInfo.setRation(ration);
				adInfo.setTitle(ad.getTitle());
				adInfo.setIconUrl(ad.getIconUrl());
				adInfo.setDescription(ad.getDesc());
				adInfo.setImageUrl(ad.getImgUrl());
				adInfo.setOrigin(ad);//保存原平台的数据（如需要）
				infos.add(adInfo);
			}
		} catch( Exception e ) {
			e.printStackTrace();
			infos = null;
		}
		return infos;
	}
	
	public void onADLoaded(List ads) {
		try {
			// The report is dropped when the manager reference returns null or has no report
			// manager.
			if(adNativeMgr.get()!=null && ((AdNativeManager) adNativeMgr.get()).getAdNativeReportManager() != null) {

				((AdNativeManager) adNativeMgr.get()).getAdNativeReportManager().notifyReceiveAd(ration.type, parseAds(ads));
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	public void onNoAD(int errorCode) {
		try {
    		AdViewLog.logInfo("gdt failure, ErrorCode=" + errorCode);
    	
    		// Only the reference itself is checked here; an exception from a null get() result is
    		// caught below and no rotation happens.
    		if(null != adNativeMgr) {
    			((AdNativeManager) adNativeMgr.get()).rotateThreadedPri();
    		}	
    	} catch(Exception e) {
			e.printStackTrace();
    	}
	}
	
	public void onADStatusChanged(NativeADDataRef ad) {
		int status = -1;
		
		// Only app status codes 4, 8 and 16 are forwarded
		switch (ad.getAPPStatus()) {
	 		case 4:
	 			status = 4;
	 			break;
	 		case 8:
	 			status = 8;
	 			break;
	 		case 16:
	 			status = 16;
	 			break;
	 		default:
	 			break;
	 	}
		
		// Status -1 means the code was not 4, 8 or 16, so nothing is reported.
		if (-1 != status)
			if(adNativeMgr.get() != null && ((AdNativeManager) adNativeMgr.get()).getAdNativeReportManager() != null) {

				((AdNativeManager) adNativeMgr.get()).getAdNativeReportManager().notifyStatusChanged(status);
			}
	}

	@Override
	public void handle() {
		super.handle();
		// Needs initAdapter first for activity; the count is the manager's clamped value, 1 to 10.
		new NativeAD(activity, ration.key, ration.key2, this).loadAD(((AdNativeManager) adNativeMgr.get()).getAdCount());
	}
	
	@Override
	public void initAdapter(AdNativeManager adNativeManager, Ration ration) {
		super.initAdapter(adNativeManager, ration);
		// Null if the soft reference has been cleared.
		activity = (Activity)adNativeManager.activityReference.get();
	}
	
	public static void load(AdapterRegistry registry) {
		try {
			// The SDK's banner class stands as the presence check: when it is absent,
			// Class.forName throws and type 24 is never registered.
			Class bannerClass = Class.forName("com.qq.e.ads.banner.BannerView");
			if(bannerClass == null) {
				return;
			}
			registry.registerAdapter(Integer.valueOf(24), GdtNativeAdapter.class);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
}
