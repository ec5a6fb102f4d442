/*
 * Connects a redeem-code verifier to the game's native code; init must run first so the activity
 * and verifier are set. The dialog path and the direct requestRedeem path treat results the same
 * way: stateCode 1000 is success, the native checkRedeemCode decides whether that content id may
 * still be claimed, each item then goes to native getReward and userRedeemCode records the claim.
 * Other codes call getReward("", 0) and toast the reason; toasts always go through the UI thread.
 */
package fi.obvilio.zombiecatchers.basegameutils;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.dalbevex.redeem.RedeemVerifier;
import com.dalbevex.redeem.sdk.RedeemCallback;
import com.dalbevex.redeem.sdk.bean.Item;
import com.dalbevex.redeem.sdk.bean.ResultRedeemMessage;

public class RedeemSDKHelper {
	final String TAG = "RedeemSDKHelper";
	private static RedeemSDKHelper s_instance = null;
	/**
	 * Lazily created on first call without synchronization.
	 */
	public static RedeemSDKHelper getInstance() {
		if (null == s_instance)
		{
			s_instance = new RedeemSDKHelper();
		}
		return s_instance;
	}

	private Activity _zcActivity = null;
	
	public void init(Activity activity)
	{
		_zcActivity = activity;
		RedeemVerifier.init(activity);
	}

	public void showRedeemDialog()
	{
		// The dialog is created on the UI thread through runOnUiThread.
		_zcActivity.runOnUiThread(new Runnable() {
			@Override
			public void run()
			{
				RedeemVerifier.showRedeemDialog(_zcActivity, new RedeemCallback() {
					@Override
					public void onVerifierResult(ResultRedeemMessage resultRedeemMessage)
					{
						Log.d(TAG, "onVerifierResult: " + resultRedeemMessage.redeemCode);
						Log.d(TAG, "原因：" + resultRedeemMessage.stateReason);
						if (resultRedeemMessage.stateCode == 1000)
						{
							if(checkRedeemCode(resultRedeemMessage.contentId, 1))
							{
								for (Item item:resultRedeemMessage.items)
								{
									// The item value is narrowed to int by the cast.
									getReward(item.name, (int)item.value);
								}
								userRedeemCode(resultRedeemMessage.contentId);
							} else {
								showToast("您已领取过该类兑换码", Toast.LENGTH_SHORT);
							}
							// Dismissed only after a success code; on failure the dialog stays
							// open for another code.
							RedeemVerifier.dismisRedeemDialog();
						} else {
							// An empty name with zero tells the native side that redemption
							// failed.
							getReward("", 0);
							showToast(resultRedeemMessage.stateReason, Toast.LENGTH_SHORT);
						}
					}
				});
			}
		});
	}

	public void requestRedeem(String redeemCode)
	{
		RedeemVerifier.requestRedeem(redeemCode, new RedeemCallback() {
			@Override
			public void onVerifierResult(ResultRedeemMessage resultRedeemMessage) {
				Log.d(TAG, "onVerifierResult: " + resultRedeemMessage.redeemCode);
				if (resultRedeemMessage.stateCode != 1000)
				{
					getReward("", 0);
					showToast(resultRedeemMessage.stateReason, Toast.LENGTH_SHORT);
				} else if(checkRedeemCode(resultRedeemMessage.contentId, 1))
				{
					for (Item item:resultRedeemMessage.items)
					{
						getReward(item.name, (int)item.value);
					}
					userRedeemCode(resultRedeemMessage.contentId);
				} else {
					showToast("您已领取过该类兑换码", Toast.LENGTH_SHORT);
				}
			}
		});
	}

	public void showToast(final String msg, final int length)
	{
		_zcActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(_zcActivity, msg, length).show();
			}
		});
	}
	
	/**
	 * Implemented in a native library that the game loads.
	 */
	public native boolean checkRedeemCode(String contentId, int code);
	public native void userRedeemCode(String contentId);
	public native void getReward(String name, int num);
}
