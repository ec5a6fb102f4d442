/*
 * Stand-in for the WeChat SDK and the WeChat app, which cannot be had here. It checks a request as
 * WeChat would and, playing the app, answers the caller by starting its
 * <package>.wxapi.WXEntryActivity with errCode 0 and the request's transaction.
 */
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

public class WeChatStandIn implements IWXAPI {
	static final String TAG = "WeChat";
	static final String EXTRA_ERR_CODE = "wechat_errCode";
	static final String EXTRA_TRANSACTION = "wechat_transaction";
	private static final int THUMB_LIMIT = 32 * 1024;

	private final Context context;
	private String appId;
	private int supportApi = 0x21020001;
	private BaseReq lastRequest;

	WeChatStandIn(Context context, String appId) {
		this.context = context;
		this.appId = appId;
	}

	@Override
	public boolean registerApp(String appId) {
		// Unlike the SDK, where registration can fail when WeChat is not installed, this always
		// returns true and only keeps the id.
		this.appId = appId;
		Log.i(TAG, "registered " + appId);
		return true;
	}

	@Override
	public int getWXAppSupportAPI() {
		// A fixed value here, changeable only through setWXAppSupportAPI, rather than one read
		// from an installed WeChat app.
		return supportApi;
	}

	/** For tests only: plays an older WeChat. */
	public void setWXAppSupportAPI(int supportApi) {
		this.supportApi = supportApi;
	}

	public BaseReq getLastRequest() {
		return lastRequest;
	}

	@Override
	public boolean sendReq(BaseReq req) {
		WXMediaMessage message = req instanceof SendMessageToWX.Req ? ((SendMessageToWX.Req) req).message : null;
		if (message == null || !(message.mediaObject instanceof WXImageObject)
				|| ((WXImageObject) message.mediaObject).imageData == null
				|| (message.thumbData != null && message.thumbData.length > THUMB_LIMIT)) {
			Log.w(TAG, "request refused from " + appId);
			return false;
		}
		lastRequest = req;
		Log.i(TAG, "shared to scene " + ((SendMessageToWX.Req) req).scene + ": " + message.title);
		String pkg = context.getPackageName();
		Intent answer = new Intent()
				.setComponent(new ComponentName(pkg, pkg + ".wxapi.WXEntryActivity"))
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				.putExtra(EXTRA_ERR_CODE, 0)
				.putExtra(EXTRA_TRANSACTION, req.transaction);
		context.startActivity(answer);
		return true;
	}

	@Override
	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
		if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
			return false;
		}
		BaseResp resp = new BaseResp();
		resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
		resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
		handler.onResp(resp);
		return true;
	}
}
