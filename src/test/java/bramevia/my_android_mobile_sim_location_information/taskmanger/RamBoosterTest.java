/*
 * Exercises the task manager screens under Robolectric: Splash's LoadProcessesTask turns the given
 * running services into the static lists Splash.runningProcesses and Splash.selectedProcesses.
 * RamBooster then shows RAM figures and the apps found, and its boost button starts
 * BoostingScreen, whose worker thread kills each listed package. MemoryShadow takes the place of
 * ActivityManager to give each pid a memory size and to record every kill in order. Because the
 * kill log and Splash's lists are static, each test clears or reloads them first; the helpers of
 * ProcessUtils are checked on their own.
 */
package bramevia.my_android_mobile_sim_location_information.taskmanger;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Debug;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import bramevia.my_android_mobile_sim_location_information.R;
import java.io.BufferedReader;
import java.io.FileReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The Config applies MemoryShadow to ActivityManager in every test of this class, so the screens
 * under test get its memory sizes and kill log.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RamBoosterTest.MemoryShadow.class)
public class RamBoosterTest {
    /** Robolectric's shadow keeps only the last kill and has no per-process memory: add both. */
    @Implements(ActivityManager.class)
    public static class MemoryShadow extends ShadowActivityManager {
        /**
         * Static and shared by all tests, so setUp clears it; copy-on-write because kills arrive
         * from BoostingScreen's worker thread while the test reads on the main thread.
         */
        static final List<String> killed = new CopyOnWriteArrayList<>();

        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
            for (int i = 0; i < pids.length; i++) {
                infos[i] = new Debug.MemoryInfo();
                // otherPss is in kB: pid 50 gives 50 * 1024 = 51200 kB, that is 50 MB, pid 20
                // gives 20 MB and pid 0 gives nothing, the other PSS fields staying zero.
                infos[i].otherPss = pids[i] % 1000 * 1024; // kB
            }
            return infos;
        }

