/*
 * Handles the result of a video-ad request on this handler's looper. A message 1 is accepted only
 * if its "ad_type" is "prvd", ignoring case, and its material has non-empty display text. Only
 * then is the material stored on the controller and onVideoReceived called. Every other case,
 * including message 2, calls onVideoFailedToReceiveAd if a listener is set.
 */
package com.ixrilix.android.ads.controller;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ixrilix.android.ads.b.AdMaterial;

/**
 * 广告请求消息处理类。 <br/>
 * 
 */
class VideoMessageHandler extends Handler {

	final VideoController controller;

	VideoMessageHandler(VideoController controller) {
		this.controller = controller;
	}

	@SuppressLint("DefaultLocale")
	public void handleMessage(Message msg) {
		if (msg != null) {
			if (msg.what == 1) {
				Bundle bundle = msg.getData();
				String type = bundle.getString("ad_type");
				final AdMaterial material = (AdMaterial) bundle.getSerializable("ad_material");
				if (type != null && material != null) {
					if (type.equalsIgnoreCase("prvd")
							&& material.getDisplayText() != null && material.getDisplayText().length() > 0) {
						// Unlike the banner handler, the material is stored only after it passes
						// the check, so a rejected one leaves the previous material in place.
						controller.material = material;
						if (controller.videoListener != null) {
							controller.videoListener.onVideoReceived();
						}
					} else {
						if (controller.videoListener != null) {
							controller.videoListener.onVideoFailedToReceiveAd();
						}
					}
				} else {
					if (controller.videoListener != null) {
						controller.videoListener.onVideoFailedToReceiveAd();
					}
				}
			} else if (msg.what == 2) {
				if (controller.videoListener != null) {
					controller.videoListener.onVideoFailedToReceiveAd();
				}
			}
		}
	}
}
