/* Stand-in for the redeem-code SDK: the verification answer. */
package com.dalbevex.redeem.sdk;

import com.dalbevex.redeem.sdk.bean.ResultRedeemMessage;

public interface RedeemCallback {
	void onVerifierResult(ResultRedeemMessage resultRedeemMessage);
}
