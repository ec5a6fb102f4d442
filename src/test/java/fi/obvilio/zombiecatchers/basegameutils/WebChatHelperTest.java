/*
 * Checks image sharing through WebChatHelper. shareImage builds a SendMessageToWX request holding
 * a title, a description, a full image and a thumbnail; its two int arguments decide the image and
 * the scene. The request is sent through the helper's api. The reply comes back as an intent to
 * the package's wxapi.WXEntryActivity, which passes the error code to the game as shareResult and
 * finishes. When the reported WeChat support level is refused, the helper shows a notice and sends
 * nothing.
 */
package fi.obvilio.zombiecatchers.basegameutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import com.soltelix.jszzj.mi.TestApp;
import com.soltelix.jszzj.mi.ZCActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.openapi.WeChatStandIn;

import fi.obvilio.zombiecatchers.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WebChatHelperTest {
	private ZCActivity activity;
	private WeChatStandIn wechat;

	@Before
	public void startApp() {
		activity = TestApp.start();
		// The helper's api is cast to the test's WeChat class, so the test can read the last
		// request and set the support level.
		wechat = (WeChatStandIn) WebChatHelper.getInstance().api;
	}

	@Test
	public void timelineShareReachesWeChatAndItsAnswerReachesGame() {
		assertTrue(WebChatHelper.getInstance().shareImage("Level 20", "I reached level 20", 0, 1));

		SendMessageToWX.Req req = (SendMessageToWX.Req) wechat.getLastRequest();
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
		assertEquals("Level 20", req.message.title);
		assertEquals("I reached level 20", req.message.description);
		// The first pixel tells which image was packed for these arguments. The thumbnail decodes
		// to 60 pixels wide.
		assertEquals(Color.rgb(233, 30, 99), firstPixel(((WXImageObject) req.message.mediaObject).imageData));
		assertEquals(60, BitmapFactory.decodeByteArray(req.message.thumbData, 0, req.message.thumbData.length).getWidth());

		Intent answer = shadowOf(activity.getApplication()).getNextStartedActivity();
		// The reply names a class under the app package, while WXEntryActivity lives in another
		// package. The manifest must resolve that name through an alias whose target is
		// WXEntryActivity.
		assertEquals("com.soltelix.jszzj.mi.wxapi.WXEntryActivity", answer.getComponent().getClassName());
		assertEquals(WXEntryActivity.class.getName(),
				activity.getPackageManager().resolveActivity(answer, 0).activityInfo.targetActivity);
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).create().get();
		assertEquals("shareResult(0)", TestApp.lastLine("game"));
		assertTrue(entry.isFinishing());
	}

	@Test
	public void festivalShareSendsFestivalImage() {
		assertTrue(WebChatHelper.getInstance().shareImage("Festival", "Happy festival", 5, 0));

		SendMessageToWX.Req req = (SendMessageToWX.Req) wechat.getLastRequest();
		assertEquals(Color.rgb(211, 47, 47), firstPixel(((WXImageObject) req.message.mediaObject).imageData));
	}

	@Test
	public void oldWeChatGetsNoticeAndNoRequest() {
		// Sets a support level the helper refuses, so shareImage returns false.
		wechat.setWXAppSupportAPI(0x21020000);

		assertFalse(WebChatHelper.getInstance().shareImage("Level 20", "I reached level 20", 0, 1));
		// The notice is shown through the main looper, so it exists only after idling.
		shadowOf(Looper.getMainLooper()).idle();

		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("提示", shadowOf(notice).getTitle());
		assertEquals("确定", notice.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		assertNull(wechat.getLastRequest());
		assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
	}

	private static int firstPixel(byte[] png) {
		return BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(0, 0);
	}
}
