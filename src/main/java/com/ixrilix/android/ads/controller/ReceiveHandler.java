/*
 * Turns load results into listener calls for the ItstController. A message with what 1 carries
 * "ad_type" and "ad_material" in its data bundle. Only when both are present and the material has
 * non-empty alt text is the material stored on the controller, its alt text replaced by the result
 * of AdCommonUtil.buildContent, and onReceivedItstAd fired. In every other case, and for what 2,
 * onFailedToReceiveItstAd fires; null messages and other what values are ignored.
 */
package com.ixrilix.android.ads.controller;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ixrilix.android.ads.b.AdMaterial;
import com.ixrilix.android.ads.util.AdCommonUtil;

class ReceiveHandler extends Handler {

	final ItstController controller;

	ReceiveHandler(ItstController controller) {
		this.controller = controller;
	}

	@Override
	public void handleMessage(Message message) {
		if (message != null) {
			if (message.what == 1) {
				Bundle bundle = message.getData();
				String adType = bundle.getString("ad_type");
				AdMaterial material = (AdMaterial) bundle
						.getSerializable("ad_material");
				if (adType != null && material != null
						&& !TextUtils.isEmpty(material.getAltText())) {
					controller.material = material;
					String content = AdCommonUtil.buildContent(controller.context,
							controller.material, controller.adInfo);
					controller.material.setAltText(content);
					if (controller.itstListener != null) {
						controller.itstListener.onReceivedItstAd();
					}
				} else {
					if (controller.itstListener != null) {
						controller.itstListener.onFailedToReceiveItstAd();
					}
				}
			} else if (message.what == 2) {
				if (controller.itstListener != null) {
					controller.itstListener.onFailedToReceiveItstAd();
				}
			}
		}
	}

}
