/*
 * Serializable; CloseListenerImpl implements it by forwarding to the Itst listener's onCloseItst.
 */
package com.ixrilix.android.ads.callback;

import java.io.Serializable;

/**
 * 广告关闭时调用的回调函数
 *
 */
public interface CloseListener extends Serializable {
	void onClose();
}
