/*
 * Singleton that forwards analytics calls to the static GameAnalytics API. Integer codes from the
 * caller become GameAnalytics enums through swigToEnum, and string arrays are copied into the
 * StringVector type the API takes. Every method other than getInstance is package-private, so
 * callers live in this package.
 */
package fi.obvilio.zombiecatchers.basegameutils;

import android.app.Activity;

import com.gameanalytics.sdk.GAErrorSeverity;
import com.gameanalytics.sdk.GAProgressionStatus;
import com.gameanalytics.sdk.GAResourceFlowType;
import com.gameanalytics.sdk.GameAnalytics;
import com.gameanalytics.sdk.StringVector;

public class TalkingDataHelp {
	private static TalkingDataHelp s_instance = null;
	/**
	 * Lazily created on first call without synchronization.
	 */
	public static TalkingDataHelp getInstance() {
		if (null == s_instance)
		{
			s_instance = new TalkingDataHelp();
		}
		return s_instance;
	}
	private Activity _zcActivity = null;
	void InitSDK(Activity _activity)
	{
		this._zcActivity = _activity;
	};
	void configureBuild(String build)
	{
		GameAnalytics.configureBuild(build);
	};
	void configureAvailableResourceCurrencies(String[] currencies)
	{
		// Each string is added in order; an empty array passes an empty vector.
		StringVector arr = new StringVector();
		for(String str : currencies)
			arr.add(str);
		GameAnalytics.configureAvailableResourceCurrencies(arr);
	};
	void configureAvailableResourceItemTypes(String[] itemTypes)
	{
		StringVector arr = new StringVector();
		for(String str : itemTypes)
			arr.add(str);
		GameAnalytics.configureAvailableResourceItemTypes(arr);
	};
	void setEnabledInfoLog(boolean flag)
	{
		GameAnalytics.setEnabledInfoLog(flag);
	};
	void setEnabledVerboseLog(boolean flag)
	{
		GameAnalytics.setEnabledVerboseLog(flag);
	};
	void initializeWithGameKeyAndSecret(String key, String secret)
	{
		GameAnalytics.initializeWithGameKey(key, secret);
	};
	void addBusinessEventWithCurrency(String currency, int amount, String itemType, String itemId, String cartType, boolean receipt)
	{
		// Forwards currency, amount, item type, id and cart type to GameAnalytics; the receipt
		// flag is not forwarded.
		GameAnalytics.addBusinessEventWithCurrency(currency, amount, itemType, itemId, cartType);
	}
	void addResourceEventWithFlowType(int flowType, String currency, int amount, String itemType, String itemId)
	{
		// flowType must equal one of GAResourceFlowType's values for swigToEnum to map it.
		GameAnalytics.addResourceEventWithFlowType(GAResourceFlowType.swigToEnum(flowType), currency, amount, itemType, itemId);
	}
	void addProgressionEventWithProgressionStatus(int progressionStatus, String progression01, String progression02, String progression03)
	{
		// progressionStatus is mapped the same way, so it must match a GAProgressionStatus value.
		GameAnalytics.addProgressionEventWithProgressionStatus(GAProgressionStatus.swigToEnum(progressionStatus), progression01, progression02, progression03);
	}
	void addDesignEventWithEventId(String eventId)
	{
		GameAnalytics.addDesignEventWithEventId(eventId);
	}
	void addDesignEventWithEventId(String eventId, float value)
	{
		// Overload that attaches a numeric value to the design event.
		GameAnalytics.addDesignEventWithEventId(eventId, value);
	}
	void addErrorEventWithSeverity(int severity, String message)
	{
		// severity must match a GAErrorSeverity value.
		GameAnalytics.addErrorEventWithSeverity(GAErrorSeverity.swigToEnum(severity), message);
	}
}
