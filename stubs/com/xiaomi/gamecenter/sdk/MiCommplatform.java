/*
 * Stand-in for the Xiaomi game-center SDK (sign-in, billing, exit), which no registry reachable
 * here serves. Sign-in answers for the app id that Init was given; billing answers unpaid and exit
 * answers "exit confirmed" unless a test sets another answer. Nothing is charged.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfoOffline;

import java.util.UUID;

public class MiCommplatform {
	static final String TAG = "MiCommplatform";
	public static final int LOGIN_FAILED = -1;
	public static final int PAY_FAILED = -18003;
	public static final int EXIT_CONFIRMED = 10001;

	private static MiCommplatform s_instance;

	private final MiAppInfo appInfo;
	private final String uid = UUID.randomUUID().toString();
	private int payAnswer = PAY_FAILED;
	private int exitAnswer = EXIT_CONFIRMED;
	private MiBuyInfoOffline lastBuyInfo;

	private MiCommplatform(MiAppInfo appInfo) {
		this.appInfo = appInfo;
	}

	public static void Init(Context context, MiAppInfo appInfo) {
		s_instance = new MiCommplatform(appInfo);
		Log.i(TAG, "Init app id " + appInfo.getAppId() + " for " + context.getPackageName());
	}

	public static MiCommplatform getInstance() {
		return s_instance;
	}

	public void miLogin(Activity activity, OnLoginProcessListener listener) {
		String appId = appInfo.getAppId();
		if (appId == null || appId.isEmpty()) {
			Log.w(TAG, "login failed: no app id");
			listener.finishLoginProcess(LOGIN_FAILED, null);
			return;
		}
		MiAccountInfo account = new MiAccountInfo(uid, UUID.randomUUID().toString());
		Log.i(TAG, "login uid " + account.getUid() + " session " + account.getSessionId());
		listener.finishLoginProcess(0, account);
	}

	public void miUniPayOffline(Activity activity, MiBuyInfoOffline buyInfo, OnPayProcessListener listener) {
		lastBuyInfo = buyInfo;
		int code = buyInfo.getProductCode() == null ? PAY_FAILED : payAnswer;
		Log.i(TAG, "pay order " + buyInfo.getCpOrderId() + " product " + buyInfo.getProductCode()
				+ " count " + buyInfo.getCount() + ": " + code);
		listener.finishPayProcess(code);
	}

	public void miAppExit(Activity activity, OnExitListner listener) {
		Log.i(TAG, "exit: " + exitAnswer);
		listener.onExit(exitAnswer);
	}

	/** For tests only: 0 paid, -18004 cancelled, -18005 already bought, -18006 paying. */
	public void setPayAnswer(int code) {
		payAnswer = code;
	}

	/** For tests only: any code but 10001 declines the exit. */
	public void setExitAnswer(int code) {
		exitAnswer = code;
	}

	public MiBuyInfoOffline getLastBuyInfo() {
		return lastBuyInfo;
	}
}
