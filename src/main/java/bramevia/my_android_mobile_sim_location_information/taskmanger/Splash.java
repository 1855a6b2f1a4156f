/*
 * Splash screen that gathers running service processes in an AsyncTask while a timer runs, then
 * moves on to LaunchActivity. onPreExecute clears the static lists, doInBackground fills them with
 * one entry per distinct service process that resolves to an installed package other than this
 * app, and measureMemory adds each one's PSS. The task's completion and the 1 s NavigationRunnable
 * race on the main thread, and loadState lets whichever comes second navigate. A separate thread
 * started at 0.5 s counts progress up to 360.
 */
package bramevia.my_android_mobile_sim_location_information.taskmanger;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import bramevia.my_android_mobile_sim_location_information.LaunchActivity;
import bramevia.my_android_mobile_sim_location_information.R;
import bramevia.my_android_mobile_sim_location_information.apps.AppList;

import java.util.ArrayList;
import java.util.List;

public class Splash extends AppCompatActivity {
    /**
     * Counted only on ProgressAnimator's thread and never reset, so a second run would continue
     * from where the last one stopped.
     */
    int progress = 0;
    // 1 = processes loaded first, 2 = splash delay elapsed first; whichever comes second navigates on.
    public int loadState = 0;
    /**
     * Sum of the total PSS in kB of every measured process, rewritten by each measureMemory call.
     */
    public static float totalMemoryKb;
    /**
     * Static so RamBooster and ProcessListAdapter can read the results after this activity
     * finishes; written on the AsyncTask's worker thread.
     */
    public static ArrayList<ProcessInfo> runningProcesses = new ArrayList<ProcessInfo>();
    public static ArrayList<ProcessInfo> selectedProcesses = new ArrayList<ProcessInfo>();
    ActivityManager activityManager;
    PackageManager packageManager;
    private ActivityManager.RunningServiceInfo runningService;
    Context context;
    /**
     * Created on the main thread, so NavigationRunnable runs on the same thread as onPostExecute
     * and the two never interleave.
     */
    Handler handler = new Handler();
    final Runnable progressTask = new ProgressAnimator();

    public void scheduleNavigation() {
        handler.postDelayed(new StartProgressRunnable(), 500);
        handler.postDelayed(new NavigationRunnable(), 1000);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_splash);

        context = this;

