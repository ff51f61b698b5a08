package com.vivo.unionsdk.open;

/**
 * Stand-in for vivo's union SDK pay callback.
 */
public interface VivoPayCallback {

	void onVivoPayResult(String transNo, boolean isSuccess, String msg);
}
