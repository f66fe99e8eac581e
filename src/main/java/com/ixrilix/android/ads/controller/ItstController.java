/*
 * Controls an Itst ad: ReceiveHandler stores the loaded material, show builds an ItstDialog around
 * it with a fresh set of listeners, and openTarget handles click URLs. init installs TickerImpl on
 * the inherited timer, ReceiveHandler as receiveHandler and ItstCallback as stateListener. It also
 * creates a WebViewEventListener with code 103 as browserListener, which openTarget, show and
 * WebBridge share. Both click routes report event 66 through stateListener, and ItstCallback turns
 * that into notifyState(66).
 */
package com.ixrilix.android.ads.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.ixrilix.android.ads.b.AdMaterial;
import com.ixrilix.android.ads.callback.ItstListener;
import com.ixrilix.android.ads.callback.ItstStateListener;
import com.ixrilix.android.ads.listener.WebBrowserListener;
import com.ixrilix.android.ads.util.LogUtil;
import com.ixrilix.android.ads.views.AdBrowserView;
import com.ixrilix.android.ads.views.ItstDialog;

/**
 * Handle business logic of itst ads.
 *
 */
public class ItstController extends AdBaseController {
	/***
	 * Itst广告物料
	 */
	AdMaterial material;

	/**
	 * Itst广告监听器
	 */
	ItstListener itstListener;

	/**
	 * Itst广告展现的界面
	 */
	ItstDialog itstDialog;


	/**
	 * timer and webview state listener
	 */
	protected ItstStateListener stateListener;

	WebBrowserListener browserListener;

	/**
	 * the constructor
	 *
	 * @param context
	 *            activity instance
	 * @param adId
	 *            ad id
	 */
	public ItstController(Context context, String adId) {
		super(context, adId);
		init();
	}

	/**
	 * initialize operation
	 */
	private void init() {
		// Initial parameters
		ticker = new TickerImpl(this);
		timer.setTicker(ticker);
		receiveHandler = new ReceiveHandler(this);
		stateListener = new ItstCallback(this);
		browserListener = new WebViewEventListener(this, 103);
	}

	/**
	 * Opens the target url
	 *
	 * @param targetUrl
	 *            the target url
	 */
	void openTarget(String targetUrl) {
		// targetUrl must be non-null; an empty URL or a null context returns without opening
		// anything.
		if (targetUrl.length() > 0 && context != null) {
			Uri uri = null;
			try {
				// isOutside picks the system viewer through ACTION_VIEW; otherwise the in-app
				// AdBrowserView gets the URL in its bundle.
				if(adInfo.isOutside()){
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					uri = Uri.parse(targetUrl);// 将一个字符串解构成一个URI
					intent.setData(uri);
					context.startActivity(intent);// 通过系统调用打开浏览器
					if (stateListener != null) {
						stateListener.onEvent66();
					}
				} else {
					// Static setters hand browserListener and adInfo to AdBrowserView before the
					// activity starts.
					AdBrowserView.setReportListener(browserListener);
					AdBrowserView.setAdInfo(adInfo);
					uri = Uri.parse(targetUrl);
					Intent i = new Intent();
					// NEW_TASK lets a context that is not an Activity start the browser.
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					Bundle bundle = new Bundle();
					bundle.putString("browserurl", targetUrl);
					// A null material throws here; the catch logs it, and event 66 is not sent.
					bundle.putBoolean("istransparent",
							material.isEnabled());
					if (downloadTrackUrl != null)
						bundle.putString("downloadtrack", downloadTrackUrl);
					i.putExtras(bundle);
					i.setClass(context, AdBrowserView.class);
					context.startActivity(i);
					if (stateListener != null) {
						stateListener.onEvent66();
					}
				}
			} catch (Exception e) {
				LogUtil.addErrorLog("itst onClick targetUrl is error  or AdBrowserView is not in AdBrowserView");
			}
		}
	}

	/**
	 * Needs an Activity context that is not finishing, and material already stored by
	 * ReceiveHandler. Each successful call builds a new ItstDialog with new listener objects and
	 * replaces the itstDialog reference. A missing material reports onFailedToReceiveItstAd, while
	 * a non-Activity or finishing context only logs.
	 */
	public void show() {
		if (context instanceof Activity) {
			if (((Activity) context).isFinishing()) {
				LogUtil.addErrorLog("context instanceof Activity is finishing");
			} else if (material == null) {
				LogUtil.addErrorLog("itst mAdMateriadl is null");
				if (itstListener != null) {
					itstListener.onFailedToReceiveItstAd();
				}
			} else {
				itstDialog = new ItstDialog(
						context, material);
				itstDialog.setDownloadTrack(downloadTrackUrl);
				itstDialog.setItstLayout(itstWidth, itstHeight,
						itstPosition);
				itstDialog.setStateListener(stateListener);
				itstDialog.setActivityListener(new BrowserListener(
						this, 103));
				itstDialog.setTouchListener(new TouchListenerImpl(this));
				itstDialog.setDisplayListener(new DisplayListenerImpl(
						this));
				itstDialog.setWebListener(new WebBridge(this));
				itstDialog.setCloseListener(new CloseListenerImpl(this));
				itstDialog.setReportListener(browserListener);
				// adInfo is optional here; without it the dialog is shown anyway, and
				// WebBridge.loadsdkinfo then does nothing.
				if (adInfo != null) {
					itstDialog.setAdInfo(adInfo);
				}
				itstDialog.show();
			}
		} else {
			LogUtil.addErrorLog("context must instanceof Activity");
		}
	}

	/**
	 * Listening interface set
	 *
	 * @param listener
	 *            a listener instance
	 */
	public void setItstListener(ItstListener listener) {
		itstListener = listener;
	}


}
