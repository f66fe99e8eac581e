package com.qq.e.ads.nativ;

/** Stand-in for one GDT native ad: the texts and images the stand-in server gave for it. */
public class NativeADDataRef {
	private String title;
	private String desc;
	private String iconUrl;
	private String imgUrl;

	NativeADDataRef(String title, String desc, String iconUrl, String imgUrl) {
		this.title = title;
		this.desc = desc;
		this.iconUrl = iconUrl;
		this.imgUrl = imgUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	/** No app download is tracked here. */
	public int getAPPStatus() {
		return 0;
	}
}
