/*
 * Tests local-notification scheduling. Each scheduled entry is stored as JSON under its id in the
 * 'schedules' preferences and gets one RTC_WAKEUP alarm whose intent carries the id, message and
 * call. Firing the alarm starts ZCNotificationService, whose work runs as an AsyncTask. The paused
 * executor installed before each start holds that work until a test calls background.runAll and
 * then idles the main looper for the result. Tests also check that wake locks end up released and
 * that cancelAll clears stored entries, alarms and posted notifications.
 */
package com.soltelix.jszzj.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.PowerManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class ZCNotificationServiceTest {
	/**
	 * Thirty days in seconds is 2,592,000. Multiplying by 1000L gives milliseconds as a long,
	 * because the int product, 2,592,000,000, would overflow.
	 */
	private static final int THIRTY_DAYS = 30 * 24 * 3600;

	private final PausedExecutorService background = new PausedExecutorService();
	private ZCActivity app;
	private SharedPreferences schedules;
	private ShadowAlarmManager alarms;
	private NotificationManager notifications;

	@Before
	public void startApp() {
		// This must be set before the app starts, so that every AsyncTask started afterwards waits
		// on this executor.
		ShadowPausedAsyncTask.overrideExecutor(background);
		app = TestApp.start();
		schedules = app.getSharedPreferences("schedules", Context.MODE_PRIVATE);
		alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Test
	public void scheduleStoresEachEntryAndSetsItsAlarm() throws Exception {
		long before = System.currentTimeMillis();
		ZCNotificationService.scheduleNotification(app, 60, "a", "c1", "s1", 1);
		ZCNotificationService.scheduleNotification(app, 3600, "b", "c2", "s2", 2);
		ZCNotificationService.scheduleNotification(app, THIRTY_DAYS, "c", "c3", "s3", 3);
		long after = System.currentTimeMillis();

		assertEquals(3, schedules.getAll().size());
		JSONObject third = new JSONObject(schedules.getString("3", null));
		assertEquals("c", third.getString("Message"));
		assertEquals("c3", third.getString("Call"));
		assertEquals("s3", third.getString("Sound"));
		// Time is a wall-clock deadline in milliseconds: at least the clock reading taken before
		// scheduling, plus the delay.
		assertTrue(third.getLong("Time") >= before + THIRTY_DAYS * 1000L);

		// Alarms are keyed by the id extra of their saved intent. An intent without that extra
		// would appear under -1.
		Map<Integer, ScheduledAlarm> byId = alarmsById();
		assertEquals(3, byId.size());
		int[] delays = {60, 3600, THIRTY_DAYS};
		for (int id = 1; id <= 3; id++) {
			ScheduledAlarm alarm = byId.get(id);
			long delayMillis = delays[id - 1] * 1000L;
			assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
			assertTrue(alarm.triggerAtTime >= before + delayMillis && alarm.triggerAtTime <= after + delayMillis);
			Intent intent = shadowOf(alarm.operation).getSavedIntent();
			assertEquals(new String[] {"a", "b", "c"}[id - 1], intent.getStringExtra("msg"));
			assertEquals("c" + id, intent.getStringExtra("call"));
		}

		// Rescheduling id 1 replaces its alarm instead of adding one. The count stays at three,
		// and the trigger moves to the new 120-second delay.
		ZCNotificationService.scheduleNotification(app, 120, "a2", "c1", "s1", 1);
		byId = alarmsById();
		assertEquals(3, byId.size());
		assertTrue(byId.get(1).triggerAtTime >= before + 120_000L);
		assertEquals("a2", shadowOf(byId.get(1).operation).getSavedIntent().getStringExtra("msg"));
	}

	@Test
	public void firedAlarmPostsNotificationThenServiceStops() throws Exception {
		ZCNotificationService.scheduleNotification(app, 60, "a", "c1", "s1", 1);
		// Sending the alarm's PendingIntent only records a service start in the shadow
		// application. run() then builds and starts the service from that intent.
		alarms.getNextScheduledAlarm().operation.send();
		ServiceController<ZCNotificationService> service = run(shadowOf(app.getApplication()).getNextStartedService());

		assertFalse(schedules.contains("1"));
		Notification posted = shadowOf(notifications).getNotification(1);
		assertEquals("a", shadowOf(posted).getContentText());
		assertEquals("JSZZJ", shadowOf(posted).getContentTitle());
		assertEquals(ZCActivity.class.getName(),
				shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
		// The service stops itself once the notification is posted. After destroy, the latest wake
		// lock must no longer be held.
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
		service.destroy();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void secondStartBeforeFirstTaskEndsLeavesNoWakeLockHeld() {
		// Two starts before any background work runs mimic a second alarm arriving while the first
		// task is still pending. The lock seen after the first start and the latest lock must both
		// end up released.
		ServiceController<ZCNotificationService> service = Robolectric.buildService(
				ZCNotificationService.class, new Intent(app, ZCNotificationService.class)).create().startCommand(0, 1);
		PowerManager.WakeLock first = ShadowPowerManager.getLatestWakeLock();
		service.startCommand(0, 2);
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();

		service.destroy();
		assertFalse(first.isHeld());
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void serviceStartedWithoutIdPostsUnderDefaultId() {
		// An intent with no extras makes the service post under its default id, 53261.
		run(new Intent(app, ZCNotificationService.class));

		assertEquals(1, shadowOf(notifications).size());
		shadowOf(notifications).getNotification(53261);
	}

	@Test
	public void cancelAllClearsEntriesAlarmsAndNotifications() {
		// Runs once with nothing scheduled, so the empty case is exercised before the populated
		// one.
		ZCNotificationService.cancelAll(app);
		ZCNotificationService.scheduleNotification(app, 60, "a", "c1", "s1", 1);
		ZCNotificationService.scheduleNotification(app, 3600, "b", "c2", "s2", 2);
		// Running the service for id 9 puts up a notification that no stored entry names, so the
		// final check covers posted notifications as well as entries.
		run(new Intent(app, ZCNotificationService.class).putExtra("id", 9).putExtra("msg", "x"));

		ZCNotificationService.cancelAll(app);

		assertTrue(schedules.getAll().isEmpty());
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		assertEquals(0, shadowOf(notifications).size());
	}

	/** Starts the service as the alarm does and lets its background work and result run. */
	private ServiceController<ZCNotificationService> run(Intent intent) {
		ServiceController<ZCNotificationService> service =
				Robolectric.buildService(ZCNotificationService.class, intent).create().startCommand(0, 1);
		// runAll lets the AsyncTask's background work run. Idling the main looper then delivers
		// its result on the UI thread.
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		return service;
	}

	private Map<Integer, ScheduledAlarm> alarmsById() {
		Map<Integer, ScheduledAlarm> byId = new HashMap<Integer, ScheduledAlarm>();
		for (ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
			byId.put(shadowOf(alarm.operation).getSavedIntent().getIntExtra("id", -1), alarm);
		}
		return byId;
	}
}
