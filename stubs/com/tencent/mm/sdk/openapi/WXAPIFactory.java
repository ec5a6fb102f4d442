/* Stand-in for the WeChat SDK: hands out the stand-in WeChat app. */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
	public static IWXAPI createWXAPI(Context context, String appId) {
		return new WeChatStandIn(context, appId);
	}
}
