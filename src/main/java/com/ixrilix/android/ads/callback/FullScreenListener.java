package com.ixrilix.android.ads.callback;

/**
 * 全屏广告监听接口.
 */
public interface FullScreenListener {

	/**
	 * 全屏广告已拉到
	 */
	public void onFsReceived();
	
	/**
	 * 全屏广告拉取失败
	 */
	public void onFsFailedToReceiveAd();
	
	/**
	 * 全屏广告显示
	 */
	public void onDisplayFullScreenAd();
	
	/**
	 * 点击全屏广告以后
	 */
	public void onClickFullScreenAd();
	
	/**
	 * 即将打开全屏下landpage
	 */
	public void onStartFullScreenLandPage();
	
	/**
	 * 从全屏下landpage返回
	 */
	public void onEndFullScreenLandpage();
	
	/**
	 * 全屏广告结束
	 */
	public void onFinishFullScreenAd();
}
