/*
 * Checks the app's start path under Robolectric. The manifest's only launcher activity must be
 * Splash. Splash collects the running services of other processes into its static runningProcesses
 * list, then starts LaunchActivity and finishes. A second test clicks every home button in turn
 * and builds the screen each one starts. Fake services and packages go into the shadow
 * ActivityManager and PackageManager before Splash is built, and LaunchActivity.ENTRY_IDS and
 * SCREENS are read as parallel arrays matched by index.
 */
package bramevia.my_android_mobile_sim_location_information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.Button;


import bramevia.my_android_mobile_sim_location_information.taskmanger.ProcessInfo;
import bramevia.my_android_mobile_sim_location_information.taskmanger.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The start (Splash as the manifest launches it) and the home screen's entries. */
@RunWith(RobolectricTestRunner.class)
public class StartAndHomeTest {

    /**
     * Builds a running-service record whose component lives in the package named by process, so
     * process name and owning package are the same string; the pid is only carried along.
     */
    private static ActivityManager.RunningServiceInfo service(String process, int pid) {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.process = process;
        info.pid = pid;
        info.service = new ComponentName(process, process + ".Service");
        return info;
    }

    /**
     * Registers a bare package, whose application info names itself, in the shadow PackageManager
     * so that lookups of that package name succeed while Splash runs.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.name = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Splash as the manifest's launcher: it lists the other apps' services, then opens home. */
    @Test
    public void splashLoadsRunningServicesThenOpensHome() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        install("com.example.mail");
        install("com.example.music");
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The services are ordered mail, this app, music; the assert further down expects this
        // app's own entry dropped and the other two kept in the same order.
        shadowOf(am).setServices(Arrays.asList(service("com.example.mail", 101),
                service(context.getPackageName(), 102), service("com.example.music", 103)));

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<ResolveInfo> launchers = context.getPackageManager().queryIntentActivities(launch, 0);
        // Fails if the manifest gives this package more or fewer than one MAIN/LAUNCHER activity.
        assertEquals(1, launchers.size());
        ActivityInfo launcher = launchers.get(0).activityInfo;
        assertEquals(Splash.class.getName(), launcher.name);

        // Runs AsyncTask bodies on the calling thread, so Splash's background loading completes
        // inside setup rather than on an executor the test never drains.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> splashClass = (Class<? extends Activity>) Class.forName(launcher.name);
        Activity splash = Robolectric.buildActivity(splashClass).setup().get();
        // Advances the main looper by one second so delayed posts from Splash, including the start
        // of the home screen, have run before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        List<String> listed = new ArrayList<String>();
        for (ProcessInfo info : Splash.runningProcesses) {
            listed.add(info.getProcess());
        }
        assertEquals(Arrays.asList("com.example.mail", "com.example.music"), listed);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), next.getComponent().getClassName());
        // Building home from the very intent Splash sent checks that it starts as launched; the
        // printed button labels are for reading only.
        Activity home = Robolectric.buildActivity(LaunchActivity.class, next).setup().get();
        System.out.println("Home screen offers:");
        for (int id : LaunchActivity.ENTRY_IDS) {
            System.out.println("  - " + ((Button) home.findViewById(id)).getText());
        }
        // Splash is expected to be finishing once it has handed off to home.
        assertTrue(splash.isFinishing());
    }

    /** Each home entry opens its screen, and that screen comes up. */
    @Test
    public void eachHomeEntryOpensItsScreen() {
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        LaunchActivity home = controller.get();
        for (int i = 0; i < LaunchActivity.ENTRY_IDS.length; i++) {
            // Each click must start exactly the class at the same index of SCREENS;
            // getNextStartedActivity consumes the intent, so each iteration sees only its own
            // click.
            home.findViewById(LaunchActivity.ENTRY_IDS[i]).performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(LaunchActivity.SCREENS[i].getName(), started.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) LaunchActivity.SCREENS[i];
            Activity shown = Robolectric.buildActivity(screen, started).setup().get();
            // Drains posted work so that errors in the screen's first callbacks surface before the
            // check.
            shadowOf(Looper.getMainLooper()).idle();
            // A screen that tore itself down during setup would report destroyed here.
            assertTrue(screen.getSimpleName() + " did not come up", !shown.isDestroyed());
        }
    }
}
