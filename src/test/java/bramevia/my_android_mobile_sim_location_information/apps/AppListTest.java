/*
 * Checks AppList's install-count reminder and its helpers against packages faked in Robolectric's
 * PackageManager. showRecentInstallCounts counts launcher apps installed within a week, then a
 * month, then three months, and stops at the first window with any installs. It then schedules a
 * daily alarm whose intent carries that count and the window's title. Firing the alarm posts a
 * notification, and a BOOT_COMPLETED broadcast schedules it again. Other tests pin loadApps'
 * handling of a listed activity whose package is gone, countSince's early stop, and sortApps' four
 * orders.
 */
package bramevia.my_android_mobile_sim_location_information.apps;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.text.format.DateUtils;

import bramevia.my_android_mobile_sim_location_information.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class AppListTest {
    Context context = RuntimeEnvironment.getApplication();
    AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

    /** Installs a package with one launcher activity. */
    public static void install(String pkg, String label, int daysAgo) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // daysAgo is an int but DAY_IN_MILLIS is a long, so the product is computed in long and
        // does not overflow for large day counts.
        info.firstInstallTime = System.currentTimeMillis() - daysAgo * DateUtils.DAY_IN_MILLIS;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        // Points sourceDir at a newly created empty temp file so that the path exists on disk.
        info.applicationInfo.sourceDir = File.createTempFile(pkg, ".apk").getPath();
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        // The activity together with its MAIN/LAUNCHER filter makes the package show up in
        // launcher queries; hide() removes only the filter and leaves the package installed.
        pm.addActivityIfNotPresent(new ComponentName(pkg, pkg + ".Main"));
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(new ComponentName(pkg, pkg + ".Main"), filter);
    }

    /** Takes the package out of the launcher. */
    static void hide(String pkg) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .clearIntentFilterForActivity(new ComponentName(pkg, pkg + ".Main"));
    }

    /**
     * Builds an AppInfo directly, without the package manager, for the pure sorting and counting
     * tests.
     */
    static AppInfo app(String label, int daysAgo) {
        AppInfo app = new AppInfo();
        app.setLabel(label);
        app.setInstallTime(System.currentTimeMillis() - daysAgo * DateUtils.DAY_IN_MILLIS);
        return app;
    }

    static String labels(List<AppInfo> apps) {
        StringBuilder s = new StringBuilder();
        for (AppInfo app : apps) s.append(app.getLabel()).append(',');
        return s.toString();
    }

    /** The alarm's intent after scheduling, or null when none is set. */
    Intent scheduled() {
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        return alarm == null ? null : shadowOf(alarm.operation).getSavedIntent();
    }

    @Test
    public void alarmCarriesNarrowestWindowAndPostsNotification() throws Exception {
        install("p.one", "Beta", 2);
        install("p.two", "Gamma", 20);
        install("p.three", "Alpha", 60);
        // Beta at 2 days is the only install within the week, so the week window applies with a
        // count of 1.
        AppList.showRecentInstallCounts();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        // Sending the PendingIntent and idling delivers it to its receiver on the main looper,
        // which posts the notification.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals(context.getString(R.string.last_7days), n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("1 apps installed", n.extras.getString(Notification.EXTRA_TEXT));
        // a reboot clears alarms; BOOT_COMPLETED sets it again
        alarms.cancel(alarm.operation);
        assertNull(scheduled());
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        // The count after the boot broadcast is again 1, so the receiver recomputes the figure and
        // schedules the same alarm.
        assertEquals(1, scheduled().getIntExtra("count", 0));
    }

    @Test
    public void windowWidensOnlyWhenNarrowerHasNoInstalls() throws Exception {
        install("p.two", "Gamma", 20);
        install("p.four", "Delta", 25);
        install("p.three", "Alpha", 60);
        AppList.showRecentInstallCounts();
        // No install falls within 7 days, so the month window applies: Gamma at 20 days and Delta
        // at 25 give 2.
        assertEquals(2, scheduled().getIntExtra("count", 0));
        assertEquals(context.getString(R.string.last_month), scheduled().getStringExtra("title"));
        hide("p.two");
        hide("p.four");
        // With those two hidden, only Alpha at 60 days is left, so the three-month window gives 1.
        AppList.showRecentInstallCounts();
        assertEquals(1, scheduled().getIntExtra("count", 0));
        assertEquals(context.getString(R.string.last_3moths), scheduled().getStringExtra("title"));
        hide("p.three");
        // The earlier alarm is cancelled first so that a stale one cannot satisfy the null check;
        // with nothing in any window, no new alarm is scheduled.
        alarms.cancel(shadowOf(alarms).peekNextScheduledAlarm().operation);
        AppList.showRecentInstallCounts();
        assertNull(scheduled());
    }

    @Test
    public void loadAppsLeavesOutAnAppRemovedSinceItsActivityWasListed() throws Exception {
        install("p.one", "Beta", 2);
        ResolveInfo gone = new ResolveInfo();
        gone.activityInfo = new ActivityInfo();
        gone.activityInfo.packageName = "p.gone";
        gone.activityInfo.name = "p.gone.Main";
        gone.activityInfo.applicationInfo = new ApplicationInfo();
        Intent launcher = new Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER);
        // A launcher entry for p.gone resolves although no such package is installed, as when an
        // app is removed between the query and the lookup; loadApps must skip it and keep the
        // rest.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(launcher, gone);
        ArrayList<AppInfo> apps = AppList.loadApps();
        for (AppInfo app : apps) assertNotEquals("p.gone", app.getPackageName());
        assertTrue(labels(apps).contains("Beta,"));
    }

    @Test
    public void countSinceStopsAtFirstOlderEntry() {
        List<AppInfo> newestFirst = Arrays.asList(app("a", 1), app("b", 3), app("c", 10), app("d", 2));
        // The scan counts a at 1 day and b at 3 days. c at 10 days is past the week and ends the
        // scan, so d at 2 days is never counted.
        assertEquals(2, AppList.countSince(newestFirst, Constants.weekAgoMillis));
    }

    @Test
    public void comparatorsOrderBothWays() {
        ArrayList<AppInfo> apps = new ArrayList<>(Arrays.asList(app("Alpha", 5), app(" beta", 1), app("Gamma", 9)));
        AppList.sortApps(SortField.APPLICATION_NAME, SortOrder.ASCENDING, apps);
        // " beta" sorts between Alpha and Gamma, so the leading space and letter case do not
        // affect name order.
        assertEquals("Alpha, beta,Gamma,", labels(apps));
        AppList.sortApps(SortField.APPLICATION_NAME, SortOrder.DESCENDING, apps);
        assertEquals("Gamma, beta,Alpha,", labels(apps));
        AppList.sortApps(SortField.INSTALLATION_DATE, SortOrder.ASCENDING, apps);
        // Date ascending puts the oldest first: Gamma at 9 days, Alpha at 5, beta at 1.
        assertEquals("Gamma,Alpha, beta,", labels(apps));
        AppList.sortApps(SortField.INSTALLATION_DATE, SortOrder.DESCENDING, apps);
        assertEquals(" beta,Alpha,Gamma,", labels(apps));
    }
}
