/*
 * Mutable holder for an enabled flag, a title and content, disabled and empty by default.
 */
package com.ixrilix.android.share.model;

public class ShareConfig {
	public boolean enabled = false;

	/**
	 * title
	 */
	public String title = "";

	public String content = "";
}
