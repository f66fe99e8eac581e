/*
 * Background loop that resends requests saved as files in the app's files directory. Each pass, if
 * the network is available, it picks files named "ad_resend_" followed by a timestamp and deletes
 * those older than a day. It reads, decodes and splits each remaining file into a URL, an event
 * type and a request method, then sends the request. The file is deleted after the send attempt
 * whether or not it succeeded; a file that cannot be read stays for the next scan.
 */
package com.ixrilix.android.ads.b;

import android.content.Context;

import com.ixrilix.android.ads.AdGlobals;
import com.ixrilix.android.ads.util.CodecUtil;
import com.ixrilix.android.ads.util.HttpUtil;
import com.ixrilix.android.ads.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CacheResendThread extends Thread {
	
	private Context context;
	/**
	 * Files older than 86400 seconds (one day) are deleted without being sent.
	 */
	private final int expireSeconds = 86400;
	private int scanIntervalSeconds = 900;
	
	public CacheResendThread(Context context){
		this.context = context;
	}
	
	/**
	 * Returns true when parsing throws, so a file whose timestamp cannot be parsed is still sent.
	 * A record time 25 hours old gives 90000 seconds, which is above 86400, so the result is
	 * false.
	 */
	private boolean isNotExpired(String recordTimeStr){
		boolean notExpired = true;
		
		try {
			SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
			Date recordDate = df.parse(recordTimeStr);
			Date now = new Date();
			long diffSeconds =  (now.getTime() - recordDate.getTime())/1000;
			if(diffSeconds > expireSeconds)
				return false;
		} catch (ParseException e) {
		}
				
		return notExpired;
	}

	@Override
	public void run() {
		AdGlobals.resendThreadStarted = true;
		File dir = context.getFilesDir();
		while(true){
			LogUtil.addLog("线程扫描缓存文件并发送监测消息");
			if(HttpUtil.isNetworkAvailable(context)){
				if(dir.exists() && dir.isDirectory()){
					File[] files = dir.listFiles();
					for(File file : files){
						String fileName = file.getName();

						// Requires more than 13 characters after the prefix so the 14-character
						// substring below fits. A name with only 13 characters after the prefix is
						// skipped.
						if(!fileName.startsWith("ad_resend_")
								|| fileName.length() <= ("ad_resend_".length() + 13)){
							continue;
						}
						
						// file names carry a yyyyMMddHHmmss timestamp after the prefix
						String recordTimeStr = 
							fileName.substring("ad_resend_".length(), 
									"ad_resend_".length() + 14);
						if(!isNotExpired(recordTimeStr)){
							LogUtil.addLog(fileName+"缓存消息文件已过期，删除");
							file.delete();
							continue;
						}
						
						FileInputStream fis = null;
						try {
							fis = context.openFileInput(fileName);
							ByteArrayOutputStream baos = new ByteArrayOutputStream();
							byte[] buff = new byte[1024];
							int len;
							while(( len = fis.read(buff)) != -1){
								baos.write(buff, 0, len);
							}
							baos.close();
							fis.close();
							
							try{
								byte[] recordContentBytes = baos.toByteArray();
								String recordContent = new String(CodecUtil.decode(recordContentBytes));
								// Record fields are separated by "|||"; each pipe is escaped
								// because split takes a regular expression. A record with fewer
								// than three fields throws below, and the catch then deletes the
								// file.
								String[] itemArray = recordContent.split("\\|\\|\\|");
								String url = itemArray[0];
								String eventTypeStr = itemArray[1];
								String requestMethod = itemArray[2];
								
								AdSendResult result = null;
								// The literal string "null" in the event field selects the plain
								// request. Any other value is sent as an event request, together
								// with the context.
								if(eventTypeStr.equalsIgnoreCase("null"))
									result = HttpUtil.sendRequest(url, requestMethod);
								else
									result = HttpUtil.sendEventRequest(context, url, eventTypeStr, requestMethod);
								
								if(result != null && result.getUrl()!= null && result.getUrl().length() > 0){
									LogUtil.addLog("发送缓存消息成功 url ="+url);
									file.delete();
								}else{
									LogUtil.addLog("发送缓存消息失败 url= "+url);
									file.delete();
								}
							}catch(Exception e){
								LogUtil.addLog("发送缓存消息异常  e="+e.toString());
								e.printStackTrace();
								file.delete();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
			else{
				LogUtil.addLog("发送缓存消息,网络未连接，等待下次扫描");
			}
			
			try {
				// Waits 900 seconds between scans. An interrupt only ends the current wait early,
				// since the loop has no exit condition.
				Thread.sleep(scanIntervalSeconds*1000);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}
	}
}
