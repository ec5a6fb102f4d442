/*
 * Drives the redeem flow through RedeemSDKHelper: the dialog or a direct request hands a code to
 * RedeemVerifier, and its answer decides what the game's native side is told. For a verified code,
 * the content id is checked, each item is granted with its own getReward call, and the content id
 * is then marked as used. An empty or unknown code leads to getReward(, 0) and a toast showing the
 * verifier's reason.
 */
package fi.obvilio.zombiecatchers.basegameutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.dalbevex.redeem.sdk.R;
import com.soltelix.jszzj.mi.TestApp;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Each content id is rewarded once per run: the native stand-in remembers it. */
@RunWith(RobolectricTestRunner.class)
public class RedeemSDKHelperTest {
	/**
	 * Toast shown when the content id has already been rewarded, whichever code of that content is
	 * entered.
	 */
	private static final String CLAIMED = "您已领取过该类兑换码";

	@Before
	public void startApp() {
		TestApp.start();
	}

	@Test
	public void dialogRewardsValidCodeOncePerContentId() {
		Dialog dialog = redeemByDialog("ZJWELCOME2016");
		// ZJWELCOME2016 maps to content welcome_pack with two items, so two getReward lines fall
		// between the check and the userRedeemCode mark.
		assertEquals(Arrays.asList("checkRedeemCode(welcome_pack, 1) = true", "getReward(coins, 1000)",
				"getReward(plutonium, 10)", "userRedeemCode(welcome_pack)"), nativeLinesAfterStart());
		assertFalse(dialog.isShowing());

		// ZJWELCOMEVIP belongs to the same welcome_pack content, so it is refused just like a
		// second use of the first code.
		for (String sameContent : new String[] {"ZJWELCOME2016", "ZJWELCOMEVIP"}) {
			dialog = redeemByDialog(sameContent);
			assertEquals(CLAIMED, ShadowToast.getTextOfLatestToast());
			assertEquals("checkRedeemCode(welcome_pack, 1) = false", TestApp.lastLine("game"));
			assertFalse(dialog.isShowing());
		}
	}

	@Test
	public void dialogAnswersEmptyOrUnknownCodeWithServerReason() {
		// An empty code gets the verifier's empty-code reason and leaves the dialog open, so
		// another code can be typed.
		Dialog dialog = redeemByDialog("");
		assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());
		assertEquals("getReward(, 0)", TestApp.lastLine("game"));
		assertTrue(dialog.isShowing());

		((EditText) dialog.findViewById(R.id.edit_text)).setText("NO-SUCH-CODE");
		dialog.findViewById(R.id.button).performClick();
		// The answer's toast appears only after the main looper runs, so the assertions follow an
		// idle.
		idle();
		assertEquals("兑换码无效", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("getReward(, 0)", "getReward(, 0)"), nativeLinesAfterStart());
		assertTrue(dialog.isShowing());

		dialog.findViewById(R.id.close_icon).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void requestRedeemRewardsOnlyVerifiedCodes() {
		RedeemSDKHelper.getInstance().requestRedeem("ZJSPRING2016");
		assertEquals(Arrays.asList("checkRedeemCode(spring_festival, 1) = true", "getReward(plutonium, 50)",
				"userRedeemCode(spring_festival)"), nativeLinesAfterStart());

		RedeemSDKHelper.getInstance().requestRedeem("NO-SUCH-CODE");
		idle();
		assertEquals("兑换码无效", ShadowToast.getTextOfLatestToast());
		assertEquals("getReward(, 0)", TestApp.lastLine("game"));
	}

	/** Opens the dialog as the game does, types the code and presses the button. */
	private static Dialog redeemByDialog(String code) {
		RedeemSDKHelper.getInstance().showRedeemDialog();
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.edit_text)).setText(code);
		dialog.findViewById(R.id.button).performClick();
		idle();
		return dialog;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** What the native stand-in got after the app start's configSDK. */
	private static List<String> nativeLinesAfterStart() {
		List<String> lines = TestApp.log("game");
		// Index 0 is the configSDK line logged during app start, so it is dropped here.
		return lines.subList(1, lines.size());
	}
}
