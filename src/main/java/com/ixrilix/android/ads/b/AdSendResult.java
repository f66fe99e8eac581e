/*
 * Outcome of sending a request: a message, a URL and a backup URL. CacheResendThread logs a send
 * as successful when the URL is non-empty.
 */
package com.ixrilix.android.ads.b;

public class AdSendResult {
	
	private String message;
	private String url;
	private String backupUrl;
	
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getMessage() {
		return message;
	}
	public void setBackupUrl(String backupUrl) {
		this.backupUrl = backupUrl;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	
}
