/*
 * Walks the example game, in one test, through banner, interstitial, splash, video, pay and exit
 * in that order, then destroys it, printing each outcome rather than asserting it. It inherits
 * GameTestBase's fresh start, so the pay answer is unpaid and the results begin with the init
 * success.
 */
package com.sollaza.sdk.example;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.sollaza.sdk.AdVivoSDK;
import com.sollaza.sdk.GameTestBase;
import com.sollaza.sdk.VivoSDK;
import com.sollaza.sdk.VivoSplashActivity;
import com.vivo.mobilead.splash.VivoSplashAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start: runs the example game and does, in turn, what a game does, printing what comes
 * back. Run it with the command in the README.
 */
public class ExampleRun extends GameTestBase {

	@Test
	public void run() {
		System.out.println("isSupportMethod showBanner: " + ad.isSupportMethod("showBanner"));
		System.out.println("isSupportMethod showReward: " + ad.isSupportMethod("showReward"));

		ad.showBanner();
		System.out.println("banner container visibility after showBanner (0 visible): " + bannerContainer().getVisibility() + ", getBannerFlag: " + ad.getBannerFlag());
		ad.hideBanner();
		System.out.println("banner container visibility after hideBanner (8 gone): " + bannerContainer().getVisibility() + ", getBannerFlag: " + ad.getBannerFlag());
		ad.showBanner();
		System.out.println("getBannerFlag after showBanner again: " + ad.getBannerFlag() + ", banner children: " + bannerContainer().getChildCount());
		ad.hideBanner();

		System.out.println("getIntersFlag: " + ad.getIntersFlag());
		ad.showInters();
		System.out.println("interstitial showing: " + ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// The positive button closes the interstitial; idle runs what that close posted, such as
		// the next load's callback.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);

		ad.showSplash();
		Intent intent = nextStarted();
		System.out.println("showSplash started " + intent.getComponent().getClassName() + " with SplashId " + intent.getStringExtra("SplashId"));
		// Permissions are granted first so the splash activity shows the ad instead of asking for
		// them.
		grantSplashPermissions();
		ActivityController<VivoSplashActivity> splash = Robolectric.buildActivity(VivoSplashActivity.class, intent).setup();
		idle(VivoSplashAd.DISPLAY_MILLIS);
		System.out.println("splash activity finished: " + splash.get().isFinishing());

		System.out.println("getVideoFlag: " + ad.getVideoFlag());
		AdVivoSDK.getInstance().showVideoFlag(true);

		pay(ORDER);
		// Choosing row 1, the second pay type, gives "11 pay failed", since startGame reset the
		// answer to unpaid.
		System.out.println("pay dialog shown, choosing VIVO");
		((ViewGroup) payDialog().getView()).getChildAt(1).performClick();
		pay("not json");
		// This prints null, because a bad extension shows no pay dialog.
		System.out.println("pay dialog after a bad extension: " + payDialog());

		VivoSDK.getInstance().exitSDK();
		System.out.println("exit dialog shown, choosing cancel");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(0);
		System.out.println("game still running: " + !game.get().isFinishing());

		game.destroy();
		// idle runs anything the destruction posted before the container is inspected.
		idle(0);
		System.out.println("game destroyed; banner children left: " + bannerContainer().getChildCount() + ", banner window attached: " + bannerContainer().isAttachedToWindow());
	}
}
