package com.ixrilix.android.ads.callback;

/**
 * 视频广告监听接口.
 * 
 */
public interface VideoListener {
	/**
	 * 视频广告已拉到
	 */
	public void onVideoReceived();

	/**
	 * 视频广告拉取失败
	 */
	public void onVideoFailedToReceiveAd();

	/**
	 * 视频广告播放
	 */
	public void onPlayVideoAd();

	/**
	 * 视频广告结束
	 */
	public void onFinishVideo();

	/**
	 * 点击视频以后调用
	 */
	public void onClickVideo();
	
	/**
	 * 视频播放失败
	 */
	public void onFailedToPlayVideoAd();
}
