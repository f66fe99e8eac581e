/*
 * Plain holder for an error's code, message and detail strings. Each has its own getter and setter
 * with no checking, and all three start null.
 */
package com.ixrilix.android.share.model;

public class ErrorCode {
	private String code;
	private String message;
	private String detail;

	public String getCode() {
		return this.code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return this.message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getDetail() {
		return this.detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}
}
