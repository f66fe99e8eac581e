/*
 * Routes clicks on the ad view to either its click handler or its URL opener.
 */
package com.ads.view;

import android.view.View;
import com.ads.util.AdUtils;

final class AdClickListener implements View.OnClickListener {
	private AdView adView;
	AdClickListener(AdView adView) {
		this.adView = adView;
	}
	@Override
	public final void onClick(View v) {
		// Clicks are dropped while the response has no cache path or no network is available.
		if (adView.adResponse.getCachePath() == null || !AdUtils.isNetworkAvailable(adView.getContext())) {
			return;
		}
		if (adView.statusCounters.getRetryCount() == 1) {
			adView.handleClick(adView.getContext(), null, null, true);
		} else {
			adView.openUrl(null, -2, -2, null);
		}
	}
}
