/*
 * Controls a video ad: show puts an uncancelable VideoAdDialog on screen, openTarget handles click
 * URLs, and stop dismisses the dialog before the base stop runs. init installs VideoTickListener
 * on the inherited timer, VideoMessageHandler as receiveHandler, a ControllerStateListener as
 * stateListener and a VideoPlayerListener as videoStateListener. Both click routes call
 * stateListener.onStart after launching.
 */
package com.ixrilix.android.ads.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.ixrilix.android.ads.b.AdMaterial;
import com.ixrilix.android.ads.callback.PlaybackListener;
import com.ixrilix.android.ads.callback.VideoListener;
import com.ixrilix.android.ads.callback.VideoStateListener;
import com.ixrilix.android.ads.util.LogUtil;
import com.ixrilix.android.ads.views.AdBrowserView;
import com.ixrilix.android.ads.views.VideoAdDialog;

/**
 * Handle business logic of video ads.
 *
 */
public class VideoController extends AdBaseController {
	/***
	 * 视频广告物料
	 */
	AdMaterial material;

	/**
	 * 视频广告监听器
	 */
	VideoListener videoListener;

	/***
	 * 视频广告展现的界面
	 */
	VideoAdDialog videoDialog;

	/**
	 * video state listener
	 */
	protected VideoStateListener stateListener;

	/**
	 * listener passed to the ad browser and the video dialog
	 */
	private PlaybackListener videoStateListener;

	/**
	 * the constructor
	 *
	 * @param context
	 *            activity instance
	 * @param id
	 *            ad id
	 */
	public VideoController(Context context, String id) {
		super(context, id);
		init();
	}

	/**
	 * set video ad listener
	 *
	 * @param videoListener
	 */
	public void setVideoListener(VideoListener videoListener) {
		this.videoListener = videoListener;
	}

	/**
	 * initialize operation
	 */
	private void init() {
		// Initial parameters
		ticker = new VideoTickListener(this);
		timer.setTicker(ticker);
		receiveHandler = new VideoMessageHandler(this);
		stateListener = new ControllerStateListener(
				this);

		videoStateListener = new VideoPlayerListener(this);

	}

	/**
	 * redirection operations
	 *
	 * @param targetUrl
	 *            target url address
	 */
	void openTarget(String targetUrl) {
		// targetUrl must be non-null; an empty URL or a null context does nothing.
		if (targetUrl.length() > 0 && context != null) {
			Uri uri = null;
			try {
				// isOutside sends the URL to the system viewer; otherwise AdBrowserView opens it
				// in-app.
				if(adInfo.isOutside()){
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					uri = Uri.parse(targetUrl);// 将一个字符串解构成一个URI
					intent.setData(uri);
					context.startActivity(intent);// 通过系统调用打开浏览器
					if (stateListener != null) {
						stateListener.onStart();
					}
				} else {
					uri = Uri.parse(targetUrl);
					// The playback and report listeners reach AdBrowserView through static
					// setters, so they are set before startActivity; each call builds a new report
					// listener with code 104.
					AdBrowserView.setPlaybackListener(videoStateListener);
					AdBrowserView.setReportListener(new WebViewEventListener(this, 104));
					AdBrowserView.setAdInfo(adInfo);
					Intent i = new Intent();
					// NEW_TASK lets a context that is not an Activity start the browser.
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					Bundle bundle = new Bundle();
					bundle.putString("browserurl", targetUrl);
					// A null material throws here; the catch logs it, and onStart is skipped.
					bundle.putBoolean("istransparent",
							material.isEnabled());
					if (downloadTrackUrl != null)
						bundle.putString("downloadtrack", downloadTrackUrl);
					i.putExtras(bundle);
					i.setClass(context, AdBrowserView.class);
					context.startActivity(i);
					if (stateListener != null) {
						stateListener.onStart();
					}
				}
			} catch (Exception e) {
				LogUtil.addErrorLog("video onClick targetUrl is error  or AdBrowserView is not in AdBrowserView");
			}
		}
	}

	/***
	 * show the video popup panel
	 */
	public void show() {
		// Requires an Activity context that is not finishing; each call replaces videoDialog with
		// a new dialog.
		if (context instanceof Activity) {
			if (((Activity) context).isFinishing()) {
				LogUtil.addErrorLog("context instanceof Activity is finishing");
			} else {
				videoDialog = new VideoAdDialog(
						context, material);
				// Back presses cannot cancel the dialog; stop dismisses it.
				videoDialog.setCancelable(false);
				// stateListener goes in as the playback listener, and videoStateListener goes in
				// as the dismiss listener.
				videoDialog.setPlaybackListener(stateListener);
				videoDialog.setTouchListener(new VideoTouchListener(
						this));
				videoDialog.setDismissListener(videoStateListener);
				videoDialog.show();
				// displayTime is taken after show returns, marking when the video was put on
				// screen.
				displayTime = System.currentTimeMillis();
			}
		} else {
			LogUtil.addErrorLog("context must instanceof Activity");
		}
	}

	@Override
	public void stop() {
		LogUtil.addLog("video stop");
		// Only a showing dialog is torn down: its timer is released before dismissal and the
		// reference is cleared, while a hidden dialog keeps its reference.
		if (videoDialog != null && videoDialog.isShowing()) {
			videoDialog.releaseTimer();
			videoDialog.dismiss();
			videoDialog = null;
		}
		// The base stop runs in every case, after any dialog teardown.
		super.stop();
	}

}
