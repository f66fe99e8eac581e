package com.ixrilix.android.share.adapter.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class QZoneSdkAdapter extends QqFriendSdkAdapter {


	public QZoneSdkAdapter(Activity activity, HashMap map) {
		super(activity, map);
		// 4 replaces the 3 set by the parent constructor and is used as the failure code.
		snsType = 4;
	}

	/**
	 * Returns null when there is neither a url nor a click url. The image list may be empty,
	 * because a missing thumbnail or the default placeholder icon is dropped.
	 */
	final Bundle getQZoneParams() {
		Bundle params=null;
		
		if(TextUtils.isEmpty(mUrl) && TextUtils.isEmpty(mClickUrl))
		{
			 return params;
		}
		 ArrayList<String> imageUrls = new ArrayList<String>();
			
		 // the default placeholder icon is not shared as a thumbnail
		 if(!TextUtils.isEmpty(mThumbUrl) && !mThumbUrl.equals("http://static.acs86.com/creative/MobileDefaultCreative/icon-80_80.png"))
				 imageUrls.add(mThumbUrl);

		 
		 params = new Bundle();
		 params.putString("title", mTitle);
		 params.putString("summary",TextUtils.isEmpty(mText)?"":mText);
		 if (snsInfoMap.get("type").equals("video")||snsInfoMap.get("type").equals("audio")) {
		  if (!TextUtils.isEmpty(mUrl))
			  params.putString("targetUrl", mUrl);
		  else
			  params.putString("targetUrl", mClickUrl);
		 } else {
			 params.putString("targetUrl", mUrl);
		 }
		 params.putStringArrayList("imageUrl", imageUrls);
		
		 return params;
	}

	@Override
	public void startShare() {
		
		if(snsInfoMap==null) {
	    	sendShareFinish(false,snsType+"","snsInfoMap is null");
	    	return;
		}
		
        // Raw image bytes are rejected. Everything else is shared on a separate thread.
        if (snsInfoMap.get("btye") != null) {
        	
        	sendShareFinish(false,snsType+"","QQ空间不支持分享二进制图片");
        }
        else
        {
        	new QZoneShareThread(this).start();
        }
	}

}
