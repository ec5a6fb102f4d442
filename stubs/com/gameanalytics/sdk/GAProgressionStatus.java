/* Stand-in for the GameAnalytics SDK: a progression status, by the SDK's codes 1 to 3. */
package com.gameanalytics.sdk;

public enum GAProgressionStatus {
	Start, Complete, Fail;

	/** The value for the SDK's code, which counts from 1 in the order above. */
	public static GAProgressionStatus swigToEnum(int swigValue) {
		if (swigValue < 1 || swigValue > values().length) {
			throw new IllegalArgumentException("No GAProgressionStatus with value " + swigValue);
		}
		return values()[swigValue - 1];
	}
}
