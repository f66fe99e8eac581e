package com.ixrilix.android.ads.callback;

/**
 * Itst广告监听接口.
 * 
 */
public interface ItstListener {

	/**
	 * Itst广告已拉到
	 */
	public void onReceivedItstAd();

	/**
	 * Itst广告拉取失败
	 */
	public void onFailedToReceiveItstAd();

	/**
	 * Itst广告显示
	 */
	public void onDisplayItst();
	
	/**
	 * 点击Itst广告以后调用
	 */
	public void onClickItst();
	
	/**
	 * 关闭Itst广告
	 */
	public void onCloseItst();
}
