/*
 * Shares to QQ friends through the Tencent SDK. The constructor copies the map entries into fields
 * and creates the Tencent instance, so later map changes are not seen. `startShare` dispatches on
 * "type": audio and video start their tasks, and html and unrecognised types use `doShareDefault`.
 * "img" shares go through the thumb loader when QQ is installed; otherwise they fall back to a
 * default share, or fail if they carry bytes. Every task runs on its own thread and uses the
 * matching get*Params bundle.
 */
package com.ixrilix.android.share.adapter.sdk;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.ixrilix.android.share.adapter.IxrilixBaseAdapter;
import com.ixrilix.android.share.ui.ToastHelper;
import com.ixrilix.android.share.util.ShareLog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QqFriendSdkAdapter extends IxrilixBaseAdapter {

	String mClientID;
	String mTitle;
	String mText;
	String mThumbUrl;
	String mUrl;
	String mClickUrl;
	byte[] imageBytes;
	Bitmap mBitmap;


	Tencent mQQShare;


	IUiListener mListener;

	Handler handler;


	public QqFriendSdkAdapter(Activity activity, HashMap map) {
		super(activity, map);
		snsType = 3;
		
		// Shown before `init`, while the SDK instance is still being created.
		ToastHelper.showToast("请稍后···", activity, 1000,true);
		init();
	}

	private void init() {

		// Bound to the main looper so worker threads can post UI work through it.
		handler = new Handler(Looper.getMainLooper());
		
		mClientID = (String) snsInfoMap.get("AppKey");
		mTitle = (String) snsInfoMap.get("title");
		mText = (String) snsInfoMap.get("text");
		mThumbUrl = (String) snsInfoMap.get("thumbnail");
		mUrl = (String) snsInfoMap.get("url");
		imageBytes = (byte[]) snsInfoMap.get("btye");
		mClickUrl = (String) snsInfoMap.get("clickurl");


		//注册mListener临听器
		mListener = new QqFriendUiListener(this);


		// If creation throws, `mQQShare` stays null, which the next debug line logs.
		try {
			mQQShare = Tencent.createInstance(mClientID, activity);

		} catch (Exception e) {
			e.printStackTrace();
		}

		ShareLog.debug((mQQShare==null)+"mQQShare");


	}




	/**
	 * Combined with `localImgPath` in `getImageParams` to locate the image file.
	 */
	final String qq_img_filename = "qq_share_temp.jpg";

	protected void doShareAudio() {

		new Thread(new QqFriendAudioTask(this)).start();

	}


	protected void doShareDefault(String thumbnails) {

		new Thread(new QqFriendDefaultTask(this, thumbnails)).start();

	}


	protected void doShareImage() {

		new Thread(new QqFriendImageTask(this)).start();

	}

	protected void doShareVideo(String thumbnails) {
		new Thread(new QqFriendVideoTask(this, thumbnails)).start();
	}


	// begin getParams
	protected Bundle getAudioParams() {
		Bundle params = new Bundle();

		// Request type 2 is used here for audio shares.
		params.putInt("req_type", 2);
		params.putString("title", mTitle);// 标题
		params.putString("summary", mText);// 摘要

		// The page link comes from "clickurl" while the playable audio comes from "url".
		params.putString("targetUrl",mClickUrl);// 内容地址

		params.putString("audio_url",mUrl);// 音频
		ShareLog.debug(mThumbUrl);
		// the default placeholder icon is not shared as a thumbnail
		if(!TextUtils.isEmpty(mThumbUrl) && !mThumbUrl.equals("http://static.acs86.com/creative/MobileDefaultCreative/icon-80_80.png"))
			params.putString("imageUrl",mThumbUrl);
		else
		{
			ShareLog.debug("QQ好友 默认缩略图");
			// Empty thumbnails and the placeholder icon are both sent as an explicit null
			// "imageUrl".
			params.putString("imageUrl",null);
		}

		return params;
	}


	/**
	 * The list stored under "imageUrl" is replaced by the later string put under the same key,
	 * because a `Bundle` keeps one value per key. For example, a real thumbnail ends up as a plain
	 * string, and the placeholder as null.
	 */
	protected Bundle getDefaultParams(String thumbnails) {
		ArrayList<String> imageUrls = new ArrayList<String>();

		imageUrls.add(thumbnails);
		Bundle capiParams = new Bundle();
		capiParams.putString("title", mTitle);
		capiParams.putString("summary", mText);
		capiParams.putString("targetUrl", mUrl);
		capiParams.putStringArrayList("imageUrl", imageUrls);
		capiParams.putString("site", mUrl);

		if(!TextUtils.isEmpty(thumbnails) && !thumbnails.equals("http://static.acs86.com/creative/MobileDefaultCreative/icon-80_80.png"))		
			capiParams.putString("imageUrl", thumbnails);
		else
		{
			ShareLog.debug("QQ好友 默认缩略图");
			capiParams.putString("imageUrl", null);
		}

		return capiParams;
	}


	protected Bundle getImageParams() {
		Bundle params = new Bundle();
		// Reads the file saved under localImgPath with qq_img_filename, so the thumb loader must
		// have written it before this is used.
		params.putString("imageLocalUrl",localImgPath + qq_img_filename);
		params.putString("appName", "");
		// Request type 5 with cflag 0 is used for local-image shares.
		params.putInt("req_type", 5);
		params.putInt("cflag", 0);

		return params;
	}


	protected Bundle getVideoParams(String thumbnails) {
		Bundle params = new Bundle();
		params.putString("title", mTitle);
		params.putString("summary", mText);

		// Falls back to the click url only when "url" is empty.
		if(!TextUtils.isEmpty(mUrl))
			params.putString("targetUrl", mUrl);
		else
			params.putString("targetUrl", mClickUrl);

		if(!TextUtils.isEmpty(thumbnails) && !thumbnails.equals("http://static.acs86.com/creative/MobileDefaultCreative/icon-80_80.png"))		
			params.putString("imageUrl", thumbnails);
		else
		{
			ShareLog.debug("QQ好友 默认缩略图");
			params.putString("imageUrl", null);
		}

		params.putString("site", mUrl);


		return params;
	}
	// end getParams


	protected boolean isInstalledApp() {

		// Scans every installed package in order, logging each name, and returns on the first
		// match.
		List<PackageInfo> packages = activity.getPackageManager().getInstalledPackages(0);

		for (int i = 0; i < packages.size(); i++) {

			PackageInfo packageInfo = packages.get(i);
			ApplicationInfo appInfo = packageInfo.applicationInfo;

			Log.i("QQFriend:", "app Installed" + appInfo.packageName);

			if (appInfo.packageName.equals("com.tencent.mobileqq"))
				return true;

		}

		return false;	
	}



	private static final int MSG_IMAGEFINISH=101;
	private static final int MSG_FAIL=201;
	private static final String FAIL_NOTICE="fail";



	protected void sendFailText(String text)
	{
		// The text travels under `FAIL_NOTICE` in the message data; the message's what field is
		// left at its default.
		Message mMessage=handler.obtainMessage();
		Bundle bundle=new Bundle();
		bundle.putString(FAIL_NOTICE, text);
		mMessage.setData(bundle);
		handler.sendMessage(mMessage);
	}

	/**
	 * Shows `mText` as a toast on the activity, so it has to run on a thread with a looper, such
	 * as through `handler`.
	 */
	public class Fail implements Runnable
	{
		String mText=null;

		public Fail(String mText)
		{
			this.mText=mText; 
		}

		@Override
		public void run()
		{

			ToastHelper.showToast(mText, activity, 4000, false);
		}

	}


	// begin start Share
	@Override
	public void startShare() {

		if(snsInfoMap==null) {
			sendShareFinish(false,snsType+"","snsInfoMap is null");
			return;
		}

		// "type" must be non-null, because `equals` is called on it.
		if (snsInfoMap.get("type").equals("html"))
		{
			startShareHTML();
		} 
		else if (snsInfoMap.get("type").equals("img"))
		{
			if(snsInfoMap.get("btye") != null)
			{
				// Byte images can only go through the installed QQ app; without it the share
				// fails.
				if(isInstalledApp())
				{startShareIMAGE();}
				else
				{sendShareFinish(false,snsType+"","Qq未安装，不支持分享二进制图片");}
			}
			else
			{
				// Url images fall back to a default link share when QQ is not installed.
				if(isInstalledApp())
				{startShareIMAGE();}
				else
				{startShareHTML();}
			}
		}
		else if(snsInfoMap.get("type").equals("audio"))
			startShareAUDIO();
		else if(snsInfoMap.get("type").equals("video"))
			startShareVIDEO();
		else
			startShareHTML();
	}


	protected void startShareAUDIO() {
		doShareAudio();
	}


	protected void startShareHTML()
	{

		doShareDefault(mThumbUrl);
	}

	protected void startShareIMAGE() {
		if (imageBytes != null)
			new Thread(new QqFriendThumbLoader(this,null,imageBytes,7000)).start();
		else
		{
			// Prefers "url" as the image source and uses "thumbnail" only when "url" is empty.
			String thumbnail=!TextUtils.isEmpty(mUrl)?mUrl:mThumbUrl;
			new Thread(new QqFriendThumbLoader(this, thumbnail, null,7000)).start();
		}

	}

	protected void startShareVIDEO() {
		doShareVideo(mThumbUrl);
	}
}
