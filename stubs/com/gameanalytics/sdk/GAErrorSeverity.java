/* Stand-in for the GameAnalytics SDK: an error severity, by the SDK's codes 1 to 5. */
package com.gameanalytics.sdk;

public enum GAErrorSeverity {
	Debug, Info, Warning, Error, Critical;

	/** The value for the SDK's code, which counts from 1 in the order above. */
	public static GAErrorSeverity swigToEnum(int swigValue) {
		if (swigValue < 1 || swigValue > values().length) {
			throw new IllegalArgumentException("No GAErrorSeverity with value " + swigValue);
		}
		return values()[swigValue - 1];
	}
}
