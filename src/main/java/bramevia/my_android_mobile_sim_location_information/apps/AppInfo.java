/*
 * Holds what is gathered for one launchable app: label, package, install time, system flag, icon,
 * package details and APK size, plus a checked flag. AppList.loadApps fills it through the setters
 * after the empty constructor. The comparators read the label and the install time.
 */
package bramevia.my_android_mobile_sim_location_information.apps;

import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

public class AppInfo {


    private boolean systemApp;
    private String packageName, label, className;
    /**
     * firstInstallTime in epoch milliseconds as set by AppList, or 0 when the package could not be
     * found.
     */
    private long installTime;
    private ResolveInfo resolveInfo;
    private Drawable icon;
    /**
     * Null when the package lookup fails; loadApps drops such entries before listing them.
     */
    private PackageInfo packageInfo;
    private boolean checked;
    // Size of the APK file in bytes
    public long size;

    public AppInfo() {}

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setInstallTime(long installTime) {
        this.installTime = installTime;
    }

    public void setResolveInfo(ResolveInfo resolveInfo) {
        this.resolveInfo = resolveInfo;
    }


    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSystemApp(boolean systemApp) {
        this.systemApp = systemApp;
    }

    public long getInstallTime() {
        return installTime;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getPackageName() {
        return packageName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    public void setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

}
