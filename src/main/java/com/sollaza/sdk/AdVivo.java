/*
 * Adapts the IAd interface onto the AdVivoSDK singleton. Constructing it initializes that
 * singleton with ASCSDK's SDK params, which also sets up the banner, interstitial and splash ads.
 * Each interface method then forwards to the same singleton method, so all instances share one ad
 * state.
 */
package com.sollaza.sdk;

import android.app.Activity;

import com.sollaza.sdk.utils.Arrays;

public class AdVivo implements IAd {

	/**
	 * isSupportMethod looks a method name up in this list through Arrays.contain, so a method
	 * missing from here is reported as unsupported even though it is implemented below.
	 */
	private String[] supportedMethods = {
			"initBanner",
			"loadBanner",
			"showBanner",
			"hideBanner",
			"getBannerFlag",
			"initInters",
			"fetchInters",
			"showInters",
			"getIntersFlag",
			"initSplash",
			"fetchSplash",
			"showSplash",
			"getSplashFlag",
			"initVideo",
			"fetchVideo",
			"showVideo",
			"getVideoFlag",
	};

	public AdVivo(Activity context) {
		AdVivoSDK.getInstance().initSDK(ASCSDK.getInstance().getSDKParams());
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		return Arrays.contain(supportedMethods, methodName);
	}

	@Override
	public void initBanner() {
		AdVivoSDK.getInstance().initBanner();
	}

	@Override
	public void loadBanner() {
		// Flag 0 rebuilds the banner but leaves its container GONE and clears the shown flag, so
		// nothing appears until showBanner is called.
		AdVivoSDK.getInstance().loadBanner(0);
	}

	@Override
	public void showBanner() {
		AdVivoSDK.getInstance().showBanner();
	}

	@Override
	public void hideBanner() {
		AdVivoSDK.getInstance().hideBanner();
	}

	@Override
	public boolean getBannerFlag() {
		return AdVivoSDK.getInstance().getBannerFlag();
	}

	@Override
	public void initInters() {
		AdVivoSDK.getInstance().initInters();
	}

	@Override
	public void fetchInters() {
		AdVivoSDK.getInstance().fetchInters();
	}

	@Override
	public void showInters() {
		AdVivoSDK.getInstance().showInters();
	}

	@Override
	public boolean getIntersFlag() {
		return AdVivoSDK.getInstance().getIntersFlag();
	}

	@Override
	public void initSplash() {
		AdVivoSDK.getInstance().initSplash();
	}

	@Override
	public void fetchSplash() {
		AdVivoSDK.getInstance().fetchSplash();
	}

	@Override
	public void showSplash() {
		AdVivoSDK.getInstance().showSplash();
	}

	@Override
	public boolean getSplashFlag() {
		return AdVivoSDK.getInstance().getSplashFlag();
	}

	@Override
	public void initVideo() {
		AdVivoSDK.getInstance().initVideo();
	}

	@Override
	public void fetchVideo() {
		AdVivoSDK.getInstance().fetchVideo();
	}

	@Override
	public void showVideo() {
		AdVivoSDK.getInstance().showVideo();
	}

	@Override
	public boolean getVideoFlag() {
		return AdVivoSDK.getInstance().getVideoFlag();
	}
}
