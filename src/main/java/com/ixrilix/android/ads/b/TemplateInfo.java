package com.ixrilix.android.ads.b;

/** A template answer's five fields, as AdJsonParser.parseTemplate reads them. */
public class TemplateInfo {
	public String ad;
	public String ru;
	public String pk;
	public String mv;
	public String mj;

	/**
	 * Each field is stored exactly as given; none is checked for null.
	 */
	public TemplateInfo(String ad, String ru, String pk, String mv, String mj) {
		this.ad = ad;
		this.ru = ru;
		this.pk = pk;
		this.mv = mv;
		this.mj = mj;
	}
}
