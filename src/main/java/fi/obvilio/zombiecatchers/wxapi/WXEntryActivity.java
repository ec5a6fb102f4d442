package fi.obvilio.zombiecatchers.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import fi.obvilio.zombiecatchers.basegameutils.WebChatHelper;

/**
 * Opened by WeChat as <package>.wxapi.WXEntryActivity to hand back its answer, which goes on to
 * the game.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebChatHelper.getInstance().api.handleIntent(getIntent(), this);
		// This activity only relays WeChat's answer, so it finishes straight after handling the
		// intent.
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		// errCode is passed on unchanged; the tests expect 0 for a share that went through.
		WebChatHelper.getInstance().shareResult(resp.errCode);
	}
}
