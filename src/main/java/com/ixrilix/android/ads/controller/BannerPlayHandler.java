/*
 * Runs one of two banner-view loaders on this handler's looper: message 0 calls loadSupports and
 * message 1 calls loadSdkInfo. WebJsBridge.supports and loadsdkinfo post these messages.
 */
package com.ixrilix.android.ads.controller;

import android.os.Handler;
import android.os.Message;

/**
 * 横幅视图消息处理类。<br/>
 * 
 * 
 */
class BannerPlayHandler extends Handler {
	final BannerController controller;
	BannerPlayHandler(BannerController controller) {
		this.controller = controller;
	}
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			controller.bannerView.loadSupports();
		} else if (msg.what == 1) {
			controller.bannerView.loadSdkInfo();
		}
		super.handleMessage(msg);
	}

}
