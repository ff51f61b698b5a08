package com.sollaza.sdk;

import java.util.Properties;

/**
 * The plug-in's settings, as read from the config file in the assets.
 */
public class SDKParams {

	/**
	 * Kept as given, not copied, so later changes to these Properties show through.
	 */
	private Properties params;

	public SDKParams(Properties params) {
		this.params = params;
	}

	/**
	 * An absent key gives null.
	 */
	public String getString(String key) {
		return params.getProperty(key);
	}
}
