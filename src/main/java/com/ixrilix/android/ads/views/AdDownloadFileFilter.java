/*
 * Selects downloaded files for one ad id by name: ad_download_, then a 14-character stamp, one
 * separator character, the id and an extension. Listing a directory with this filter also deletes
 * each prefixed file whose stamp the receiver reports as expired.
 */
package com.ixrilix.android.ads.views;

import android.content.Context;

import com.ixrilix.android.ads.util.LogUtil;

import java.io.File;
import java.io.FilenameFilter;

public class AdDownloadFileFilter implements FilenameFilter 
{
	
	final AdCompleteReceiver receiver;
    private final Context context;
	private final Long adId;
	
	public AdDownloadFileFilter(AdCompleteReceiver receiver,Context context,Long adId)
    {
		this.receiver = receiver;
        this.context = context;
        this.adId = adId;
    }
    
    public boolean accept(File dir, String filename) 
    {
    	//目标文件: 以 ad_download_ 开头,文件后缀为 本次下载的aid的文件
    	if(filename.startsWith("ad_download_"))
    	{
    		String dateStr =filename.substring("ad_download_".length(),"ad_download_".length()+14); 
    		
    		//删除过期下载文件，已删除的文件不再算作本次下载
    		if(this.receiver.isExpired(dateStr))
    		{
    			LogUtil.addLog(filename+ "下载文件已过期，删除");
    			this.context.getFileStreamPath(filename).delete();
    			return false;
    		}
    		
    		if(filename.length() > "ad_download_".length()+16)
    		{
    			// Skips the separator at offset 26 and reads up to the last dot, so a name that
    			// ends in 42.apk after the stamp and separator matches ad id 42.
    			String extFileName =filename.substring("ad_download_".length()+15,filename.lastIndexOf(".")); 
        		if(extFileName.equals(String.valueOf(this.adId)))
        		{return true;}
    		}
    	}
        
        return false;
    }
    
}
