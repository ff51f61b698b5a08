package com.vivo.mobilead.model;

/**
 * Stand-in for vivo's ad SDK error.
 */
public class VivoAdError {

	private int code;
	private String msg;

	public VivoAdError(int code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	@Override
	public String toString() {
		return "VivoAdError{code=" + code + ", msg=" + msg + "}";
	}
}