        // execute runs onPreExecute synchronously here, so both static lists are emptied before
        // the navigation timer is posted.
        new LoadProcessesTask().execute();
        // Schedules the recent-installs alarm for the narrowest window that has installs.
        AppList.showRecentInstallCounts();
        scheduleNavigation();


    }



    class StartProgressRunnable implements Runnable {
        @Override
        public void run() {
            // ProgressAnimator sleeps in a loop, so it gets its own thread instead of blocking the
            // handler's thread.
            new Thread(progressTask).start();
        }
    }

    class ProgressAnimator implements Runnable {
        private int percent;

        @Override
        public void run() {

            // The break at 360 stops the count there. Sleeps add up to about one second: 49 steps
            // of 10 ms below 50, 261 steps of 1 ms from 50 to 310, and 49 steps of 5 ms from 311
            // to 359; percent maps 180 to 50.
            while (progress < 361) {
                progress++;
                percent = (int) Math.round((double) progress / 3.6);
                if (progress == 360) {
                    break;
                }
                if (progress < 50) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else if(progress>310) {
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                else {
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    class NavigationRunnable implements Runnable {

        @Override
        public void run() {
            // Example: if the task finished at 700 ms it set loadState to 1, and this run at 1000
            // ms opens LaunchActivity; if the task is still working, this sets 2 and
            // onLoadFinished opens it later.
            if (loadState == 1) {
                startActivity(new Intent(Splash.this, LaunchActivity.class));
                finish();
            } else {
                loadState = 2;
            }
        }
    }

    public class LoadProcessesTask extends AsyncTask<String, ProcessInfo, String> {

        /**
         * Builds the pid array in runningProcesses order; getProcessMemoryInfo answers in that
         * same order, so entry j's PSS goes back to runningProcesses.get(j). Any Throwable is
         * swallowed, leaving totalMemoryKb with whatever was summed so far; the return value is
         * always 0.
         */
        public int measureMemory() {
            try {

                totalMemoryKb = 0;
                ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                int[] pids = new int[runningProcesses.size()];
                for (int i = 0; i < runningProcesses.size(); i++) {
                    pids[i] = runningProcesses.get(i).getPid();
                }

                Debug.MemoryInfo[] memoryInfos = manager
                        .getProcessMemoryInfo(pids);
                for (int j = 0; j < memoryInfos.length; j++) {
                    totalMemoryKb += memoryInfos[j].getTotalPss();
                    runningProcesses.get(j).setMemory(memoryInfos[j].getTotalPss());
                }

            } catch (Throwable ignored) {
            }
            return 0;
        }

        @Override
        protected String doInBackground(String... params) {
            try {

                activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

                ProcessUtils.loadInstalledPackages(context);

                packageManager = context.getPackageManager();


                // Integer.MAX_VALUE asks for every running service; a process hosting several
                // services appears several times, which checkProcessListed filters below.
                List<ActivityManager.RunningServiceInfo> runningServices = activityManager.getRunningServices(Integer.MAX_VALUE);

                if (runningServices != null) {
                    for (int i = 0; i < runningServices.size(); i++) {
                        ActivityManager.RunningServiceInfo found = runningServices.get(i);
                        runningService = found;
                        ProcessInfo info = new ProcessInfo();


                        PackageInfo packageInfo = null;
                        try {
                            // The service's process name is looked up as a package name; processes
                            // not named after a package throw NameNotFoundException, leave
                            // packageInfo null and are skipped.
                            packageInfo = getPackageManager().getPackageInfo(found.process, 0);

                        } catch (PackageManager.NameNotFoundException e) {

                            e.printStackTrace();
                        }
                        if (packageInfo != null) {
                            if (!found.process.equalsIgnoreCase("bramevia.my_android_mobile_sim_location_information")) {
                                info.setProcess(found.process);
                                System.out.println("jjjjj fff kkkkkkkk" + info.getProcess());
                                // A pid of 0 means the process is not running.
                                info.setPid(found.pid);

                                CharSequence label = null;
                                try {
                                    label = packageManager.getApplicationLabel(packageManager.getApplicationInfo(runningServices.get(i).process, PackageManager.GET_META_DATA));
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                                info.setLabel(label);
                                try {
                                    info.setIcon(packageManager.getApplicationIcon(packageManager.getApplicationInfo(runningServices.get(i).process, PackageManager.GET_META_DATA)));
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                                // 1 means no entry with this name yet (case-insensitive), so only
                                // the first service of each process is added, into both static
                                // lists.
                                if (ProcessUtils.checkProcessListed(runningProcesses, found.process) == 1) {
                                    info.setSelected(true);
                                    publishProgress(info);
                                    runningProcesses.add(info);
                                    selectedProcesses.add(info);
                                }
                            }
                        }

                    }
                }

                measureMemory();


            } catch (NullPointerException e) {
                // A NullPointerException anywhere in the scan ends it early but still returns
                // null, so onPostExecute runs and navigation proceeds.
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Called from onPostExecute on the main thread; mirrors NavigationRunnable with the roles
         * swapped.
         */
        protected void onLoadFinished(String result) {
            super.onPostExecute(result);
            if (loadState == 2) {
                startActivity(new Intent(Splash.this,LaunchActivity.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
            } else {
                loadState = 1;
            }

        }

        /**
         * Only forwards to AsyncTask's base onProgressUpdate; nothing else is done here with each
         * published entry.
         */
        protected void showProcessProgress(ProcessInfo... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            selectedProcesses.clear();
            runningProcesses.clear();
        }

        @Override
        protected void onPostExecute(String result) {
            onLoadFinished(result);
        }

        @Override
        protected void onProgressUpdate(ProcessInfo... values) {
            showProcessProgress(values);
        }

    }


}
