package com.wanpu.pay;

import android.content.Context;

/**
 * Stand-in for the Wanpu pay SDK's result callback (the real SDK is not served by any registry).
 */
public interface PayResultListener {
	void onPayFinish(Context context, String orderId, int statusCode, String payDescription,
			int payType, float amount, String orderString);
}
