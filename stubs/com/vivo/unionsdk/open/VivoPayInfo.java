package com.vivo.unionsdk.open;

/**
 * Stand-in for vivo's union SDK order: keeps what the billing stand-in reads.
 */
public class VivoPayInfo {

	String appId;
	String transNo;

	public VivoPayInfo(String productName, String productDesc, String price, String signature, String appId, String transNo, String uid) {
		this.appId = appId;
		this.transNo = transNo;
	}
}
