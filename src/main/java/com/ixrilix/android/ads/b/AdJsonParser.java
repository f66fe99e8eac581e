/*
 * Turns a UTF-8 server response stream into either an AdInfo or a TemplateInfo. Each public parser
 * reads the whole stream line by line, joins the lines, and passes the text to a private JSON
 * method. Any exception, including an error code thrown for a failure status, is logged and
 * produces a null result. The opt helpers read keys without throwing a JSONException. optString
 * gives "" for a missing key or a null object, while optJsonArray and optJsonObject give null for
 * a missing key.
 */
package com.ixrilix.android.ads.b;

import com.ixrilix.android.ads.util.LogUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdJsonParser
{
  /**
   * Returns null when the stream is null or empty or fails to parse. The caller gets no error
   * detail beyond the log.
   */
  public static AdInfo parseAdInfo(InputStream inputStream)
  {
    AdInfo adInfo = null;
    if (inputStream == null)
    	LogUtil.addErrorLog("服务器返回为空");
    else
    try
    {
      // Lines are appended without their line breaks, so the parser receives the JSON text as a
      // single line.
      BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
      StringBuffer buffer = new StringBuffer();
      while (true)
      {
        String line = reader.readLine();
        if (line == null)
          break;
        buffer.append(line);
      }
      if (buffer.length() == 0){
          LogUtil.addLog("获得服务器返回模板长度为0");
      }else{
    	  LogUtil.addLog("获得服务器返回模板长度为"+buffer.length());
          adInfo = parseAdInfoJson(buffer.toString());
      }
        
    }
    catch (Exception e)
    {
      LogUtil.addErrorLog("解析模板异常，error = " + e.toString());
    }
    return adInfo;
  }

  /**
   * A "failure" status with "reset" equal to "1" yields an AdInfo carrying only that flag. Any
   * other failure throws, with the errcode string as the exception message. Every other status,
   * including a missing one, is parsed as a full ad.
   */
  private static AdInfo parseAdInfoJson(String json)
    throws Exception
  {
    LogUtil.addLog("ad json  "+json);
    JSONObject root = new JSONObject(json.toString());
    AdInfo adInfo ;
    if (optString(root, "status").equalsIgnoreCase("failure"))
    {
      String errcode = optString(root, "errcode");
      String rf = optString(root, "reset");
      if(rf!=null && rf.equalsIgnoreCase("1")){
    	  adInfo = new AdInfo();
    	  adInfo.setResetFlag(rf);
      }else{
    	  throw new Exception(errcode);
      }
      
    }
    else
    {
      adInfo = new AdInfo();
      adInfo.setType(optString(root,"type"));
      adInfo.setResetFlag(optString(root,"reset"));
      adInfo.setClickUrl(optString(root,"cu"));
      String outside = optString(root, "outside");
      if(outside != null && outside.equalsIgnoreCase("1"))
    	  adInfo.setOutside(true);
      adInfo.setResponseType(optString(root, "rt"));          
      adInfo.setGuid(optString(root,"guid"));     
      adInfo.setMpp(optString(root, "mpp"));
      
      // When "lbs" is absent, jsonLbs is null and optString returns "". The three location fields
      // then become empty strings, not null.
      JSONObject jsonLbs = optJsonObject(root, "lbs");
      adInfo.setLatitude(optString(jsonLbs, "lat"));
      adInfo.setLongitude(optString(jsonLbs, "lng"));
      adInfo.setDistance(optString(jsonLbs, "dst"));
      
      ArrayList materials = null;
      // A material is kept only when both its type and url are non-empty; an entry with a type but
      // no url key gets url "" and is skipped. An array element that is not an object makes
      // getJSONObject throw, which fails the whole parse and leads parseAdInfo to return null.
      JSONArray ads = optJsonArray(root, "mtr");
      if (ads != null && ads.length() > 0){
        int adCount = ads.length();
        materials = new ArrayList();
        for (int j = 0; j < adCount; j++){
          JSONObject ad = ads.getJSONObject(j);
          if (ad != null){
            String type = optString(ad, "type");
            String url = optString(ad, "url");
            if ((type != null) && (type.length() > 0) && (url.length() > 0)){
              AdMaterial m = new AdMaterial();
              m.setType(type);
              m.setUrl(url);
              m.setWidth(optString(ad, "w"));
              m.setHeight(optString(ad, "h"));
              LogUtil.addLog("素材宽高wh="+m.getWidth()+","+m.getHeight());

              
              m.setLandingType(optString(ad, "lt"));
              
              // Materials are enabled by default, and only a "tsr" value of "0" disables one.
              String tsr = optString(ad, "tsr");
              if(tsr != null && tsr.equalsIgnoreCase("0"))
            	  m.setEnabled(false);
              
              materials.add(m);
            } 
          } 
        }
      }
      // The list is attached only if at least one entry survived, so an "mtr" array with no valid
      // entries leaves materials null.
      if (materials != null && materials.size() > 0){
          adInfo.setMaterials(materials);
      }
      
      
      JSONObject jta = optJsonObject(root,"adinfor");
      if(jta!=null){
          adInfo.setMid(optString(jta,"mid"));
          adInfo.setCampaignId(optString(jta,"cid"));
      }
      
      JSONObject ca = optJsonObject(root,"ca");
      if(ca!=null){
        adInfo.setCropX(optString(ca,"x"));
        adInfo.setCropY(optString(ca,"y"));
        adInfo.setCropWidth(optString(ca,"w"));
        adInfo.setCropHeight(optString(ca,"h"));
      }
      
      
      // Each entry needs a non-empty "et" and a non-empty "tku" array. If two entries share an
      // event type, the later one replaces the earlier one in the map.
      JSONArray trackingArray = optJsonArray(root, "tracking");
      HashMap trackingMap = null;
      if(trackingArray != null && trackingArray.length() > 0)
      {
    	  trackingMap = new HashMap();
    	  int trackingCount = trackingArray.length();
          for (int j = 0; j < trackingCount; j++){
        	  JSONObject t = trackingArray.getJSONObject(j);
        	  if(t!=null){
        		  String evenType = optString(t,"et");
        		  JSONArray eventUrls = optJsonArray(t,"tku");
        		  if(eventUrls != null && evenType.length() > 0 && eventUrls.length() > 0){
        			  ArrayList urls = new  ArrayList();
        			  for(int k=0;k<eventUrls.length();k++){
        				  urls.add(eventUrls.getString(k));
        			  }
        			  trackingMap.put(evenType, new TrackingEvent(evenType,urls));
        		  }
        	  }
          }
      }
      
      if(trackingMap != null && trackingMap.size() > 0)
    	  adInfo.setTracking(trackingMap);
    }
    return adInfo;
    
  }

  /**
   * Catches the JSONException for a missing key and returns "" instead. Callers therefore call
   * length and equalsIgnoreCase on the result directly.
   */
  private static String optString(JSONObject sourceObject, String key)
  {
    String str = "";
    if (sourceObject != null)
      try
      {
        str = sourceObject.getString(key);
      }
      catch (JSONException e)
      {
      }
    return str;
  }

  /**
   * Reads the stream the same way as parseAdInfo. Returns null for a null or empty stream, for a
   * parse error, and for a response that is neither a complete success nor a failure.
   */
  public static TemplateInfo parseTemplate(InputStream inputStream)
  {
    TemplateInfo templateInfo = null;
    if ((inputStream != null) || (inputStream != null))
      try
      {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
        StringBuffer buffer = new StringBuffer();
        while (true)
        {
          String line = reader.readLine();
          if (line == null)
            break;
          buffer.append(line);
        }
        if (buffer.length() == 0){
        	LogUtil.addLog("获得服务器返回模板长度为0");
        }else{
            templateInfo = parseTemplateJson(buffer.toString());
        }
      }
      catch (Exception e)
      {
    	  LogUtil.addErrorLog("解析模板异常,error=" + e);
        templateInfo = null;
      }
    else
    	LogUtil.addErrorLog("服务器返回为空");
    return templateInfo;
  }

  /**
   * A TemplateInfo is built only when status is "success" and all five of ad, ru, pk, mv and mj
   * are non-empty. A success missing any of them returns null without an error. On "failure" the
   * errcode is thrown; if errcode is absent it is "", so the exception has an empty message.
   */
  private static TemplateInfo parseTemplateJson(String jsonContent)
    throws Exception
  {
    JSONObject root = new JSONObject(jsonContent.toString());
    String status = optString(root, "status");
    String ad = optString(root, "ad");
    String ru = optString(root, "ru");
    String pk = optString(root, "pk");
    String mv = optString(root, "mv");
    String mj = optString(root, "mj");
    TemplateInfo templateInfo = null;
    if ((status.equalsIgnoreCase("success")) && (ad.length() > 0) && (ru.length() > 0) && (pk.length() > 0) && (mv.length() > 0) && (mj.length() > 0)){
        templateInfo = new TemplateInfo(ad,ru,pk,mv,mj);
    }else if (status.equalsIgnoreCase("failure")){
      String errcode = optString(root, "errcode");
      if (errcode != null)
    	  throw new Exception(errcode);
    }
    return templateInfo;
  }

  /**
   * Unlike optString, this passes sourceObject to getJSONArray unchecked, so it requires a
   * non-null object. A missing key or a non-array value yields null.
   */
  private static JSONArray optJsonArray(JSONObject sourceObject, String key)
  {
    JSONArray result = null;
    try
    {
      JSONArray array = sourceObject.getJSONArray(key);
      result = array;
    }
    catch (JSONException e)
    {
    }
    return result;
  }

  private static JSONObject optJsonObject(JSONObject sourceObject, String key){
	  JSONObject result = null;
    try
    {
      JSONObject object = sourceObject.getJSONObject(key);
      result = object;
    }
    catch (JSONException e)
    {
    }
    return result;
  }
}
