/* Stand-in for the GameAnalytics SDK: a resource flow, by the SDK's codes 1 to 2. */
package com.gameanalytics.sdk;

public enum GAResourceFlowType {
	Source, Sink;

	/** The value for the SDK's code, which counts from 1 in the order above. */
	public static GAResourceFlowType swigToEnum(int swigValue) {
		if (swigValue < 1 || swigValue > values().length) {
			throw new IllegalArgumentException("No GAResourceFlowType with value " + swigValue);
		}
		return values()[swigValue - 1];
	}
}
