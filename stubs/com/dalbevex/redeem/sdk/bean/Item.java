/* Stand-in for the redeem-code SDK: one reward, its name and count. */
package com.dalbevex.redeem.sdk.bean;

public class Item {
	public String name;
	public long value;

	public Item(String name, long value) {
		this.name = name;
		this.value = value;
	}
}
