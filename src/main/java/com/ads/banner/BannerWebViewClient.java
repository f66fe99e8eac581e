/*
 * Intercepts links opened inside the banner WebView. For ads with line spacing 4 it first
 * URL-encodes the target after "?url=". When the error code is positive and the network, validity
 * and state checks pass, the URL goes to the container's click handling or to openUrl.
 */
package com.ads.banner;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.config.DisplaySettings;
import com.ads.util.AdUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class BannerWebViewClient extends WebViewClient {
	private DisplaySettings adInfo;
	private AdContainer container;
	
    BannerWebViewClient(AdContainer container, DisplaySettings ad) {
        super();
        this.container = container;
        this.adInfo = ad;
    }
    
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if(adInfo.getLineSpacing() == 4){
        	try {
        		// For example, "a?url=b&c=d" becomes "a?url=b%26c%3Dd", so the target keeps its
        		// own query inside the one parameter.
        		if(url.contains("?url=")){
        			url = url.substring(0, url.indexOf("?url=")) + "?url=" + URLEncoder.encode(url.substring(url.indexOf("?url=") + 5),"utf-8");
        		}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
        }
        
        boolean result = true; 
        // A positive error code returns true even when the checks fail, so the WebView never
        // navigates itself. Otherwise false lets the WebView load the URL normally.
        if (adInfo.getErrorCode() > 0) {
        	if (AdUtils.isNetworkAvailable(container.getContext()) && 
        			AdUtils.isAdValid(container.getContext(), adInfo.getRetries(), adInfo.getTitle()) && 
        			AdUtils.checkAdState(adInfo, true)) {
				if (container.clickConfig.getRetryCount() == 1) {
					container.handleClick(container.getContext(), adInfo, url, true);
				} else {
					 container.openUrl(null, -2, -2, url);
				}
			}
        } else {
        	result = false;
        }
        
        return result;
    }
}
