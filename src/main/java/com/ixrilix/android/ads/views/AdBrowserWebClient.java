/*
 * Drives page loading for the ad browser: it records the first image resource, counts HTTP loads,
 * and sends every navigation either back into the WebView or out to a system app. loadCount rises
 * in shouldOverrideUrlLoading and falls in onPageFinished. When it reaches zero, or a hit-test
 * result is present, the page is marked finished, a one-time script injection runs and the loading
 * view is removed.
 */
package com.ixrilix.android.ads.views;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixrilix.android.ads.util.LogUtil;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * WebViewClient
 * 
 */
class AdBrowserWebClient extends WebViewClient {
	final AdBrowserView browserView;

	AdBrowserWebClient(AdBrowserView browserView) {
		this.browserView = browserView;
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		// Only the first resource whose URL ends in .jpg or .png is kept; a URL with a query
		// string after the extension does not match.
		if (!this.browserView.imageLoaded) {
			if (url.endsWith(".jpg") || url.endsWith(".png")) {
				this.browserView.imageUrl = url;
				this.browserView.imageLoaded = true;
			}
		}
		super.onLoadResource(view, url);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);

		try {

			AdBrowserView adBrowserView = this.browserView;
			// Balances the increment made for each HTTP navigation; e.g. with the count at 2, one
			// finish leaves 1, and the block below is skipped unless a hit-test result is present.
			adBrowserView.loadCount = adBrowserView.loadCount - 1;

			WebView.HitTestResult hr = view.getHitTestResult();
			// Type 0 is WebView.HitTestResult.UNKNOWN_TYPE, so any known hit-test target also
			// counts as finished.
			int type = hr == null ? 0 : hr.getType();

			if (type != 0 || this.browserView.loadCount == 0) {

				if (this.browserView.browser != null) {
					this.browserView.browser.setPageFinished(true);
				}
				// Both scripts run at most once per view; the second one adds a script tag to the
				// head, or to the first element, only when the page has no sdkDeviceInfo object
				// yet.
				if (!this.browserView.acsdkInjected) {

					if (this.browserView.browser != null) {
						this.browserView.browser
								.loadUrl("javascript:if(typeof sdkDeviceInfo != 'undefined'){sdkDeviceInfo.fireEvent('notice', {'action':'setDisplay','display':'android'});}");
					}
					if (this.browserView.browser != null) {
						this.browserView.browser
								.loadUrl("javascript:(function(){if(typeof window.sdkDeviceInfo!=='undefined'){return;}var dom=document.head?document.head:document.firstElementChild,sn=document.createElement('script');sn.type='text/javascript';sn.src='https://static.sdk-cdn.example/acsdk.js';dom.insertBefore(sn,dom.firstChild);})();");
						this.browserView.acsdkInjected = true;
						LogUtil.addLog("加载acsdk.JS");
					}

				}

				// Hidden, released and nulled here, and also in the catch below, so later finishes
				// and navigations skip it.
				if (this.browserView.loadingView != null) {
					this.browserView.loadingView.setVisibility(View.GONE);
					this.browserView.loadingView.release();
					this.browserView.loadingView = null;
				}
			}

		} catch (Exception e) {
			LogUtil.addLog("AdBrowserView onPageFinished error "
					+ e.getMessage());

			if (this.browserView.loadingView != null) {
				this.browserView.loadingView.setVisibility(View.GONE);
				this.browserView.loadingView.release();
				this.browserView.loadingView = null;
			}
		}

	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);

	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		System.out.println("Alex Lin  Test  shouldOverrideUrlLoading  ");
		try {
			Uri uri = Uri.parse(url);

			if (this.browserView.loadingView != null) {
				this.browserView.loadingView.setVisibility(View.GONE);
				this.browserView.loadingView.release();
				this.browserView.loadingView = null;
			}

			// Returning true below means the WebView never loads a URL on its own; http and https
			// URLs are loaded explicitly with the current page as Referer and are counted in
			// loadCount.
			if (url.toLowerCase().startsWith("https://")
					|| url.toLowerCase().startsWith("http://")) {
				this.browserView.loadCount++;

				Map<String, String> extraHeaders = new HashMap<String, String>();
				if (view.getUrl() != null)
					extraHeaders.put("Referer", view.getUrl());

				view.loadUrl(url, extraHeaders);

			} else
			// 如果点击的协议不支持http，则更加客户实际情况处理
			{
				// A URL whose scheme is null, such as a relative one, throws here and is silently
				// dropped by the outer catch.
				if (uri.getScheme().equalsIgnoreCase("mailto")) { // 邮件
					String s = url;
					s = URLDecoder.decode(s, "utf-8");
					MailTo mto = MailTo.parse(s);
					Intent intent = new Intent(
							android.content.Intent.ACTION_SEND);
					intent.setType("text/plain");
					intent.putExtra(android.content.Intent.EXTRA_EMAIL,
							new String[] { mto.getTo() });// 发送给
					intent.putExtra(android.content.Intent.EXTRA_SUBJECT,
							mto.getSubject());// 标题
					intent.putExtra(android.content.Intent.EXTRA_CC,
							mto.getCc());// 抄送
					intent.putExtra(android.content.Intent.EXTRA_TEXT,
							mto.getBody());// 内容
					this.browserView.startActivity(intent);

				} else if (uri.getScheme().equalsIgnoreCase("sms")) { // 短信
					try {
						String s = url;
						s = URLDecoder.decode(
								s,
								"utf-8");

						// 创建短信Intent
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setType("vnd.android-dir/mms-sms");

						String to = "";
						// "sms:" is four characters long, so "sms:12345?body=hi" gives address
						// "12345" and body "hi"; the body is everything after the first "=".
						if (s.indexOf("?") > 0)
							to = s
									.substring(
											4,
											s
													.indexOf("?"));
						else
							to = s.substring(4);

						String body = "";
						if (s.indexOf("=") > 0)
							body = s
									.substring(s
											.indexOf("=") + 1);

						intent.putExtra("address", to);
						intent.putExtra("sms_body", body);
						this.browserView.startActivity(intent);
					} catch (Exception e) {
						// If parsing fails, the raw URI is handed to any app that can view it.
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						this.browserView.startActivity(intent);
					}
				} else if (uri.getScheme().equalsIgnoreCase("tel")) { // 电话
					// ACTION_DIAL only fills in the dialer; the user still places the call.
					Intent intent = new Intent(Intent.ACTION_DIAL);
					intent.setData(uri);
					this.browserView.startActivity(intent);

				} else { // 其他类型协议
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					this.browserView.startActivity(intent);
				}
			}

		} catch (Exception e) {

		}
		return true;
	}
}
