/*
 * Handles two broadcasts. The boot broadcast is passed on to AppList.showRecentInstallCounts. The
 * receiver's own alarm carries a count and a title as extras and produces one notification.
 * scheduleDailyAlarm stores those extras in a repeating alarm that first fires one day after the
 * call.
 */
package bramevia.my_android_mobile_sim_location_information;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import bramevia.my_android_mobile_sim_location_information.app.MainActivity;
import bramevia.my_android_mobile_sim_location_information.apps.AppList;

/**
 * Posts the recent-installs notification when the daily alarm fires, and schedules the alarm
 * again after a reboot, which clears all alarms.
 */
public class OnBootReceiver extends BroadcastReceiver {

	static final String EXTRA_COUNT = "count";
	static final String EXTRA_TITLE = "title";
	/**
	 * A fixed id, so each new notification replaces the one before it.
	 */
	static final int NOTIFICATION_ID = 1;

	/**
	 * One alarm only: a later call replaces the count and title of an earlier one.
	 */
	public static void scheduleDailyAlarm(Context context, int count, String title) {
		Intent intent = new Intent(context, OnBootReceiver.class);
		intent.putExtra(EXTRA_COUNT, count);
		intent.putExtra(EXTRA_TITLE, title);
		// Request code 0 with an intent to this receiver always resolves to the same
		// PendingIntent, and FLAG_UPDATE_CURRENT swaps in the new extras. Setting an alarm for an
		// equal PendingIntent replaces the earlier alarm.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// The first run is one day from now, then every day after; RTC_WAKEUP uses wall-clock time
		// and wakes the device.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
				AlarmManager.INTERVAL_DAY, pendingIntent);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
			AppList.showRecentInstallCounts();
			return;
		}
		// An intent without this extra gives a count of 0.
		int count = intent.getIntExtra(EXTRA_COUNT, 0);
		// A tap on the notification opens the installed-apps screen.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
		// setAutoCancel dismisses the notification when it is tapped; the title is taken straight
		// from the alarm's extra and is null if that extra is absent.
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "recent_installs")
				.setSmallIcon(android.R.drawable.ic_dialog_info)
				.setContentTitle(intent.getStringExtra(EXTRA_TITLE))
				.setContentText(context.getString(R.string.apps_installed_count, count))
				.setContentIntent(contentIntent)
				.setAutoCancel(true);
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(NOTIFICATION_ID, builder.build());
	}
}
