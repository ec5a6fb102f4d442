/*
 * Launches the game: it makes the window immersive full screen, then shows a splash dialog that
 * removes itself once its fade-out animation ends, then initialises the three channel helpers with
 * this activity. The native library is loaded when the class is first loaded, so it is in place
 * before onCreate can run.
 */
package com.soltelix.jszzj.mi;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;

import fi.obvilio.zombiecatchers.basegameutils.RedeemSDKHelper;
import fi.obvilio.zombiecatchers.basegameutils.ThreeNetSDKHelper;
import fi.obvilio.zombiecatchers.basegameutils.WebChatHelper;

/**
 * Launcher activity: shows the splash and initialises the channel helpers that the game calls
 * through JNI.
 */
public class ZCActivity extends Activity {
	static final String TAG = "JSZZJ";

	static {
		// A static initialiser runs once, on class load, so the library is loaded before any
		// instance method of this activity runs.
		System.loadLibrary("game");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setImmersiveMode(getWindow());

		final ZCSplashDialog splash = new ZCSplashDialog(this, R.layout.splashlayout, R.id.splashscreen);
		splash.show();
		Log.i(TAG, "splash shown");
		splash.fadeOut(900, new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				// Removing the splash in onAnimationEnd, rather than right after show, lets the
				// fade play out before the dialog goes.
				splash.discard();
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

		// The helpers are handed this activity after the splash is shown, so the splash is already
		// up while they start.
		ThreeNetSDKHelper.getInstance().initSDK(this);
		WebChatHelper.getInstance().initSDK(this);
		RedeemSDKHelper.getInstance().init(this);
	}

	/**
	 * Immersive sticky full screen; releases before 19 keep the theme's full screen.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static void setImmersiveMode(Window window) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// The LAYOUT flags keep content laid out as if the bars were hidden, so it does not
			// jump when they appear. IMMERSIVE_STICKY lets a swipe show the bars briefly before
			// they hide again.
			window.getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
	}
}
