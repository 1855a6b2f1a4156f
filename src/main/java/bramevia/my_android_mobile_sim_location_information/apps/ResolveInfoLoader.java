/*
 * Queries the package manager, obtained through the application context from
 * CaptureScreenApplication, for activities matching an ACTION_MAIN intent in the launcher
 * category.
 */
package bramevia.my_android_mobile_sim_location_information.apps;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import bramevia.my_android_mobile_sim_location_information.Screenshot.CaptureScreenApplication;

import java.util.ArrayList;

public class ResolveInfoLoader {

    /**
     * The activities that show in the launcher, one per launcher entry.
     */
    public static ArrayList<ResolveInfo> loadResolveInfos() {

        PackageManager pm = CaptureScreenApplication.getAppContext().getPackageManager();

        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        // Flags of 0 add no extra filtering; the result is copied into a new ArrayList that the
        // caller can change.
        return new ArrayList<>(pm.queryIntentActivities(intent, 0));
    }
}
