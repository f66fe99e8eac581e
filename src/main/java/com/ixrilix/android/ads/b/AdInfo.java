/*
 * Serializable holder for one parsed ad response, filled in by AdJsonParser through its setters.
 * Most fields keep the raw strings from the JSON, including the coordinates and crop values. Only
 * outside is a boolean. label starts as an empty string, while the other strings stay null until
 * set.
 */
package com.ixrilix.android.ads.b;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;


@SuppressWarnings("serial")
public class AdInfo implements Serializable {
	private String type;
	/**
	 * Comes from the "reset" key. For a failure response whose reset is "1", AdJsonParser returns
	 * an AdInfo that has only this field set.
	 */
	private String resetFlag;
	private String clickUrl;
	/**
	 * Becomes true only when the response's "outside" value is "1", compared case-insensitively.
	 */
	private boolean outside = false;
	private String responseType;

	private String guid;
	private String mpp;
	private String latitude;
	private String longitude;
	private String distance;
	
	/**
	 * Holds AdMaterial items. It stays null when the response has no usable material, so callers
	 * must check for null as well as for an empty list.
	 */
	private ArrayList materials;
	/**
	 * Maps each event-type string to its TrackingEvent. It stays null when no tracking entry had
	 * both a type and at least one URL.
	 */
	private HashMap tracking;
	
	private String content;
	private String label = "";
	
	private String mid;
	private String campaignId;

	/**
	 * Crop values from the "ca" object, kept as unparsed strings. They stay null when that object
	 * is absent, and become "" when the object exists but lacks a key.
	 */
	private String cropX;
	private String cropY;
	private String cropWidth;
	private String cropHeight;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setMaterials(ArrayList materials) {
		this.materials = materials;
	}

	public void setTracking(HashMap tracking) {
		this.tracking = tracking;
	}

	public void setOutside(boolean outside) {
		this.outside = outside;
	}

	public String getClickUrl() {
		return clickUrl;
	}

	public void setClickUrl(String clickUrl) {
		this.clickUrl = clickUrl;
	}

	public String getResponseType() {
		return responseType;
	}

	public void setResponseType(String responseType) {
		this.responseType = responseType;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public String getCampaignId() {
		return campaignId;
	}

	public void setCampaignId(String campaignId) {
		this.campaignId = campaignId;
	}

	public String getCropX() {
		return cropX;
	}

	public void setCropX(String cropX) {
		this.cropX = cropX;
	}

	public String getCropY() {
		return cropY;
	}

	public void setCropY(String cropY) {
		this.cropY = cropY;
	}

	public String getCropWidth() {
		return cropWidth;
	}

	public void setCropWidth(String cropWidth) {
		this.cropWidth = cropWidth;
	}

	public String getCropHeight() {
		return cropHeight;
	}

	public void setCropHeight(String cropHeight) {
		this.cropHeight = cropHeight;
	}

	public HashMap getTracking() {
		return tracking;
	}

	public void setResetFlag(String resetFlag) {
		this.resetFlag = resetFlag;
	}

	public ArrayList getMaterials() {
		return materials;
	}
	
	public void setMpp(String mpp) {
		this.mpp = mpp;
	}

	public String getResetFlag() {
		return resetFlag;
	}
	
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public boolean isOutside() {
		return outside;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getMpp() {
		return mpp;
	}
	
	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getLatitude() {
		return latitude;
	}
	
	public void setContent(String content) {
		this.content = content;
	}

	public String getLongitude() {
		return longitude;
	}
	
	public void setLabel(String label) {
		this.label = label;
	}

	public String getDistance() {
		return distance;
	}
	
	public String getContent() {
		return content;
	}
	
	public String getLabel() {
		return label;
	}
	
}
