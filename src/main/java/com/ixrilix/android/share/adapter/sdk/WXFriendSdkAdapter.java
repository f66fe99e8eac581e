/*
 * Shares to WeChat through the WeChat SDK. The constructor copies url, thumbnail and bytes, sets
 * static `WXIxriLix` fields, creates the `IWXAPI` in `init` and registers itself with `WXIxriLix`
 * on scene 1. `startShare` checks that WeChat is installed and supports the API. It then starts an
 * `ImageLoadTask` tagged with a message code for html, img, audio and video, and shares plain text
 * for any other type. The doShare* methods start a share thread for a bitmap, and `getBitmapBytes`
 * and `bmpToByteArray` turn bitmaps into byte arrays.
 */
package com.ixrilix.android.share.adapter.sdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;

import com.ixrilix.android.share.adapter.IxrilixBaseAdapter;
import com.ixrilix.android.share.ui.ToastHelper;
import com.ixrilix.android.share.util.BitmapCompressor;
import com.ixrilix.android.share.util.DensityUtil;
import com.ixrilix.android.share.util.ShareLog;
import com.ixrilix.android.share.util.WXIxriLix;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

public class WXFriendSdkAdapter extends IxrilixBaseAdapter {

	/**
	 * Static and set in each `init` from `convertToPx(150)`, so every instance uses the density of
	 * the last activity that constructed one.
	 */
	private static int THUMB_SIZE;

	/**
	 * Equals 32 KiB.
	 */
	static final long WX_IMAGE_MAXSIZE = 32768L;
	
	/**
	 * Stays -1 until `init` sets it to 0.
	 */
	int timeline = -1;

	protected String imgurl = "";
	protected String thumbnailurl="";

	public byte[] imageBytes = null;
	
	IWXAPI api = null;
	
	Bitmap mBitmap=null;
	

	
	public WXFriendSdkAdapter(Activity activity, HashMap map){
		
		super(activity, map);
		
		snsType = 1;

		// WXIxriLix holds static state that each new adapter overwrites, so the last adapter
		// constructed is the one used.
		WXIxriLix.appKey=(String) map.get("AppKey");
		// These static fields are overwritten by each new adapter, so the most recently
		// constructed one wins.
		WXIxriLix.shareType=1;
		
		imgurl = (String) map.get("url");
		
		thumbnailurl=(String) map.get("thumbnail");
		
		imageBytes = (byte[]) map.get("btye");

		if(!TextUtils.isEmpty((String) map.get("thumbnail")))
		{WXIxriLix.hasThumbnail = true;}
		else
		{WXIxriLix.hasThumbnail = false;}
		
		init();
		
		WXIxriLix.setAdapter(this);
		WXIxriLix.setScene(1);
	}


	public class Fail implements Runnable{

		String mText=null;

		public Fail(String mText){
			this.mText=mText; 
		}

		@Override
		public void run(){

			ToastHelper.showToast(mText, activity, 1000, false);
		}
	}

	private void init(){

		api = WXAPIFactory.createWXAPI(activity, (String) snsInfoMap.get("AppKey"));

		THUMB_SIZE = convertToPx(150);
		
		timeline = 0;
	}
	
	private int convertToPx(int size){

		return DensityUtil.dipToPx(size, DensityUtil.getDensity(activity));
	}

	private void startShareAudio(){
		
		new Thread(new ImageLoadTask(this, (String)snsInfoMap.get("thumbnail"),MSG_AUDIO,10000)).start();
	
	}
		
	private void startShareStuff(){
		
		new Thread(new ImageLoadTask(this, (String)snsInfoMap.get("thumbnail"),MSG_STUFF,10000)).start();
	}

	private void startShareText(){

		doShareText();
	}


	private void startShareVideo(){
		new Thread(new ImageLoadTask(this, (String)snsInfoMap.get("thumbnail"),MSG_VIDEO,10000)).start();
	}

	String buildTransaction(String type) {

		// Appends the current milliseconds to the type, or uses the milliseconds alone when type
		// is null; two calls in the same millisecond give equal ids.
		return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();				   

	}

	
	final void doShareStuff(Bitmap bitmap){
		
		new WXWebpageShareThread(this, bitmap).start();
	}


	protected void doShareMusic(Bitmap bitmap){
				
		new WXMusicShareThread(this, bitmap).start();
	}


	protected void doShareOnlyImage(Bitmap bitmap) {
		
		new WXImageShareThread(this, bitmap).start();

	}

	protected void doShareText() 
	{
		new WXTextShareThread(this).start();
	}

	protected void doShareVideo(Bitmap bitmap) {
		
		new ShareVideoThread(this, bitmap).start();
	}


