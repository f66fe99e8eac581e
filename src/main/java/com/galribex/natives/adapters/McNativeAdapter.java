/*
 * Plugs the com.ads AdLoader into rotation under adapter type 998, with this object as the
 * AdConfig callback. handle builds a loader from the ration's two keys and requests the manager's
 * ad count. onAdLoaded turns each returned HashMap into a NativeAdInfo for the report manager,
 * onAdStatusChanged passes status codes on, and onAdFailed makes the manager rotate on its
 * scheduler thread. initAdapter must run before handle so activity is set.
 */
package com.galribex.natives.adapters;

import android.app.Activity;
import android.util.Log;

import com.ads.config.AdConfig;
import com.ads.loader.AdLoader;
import com.galribex.AdapterRegistry;
import com.galribex.adapters.AdViewAdapter;
import com.galribex.core.AdViewLog;
import com.galribex.core.model.Ration;
import com.galribex.natives.AdNativeManager;
import com.galribex.natives.NativeAdInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class McNativeAdapter extends AdViewAdapter implements AdConfig{

	/**
	 * Recreated by each handle call and stored as the origin of every ad parsed from that request.
	 */
	private AdLoader adLoader; 
	private Activity activity;

	private List parseAds(List ads) {
		List<NativeAdInfo> infos = new ArrayList<NativeAdInfo>();
		try {
			for(int i = 0; i < ads.size() ;i++) {
				// Each item maps field names to strings; "images" and "icon" hold JSON text parsed
				// below.
				HashMap ad = (HashMap)ads.get(i);
				
				NativeAdInfo adInfo = new NativeAdInfo();
				adInfo.setRation(ration);
				adInfo.setOrigin(adLoader);
				// Read without a containsKey check, so a missing "adId" leaves the id null.
				adInfo.setId((String)ad.get("adId"));
				Log.i("MC", "desc "+ad.containsKey("desc"));
				if(ad.containsKey("desc")) {
					adInfo.setDescription((String)ad.get("desc"));
				}
				Log.i("MC", "title "+ad.containsKey("title"));
				if(ad.containsKey("title")) {
					adInfo.setTitle((String)ad.get("title"));
				}
				
				// Only the first array element is used: "[{"url":"a","w":640,"h":320}]" gives
				// image URL "a", width 640 and height 320.
				if(ad.containsKey("images")) {
					String imageJsonString = (String)ad.get("images");
					JSONArray imageArray =  new JSONArray(imageJsonString);
					if(null != imageArray && imageArray.length() > 0) {
						JSONObject imgObj = (JSONObject)imageArray.get(0);
						if(imgObj.has("url")) {
							adInfo.setImageUrl(imgObj.getString("url"));
						}
						if(imgObj.has("h")) {
							adInfo.setImageHeight(imgObj.getInt("h"));
						}
						if(imgObj.has("w")) {
							adInfo.setImageWidth(imgObj.getInt("w"));
						}
					}
				}
				
				Log.i("MC", "icon "+ad.containsKey("icon"));
				if(ad.containsKey("icon")) {
					String iconJsonString = (String)ad.get("icon");
					// Unlike "images", the icon is one JSON object, not an array.
					JSONObject iconObj =  new JSONObject(iconJsonString);
					if(iconObj.has("url")) {
						adInfo.setIconUrl(iconObj.getString("url"));
					}
					if(iconObj.has("h")) {
						adInfo.setIconHeight(iconObj.getInt("h"));
					}
					if(iconObj.has("w")) {
						adInfo.setIconWidth(iconObj.getInt("w"));
					}
				}
				
				infos.add(adInfo);
			}
		} catch( Exception e ) {
			// Bad JSON or a non-String value anywhere drops the whole batch, and the report gets
			// null.
			e.printStackTrace();
			infos = null;
		}
		return infos;
	}
	
	@Override
	public final void onAdLoaded(List ads) {
		try {
			if(((AdNativeManager) adNativeMgr.get()).getAdNativeReportManager() != null) {
				((AdNativeManager) adNativeMgr.get()).getAdNativeReportManager().notifyReceiveAd(ration.type, parseAds(ads));
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onAdStatusChanged(final int status) {
		// No try block here, so an exception from the manager lookup reaches the SDK caller.
		if(((AdNativeManager) adNativeMgr.get()).getAdNativeReportManager() != null) {
			((AdNativeManager) adNativeMgr.get()).getAdNativeReportManager().notifyStatusChanged(status);
		}
	}

	@Override
	public final void onAdFailed(final String s) {
		try {
    		AdViewLog.logInfo("AdviewBID failure, ErrorCode=" + s);
    	
    		// Only the reference is checked; an exception from a null get() result is caught
    		// below.
    		if(null != adNativeMgr) {
    			((AdNativeManager) adNativeMgr.get()).rotateThreadedPri();
    		}	
    	} catch(Exception e) {
			e.printStackTrace();
    	}
	}
	
	@Override
	public void handle() {
		super.handle();
		adLoader = new AdLoader(activity, ration.key, ration.key2, this);
		// The count is the manager's clamped value, 1 to 10.
		adLoader.requestAds(((AdNativeManager) adNativeMgr.get()).getAdCount());
	}
	
	@Override
	public void initAdapter(AdNativeManager adNativeManager, Ration ration) {
		super.initAdapter(adNativeManager, ration);
		activity = (Activity)adNativeManager.activityReference.get();
	}
	
	public static void load(AdapterRegistry registry) {
		try {
			// Class.forName throws when the loader class is absent, so type 998 is registered only
			// when the SDK is on the classpath.
			Class loaderClass = Class.forName("com.ads.loader.AdLoader");
			if(loaderClass == null) {
				return;
			}
			registry.registerAdapter(Integer.valueOf(998), McNativeAdapter.class);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
}
