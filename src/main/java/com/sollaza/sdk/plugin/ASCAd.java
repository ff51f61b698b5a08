package com.sollaza.sdk.plugin;

import com.sollaza.sdk.ASCSDK;
import com.sollaza.sdk.SDKParams;
import com.sollaza.sdk.log.Log;

/**
 * Ad control. There is no ad-control server: the switches come from the SDK params, where
 * "true" lets that kind of ad show.
 */
public class ASCAd {
	private static ASCAd instance;

	public static ASCAd getInstance() {
		if (instance == null)
			instance = new ASCAd();
		return instance;
	}

	/**
	 * Only these three kinds get a switch. Every other name stays unset, so getAdInfoMsg gives
	 * false for it.
	 */
	private static final String[] AD_SWITCHES = {"ad_banner", "ad_inters", "ad_splash"};

	public void reqAdControlJugde() {
		SDKParams params = ASCSDK.getInstance().getSDKParams();
		for (String name : AD_SWITCHES) {
			// Only "true", in any case, gives true. A missing key (null) or any other text gives
			// false.
			boolean show = Boolean.parseBoolean(params.getString(name));
			ASCSDK.getInstance().setAdInfoMsg(name, show);
			Log.d("ASCSDK", "reqAdControlJugde ================= " + name + " " + show);
		}
	}
}
