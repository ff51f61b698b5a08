package com.vivo.mobilead.listener;

import com.vivo.mobilead.model.VivoAdError;

/**
 * Stand-in for vivo's ad SDK listener of banner and interstitial ads.
 */
public interface IAdListener {

	void onAdClick();

	void onAdClosed();

	void onAdFailed(VivoAdError error);

	void onAdReady();

	void onAdShow();
}
