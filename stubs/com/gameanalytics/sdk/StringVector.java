/* Stand-in for the GameAnalytics SDK: a list of strings. */
package com.gameanalytics.sdk;

import java.util.ArrayList;
import java.util.List;

public class StringVector {
	final List<String> items = new ArrayList<String>();

	public void add(String item) {
		items.add(item);
	}
}
