package com.ads.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import com.ads.util.AdUtils;

/**
 * Handles only the finger-up action; other touch actions return false.
 */
final class AdTouchHandlerAlt implements View.OnTouchListener {
	private AdView adView;
	AdTouchHandlerAlt(AdView adView) {
		this.adView = adView;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			String clickUrl = this.adView.adResponse.getCachePath();
			if (!TextUtils.isEmpty(clickUrl)) {
				Context context = this.adView.getContext();
				if (AdUtils.isNetworkAvailable(context)) {
					if (this.adView.statusCounters.getRetryCount() == 1) {
						this.adView.handleClick(context, this.adView.adResponse, clickUrl, true);
					} else {
						this.adView.openUrl(null, -2, -2, clickUrl);
					}
				}
				// A non-empty click URL consumes the event even when offline, so nothing else
				// receives that touch.
				return true;
			}
		}
		return false;
	}
}
