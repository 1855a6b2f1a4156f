/*
 * Builds AppInfo records for each activity returned by ResolveInfoLoader, sorts them by name or
 * install date, and counts recent installs. showRecentInstallCounts runs the whole path: load,
 * sort newest first, then count within the shortest of three windows that has any install. It
 * passes that count and a matching title to OnBootReceiver.scheduleDailyAlarm. The counting relies
 * on the descending order.
 */
package bramevia.my_android_mobile_sim_location_information.apps;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import bramevia.my_android_mobile_sim_location_information.OnBootReceiver;
import bramevia.my_android_mobile_sim_location_information.R;
import bramevia.my_android_mobile_sim_location_information.Screenshot.CaptureScreenApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AppList {

	// Expects the list sorted newest first; counts the leading entries installed at or after millis
	public static int countSince(List<AppInfo> applications, Long millis) {

		int count = 0;

		for (AppInfo application : applications) {

			if (application.getInstallTime() >= millis) {

				count++;

			} else {

				// Stops at the first older entry, trusting the order: install times 10, 8, 5 with
				// millis 7 give 2.
				break;
			}

		}

		return count;
	}

	/**
	 * Prefers the activity's own label and falls back to the ResolveInfo label. It returns ""
	 * rather than null, so NameComparator gets no null label from here.
	 */
	private static String loadLabel(ResolveInfo resolveInfo, PackageManager pm) {

		ActivityInfo info = resolveInfo.activityInfo;

		CharSequence label = null;

		if (info != null) {

			label = info.loadLabel(pm);

		}

		String labelString = null;

		if (label != null) {

			labelString = label.toString();
		}

		if (labelString == null) {

			label = resolveInfo.loadLabel(pm);

			if (label != null) {

				labelString = label.toString();
			}
		}

		if (labelString == null) {

			labelString = "";
		}

		return labelString;
	}

	public static ArrayList<AppInfo> loadApps() {

		ArrayList<ResolveInfo> resolveApps = ResolveInfoLoader.loadResolveInfos();

		ArrayList<AppInfo> applications = new ArrayList<>();

		Context context = CaptureScreenApplication.getAppContext();
		PackageManager pm = context.getPackageManager();

		for (ResolveInfo resolveInfo : resolveApps) {

			String label = loadLabel(resolveInfo, pm);

			long installTime = getInstallTime(resolveInfo, pm);

			ActivityInfo info = resolveInfo.activityInfo;

			boolean systemApp = isSystemApp(info);

			AppInfo appInfo = new AppInfo();

			appInfo.setPackageName(info.packageName);
			appInfo.setClassName(info.name);
			appInfo.setLabel(label);
			appInfo.setInstallTime(installTime);
			appInfo.setSystemApp(systemApp);
			appInfo.setResolveInfo(resolveInfo);
			appInfo.setIcon(resolveInfo.loadIcon(pm));
			appInfo.setPackageInfo(loadPackageInfo(info.packageName, pm));
			// An app removed since its activity was listed has no package left: it is not listed.
			if (appInfo.getPackageInfo() == null) continue;
			// APK size in bytes from the file at sourceDir. File.length gives 0 if that file does
			// not exist.
			appInfo.size = new File(appInfo.getPackageInfo().applicationInfo.sourceDir).length();

			applications.add(appInfo);

		}

		return applications;

	}

	public static void sortApps(SortField sortField, SortOrder sortOrder, List<AppInfo> applications) {

		// Any null argument leaves the list as it is.
		if ((applications != null) && (sortField != null) && (sortOrder != null)) {

			Comparator comparator;

			if (sortField == SortField.APPLICATION_NAME) {

				comparator = new NameComparator(sortOrder);

			} else if (sortField == SortField.INSTALLATION_DATE) {

				comparator = new InstallDateComparator(sortOrder);

			} else {

				return;
			}

			Collections.sort(applications, comparator);

		}

	}

	private static boolean isSystemApp(ActivityInfo info) {

		// FLAG_SYSTEM is bit 0 of flags, so the masked value is 1 exactly when the system bit is
		// set.
		return ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1);
	}

	private static PackageInfo loadPackageInfo(String packageName, PackageManager pm) {

		try {

			return pm.getPackageInfo(packageName, 0);

		} catch (PackageManager.NameNotFoundException e) {

			e.printStackTrace();
			return null;
		}
	}

	private static long getInstallTime(ResolveInfo resolveInfo, PackageManager pm) {

		PackageInfo packageInfo = null;

		try {

			packageInfo = pm.getPackageInfo(resolveInfo.activityInfo.packageName, 0);

		} catch (PackageManager.NameNotFoundException e) {

			e.printStackTrace();
		}

		// Returns 0 when the lookup fails. Such entries are dropped in loadApps anyway, since
		// loadPackageInfo makes the same lookup.
		return packageInfo == null ? 0 : packageInfo.firstInstallTime;
	}

	public static void showRecentInstallCounts() {

		Context context = CaptureScreenApplication.getAppContext();

		ArrayList<AppInfo> applications = loadApps();

		// Sorts newest first, as countSince requires.
		sortApps(SortField.INSTALLATION_DATE, SortOrder.DESCENDING, applications);

		int count = countSince(applications, Constants.weekAgoMillis);

		int titleResId;

		// Widens the window only when the narrower one is empty. With no installs in 7 days but 3
		// in 30, count is 3 with the last_month title; with none in 90 days, nothing is scheduled.
		if (count < 1) {

			count = countSince(applications, Constants.monthAgoMillis);

			if (count < 1) {

				count = countSince(applications, Constants.threeMonthsAgoMillis);

				if (count > 0) {

					titleResId = R.string.last_3moths;

				} else {

					return;
				}

			} else {

				titleResId = R.string.last_month;
			}

		} else {

			titleResId = R.string.last_7days;
		}

		String title = context.getString(titleResId);

		OnBootReceiver.scheduleDailyAlarm(context, count, title);

	}

}
