/*
 * Resets the plug-in before each test and starts the example game through Robolectric's full
 * activity setup, then offers helpers that read what the plug-in did: log lines under the ASCSDK
 * tag, the game's recorded results, the banner container, the next started intent and the pay
 * dialog. Robolectric's paused main looper runs posted tasks only when idle is called, so tests
 * call it to let posted ad callbacks and fragment commits arrive.
 */
package com.sollaza.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.sollaza.sdk.custom.PayListDialog;
import com.sollaza.sdk.example.ExampleGameActivity;
import com.sollaza.sdk.plugin.ASCAd;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the example game on a fresh plug-in: the singletons outlive a test in Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

	protected static final String ORDER = "{\"transNo\":\"T1001\",\"accessKey\":\"sign\"}";

	protected ActivityController<ExampleGameActivity> game;
	protected IAd ad;

	@Before
	public void startGame() {
		// These are cleared before buildActivity, so the getInstance calls in onCreate build new
		// objects instead of reusing state from an earlier test; each class must keep its
		// singleton in a static field named instance.
		for (Class<?> c : new Class<?>[] {ASCSDK.class, VivoSDK.class, AdVivoSDK.class, ASCAd.class, VivoAdManager.class}) {
			ReflectionHelpers.setStaticField(c, "instance", null);
		}
		// answerPaid is static as well, and one test sets it true.
		VivoUnionSDK.setAnswerPaid(false);
		game = Robolectric.buildActivity(ExampleGameActivity.class).setup();
		ad = game.get().ad;
		idle(0);
	}

	protected static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** How often the plug-in logged a line that holds the text. */
	protected static int logged(String text) {
		int count = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ASCSDK")) {
			if (item.msg.contains(text)) {
				count++;
			}
		}
		return count;
	}

	protected List<String> results() {
		return game.get().results;
	}

	protected FrameLayout bannerContainer() {
		return ReflectionHelpers.getField(AdVivoSDK.getInstance(), "mBannerView");
	}

	protected Intent nextStarted() {
		return shadowOf(game.get()).getNextStartedActivity();
	}

	protected static void pay(String extension) {
		VivoSDK.getInstance().pay(new PayParams("Gems", "60 gems", 6, extension));
	}

	protected static void grantSplashPermissions() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	protected PayListDialog payDialog() {
		// Showing a DialogFragment commits its transaction later, so the tag is found only after
		// the looper runs; with no dialog shown this gives null.
		idle(0);
		return (PayListDialog) game.get().getFragmentManager().findFragmentByTag("PaySelectDialog");
	}
}
