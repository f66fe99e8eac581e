package com.ixrilix.android.ads.controller;

import android.content.Context;

import com.ixrilix.android.ads.callback.FullScreenListener;
import com.ixrilix.android.ads.callback.StateListener;

/** The full-screen ad's controller: no job shows full-screen ads, so it holds only its listeners. */
public class FullScreenController extends AdBaseController {
	StateListener stateListener;
	FullScreenListener fullScreenListener;

	/**
	 * The base constructor still starts a tracking thread, even though nothing is fetched here.
	 */
	public FullScreenController(Context context, String adId) {
		super(context, adId);
	}
}
