/*
 * Handles payment results from the PayConnect library. On status 0 it marks the shared screen
 * configuration as member, saves it, closes the pay view and locks the options screen's purchase
 * option, labeling it as bought. Any other status code is ignored.
 */
package com.jalroza.kyyy.base;

import android.content.Context;
import android.widget.TextView;

import com.jalroza.kyyy.R;
import com.jalroza.kyyy.activity.MainActivity;
import com.jalroza.kyyy.activity.OptionsActivity;
import com.wanpu.pay.PayConnect;
import com.wanpu.pay.PayResultListener;

public class PayCallback implements PayResultListener {
	private OptionsActivity activity = null;
	
	public PayCallback(OptionsActivity act)
	{
		activity = act;
	}
	@Override
	public void onPayFinish(Context context, String orderId, int statusCode,
            String payDescription, int payType, float amount,
            String orderString) {
		// 0 means the payment succeeded
		if(statusCode == 0)
		{
			// Membership is set and saved before the pay view is closed and the options screen is
			// updated.
			MainActivity.screenConfig.member = true;
			MainActivity.screenConfig.save();
			PayConnect.getInstance(context).closePayView(context);
			if(MainActivity.screenConfig.member) {
				activity.findViewById(R.id.option_check).setClickable(false);
				((TextView)activity.findViewById(R.id.option_check_textview)).setText("已购买会员");
			}
		}
	}
	
}
