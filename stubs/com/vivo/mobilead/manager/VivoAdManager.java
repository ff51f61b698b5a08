package com.vivo.mobilead.manager;

import android.content.Context;

/**
 * Stand-in for vivo's ad SDK manager: keeps the ad app id, without which the ad stand-ins load
 * nothing.
 */
public class VivoAdManager {
	private static VivoAdManager instance;

	public static VivoAdManager getInstance() {
		if (instance == null)
			instance = new VivoAdManager();
		return instance;
	}

	private String appId;

	public void init(Context context, String appId) {
		this.appId = appId;
	}

	public String getAppId() {
		return appId;
	}

	/**
	 * Whether an ad of that position can load: it needs a position id and an initialised manager.
	 */
	public boolean canLoad(String posId) {
		return posId != null && !posId.isEmpty() && appId != null;
	}
}
