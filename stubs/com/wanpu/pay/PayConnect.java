package com.wanpu.pay;

import android.content.Context;

/**
 * Stand-in for the Wanpu pay SDK: no payment service is reached. Every payment answers unpaid
 * unless a test itself calls setPayStatus(0).
 */
public class PayConnect {
	private static PayConnect instance;
	private static int payStatus = -1;

	public static PayConnect getInstance(Context context) {
		if (instance == null)
			instance = new PayConnect();
		return instance;
	}

	/** For tests only: 0 makes the next payments succeed, any other value refuses them. */
	public static void setPayStatus(int status) {
		payStatus = status;
	}

	public void pay(Context context, String orderId, String userId, float price, String goodsName,
			String goodsDesc, String notifyUrl, PayResultListener listener) {
		int status = payStatus;
		listener.onPayFinish(context, orderId, status, status == 0 ? "支付成功" : "未支付", 0, price,
				goodsName);
	}

	public void closePayView(Context context) {
	}
}
