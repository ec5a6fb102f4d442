/*
 * Covers the Xiaomi channel paths the game reaches through ThreeNetSDKHelper. pay logs in first
 * when not logged in, buys the product named in its key,value arguments and reports
 * purchaseResultSDK. exit asks the SDK, tells the game the answer and, on confirmation, finishes
 * the activity and kills the process. Resetting isLogin before each test forces the login step.
 * Each test sets the MiCommplatform answers to pick the success, failure or decline branch.
 */
package fi.obvilio.zombiecatchers.basegameutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;
import android.widget.Toast;

import com.soltelix.jszzj.mi.TestApp;
import com.soltelix.jszzj.mi.ZCActivity;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfoOffline;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class XiaoMiSdkHelperTest {
	/**
	 * Each entry is a key and a value joined by a comma. Product_Id supplies the product code and
	 * Order_Id the order id.
	 */
	private static final String[] COIN_PACK = {"Product_Id,coin_pack_1", "Order_Id,order-1"};

	private ZCActivity activity;

	@Before
	public void startApp() {
		activity = TestApp.start();
		XiaoMiSdkHelper.getInstance().isLogin = false;
	}

	@Test
	public void purchaseLogsInOnceAndReportsEachResult() {
		ThreeNetSDKHelper.getInstance().pay(0, COIN_PACK);
		// The first pay, with no pay answer set, logs in once and then fails.
		assertEquals(1, logins());
		assertEquals("purchaseResultSDK(false, , Pay Failed)", TestApp.lastLine("game"));

		// Pay answer 0 makes the next payment succeed.
		MiCommplatform.getInstance().setPayAnswer(0);
		ThreeNetSDKHelper.getInstance().pay(0, COIN_PACK);
		// The second pay reuses the earlier login, so the login count stays at one.
		assertEquals(1, logins());
		assertEquals("purchaseResultSDK(true, coin_pack_1, Success)", TestApp.lastLine("game"));
		MiBuyInfoOffline bought = MiCommplatform.getInstance().getLastBuyInfo();
		assertEquals("order-1", bought.getCpOrderId());
		assertEquals("coin_pack_1", bought.getProductCode());
		assertEquals(1, bought.getCount());
	}

	@Test
	public void purchaseWithoutProductIdFails() {
		MiCommplatform.getInstance().setPayAnswer(0);

		ThreeNetSDKHelper.getInstance().pay(0, new String[] {"Order_Id,order-2"});
		assertEquals("purchaseResultSDK(false, , Pay Failed)", TestApp.lastLine("game"));
		// A Product_Id key with no value fails just as a missing product does.
		ThreeNetSDKHelper.getInstance().pay(0, new String[] {"Product_Id"});
		assertEquals("purchaseResultSDK(false, , Pay Failed)", TestApp.lastLine("game"));
	}

	@Test
	public void failedLoginEndsPurchaseWithoutPayment() {
		// Initialising with an empty MiAppInfo makes the next login fail, so no purchase is
		// attempted.
		MiCommplatform.Init(activity, new MiAppInfo());

		ThreeNetSDKHelper.getInstance().pay(0, COIN_PACK);

		assertEquals("purchaseResultSDK(false, , LOG IN FAILED)", TestApp.lastLine("game"));
		assertNull(MiCommplatform.getInstance().getLastBuyInfo());
	}

	@Test
	@Config(shadows = ShadowNotingProcess.class)
	public void confirmedExitTellsGameThenFinishes() {
		ThreeNetSDKHelper.getInstance().exit();

		assertEquals("exitGameSDK(true)", TestApp.lastLine("game"));
		// The kill shadow records the game log at the moment of the kill, which shows the game was
		// told before the process ended.
		assertTrue(ShadowNotingProcess.gameLinesAtKill.contains("exitGameSDK(true)"));
		assertTrue(activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void declinedExitKeepsActivity() {
		// Exit answer 10002 is a decline: the game hears false and the activity stays open.
		MiCommplatform.getInstance().setExitAnswer(10002);

		ThreeNetSDKHelper.getInstance().exit();

		assertEquals("exitGameSDK(false)", TestApp.lastLine("game"));
		assertFalse(activity.isFinishing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void toastFromGameThreadShowsOnUiThread() throws InterruptedException {
		Thread game = new Thread(() -> XiaoMiSdkHelper.getInstance().showToast("hello", Toast.LENGTH_SHORT));
		game.start();
		game.join();
		// showToast from another thread only posts to the UI thread, so nothing shows until the
		// main looper runs.
		assertNull(ShadowToast.getLatestToast());

		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
	}

	/** Notes what the game had been told when the process is killed, as nothing runs after it. */
	@Implements(Process.class)
	public static class ShadowNotingProcess extends ShadowProcess {
		/**
		 * Static because killProcess is static. It holds the 'game' lines seen when the process
		 * was killed.
		 */
		static List<String> gameLinesAtKill;

		@Implementation
		protected static void killProcess(int pid) {
			gameLinesAtKill = TestApp.log("game");
			ShadowProcess.killProcess(pid);
		}
	}

	private static int logins() {
		// Counts the lines logged under MiCommplatform that start with 'login uid'.
		return (int) TestApp.log("MiCommplatform").stream().filter(line -> line.startsWith("login uid")).count();
	}
}
