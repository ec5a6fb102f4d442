/*
 * Starts the app through its launch intent and checks its first moments: the immersive flags on
 * the window, the application class, the setup each SDK logs, and the splash dialog stepping
 * through its images before it closes. Log lines read back by tag show what each SDK and the
 * game's native side were told.
 */
package com.soltelix.jszzj.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	@Test
	public void startShowsSplashAndInitialisesChannelSdks() {
		ZCActivity activity = TestApp.start();

		int ui = activity.getWindow().getDecorView().getSystemUiVisibility();
		assertTrue((ui & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) != 0);
		assertTrue(RuntimeEnvironment.getApplication() instanceof MiApplication);
		assertTrue(TestApp.log("MiCommplatform").contains("Init app id YOUR_APP_ID for com.soltelix.jszzj.mi"));
		Dialog splash = ShadowDialog.getLatestDialog();
		assertTrue(splash instanceof ZCSplashDialog);
		assertTrue(splash.isShowing());
		// The first line under the 'game' tag is the configSDK call made during start, which is
		// why other tests skip index 0 of that log.
		assertEquals("configSDK(, MI, true)", TestApp.log("game").get(0));
		assertTrue(TestApp.log("WeChat").contains("registered YOUR_WECHAT_APP_ID"));
	}

	@Test
	public void adSdkStartsWithChannelAndAppId() {
		TestApp.start();

		assertEquals("started app YOUR_APP_ID token YOUR_TOKEN_ID channel MI", TestApp.log("AdSDK").get(0));
	}

	@Test
	public void splashFadesThroughItsImagesThenIsDiscarded() {
		TestApp.start();
		Dialog splash = ShadowDialog.getLatestDialog();
		ImageView image = splash.findViewById(R.id.splashscreen);
		assertEquals(R.drawable.background_splash, shownImage(image));

		assertEquals(R.drawable.sharetime, nextImage(image));
		assertEquals(R.drawable.prompt, nextImage(image));
		assertTrue(splash.isShowing());

		// Five seconds of main-looper time let the fade end, so its listener can discard the
		// dialog.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertFalse(splash.isShowing());
	}

	private static int shownImage(ImageView image) {
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	/** Runs the UI thread's tasks, one animation frame at a time, until the image changes. */
	private static int nextImage(ImageView image) {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		int shown = shownImage(image);
		// The 1000-task cap ends the loop if the image never changes. The caller's assertEquals
		// then fails on the unchanged resource id instead of hanging.
		for (int frame = 0; frame < 1000 && shownImage(image) == shown; frame++) {
			looper.runOneTask();
		}
		return shownImage(image);
	}
}
