/*
 * Starts an ad download in the background from a three-element array of URL, parameter and ad id.
 * It first asks AdDownloadUtil for an existing task, so the same download is not started twice.
 */
package com.ixrilix.android.ads.views;

import android.content.Context;

import com.ixrilix.android.ads.util.AdDownloadUtil;
import com.ixrilix.android.ads.util.LogUtil;

class AdDownloadThread  extends Thread 
{
	final AdCompleteReceiver receiver;
	private final String[] params;
    private final Context context;

    AdDownloadThread(AdCompleteReceiver receiver, String[] params,Context context)
    {
    	this.receiver = receiver;
        this.params = params;
        this.context = context;
    }

    public void run() 
    {
        try 
        {
        	String url = this.params[0];
        	String param = this.params[1];
        	String adId = this.params[2];
        	
        	LogUtil.addLog("download url = "+url+",param="+param+",aid="+adId);
    		// A null entry ends the thread quietly; an array with fewer than three entries fails
    		// above and is printed by the catch.
    		if(null == url || null == param || null == adId){return;}
    		
    		LogUtil.addLog("发送消息  type = 12");
    		if(AdDownloadUtil.findDownloadTask(this.context, url, param, adId) == null)
    		{
    			this.receiver.startDownload(this.context,url,param,adId);
    		}
    		
        } 
       catch (Exception e) 
        {
            e.printStackTrace();
            
        }
    }
}
