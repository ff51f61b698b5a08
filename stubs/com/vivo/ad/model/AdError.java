package com.vivo.ad.model;

/**
 * Stand-in for vivo's ad SDK splash error.
 */
public class AdError {

	private int errorCode;
	private String errorMsg;

	public AdError(int errorCode, String errorMsg) {
		this.errorCode = errorCode;
		this.errorMsg = errorMsg;
	}

	public String getErrorMsg() {
		return errorCode + " " + errorMsg;
	}
}
