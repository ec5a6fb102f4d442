/*
 * Schedules local notifications with AlarmManager and shows them when each alarm fires.
 * scheduleNotification stores a JSON record under the id in the "schedules" preferences and sets
 * an RTC_WAKEUP alarm whose PendingIntent, with the id as request code, starts this service
 * carrying id and msg extras. Each start takes the wake lock and runs PollTask off the main
 * thread, which drops the stored record, posts a notification that opens ZCActivity, then stops
 * the service so onDestroy releases the lock. cancelAll reads the stored ids, clears the store,
 * cancels the alarm for each id that still exists and removes shown notifications.
 */
package com.soltelix.jszzj.mi;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZCNotificationService extends Service {
    static final String TAG = "ZCNotificationService";
    private PowerManager.WakeLock mWakeLock;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service only runs through start requests
        // such as the scheduled alarms.
        return null;
    }

    /**
     * One wake lock, made on the first start and not reference counted, is acquired on every start
     * and kept until onDestroy, so the background work finishes before the CPU may sleep.
     */
    private void handleIntent(Intent intent) {
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (mWakeLock == null) {
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
            mWakeLock.setReferenceCounted(false);
        }
        mWakeLock.acquire();
        
        // Params carries the context and intent into the task, since doInBackground runs on a
        // worker thread.
        Params params = new Params(this, intent);
        new PollTask().execute(params);
    }
    
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @SuppressWarnings("deprecation")
	private static Notification getNotification(Notification.Builder builder)
	{
		// Builder.build() exists from API 16; older releases only have the deprecated
		// getNotification().
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
	    	return builder.build();
	    } else {
	    	return builder.getNotification();
	    }
	}

    private static void post(Context context, String msg, int id) {
        Intent notificationIntent = new Intent(context, ZCActivity.class);
        notificationIntent.setAction(Intent.ACTION_MAIN);      
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);        
        // Request code 0 and the same intent every time mean all posted notifications share one
        // PendingIntent.
        PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
        
        Resources res=context.getResources();
        String pkgName=context.getPackageName();
        // Icons are looked up by resource name at run time; getIdentifier returns 0 when no
        // drawable of that name exists.
        int notificationIconID=res.getIdentifier("notification", "drawable", pkgName);
        
        Notification.Builder mBuilder = new Notification.Builder(context)
                .setSmallIcon(notificationIconID)
                .setLargeIcon(BitmapFactory.decodeResource(res,
                		res.getIdentifier("icon", "drawable", pkgName)))
                .setContentTitle(context.getString(context.getApplicationInfo().labelRes))
                .setContentText(msg)
                .setAutoCancel(true)
                .setContentIntent(intent);

        
        NotificationManager mNotificationManager = 
        		(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Posting under the schedule id replaces a shown notification with the same id.
        mNotificationManager.notify(id, getNotification(mBuilder));
    }

    private class PollTask extends AsyncTask<Params, Void, Void> {
        @Override
        protected Void doInBackground(Params... params) {
            Params param = params[0];
            Context context = param.context;
            Intent intent = param.intent;
            
            // When the extra is missing the id falls back to 53261.
            int id = intent.getIntExtra("id", 53261);
            String msg = intent.getStringExtra("msg");
            
            SharedPreferences pref =
        		getSharedPreferences("schedules", MODE_PRIVATE);
            // The key is the decimal string of the id, as written by scheduleNotification, so
            // cancelAll no longer sees an alarm that has already fired.
            pref.edit().remove(""+id).apply();
            
            Log.d(TAG, "PollTask.doInBackground() id " + id);
            post(context, msg, id);
                
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the main thread after the post; stopping the service leads to onDestroy,
            // which releases the wake lock.
            stopSelf();
        }
    }

    private class Params {
        public final Context context;
        public final Intent intent;
        
        Params(Context context, Intent intent) {
            this.context = context;
            this.intent = intent;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand " + startId);
        handleIntent(intent);
        // START_NOT_STICKY: if the process is killed, the service is not restarted unless a new
        // start request arrives.
        return START_NOT_STICKY;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Because the lock is not reference counted, this one release undoes every acquire made by
        // earlier starts.
        mWakeLock.release();
    }

    public static void cancelAll(Context ctx) {
    	Log.i(TAG, "cancelAll()");
    	
        SharedPreferences pref =
        		ctx.getSharedPreferences("schedules", MODE_PRIVATE);
        
        // The keys are read before clearing so the loop below still knows which alarms to cancel.
        Map<String, ?> schedules = pref.getAll();
        pref.edit().clear().apply();
        
        AlarmManager am = (AlarmManager)
        	ctx.getSystemService(Context.ALARM_SERVICE);

        // This intent has no extras; PendingIntent matching ignores extras, so with the same
        // request code it finds the alarm set in scheduleNotification.
        Intent notificationIntent = 
        		new Intent(ctx, ZCNotificationService.class);
        for (String key : schedules.keySet())
        {
            Log.d(TAG, "remove schedule " + key);
            // Integer.decode turns the key back into the id, e.g. "7" gives request code 7;
            // FLAG_NO_CREATE returns null instead of making a new PendingIntent when none exists.
            PendingIntent pi = PendingIntent.getService(
            		ctx, Integer.decode(key), notificationIntent,
            		PendingIntent.FLAG_NO_CREATE);
            if (pi != null) am.cancel(pi);
        }

        NotificationManager mNotificationManager = 
        		(NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancelAll();
    }
    
    public static void scheduleNotification(Context ctx, 
    		int delay, String msg, String call, String snd, int id) {
    	Log.d(TAG, "scheduleNotification id " + id + " after " + delay + " seconds");
    	
    	// delay is in seconds; 60 gives now + 60000 ms. The product is taken in long, so long
    	// delays do not overflow.
    	long scheduledTime = System.currentTimeMillis() + delay * 1000L;
    	
        // The record keeps time, message, call and sound; the alarm itself uses only the intent
        // extras below.
        JSONObject object = new JSONObject();
        try {
			object.put("Time", scheduledTime);
			object.put("Message", msg);
	        object.put("Call", call);
	        object.put("Sound", snd);
	        String t = object.toString();
	        
	        SharedPreferences pref =
	        		ctx.getSharedPreferences("schedules", MODE_PRIVATE);
	        // Scheduling the same id again overwrites the earlier record.
	        pref.edit().putString("" + id, t).apply();
	        
	        Log.d(TAG, "add: " + t);
	        
	        AlarmManager am = (AlarmManager)
	        	ctx.getSystemService(Context.ALARM_SERVICE);

	        Intent notificationIntent = 
	        		new Intent(ctx, ZCNotificationService.class);
	        notificationIntent.putExtra("id", id);
	        notificationIntent.putExtra("msg", msg);
	        notificationIntent.putExtra("call", call);
	        PendingIntent pi = PendingIntent.getService(
	        		ctx, id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	        // Replaces any earlier alarm for the same id; FLAG_UPDATE_CURRENT gives it the new extras.
	        am.cancel(pi);
	        // RTC_WAKEUP fires at the wall-clock time even when the device is asleep.
	        am.set(AlarmManager.RTC_WAKEUP, 
	        		scheduledTime, pi);
		} catch (JSONException e) {
			// The exception can only come from the put calls, so on failure nothing is stored and
			// no alarm is set.
			Log.e(TAG, "JSONException", e);
		}
    }
}