	@Override
	public void startShare() {
		
		if(snsInfoMap==null) {
			sendShareFinish(false,snsType+"","snsInfoMap is null");
			return;
		}
		
		// Installation is checked before API support; both failures end the share and show a
		// toast.
		if(!api.isWXAppInstalled())
        {
        	sendShareFinish(false,snsType+"","未安装微信APP");

        	ToastHelper.showToast("未安装微信APP", activity, 1000, false);
        	return;
        }
        else if(!api.isWXAppSupportAPI())
        {
     		sendShareFinish(false,snsType+"","微信版本过低");

        	ToastHelper.showToast("微信版本过低", activity, 1000, false);
        	return;
        }
        else
        {
        	ToastHelper.showToast("请稍后···", activity, 1000,true);
        }
	
		// "type" must be non-null; unrecognised values fall through to a text share.
		if (snsInfoMap.get("type").equals("html")) {
			startShareStuff();
		} 
		else if (snsInfoMap.get("type").equals("img")) {			
			Log.i("WXFriend:","ShareText:"+snsInfoMap.get("text"));
			
			startShareOnlyImage();
		}
		else if(snsInfoMap.get("type").equals("audio"))
			startShareAudio();
		else if(snsInfoMap.get("type").equals("video"))
			startShareVideo();
        	else
        	{
        		ShareLog.debugTag("WXFriend:","can not judge type");
        		startShareText();
        	}
		
	}

	
	protected final static int MSG_ONLYIMAGE=3;
	private final static int MSG_STUFF=4;
	private final static int MSG_AUDIO=5;
	private final static int MSG_VIDEO=6;
	private static final int MSG_FAIL=7;

	
	protected void startShareOnlyImage() {
		
		// With raw bytes no url is passed to the loader.
		if(snsInfoMap.get("btye") != null )
			new Thread(new ImageLoadTask(this, null,MSG_ONLYIMAGE,10000)).start();
		else
			new Thread(new ImageLoadTask(this, (String) snsInfoMap
					.get("thumbnail"),MSG_ONLYIMAGE,10000)).start();

	}

	private static final String FAIL_NOTICE="fail";

	
	public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
	    ByteArrayOutputStream output = new ByteArrayOutputStream();
	    // PNG is lossless, so the quality value of 100 does not change the output.
	    bmp.compress(Bitmap.CompressFormat.PNG, 100, output);

	    // Recycling after `compress` frees the bitmap only once its pixels have been written out.
	    if (needRecycle) {
	        bmp.recycle();
	    }
	 
	    byte[] result = output.toByteArray();
	    try {
		output.close();
	    } catch (Exception e) {
		e.printStackTrace();
	    }
	 
	    return result;
	}


	/**
	 * When `isSmall` is false the longer side is scaled to `THUMB_SIZE` and the other in
	 * proportion, truncated. With `THUMB_SIZE` 300, a 1200x800 bitmap becomes 300x200
	 * (800*300/1200) and a 600x900 one becomes 200x300. When `isSmall` is true the size is kept
	 * and the byte limit rises from 20 KiB to 30 KiB.
	 */
	byte[] getBitmapBytes(Bitmap bitmap,boolean focus,boolean isSmall) {
		int sourceWidth = bitmap.getWidth();
		int sourceHeight = bitmap.getHeight();

		int newWidth = sourceWidth;
		int newHeight = sourceHeight;
		// 计算缩放比例
		if(!isSmall)
		{
			if (sourceWidth >= sourceHeight) {
				newHeight = (sourceHeight * THUMB_SIZE) / sourceWidth;
				newWidth = THUMB_SIZE;
			} else {
				newWidth = (sourceWidth * THUMB_SIZE) / sourceHeight;
				newHeight = THUMB_SIZE;
			} 
		}			

		// `RGB_565` drops any alpha channel, so transparent areas are drawn as black.
		Bitmap thumbBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.RGB_565);
		
		Canvas canvas = new Canvas(thumbBitmap);
		canvas.drawBitmap(bitmap,new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),new Rect(0, 0, newWidth, newHeight), null);
		
		long maxSize = isSmall ? 30*1024 : 20*1024;

		// Hands the byte limit to `BitmapCompressor`, whose stream supplies the returned bytes.
		ByteArrayOutputStream bout = BitmapCompressor.compress(activity,thumbBitmap, maxSize);

		byte[] result=bout.toByteArray();
		try{ 
			Log.e("WXFriendAdapter","ThumbDataSize"+result.length);
		}catch(Exception e){
			Log.e("WXFriendSdkAdapter","Stream close failed");
			result=null;
		}



		return result;

	}

	
}
