/*
 * Serializable description of one ad creative from the response's "mtr" array: its type, URL, size
 * and landing type as raw strings, plus ready and enabled flags. ready starts false and enabled
 * starts true. AdJsonParser sets the type, URL, size, landing type and the enabled flag, but never
 * the display text, alt text or source name.
 */
package com.ixrilix.android.ads.b;

import java.io.Serializable;


@SuppressWarnings("serial")
public class AdMaterial implements Serializable {
	private String type;
	private String url;
	/**
	 * As set by AdJsonParser, these hold the unparsed "w" and "h" strings. A missing key leaves ""
	 * here, not null.
	 */
	private String width;
	private String height;
	private String landingType;

	private String displayText;
	private String altText;

	private String sourceName;
	
	/**
	 * Starts false, and AdJsonParser never changes it.
	 */
	private boolean ready = false;
	private boolean enabled = true;
	
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getAltText() {
		return altText;
	}

	public void setLandingType(String landingType) {
		this.landingType = landingType;
	}

	public String getDisplayText() {
		return displayText;
	}

	public void setAltText(String altText) {
		this.altText = altText;
	}

	public void setDisplayText(String displayText) {
		this.displayText = displayText;
	}

	public boolean isReady() {
		return ready;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public String getSourceName() {
		return sourceName;
	}

}
