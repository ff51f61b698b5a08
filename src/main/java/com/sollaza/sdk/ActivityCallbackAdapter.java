package com.sollaza.sdk;

/**
 * Lifecycle events of the game's activity that ASCSDK hands on. Override the ones you need.
 */
public class ActivityCallbackAdapter {

	/**
	 * Empty by default, so ASCSDK can call it whether or not it is overridden.
	 */
	public void onDestroy() {
	}
}
