/* Stand-in for the ad SDK: its configuration. */
package com.ixvolio.wivfa.vkyi;

public class Cfg {
	public String mChannelID;
}
