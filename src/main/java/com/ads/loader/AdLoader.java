/*
 * Requests ads from a remote endpoint and reports events for them. requestAds gathers device,
 * location, network and screen values into a signed parameter map, keeps it in requestParams, and
 * runs an AdRequestTask on the executor. parseAdList turns a JSON array into DisplaySettings
 * objects, and parseAdResponse attaches native fields as Metadata. reportClick and
 * reportImpression find an ad by title in ads, send tracking GETs through URLs that buildUrl
 * builds from the stored map, and schedule extra tracking URLs after their delays. requestAds
 * should run first, since buildUrl writes into requestParams.
 */
package com.ads.loader;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.ads.AdScheduler;
import com.ads.HttpRequest;
import com.ads.config.AdConfig;
import com.app.config.DisplaySettings;
import com.app.config.Metadata;
import com.ads.util.AdUtils;
import com.ads.util.HashUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdLoader {
    private String appId = "";
    private String placementId = "";
    private int retryLimit = 3;
    private int platform = 0;
    /**
     * A single-thread scheduled pool that runs the request task and every tracking request. The
     * report methods create a new one if it has been shut down.
     */
    private ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);
    private Context context;
    private HashMap requestParams;
    /**
     * Searched by title in reportClick and reportImpression; while it is null those methods only
     * log.
     */
    List ads;
    AdConfig config;
    AdHandler adHandler;
    private static int adCounter = 0;

    public AdLoader(Context context, String appId, String placementId, AdConfig config) {
        this.context = context;
        this.appId = appId;
        this.placementId = placementId;
        // The platform value is fixed at 6 and sent as one of the request parameters.
        this.platform = 6;
        this.config = config;
        this.adHandler = new AdHandler(this);
    }

    /**
     * Returns null for null input. The single catch sits outside the loop, so a bad element ends
     * parsing but keeps the ads already added. For example, three elements with the second
     * malformed give a one-ad list.
     */
    public static ArrayList parseAdList(String adJson) {
        ArrayList adList = null;
        if (adJson != null) {
        	adList = new ArrayList();
            try {
                JSONArray adArray = new JSONArray(adJson);
                for (int i = 0; i < adArray.length(); ++i) {
                	JSONObject adObj = adArray.getJSONObject(i);
                	DisplaySettings ad = new DisplaySettings();
                	
                    // optString with a null fallback leaves the field null when the key is absent,
                    // and the optInt calls below fall back to their stated defaults.
                    ad.setTheme(adObj.optString("", null));
                    ad.setLocalPath(adObj.optString("", null));
                    
                    // Only the first entry of the "api" array becomes the cover URL, which is
                    // cleaned further down.
                    JSONArray apiArray = adObj.optJSONArray("api");
                    if(apiArray != null && apiArray.length() > 0){
                    	ad.setCoverUrl(apiArray.getString(0));
                    }
                    
                    ad.setCachePath(adObj.optString("", null));
                   
                    ad.setLanguage(adObj.optString("", null));
                    ad.setFontName(adObj.optString("", null));
                    
                    ad.setHeader(adObj.optString("", null));
                    ad.setDownloadUrl(adObj.optString("", null));
                    
                    ad.setMimeType(adObj.optString("", null));
                    ad.setProgress(adObj.optInt("", 0));
                    ad.setTitle(adObj.optString("", null));
                    ad.setSubtitle(adObj.optString("", null));
                    
                    ad.setBookmark(adObj.optString("", null));
                    ad.setEncoding(adObj.optString("", null));
                    
                    // A page count of 2 makes reportClick register a download status receiver.
                    ad.setPageCount((adObj.optInt("act", 0)));
                    ad.setHyphenation(adObj.optString("", null));
                    ad.setAlignment(adObj.optString("", null));
                    
                    ad.setMarginTop(adObj.optString("", null));
                    ad.setMarginBottom(adObj.optString("", null));
                    ad.setMarginLeft(adObj.optString("", null));
                    ad.setMarginRight(adObj.optInt("", 0));
                    ad.setRotation(adObj.optInt("", 3));
                    ad.setScrollMode(adObj.optInt("", 0));
                    
                    
                    ad.setIdentifier(adObj.optString("", null));
                    ad.setTimestamp(adObj.optLong("", 0l));
                    
                    ad.setDensity(adObj.optInt("", 2));
                   
                    ad.setFlags(adObj.optInt("", 0));
                    
                    // The mode falls back to 2 when reading fails and when it lies outside 0..10,
                    // so 11 or -1 both become 2.
                    try{
                    	ad.setMode(adObj.optInt("", 2));
                    }catch(Exception ex){
                    	ad.setMode(2);
                    }
                    
                    if(ad.getMode() > 10 || ad.getMode() < 0){
                    	ad.setMode(2);
                    }
                    
                    JSONArray overridesArray = adObj.optJSONArray("");
                    if (overridesArray != null && overridesArray.length() > 0) {
                        // Entries are applied in order, so a later override entry replaces the
                        // orientation or layout set by an earlier one.
                        for (int j = 0; j < overridesArray.length(); ++j) {
                        	JSONObject overrideObj = overridesArray.getJSONObject(j);
                            if (overrideObj.has("")) {
                                ad.setOrientation(overrideObj.optString("", null));
                            }
                            if (overrideObj.has("")) {
                                ad.setLayout(overrideObj.optString("", null));
                            }
                        }
                    }
                    // A non-empty bookmark resets the static click and display endpoints, with one
                    // trailing slash trimmed, so "base/" gives "base/agent/click". Because these
                    // fields are static, the last ad in the list that has a bookmark decides them
                    // for all ads.
                    if(ad.getBookmark() != null && !ad.getBookmark().equals("")){
                    	String baseURL = ad.getBookmark();
                    	if(baseURL.endsWith("/")){
                    		baseURL = baseURL.substring(0, baseURL.length()-1);
                    	}
                    	
                    	AdUtils.clickUrl  = baseURL + "/agent/click";
                    	AdUtils.displayUrl  = baseURL + "/agent/display";
                    }
                    
                    if(ad.getCoverUrl() != null && !ad.getCoverUrl().equals("")){
                    	// Quotes and square brackets are removed, so ["x"] becomes x.
                    	String listUrl = ad.getCoverUrl().replace("\"", "").replace("[", "").replace("]", "");
                    	ad.setCoverUrl(listUrl);
                    }
                    
                    ad.setDirection(adObj.optString("", null));
                    
                    if (adObj.has("")) {
						String adSize = adObj.optString("", null);
						// When the size string matches, its second part gives brightness and its
						// first gives width. A parse failure or zero width falls back to
						// brightness 50 and width 320.
						if(adSize.matches("")){
							try{
								ad.setBrightness(Integer.valueOf(adSize.split("")[1]));
								ad.setWidth(Integer.valueOf(adSize.split("")[0]));
								if (ad.getWidth().intValue() == 0) throw new NumberFormatException(adSize);
							}catch (Exception e) {
								ad.setBrightness(50);
								ad.setWidth(320);
							}
						}
                    }
                    
                    // optString("native") returns an empty string when the key is missing, and
                    // parseAdResponse then returns the ad unchanged.
                    String nativeAd = adObj.optString("native");
                    parseAdResponse(nativeAd, ad);
                    
                    JSONArray adClkIds = adObj.optJSONArray("");
                    
                    JSONObject metaData = adObj.optJSONObject("");
                    
                    AdScheduler.applyJsonExtras(metaData, ad);
                    AdScheduler.applyArrayExtras(adClkIds, ad);
                    
                    // The ad is added only after every step above succeeds, so a failure in any of
                    // them drops this element and the rest.
                    adList.add(ad);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        return adList;
    }
    
    /**
     * Builds a new Metadata from whichever native keys are present and attaches it to the ad,
     * labelled with the ad's title. On a JSONException no metadata is attached, but the same ad
     * object is still returned.
     */
    private static DisplaySettings parseAdResponse(String nativeAd, DisplaySettings ad) {
       if(TextUtils.isEmpty(nativeAd)) return ad;
       else{
           Metadata metadata = new Metadata();
           try {
               JSONObject jsonObj = new JSONObject(nativeAd);
               
               metadata.setLabel(ad.getTitle());
               if (jsonObj.has("icon")) {
                   // Icon, logo and images are stored as their JSON text rather than parsed
                   // further.
                   metadata.setAuthor(jsonObj.optJSONObject("icon").toString());//iconJsonStr
               }
               if (jsonObj.has("logo")) {
                   metadata.setPublisher(jsonObj.optJSONObject("logo").toString());//logoJsonStr
               }
               if (jsonObj.has("images")) {
                   metadata.setLanguage(jsonObj.optJSONArray("images").toString());//imagesJsonStr
               }
               if (jsonObj.has("")) {
                   metadata.setSequence(jsonObj.getInt(""));
               }
               if (jsonObj.has("title")) {
                   metadata.setFormat(jsonObj.optString("title"));
               }
               if (jsonObj.has("desc")) {
                   metadata.setEdition(jsonObj.optString("desc"));
               }
               if (jsonObj.has("ctatext")) {
                   metadata.setCover(jsonObj.optString("ctatext"));
               }
               if (jsonObj.has("desc2")) {
                   metadata.setIsbn(jsonObj.optString("desc2"));
               }
               if (jsonObj.has("rating")) {
                   metadata.setSeries(jsonObj.optString("rating"));
               }
               if (jsonObj.has("likes")) {
                   metadata.setGenre(jsonObj.optString("likes"));
               }
               if (jsonObj.has("downloads")) {
                   metadata.setSummary(jsonObj.optString("downloads"));
               }
               if (jsonObj.has("price")) {
                   metadata.setYear(jsonObj.optString("price"));
               }
               if (jsonObj.has("saleprice")) {
                   metadata.setRating(jsonObj.optString("saleprice"));
               }
               if (jsonObj.has("phone")) {
                   metadata.setTags(jsonObj.optString("phone"));
               }
               if (jsonObj.has("address")) {
                   metadata.setSource(jsonObj.optString("address"));
               }
               if (jsonObj.has("displayurl")) {
                   metadata.setLink(jsonObj.optString("displayurl"));
               }
               if (jsonObj.has("sponsored")) {
                   metadata.setNotes(jsonObj.optString("sponsored"));
               }
               
               ad.setMetadata(metadata);
           }
           catch (JSONException e) {
               e.printStackTrace();
           }
           
           return ad;
       }
       
    }

    private String buildUrl(DisplaySettings ad,  HashMap reqMap) {
    	// The current time in seconds is written into reqMap, which is the stored requestParams,
    	// before the URL is built, so each ping updates that shared map.
    	long tt = System.currentTimeMillis()/1000;
    	reqMap.put("", tt);
        String URL = null;
        // If sign or a value's conversion throws, the empty catch leaves URL null and the tracking
        // request gets a null argument.
        try {
            URL = "" + ad.getTitle() 
            		+ "" + ad.getLocalPath() 
            		+ "" + reqMap.get("") 
            		+ "" + reqMap.get("") 
            		+ "" + reqMap.get("") 
            		+ "" + reqMap.get("") 
            		+ "" + reqMap.get("")
            		+ "" + reqMap.get("")
            		+ "" + reqMap.get("") 
            		+ "" + reqMap.get("") 
            		+ "" + tt 
            		+ "" + sign(reqMap) 
            		+ "" + reqMap.get("")
            		+ "&src=" + ad.getLineSpacing()
            		;
        }
        catch (Exception e) {

        }
        
        return URL;
    }
    
    /**
     * Joins the pairs as key=value with '&', URL-encoding each value, then drops the leading '&'.
     * For example, {a=1, b="x y"} gives "a=1&b=x+y", in HashMap iteration order.
     */
    private static String buildQuery(HashMap params) {
        Set requestParamSet = params.keySet();
        Iterator iter = requestParamSet.iterator();
        String queryString = "";

        Object key;
        while(iter.hasNext()) {
            key = iter.next();
            queryString = queryString + "&" + key.toString() + "=" + java.net.URLEncoder.encode(String.valueOf(params.get(key)));
        }
        
        if (queryString.length() > 0 && queryString.startsWith("&")) {
            queryString = queryString.substring(1, queryString.length());
        }
        return queryString;
    }

    /**
     * Hashes four request values concatenated as strings plus a fixed suffix. A missing key makes
     * toString throw NullPointerException.
     */
    private static String sign(HashMap reqMap) {
        return HashUtils.hash((reqMap.get("")).toString() + (reqMap.get("")).toString() + (reqMap.get("")).toString() + (reqMap.get("")).toString() + "");
    }

    public final void requestAds(int numberOfAds) {
        // Counts of zero or less are raised to 1.
        if (numberOfAds <= 0) {
            numberOfAds = 1;
        }
        
        Context context = this.context; 
        String appId = this.appId;
        String placementId = this.placementId;
        int platformIndex = this.platform;
        
        int retry = this.retryLimit;
        long now = System.currentTimeMillis() / 1000;

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        
        float density = dm.density;
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        
        HashMap requestParams = new HashMap();
        requestParams.put("", numberOfAds);//광고수
        requestParams.put("", appId);
        requestParams.put("", 1);
       
        requestParams.put("", 0);  
        
        requestParams.put("", platformIndex);

        requestParams.put("", "");
        
        String[] lalo = AdUtils.getLocation(context);
        // Without a location, lat and lon are sent as empty strings rather than left out.
        if (lalo != null) {
            requestParams.put("lat", lalo[0]);
            requestParams.put("lon", lalo[1]);
        } else {
        	requestParams.put("lat", "");
            requestParams.put("lon", "");
        }

        requestParams.put("", AdUtils.getNetworkType(context));
        requestParams.put("", AdUtils.getDeviceModel());
       
        requestParams.put("", AdUtils.sdkVersion);
        
        requestParams.put("posId", placementId);
        requestParams.put("", AdUtils.getOsVersion());
        requestParams.put("", AdUtils.getLocale());
        // Width and height are joined with no separator, so 1080 by 1920 gives "10801920".
        requestParams.put("", screenWidth +""+ screenHeight);
        requestParams.put("deny", density);
        requestParams.put("", AdUtils.getCarrier(context));
        requestParams.put("", AdUtils.getIpAddress(context));
        requestParams.put("", AdUtils.getAppVersion(context));
        requestParams.put("", 0);
        requestParams.put("", AdUtils.getImei(context));
        requestParams.put("andid", AdUtils.getAndroidId(context));
        requestParams.put("", AdUtils.getSimOperator(context));
        requestParams.put("", context.getPackageName());
        requestParams.put("", now);
        // The signature is computed after the values it covers are in the map, and is stored
        // alongside them.
        requestParams.put("", sign(requestParams));

        // Kept so that buildUrl can reuse these values, with a fresh timestamp, for click and
        // impression pings.
        this.requestParams = requestParams;
        executor.execute(new AdRequestTask(this, this.context, buildQuery(requestParams), AdUtils.requestUrl)); 
    }

    public final void reportClick(String segmentTitle) {
        if (this.ads != null) {
            DisplaySettings ad = null;
            Iterator iterator = this.ads.iterator();
            while (iterator.hasNext()) {
                DisplaySettings candidate = (DisplaySettings)iterator.next();
                // The first ad whose title equals segmentTitle is used. Without a match nothing is
                // sent.
                if (candidate.getTitle().equals(segmentTitle)) {
                    ad = candidate;
                    break;
                }
            }
            
            if (ad != null) {
                try {
                	if(executor == null || executor.isShutdown()){
            			executor = Executors.newScheduledThreadPool(1);
            		}
                	// The click ping is queued first, then the override URLs, which the executor
                	// runs after it.
                	executor.execute(new HttpRequest(buildUrl(ad, requestParams), AdUtils.clickUrl, "GET"));

                	if (ad != null && ad.getOverrides() != null) {
                        // Overrides map a delay in seconds, stored as a string key, to an array of
                        // URLs. Each non-empty URL is scheduled after that delay, so {"5": [u,
                        // ""]} sends u after 5 seconds. A non-numeric key throws and skips
                        // everything after it.
                        HashMap extras = ad.getOverrides();
                        Set eventSet = extras.keySet();
                        String keys[] = (String[])eventSet.toArray(new String[eventSet.size()]);
                        for (int j = 0; j < keys.length; j++) {
                            String values[] = (String[])extras.get(keys[j]);
                            for (int k = 0; k < values.length; k++) {
                                if (values[k] != null && values[k].length() != 0) {
                                	executor.schedule(new HttpRequest("", values[k], "GET"), Integer.valueOf(keys[j]).intValue(), TimeUnit.SECONDS);
                                }
                            }
                        }
                    }
                	
                	// Each click on a page-count-2 ad registers a new DownloadStatusReceiver for
                	// the three download actions.
                	if (ad.getPageCount() == 2) {
                    	LocalBroadcastManager bm = LocalBroadcastManager.getInstance(this.context);
                        IntentFilter filter = new IntentFilter();
                        filter.addAction("download_status_downloaded");
                        filter.addAction("download_status_status");
                        filter.addAction("download_status_downloading");
                        bm.registerReceiver(new DownloadStatusReceiver(this), filter);
                    }
                    
                    // The ad is shown after its tracking requests are queued, and an exception in
                    // any step before this skips showing it.
                    AdScheduler.showAd(this.context, ad, null);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                
            }
        } else {
            AdUtils.log("adsList is null");
        }
    }

    /**
     * Finds the ad the same way as reportClick. It sends the alignment URL when present, then the
     * display ping built by buildUrl, then schedules the extras by delay the same way as click
     * overrides.
     */
    public final void reportImpression(String segmentTitle) {
        if (this.ads != null) {
        	DisplaySettings ad = null;
            Iterator iterator = this.ads.iterator();
            while (iterator.hasNext()) {
            	DisplaySettings candidate = (DisplaySettings)iterator.next();
                if (candidate.getTitle().equals(segmentTitle)) {
                    ad = candidate;
                    break;
                }
            }
            
            if(ad != null){
            	try {
            		if(executor == null || executor.isShutdown()){
            			executor = Executors.newScheduledThreadPool(1);
            		}
            		
            		if(ad.getAlignment() != null){
            			// The alignment value is requested as a URL before the display ping, so
            			// both are queued ahead of any delayed extras.
            			executor.execute(new HttpRequest("", ad.getAlignment(), "GET"));	
            		}
            		executor.execute(new HttpRequest(buildUrl(ad, requestParams), AdUtils.displayUrl, "GET"));
            		
                	if (ad != null && ad.getExtras() != null) {
                        HashMap extras = ad.getExtras();
                        Set eventSet = extras.keySet();
                        String keys[] = (String[])eventSet.toArray(new String[eventSet.size()]);
                        for (int i = 0; i < keys.length; i++) {
                        	String values[] = (String[])extras.get(keys[i]);
                            for (int j = 0; j < values.length; j++) {
                                if (values[j] != null && values[j].length() != 0) {
                                	executor.schedule(new HttpRequest("", values[j], "GET"), Integer.valueOf(keys[i]).intValue(), TimeUnit.SECONDS);
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } 
        } else {
            AdUtils.log("adsList is null");
        }
    }
}
