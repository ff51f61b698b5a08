/*
 * Tests the vivo plug-in end to end on a fresh example game, driving it through the game's IAd
 * handle, VivoSDK and AdVivoSDK and checking the results the game recorded, counts of log lines,
 * views, dialogs, toasts and started intents. Index 0 of the results is the init success from
 * startup, so later results are read from index 1 on.
 */
package com.sollaza.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.splash.VivoSplashAd;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.Arrays;
import java.util.Properties;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class VivoPluginTest extends GameTestBase {

	@Test
	public void initReportsSuccessAndPreparesAds() {
		assertEquals("1 init success", results().get(0));
		assertEquals("ad100000001", VivoAdManager.getInstance().getAppId());
		// One ready log means the interstitial loaded once at startup; a later test expects a
		// second after a close.
		assertEquals(1, logged("initInters ================= onAdReady"));
	}

	@Test
	public void bannerShowsHidesAndIsReplacedWhenClosed() {
		FrameLayout container = bannerContainer();
		ad.showBanner();
		assertEquals(View.VISIBLE, container.getVisibility());
		assertTrue(ad.getBannerFlag());
		// Loading again hides the container and leaves exactly one banner in it rather than adding
		// a second.
		ad.loadBanner();
		idle(0);
		assertEquals(View.GONE, container.getVisibility());
		assertEquals(1, container.getChildCount());
		ad.showBanner();
		assertEquals(View.VISIBLE, container.getVisibility());
		ad.hideBanner();
		assertEquals(View.GONE, container.getVisibility());
		assertFalse(ad.getBannerFlag());

		ad.showBanner();
		ViewGroup banner = (ViewGroup) container.getChildAt(container.getChildCount() - 1);
		// Child 1 of the banner is the close control, added after child 0, the ad text; closing
		// must put a new banner into a visible container.
		banner.getChildAt(1).performClick();
		assertEquals(View.VISIBLE, container.getVisibility());
		assertNotSame(banner, container.getChildAt(container.getChildCount() - 1));
	}

	@Test
	public void failedBannerAndIntersAreRetriedOnceAfterThreeSeconds() {
		Properties noPositions = new Properties();
		noPositions.setProperty("VIVO_AD_APPID", "ad100000001");
		ReflectionHelpers.setStaticField(AdVivoSDK.class, "instance", null);
		AdVivoSDK.getInstance().initSDK(new SDKParams(noPositions));
		// Each pair is {millis to advance, failures expected}: one failure each at 0 ms, still one
		// at 2900 ms, a second at 3000 ms, and no more by 13000 ms, so a failed load is retried
		// once, three seconds later.
		for (int[] expected : new int[][] {{0, 1}, {2900, 1}, {100, 2}, {10000, 2}}) {
			idle(expected[0]);
			assertEquals(expected[1], logged("initBanner ================= onAdFailed"));
			assertEquals(expected[1], logged("initInters ================= onAdFailed"));
		}
	}

	@Test
	public void intersShowsAndIsFetchedAgainAfterClose() {
		assertTrue(ad.getIntersFlag());
		ad.showInters();
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shown.isShowing());
		// Closing the dialog dismisses it, which reports closed and, after idle, leads to a second
		// ready log.
		shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertFalse(shown.isShowing());
		assertEquals(2, logged("initInters ================= onAdReady"));
		assertTrue(ad.getIntersFlag());

		// With the switch off, showInters opens no dialog, so the latest dialog is still the
		// earlier one.
		ASCSDK.getInstance().setAdInfoMsg("ad_inters", false);
		ad.showInters();
		assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void splashShowsAdAndFinishesOnceDismissed() {
		ad.showSplash();
		Intent intent = nextStarted();
		assertEquals(VivoSplashActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("splash100000001", intent.getStringExtra("SplashId"));
		// Granted before the splash activity is built; without them it asks for them instead, as
		// the next test drives.
		grantSplashPermissions();

		ActivityController<VivoSplashActivity> splash = Robolectric.buildActivity(VivoSplashActivity.class, intent).setup();
		// Back is consumed and does not finish the activity, so the splash cannot be skipped.
		assertTrue(splash.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(splash.get().isFinishing());
		idle(VivoSplashAd.DISPLAY_MILLIS);
		assertTrue(splash.get().isFinishing());
		assertEquals("广告消失", ShadowToast.getTextOfLatestToast());

		ActivityController<VivoSplashActivity> paused = Robolectric.buildActivity(VivoSplashActivity.class, intent).setup().pause();
		idle(VivoSplashAd.DISPLAY_MILLIS);
		assertFalse(paused.get().isFinishing());
		paused.resume();
		assertTrue(paused.get().isFinishing());
	}

	@Test
	public void splashFinishesOnDenialOrWithoutId() {
		Intent intent = new Intent(game.get(), VivoSplashActivity.class).putExtra("SplashId", "splash100000001");
		VivoSplashActivity denied = Robolectric.buildActivity(VivoSplashActivity.class, intent).setup().get();
		ShadowActivity.PermissionsRequest request = shadowOf(denied).getLastRequestedPermission();
		// Answering with one grant and one denial opens the app's details settings and finishes
		// the splash activity.
		denied.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(denied).getNextStartedActivity().getAction());
		assertTrue(denied.isFinishing());

		grantSplashPermissions();
		VivoSplashActivity noId = Robolectric.buildActivity(VivoSplashActivity.class, intent.putExtra("SplashId", "")).setup().get();
		idle(0);
		assertTrue(noId.isFinishing());
	}

	@Test
	public void payGoesThroughEitherRowAndAnswersUnpaid() {
		String[] names = {"微信支付", "VIVO支付"};
		// Pays once through each of the two rows; with answerPaid left false, each choice ends as
		// pay failed.
		for (int row = 0; row < 2; row++) {
			pay(ORDER);
			ViewGroup rows = (ViewGroup) payDialog().getView();
			assertEquals(2, rows.getChildCount());
			TextView choice = (TextView) rows.getChildAt(row);
			assertEquals(names[row], choice.getText().toString());
			assertNotNull(choice.getCompoundDrawables()[0]);
			choice.performClick();
		}
		assertEquals(Arrays.asList("1 init success", "11 pay failed", "11 pay failed"), results());
	}

	@Test
	public void payAnswersPaidOnlyWhenTheTestSaysSoAndRejectsABadExtension() {
		VivoUnionSDK.setAnswerPaid(true);
		pay(ORDER);
		((ViewGroup) payDialog().getView()).getChildAt(1).performClick();
		assertEquals("10 pay success", results().get(1));

		// An extension that is not JSON fails at once, with no pay dialog shown.
		pay("not json");
		assertEquals("11 pay failed", results().get(2));
		assertNull(payDialog());
	}

	@Test
	public void exitCancelKeepsTheGameRunning() {
		VivoSDK.getInstance().exitSDK();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(exit.isShowing());
		exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertFalse(exit.isShowing());
		assertFalse(game.get().isFinishing());
	}

	@Test
	public void videoFlagAndMethodList() {
		assertFalse(ad.getVideoFlag());
		AdVivoSDK.getInstance().showVideoFlag(true);
		// showVideoFlag(true) reports code 36 with the message "1".
		assertEquals("36 1", results().get(1));
		assertTrue(ad.isSupportMethod("showVideo"));
		assertFalse(ad.isSupportMethod("showReward"));
	}

	@Test
	public void destroyingTheGameDestroysTheBanner() {
		FrameLayout container = bannerContainer();
		assertEquals(1, container.getChildCount());
		// Destruction reaches the plug-in through ASCSDK.onDestroy, which the example activity
		// calls and which forwards to a registered ActivityCallbackAdapter; the banner must then
		// be removed.
		game.destroy();
		assertEquals(0, container.getChildCount());
	}
}
