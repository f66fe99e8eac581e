/*
 * A HandlerThread that is also its own Handler.Callback. A Handler built on this thread's looper
 * with this callback delivers tracking messages here, off the main thread. The thread must be
 * started before its looper exists.
 */
package com.ixrilix.android.ads.controller;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.ixrilix.android.ads.util.LogUtil;

/**
 * 消息处理线程。
 */
class TrackHandlerThread extends HandlerThread implements Handler.Callback {

	final AdBaseController controller;

	public TrackHandlerThread(AdBaseController controller, String name) {
		super(name);
		this.controller = controller;
	}

	@Override
	public boolean handleMessage(Message msg) {
		int type = msg.what;
		LogUtil.addLog("AdBaseController sendTrack type=" + type);
		// The track code is added to the ad parameters before track runs, so the request sent for
		// this type already includes it.
		controller.addAdParamsTrackCode(type);
		controller.track(type);
		// Returning true marks the message handled, so the Handler's own handleMessage is not
		// called.
		return true;
	}
}
