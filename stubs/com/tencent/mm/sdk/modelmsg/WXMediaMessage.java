/* Stand-in for the WeChat SDK: a shared message. */
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
	public String title;
	public String description;
	public Object mediaObject;
	public byte[] thumbData;
}
