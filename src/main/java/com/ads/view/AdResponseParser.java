/*
 * Fetches the ad body, wraps it in one of two templates, flattens the text into XML and parses it,
 * then reports a status to the view: 0 when parsing gives a response, 1 when it gives none, 2 when
 * there is no text.
 */
package com.ads.view;

import com.ads.AdScheduler;
import com.app.config.StatusCounters;

public final class AdResponseParser implements Runnable {
	private AdView adView;
	public AdResponseParser(AdView adView) {
		this.adView = adView;
	}

	@Override
	public final void run() {
		adView.encodedResult = adView.requestBody(adView.adConfig);
		
		if (adView.encodedResult != null) {
			// A retry setting of exactly one selects the primary template; any other value selects
			// the secondary one.
			if (adView.adConfig.getRetries().intValue() == 1) {
				adView.resultText = AdScheduler.applyTemplate(adView.primaryTemplate, adView.encodedResult);
			} else {
				adView.resultText = AdScheduler.applyTemplate(adView.secondaryTemplate, adView.encodedResult);
			}
		}
		// When the body is null, resultText keeps whatever an earlier run left in it.
		if (adView.resultText != null) {

			adView.xmlText = adView.resultText.replaceAll("\\n", "").replaceAll("\\r", "");
			// every ampersand ends up as the "#$amp;" placeholder before parsing
			adView.xmlText = adView.xmlText.replace("&", "&amp;");
			adView.xmlText = adView.xmlText.replace("&amp;", "#$amp;");
			
			// Counters are reset on each run that has text, before parsing.
			adView.statusCounters = new StatusCounters();

			if (adView.xmlText != null) {
				adView.adResponse = adView.parseResponse(adView.xmlText);
			} else {
				adView.adResponse = null;
			}
			if (adView.adResponse != null) {
				adView.bindAdResponse(adView.adResponse);
				adView.statusCounters.setFailCount(1);
				adView.statusCounters.setSkipCount(1);
				adView.reportStatus(0, "OK");
			} else {
				if (adView.xmlText != null) {
					adView.reportStatus(1, "XMLCP IS NULL");
				}
			}
		} else {
			adView.reportStatus(2, "RESULT IS NULL");
		}	
	}
	
}
