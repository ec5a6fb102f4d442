/*
 * Stand-in for the ad SDK, an ad service that is not rebuilt here: it keeps the configuration and
 * logs the start for the app id, token and channel. No ads are shown.
 */
package com.ixvolio.wivfa.vkyi;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class M {
	static final String TAG = "AdSDK";
	private static Cfg s_cfg;

	public static void c(Context context, Cfg cfg) {
		s_cfg = cfg;
	}

	public static void ism(Activity activity, String appId, String token) {
		Log.i(TAG, "started app " + appId + " token " + token + " channel " + s_cfg.mChannelID);
	}
}
