/*
 * Stand-in for the redeem-code SDK and the publisher's redeem server, neither of which can be had
 * here. The server's valid codes are the data file codes.json beside this class (each code with
 * its content id and items); a known code answers 1000 with them, any other code a failure with a
 * reason the player can read. The dialog is the SDK's layout dialog_customize.
 */
package com.dalbevex.redeem;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.dalbevex.redeem.sdk.R;
import com.dalbevex.redeem.sdk.RedeemCallback;
import com.dalbevex.redeem.sdk.bean.Item;
import com.dalbevex.redeem.sdk.bean.ResultRedeemMessage;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RedeemVerifier {
	static final String TAG = "RedeemVerifier";
	public static final int STATE_VERIFIED = 1000;
	public static final int STATE_EMPTY = 1001;
	public static final int STATE_UNKNOWN = 1002;

	private static JSONObject s_codes;
	private static Dialog s_dialog;

	public static void init(Context context) {
		try (InputStream in = RedeemVerifier.class.getResourceAsStream("codes.json")) {
			s_codes = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		} catch (IOException | JSONException e) {
			throw new IllegalStateException("redeem codes unreadable", e);
		}
	}

	public static void showRedeemDialog(Activity activity, final RedeemCallback callback) {
		dismisRedeemDialog();
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_customize);
		final EditText code = (EditText) dialog.findViewById(R.id.edit_text);
		dialog.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestRedeem(code.getText().toString(), callback);
			}
		});
		dialog.findViewById(R.id.close_icon).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismisRedeemDialog();
			}
		});
		s_dialog = dialog;
		dialog.show();
	}

	public static void dismisRedeemDialog() {
		if (s_dialog != null) {
			s_dialog.dismiss();
			s_dialog = null;
		}
	}

	/** Verifies the code with the server and hands its answer to the callback. */
	public static void requestRedeem(String redeemCode, RedeemCallback callback) {
		ResultRedeemMessage result = new ResultRedeemMessage();
		result.redeemCode = redeemCode;
		JSONObject entry = s_codes.optJSONObject(redeemCode);
		if (redeemCode == null || redeemCode.isEmpty()) {
			result.stateCode = STATE_EMPTY;
			result.stateReason = "请输入兑换码";
		} else if (entry == null) {
			result.stateCode = STATE_UNKNOWN;
			result.stateReason = "兑换码无效";
		} else {
			result.stateCode = STATE_VERIFIED;
			result.stateReason = "兑换成功";
			result.contentId = entry.optString("contentId");
			JSONArray items = entry.optJSONArray("items");
			for (int i = 0; i < items.length(); i++) {
				JSONObject item = items.optJSONObject(i);
				result.items.add(new Item(item.optString("name"), item.optLong("count")));
			}
		}
		Log.i(TAG, "verify " + redeemCode + ": " + result.stateCode + " " + result.stateReason);
		callback.onVerifierResult(result);
	}
}
