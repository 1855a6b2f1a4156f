/*
 * Static helpers for the task manager: a case-insensitive duplicate check on process names, a
 * KB/MB/GB size formatter, and a loader that appends one name-only entry per installed package to
 * the shared processList.
 */
package bramevia.my_android_mobile_sim_location_information.taskmanger;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ProcessUtils {
    public static ArrayList<ProcessInfo> processList = new ArrayList<ProcessInfo>();

    private static int matchState;
    private static int matchIndex;

    // Returns 2 when the process name is already in the list, otherwise 1.
    public static int checkProcessListed(ArrayList<ProcessInfo> processes, String processName) {
        // The result lives in the static matchState and is overwritten on every call; an empty
        // list yields 1, and the scan stops at the first equalsIgnoreCase match.
        if (processes.size() == 0) {
            matchState = 1;
        }
        for (int i = 0; i < processes.size(); i++) {
            if (processes.get(i).getProcess().equalsIgnoreCase(processName)) {
                matchState = 2;
                break;
            } else {
                matchState = 1;
                matchIndex = i;
            }
        }
        return matchState;
    }

    /**
     * Divides by 1024 at most twice and truncates with an int cast: 900 gives "900 KB", 2560 gives
     * "2 MB" (2.5 cut down), 3145728 gives "3 GB"; values under 1024, negatives included, stay in
     * KB.
     */
    public static String formatSize(float sizeKb) {
        String type = "KB";

        if (sizeKb >= 1024) {

            type = "MB";

            sizeKb /= 1024;

            if (sizeKb >= 1024) {
                type = "GB";

                sizeKb /= 1024;
            }
        }

        return String.format(Locale.US, "%d %s", (int) sizeKb, type);
    }

    /**
     * processList is never cleared here, so each call appends another full set of entries, one per
     * installed package, with only the process name filled in.
     */
    public static void loadInstalledPackages(Context context) {
        PackageManager pm = context.getPackageManager();
// Return a List of all packages
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            ProcessInfo info = new ProcessInfo();

                info.setProcess(packageInfo.packageName);
                processList.add(info);


        }

    }
}
