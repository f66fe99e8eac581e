/*
 * A LinearLayout banner that hands listener setting, start and stop to a BannerController built
 * from its context, its ad id and the view itself.
 */
package com.ixrilix.android.ads.api;

import android.content.Context;
import android.widget.LinearLayout;

import com.ixrilix.android.ads.callback.BannerListener;
import com.ixrilix.android.ads.controller.BannerController;

/** A banner ad: add it to a layout and start it. */
public class AdView extends LinearLayout {
	BannerController controller;

	public AdView(Context context, String adId) {
		super(context);
		// The controller is made in the constructor, so none of the later calls finds it null.
		controller = new BannerController(context, adId, this);
	}

	public void setBannerListener(BannerListener listener) {
		controller.setBannerListener(listener);
	}

	public void start() {
		controller.start();
	}

	public void stop() {
		controller.stop();
	}
}
