/*
 * Stand-in for the GameAnalytics SDK, which no registry reachable here serves in this package.
 * It keeps the build, the currencies and the item types; it takes events only after
 * initializeWithGameKey got a key and a secret, and refuses a resource event whose currency or
 * item type was not configured. Every event taken or refused is logged (tag "GameAnalytics") with
 * its fields; nothing is sent anywhere.
 */
package com.gameanalytics.sdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GameAnalytics {
	static final String TAG = "GameAnalytics";

	private static String s_build;
	private static List<String> s_currencies = new ArrayList<String>();
	private static List<String> s_itemTypes = new ArrayList<String>();
	private static boolean s_infoLog;
	private static boolean s_verboseLog;
	private static boolean s_initialized;

	public static void configureBuild(String build) {
		s_build = build;
	}

	public static void configureAvailableResourceCurrencies(StringVector currencies) {
		s_currencies = new ArrayList<String>(currencies.items);
	}

	public static void configureAvailableResourceItemTypes(StringVector itemTypes) {
		s_itemTypes = new ArrayList<String>(itemTypes.items);
	}

	public static void setEnabledInfoLog(boolean flag) {
		s_infoLog = flag;
	}

	public static void setEnabledVerboseLog(boolean flag) {
		s_verboseLog = flag;
	}

	public static void initializeWithGameKey(String gameKey, String secretKey) {
		s_initialized = gameKey != null && !gameKey.isEmpty() && secretKey != null && !secretKey.isEmpty();
		Log.i(TAG, (s_initialized ? "initialized" : "not initialized: key and secret needed")
				+ ", build " + s_build);
	}

	public static void addBusinessEventWithCurrency(String currency, int amount, String itemType,
			String itemId, String cartType) {
		add("business", null, currency, amount, itemType, itemId, cartType);
	}

	public static void addResourceEventWithFlowType(GAResourceFlowType flowType, String currency, int amount,
			String itemType, String itemId) {
		String refusal = !s_currencies.contains(currency) ? "currency not configured"
				: !s_itemTypes.contains(itemType) ? "item type not configured" : null;
		add("resource", refusal, flowType, currency, amount, itemType, itemId);
	}

	public static void addProgressionEventWithProgressionStatus(GAProgressionStatus progressionStatus,
			String progression01, String progression02, String progression03) {
		add("progression", null, progressionStatus, progression01, progression02, progression03);
	}

	public static void addDesignEventWithEventId(String eventId) {
		add("design", null, eventId);
	}

	public static void addDesignEventWithEventId(String eventId, float value) {
		add("design", null, eventId, value);
	}

	public static void addErrorEventWithSeverity(GAErrorSeverity severity, String message) {
		add("error", null, severity, message);
	}

	private static void add(String kind, String refusal, Object... fields) {
		if (!s_initialized) {
			refusal = "not initialized";
		}
		String event = kind + " " + Arrays.toString(fields);
		if (refusal != null) {
			Log.w(TAG, "refused " + event + ": " + refusal);
		} else if (s_verboseLog) {
			Log.v(TAG, "taken " + event + " in build " + s_build);
		} else if (s_infoLog) {
			Log.i(TAG, "taken " + event);
		}
	}
}
