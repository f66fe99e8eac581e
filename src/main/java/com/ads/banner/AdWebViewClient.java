package com.ads.banner;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.a.e.AdUtils;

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
        boolean stripUrl = true;
        // click type 4 carries its target in a "?url=" parameter that must be encoded
        if (this.adView.displaySettings.getClickType().intValue() == 4) {
            try {
                if (url.contains("?url=")) {
                    String s3 = url.substring(0, url.indexOf("?url="));
                    String s5 = url.substring(url.indexOf("?url=") + 5);
                    url = s3 + "?url=" + URLEncoder.encode(s5, Charset.forName("UTF-8").name());
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // When clicks are disabled it returns false, so the WebView loads the URL itself;
        // otherwise the URL is always consumed, even when a check blocks the click.
        if (this.adView.displaySettings.getClickEnabled().intValue() > 0) {
            if (AdUtils.isClickEnabled(this.adView.getContext()) && AdUtils.isAdClickable(this.adView.getContext(), this.adView.displaySettings.getAdType().intValue(), this.adView.displaySettings.getImageUrl()) && AdUtils.isValidAd(this.adView.displaySettings, false)) {
                // Click mode 1 takes the handleClick path; every other mode opens the link through
                // openLink.
                if (this.adView.statusCounters.getClickMode() == 1) {
                    this.adView.handleClick(this.adView.getContext(), this.adView.displaySettings, url, false);
                } else {
                    this.adView.openLink(null, -2, -2, url);
                }
            }
        } else {
            stripUrl = false;
        }
        return stripUrl;
    }
}
