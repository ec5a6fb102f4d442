/* Stand-in for the WeChat SDK: an image to share. */
package com.tencent.mm.sdk.modelmsg;

public class WXImageObject {
	public byte[] imageData;
}
