/*
 * Handles the result of an ad request on the looper this handler is bound to. Message 1 carries a
 * Bundle with "ad_type" and a serialized "ad_material". The material is stored on the controller,
 * then checked. If the check fails, failure is reported. Otherwise the material's text is replaced
 * with HTML built from it and the ad info, and the banner view is given its parameters and shown,
 * but only if the view is attached to a parent. Message 2 reports failure directly.
 */
package com.ixrilix.android.ads.controller;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ixrilix.android.ads.api.AdView;
import com.ixrilix.android.ads.b.AdMaterial;
import com.ixrilix.android.ads.util.AdCommonUtil;

/**
 * 广告请求消息处理类。 <br/>
 * 
 * 
 */
class BannerMessageHandler extends Handler {

	final BannerController controller;

	BannerMessageHandler(BannerController controller) {
		this.controller = controller;
	}

	@SuppressLint("DefaultLocale")
	@Override
	public void handleMessage(Message msg) {
		if (msg != null) {
			if (msg.what == 1) {
				Bundle bundle = msg.getData();
				String type = bundle.getString("ad_type");

				// 读取广告素材
				controller.material = (AdMaterial) bundle.getSerializable("ad_material");

				if (type == null || controller.material == null || TextUtils.isEmpty(controller.material.getAltText())) {
					if (controller.bannerListener != null) {
						controller.bannerListener.onBannerFailedToReceiveAd();
					}
					return;
				}

				// The original alt text is used only to test for emptiness; after this call it is
				// overwritten with the built HTML.
				final String html = AdCommonUtil.buildContent(controller.context,
						controller.material, controller.adInfo);

				
				// 设置广告对应的HTML
				controller.material.setAltText(html);
				// A detached banner view is not shown, but onBannerReceived below is still called.
				if (controller.bannerView.getParent() != null) {
					// Both sizes stay 0 when the parent is not an AdView or has no layout params.
					// Layout params may also hold the negative MATCH_PARENT or WRAP_CONTENT
					// constants.
					int contentWidth = 0;
					int contentHeight = 0;

					// 获取用户设置的width和height信息
					if (controller.bannerView.getParent() instanceof AdView) {
						AdView adView = (AdView) controller.bannerView.getParent();
						if (null != adView.getLayoutParams()) {
							contentWidth = adView.getLayoutParams().width;
							contentHeight = adView.getLayoutParams().height;
						}
					}
					// Returning here also skips onBannerReceived, so the listener hears neither
					// success nor failure.
					if (controller.adInfo == null) {
						return;
					}

					String slpMarginLeft = controller.adInfo.getCropX();
					// A null crop value becomes 0, and "12" becomes 12. A non-numeric string makes
					// Integer.valueOf throw NumberFormatException, which this method does not
					// catch.
					int marginLeft = slpMarginLeft != null ? Integer
							.valueOf(slpMarginLeft) : 0;

					String slpMarginTop = controller.adInfo.getCropY();
					int marginTop = slpMarginTop != null ? Integer
							.valueOf(slpMarginTop) : 0;

					String slpMarginRight = controller.adInfo.getCropWidth();
					int marginRight = slpMarginRight != null ? Integer
							.valueOf(slpMarginRight) : 0;

					String slpMarginBottom = controller.adInfo.getCropHeight();
					int marginBottom = slpMarginBottom != null ? Integer
							.valueOf(slpMarginBottom) : 0;

					// 设置广告参数
					if (controller.adInfo != null) {
						controller.bannerView.setAdParams(controller.adInfo);
					}

					// 设置横幅参数
					controller.bannerView.setBannerParams(controller.bannerParams);

					// 设置广告素材对象和适配屏幕宽高的大小
					controller.bannerView.showAd(controller.material, contentWidth,
							contentHeight, marginLeft, marginTop, marginRight,
							marginBottom);
				}

				if (controller.bannerListener != null) {
					
					controller.bannerListener.onBannerReceived();
				}

			} else if (msg.what == 2) {
				if (controller.bannerListener != null) {
					controller.bannerListener.onBannerFailedToReceiveAd();
				}
			}
		}
	}
}
