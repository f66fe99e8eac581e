/*
 * Carries one page command from AdWebView.Bridge to the main thread. run switches on the command
 * name and calls the matching AdWebOldSdkListener method with the stored value.
 */
package com.ixrilix.android.ads.views;

import com.ixrilix.android.ads.listener.AdWebOldSdkListener;
import com.ixrilix.android.ads.util.LogUtil;

/** One page command, run on the main thread; a failing command is only logged. */
class BridgeCall implements Runnable {
	private final AdWebOldSdkListener listener;
	private final String command;
	private final String value;

	BridgeCall(AdWebOldSdkListener listener, String command, String value) {
		this.listener = listener;
		this.command = command;
		this.value = value;
	}

	@Override
	public void run() {
		// Catching here keeps an exception thrown by the listener from reaching the main looper,
		// where it would crash the app.
		try {
			// Names must match Bridge's post strings exactly; an unknown name matches no case and
			// does nothing. A null listener throws NullPointerException, which the catch logs.
			switch (command) {
			case "actevt": listener.actevt(value); break;
			case "adClick": listener.adClick(value); break;
			case "addpicture": listener.addpicture(value); break;
			case "addbookmark": listener.addbookmark(value); break;
			case "share": listener.share(value); break;
			case "supports": listener.supports(); break;
			case "loadsdkinfo": listener.loadsdkinfo(value); break;
			case "openvideo": listener.openvideo(value); break;
			case "openweb": listener.openweb(value); break;
			case "closeweb": listener.closeweb(value); break;
			case "addcalendar": listener.addcalendar(value); break;
			case "vibrate": listener.vibrate(value); break;
			case "closesensor": listener.closesensor(); break;
			case "opensensor": listener.opensensor(); break;
			case "openbysystem": listener.openbysystem(value); break;
			case "setShareContent": listener.setShareContent(value); break;
			case "startblow": listener.startblow(); break;
			case "endblow": listener.endblow(); break;
			case "report": listener.report(value); break;
			}
		} catch (Exception e) {
			LogUtil.addErrorLog("page command " + command + " failed: " + e);
		}
	}
}
