/*
 * Declares the receiver of the commands a page sends through AdWebView's adsdk bridge. Each method
 * matches one command name, and BridgeCall calls it on the main thread with the page's string
 * argument, if the command has one.
 */
package com.ixrilix.android.ads.listener;

/**
 * The commands a creative's page sends through window.adsdk.
 */
public interface AdWebOldSdkListener {
	void actevt(String value);

	void adClick(String value);

	void addpicture(String value);

	void addbookmark(String value);

	void share(String value);

	void supports();

	void loadsdkinfo(String value);

	void openvideo(String url);

	void openweb(String url);

	void closeweb(String value);

	void addcalendar(String value);

	void vibrate(String value);

	void closesensor();

	void opensensor();

	void openbysystem(String value);

	void setShareContent(String value);

	void startblow();

	void endblow();

	void report(String value);
}
