/*
 * Intercepts link loads in the ad's web view. For click type 4 the ?url= target is encoded, and
 * when the error-code setting is positive and the network, validity and state checks pass, the
 * link goes to the ad view's click handling instead of loading in place.
 */
package com.ads.banner;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ads.util.AdUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;

final class AdWebViewClient extends WebViewClient {
    private SplashAdView adView;

    AdWebViewClient(AdMessageHandler handler, SplashAdView splashAd) {
        this.adView = splashAd;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String url) {
        // Returning true tells the WebView the URL is handled; only a non-positive error code lets
        // the WebView load it itself.
        boolean stripUrl = true;
        // click type 4 carries its target in a "?url=" parameter that must be encoded
        if (this.adView.displaySettings.getLineSpacing().intValue() == 4) {
            try {
                // Everything after the first ?url= is encoded, so "a?url=b c/d" becomes
                // "a?url=b+c%2Fd", and a target that is already encoded gets encoded again.
                if (url.contains("?url=")) {
                    String base = url.substring(0, url.indexOf("?url="));
                    String target = url.substring(url.indexOf("?url=") + 5);
                    url = base + "?url=" + URLEncoder.encode(target, Charset.forName("UTF-8").name());
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        if (this.adView.displaySettings.getErrorCode().intValue() > 0) {
            // If any check fails, true is still returned, so the link neither opens nor loads.
            if (AdUtils.isNetworkAvailable(this.adView.getContext()) && AdUtils.isAdValid(this.adView.getContext(), this.adView.displaySettings.getRetries().intValue(), this.adView.displaySettings.getTitle()) && AdUtils.checkAdState(this.adView.displaySettings, false)) {
                // Click mode 1 takes the handleClick path; every other mode opens the link through
                // openUrl.
                if (this.adView.statusCounters.getRetryCount() == 1) {
                    this.adView.handleClick(this.adView.getContext(), this.adView.displaySettings, url, false);
                } else {
                    this.adView.openUrl(null, -2, -2, url);
                }
            }
        } else {
            stripUrl = false;
        }
        return stripUrl;
    }
}
