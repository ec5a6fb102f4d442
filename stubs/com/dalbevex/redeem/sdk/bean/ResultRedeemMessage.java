/* Stand-in for the redeem-code SDK: the server's answer for one code. */
package com.dalbevex.redeem.sdk.bean;

import java.util.ArrayList;
import java.util.List;

public class ResultRedeemMessage {
	public String redeemCode;
	public int stateCode;
	public String stateReason;
	public String contentId;
	public List<Item> items = new ArrayList<Item>();
}