        @Implementation
        @Override
        protected void killBackgroundProcesses(String packageName) {
            // Appends in call order, so a test can check both the number and the order of kills.
            killed.add(packageName);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the app's ActivityManager; tests give it running services and setUp gives it
     * memory info.
     */
    private ShadowActivityManager am;

    @Before
    public void setUp() {
        MemoryShadow.killed.clear();
        am = shadowOf((ActivityManager) app.getSystemService(Activity.ACTIVITY_SERVICE));
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // 512L << 20 is 536870912 bytes, that is 512 MB, shown as free RAM and taken from the
        // total for the used figure.
        info.availMem = 512L << 20;
        am.setMemoryInfo(info);
    }

    /**
     * Builds a running service and installs a package of the same name so its label can be looked
     * up; the label drops the first four characters, so com.alpha is shown as alpha.
     */
    private ActivityManager.RunningServiceInfo service(String process, int pid, int uid) {
        ActivityManager.RunningServiceInfo s = new ActivityManager.RunningServiceInfo();
        s.process = process;
        s.pid = pid;
        s.uid = uid;
        PackageInfo p = new PackageInfo();
        p.packageName = process;
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = process;
        p.applicationInfo.nonLocalizedLabel = process.substring(4);
        shadowOf(app.getPackageManager()).installPackage(p);
        return s;
    }

    /**
     * Three apps (beta runs two services in one process) loaded by Splash's task: 50 and 20 MB;
     * gamma's process is not running (pid 0), so it holds none.
     */
    private void loadThreeApps() {
        // beta appears twice with one pid, yet the results expect three apps and 70 MB, so a
        // repeated process is listed once; gamma has pid 0.
        am.setServices(Arrays.asList(service("com.alpha", 50, 0), service("com.beta", 20, 0),
                service("com.beta", 20, 0), service("com.gamma", 0, 10030)));
        // AsyncTask work then runs at once on the calling thread; its result is still posted to
        // the main looper, which the idle below drains.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Only built, not created, so the activity's own startup does not run and its context
        // field is set by hand before the task runs.
        Splash splash = Robolectric.buildActivity(Splash.class).get();
        splash.context = splash;
        splash.new LoadProcessesTask().execute();
        shadowOf(getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Runs the main looper while BoostingScreen's worker thread sleeps between batches. */
    private static void until(BooleanSupplier done) throws InterruptedException {
        // Polls up to 400 times, about 8 seconds of real time; the real sleep lets the worker
        // thread progress, since advancing the looper clock does not move a real thread, and the
        // final assert fails if the condition never held.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void showsRamFiguresAndRunningApps() throws Exception {
        loadThreeApps();
        // setup() takes the activity through create, start, resume and visible.
        RamBooster a = Robolectric.buildActivity(RamBooster.class).setup().get();

        long total;
        // The expected total comes from the host's /proc/meminfo, whose first line gives MemTotal
        // in kB, turned into MB here, so the test needs that file to exist.
        try (BufferedReader r = new BufferedReader(new FileReader("/proc/meminfo"))) {
            total = Long.parseLong(r.readLine().split("\\s+")[1]) / 1024;
        }
        assertEquals("" + (total - 512), text(a, R.id.ram_used));
        // Integer percent: with a total of 8000 MB, used is 7488 and 7488 * 100 / 8000 gives 93,
        // shown as 93%.
        assertEquals((total - 512) * 100 / total + "%", text(a, R.id.ram_percentage));
        assertEquals("512", text(a, R.id.ram_free));
        // 50 MB for alpha plus 20 MB for beta, counted once, plus nothing for gamma.
        assertEquals("70 MB can be saved", text(a, R.id.ram_used_by_apps));
        assertEquals("Running apps : 3", text(a, R.id.running_apps_count_label));

        // Advances 1100 ms so the work RamBooster posts to the main looper has run before the list
        // rows are read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        ListView list = a.findViewById(R.id.lv_apps);
        assertEquals(3, list.getChildCount());
        String[][] rows = {{"alpha", "50 MB"}, {"beta", "20 MB"}, {"gamma", "0 KB"}};
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            assertEquals(rows[i][0], ((TextView) row.findViewById(R.id.textView5)).getText());
            assertEquals(rows[i][1], ((TextView) row.findViewById(R.id.sizeTxt)).getText());
            // Row animations start 100 ms apart from 300 ms: 300, 400 and 500.
            assertEquals(300 + 100 * i, row.getAnimation().getStartOffset());
        }
    }

    @Test
    public void boostKillsEveryListedAppAndReports() throws Exception {
        loadThreeApps();
        RamBooster a = Robolectric.buildActivity(RamBooster.class).setup().get();
        // 2500 ms of looper time lets the screen's delayed work finish before the click.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        a.findViewById(R.id.btn_boost_now).performClick();
        // The click starts BoostingScreen only after a delay, which 1700 ms passes.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1700));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BoostingScreen.class.getName(), next.getComponent().getClassName());

        // Built from the captured intent so BoostingScreen gets whatever RamBooster put in it.
        BoostingScreen b = Robolectric.buildActivity(BoostingScreen.class, next).setup().get();
        until(() -> text(b, R.id.boostingTxt).equals("Boosting Completed"));
        // Five more seconds of looper time so posts after completion, such as the killed count and
        // saved RAM, have run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        // gamma is killed too although its pid is 0: every listed package is killed, in list
        // order.
        assertEquals(Arrays.asList("com.alpha", "com.beta", "com.gamma"), MemoryShadow.killed);
        assertEquals("apps killed : 3", text(b, R.id.killedAppsTxt));
        assertEquals(View.VISIBLE, b.findViewById(R.id.killedAppsTxt).getVisibility());
        assertEquals("Saved 70 MB", text(b, R.id.RamSaveTxt));
        b.findViewById(R.id.doneBtn).performClick();
        assertTrue(b.isFinishing());
    }

    @Test
    public void boostShowsOnlyTheSlotsOfFewerThanSixApps() throws Exception {
        // Fills Splash's static lists directly with five apps instead of running Splash's task;
        // each ProcessInfo carries a process name and a label.
        Splash.runningProcesses.clear();
        Splash.selectedProcesses.clear();
        for (int i = 1; i <= 5; i++) {
            ProcessInfo info = new ProcessInfo();
            info.setProcess("com.app" + i);
            info.setLabel("App " + i);
            Splash.runningProcesses.add(info);
            Splash.selectedProcesses.add(info);
        }
        BoostingScreen b = Robolectric.buildActivity(BoostingScreen.class).setup().get();
        // Waits until the worker has shown the first app slot.
        until(() -> b.findViewById(R.id.appImg1).getVisibility() == View.VISIBLE);
        int[] slots = {R.id.appImg1, R.id.appImg2, R.id.appImg3, R.id.appImg4, R.id.appImg5};
        for (int id : slots) {
            assertEquals(View.VISIBLE, b.findViewById(id).getVisibility());
        }
        // With five apps only five slots are shown; the sixth stays invisible.
        assertEquals(View.INVISIBLE, b.findViewById(R.id.appImg6).getVisibility());
        // The title holds the label of the last of the five apps.
        assertEquals("App 5", text(b, R.id.appTitleTxt));
        until(() -> text(b, R.id.boostingTxt).equals("Boosting Completed"));
        // Each of the five packages is killed once, setUp having emptied the log.
        assertEquals(5, MemoryShadow.killed.size());
    }

    @Test
    public void boostWithNoRunningAppCompletesToo() throws Exception {
        // With both lists empty there is nothing to kill, and the completed text must still
        // appear.
        Splash.runningProcesses.clear();
        Splash.selectedProcesses.clear();
        BoostingScreen b = Robolectric.buildActivity(BoostingScreen.class).setup().get();
        until(() -> text(b, R.id.boostingTxt).equals("Boosting Completed"));
    }

    @Test
    public void checkProcessListedMatchesNamesIgnoringCase() {
        ArrayList<ProcessInfo> list = new ArrayList<>();
        // checkProcessListed answers 1 when the name is absent, an empty list included, and 2 when
        // it is present, compared without case.
        assertEquals(1, ProcessUtils.checkProcessListed(list, "com.a"));
        for (String name : new String[] {"com.a", "com.b"}) {
            ProcessInfo info = new ProcessInfo();
            info.setProcess(name);
            list.add(info);
        }
        assertEquals(2, ProcessUtils.checkProcessListed(list, "COM.A"));
        assertEquals(2, ProcessUtils.checkProcessListed(list, "com.b"));
        assertEquals(1, ProcessUtils.checkProcessListed(list, "com.c"));
    }

    @Test
    public void formatSizeTruncatesWithinEachUnit() {
        // formatSize takes kB: below 1024 stays KB, 1024 gives 1 MB, 1048575 kB is 1023.999 MB cut
        // to 1023 MB, and 3145728 is 3 * 1024 * 1024, so 3 GB.
        assertEquals("1023 KB", ProcessUtils.formatSize(1023));
        assertEquals("1 MB", ProcessUtils.formatSize(1024));
        assertEquals("1023 MB", ProcessUtils.formatSize(1024 * 1024 - 1));
        assertEquals("3 GB", ProcessUtils.formatSize(3145728));
    }
}
