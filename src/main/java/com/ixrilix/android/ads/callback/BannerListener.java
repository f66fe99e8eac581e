package com.ixrilix.android.ads.callback;

/**
 * 横幅广告监听接口.
 */
public interface BannerListener {

	/**
	 * banner广告已拉取成功
	 */
	public void onBannerReceived();

	/**
	 * banner广告拉取失败
	 */
	public void onBannerFailedToReceiveAd();

	/**
	 * 点击横幅广告以后
	 */
	@Deprecated
	public void onClickBanner();

}
