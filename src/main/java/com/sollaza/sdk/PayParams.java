package com.sollaza.sdk;

/**
 * One order, as the game fills it. The extension is the JSON that the channel's pay call reads.
 */
public class PayParams {

	private String productName;
	private String productDesc;
	private int price;
	private String extension;

	/**
	 * Nothing is checked here. A bad extension shows up only when the pay call reads it.
	 */
	public PayParams(String productName, String productDesc, int price, String extension) {
		this.productName = productName;
		this.productDesc = productDesc;
		this.price = price;
		this.extension = extension;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public int getPrice() {
		return price;
	}

	public String getExtension() {
		return extension;
	}
}
