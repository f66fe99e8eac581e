package com.ixrilix.android.ads.callback;

import java.io.Serializable;

/**
 * 视频回放时调用的回调函数
 *
 */
public interface PlaybackListener extends Serializable {
	/**
	 * 开始回放
	 */
	void onPlay();

	/**
	 * 暂停播放
	 */
	void onPause();

	/**
	 * 恢复播放
	 */
	void onResume();

	/**
	 * 停止播放
	 */
	void onStop();

	/**
	 * 结束播放
	 */
	void onEnd();
}
