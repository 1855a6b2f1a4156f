/*
 * Shows device RAM figures and the process list Splash collected, then plays a timed cover
 * animation and hands off to BoostingScreen. refreshStats reads MemTotal from /proc/meminfo and
 * available memory from ActivityManager, both as MB, into fields it reuses for the percentage.
 * Every delayed step is posted on one main-thread handler: the list at 1 s and the boost button at
 * 2.5 s after creation, and four boost steps after a tap. onDestroy clears that handler.
 */
package bramevia.my_android_mobile_sim_location_information.taskmanger;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bramevia.my_android_mobile_sim_location_information.LaunchActivity;
import bramevia.my_android_mobile_sim_location_information.R;
import bramevia.my_android_mobile_sim_location_information.taskmanger.animation.animation.animation.AnimatedProcessAdapter;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class RamBooster extends AppCompatActivity implements View.OnClickListener {
    int maxHeight;
    Context context;
    int screenHeight;
    private TextView percentText, freeText, usedText, usedByAppsText, runningAppsText;
    private Button boostButton;
    private RelativeLayout animationLayout;
    /**
     * Total RAM in MB, written by readTotalMemory and used as the divisor for the percentage.
     */
    private int totalMemory;
    private ListView processListView;
    private long availableMemory;
    ProcessListAdapter processAdapter;
    private AnimatedProcessAdapter animatedAdapter;
    private Animation slideInAnimation, slideRightAnimation, slideUpAnimation;
    private long usedMemory;
    private int itemDelay = 300;

    void refreshStats() {
        // readTotalMemory runs first and stores totalMemory, which the percentage line then
        // divides by; readAvailableMemory likewise refreshes availableMemory for freeText.
        // Example: MemTotal 3891234 kB gives 3800 MB, 1200 MB available gives 2600 used, and 2600
        // * 100 / 3800 is 68 after integer division.
        usedMemory = readTotalMemory() - readAvailableMemory();
        usedText.setText("" + usedMemory);
        percentText.setText(usedMemory * 100 / totalMemory + "%");
        freeText.setText("" + availableMemory);
        // totalMemoryKb is a sum of PSS values in kB, which is the unit formatSize expects.
        usedByAppsText.setText(ProcessUtils.formatSize(Splash.totalMemoryKb) + " can be saved");
        runningAppsText.setText(getString(R.string.running_apps_label) + " : " + Splash.runningProcesses.size());
    }

    public long readTotalMemory() {
        try {
            // The first line of /proc/meminfo holds MemTotal in kB.
            BufferedReader reader = new BufferedReader(
                    new FileReader("/proc/meminfo"), 8192);
            // The line looks like "MemTotal:   3891234 kB"; splitting on runs of whitespace puts
            // the number at index 1, and dividing by 1024 turns kB into MB.
            String[] fields = reader.readLine().split("\\s+");
            totalMemory = Integer.parseInt(fields[1]) / 1024;
            reader.close();
            return totalMemory;
        } catch (IOException e) {
            // On a read failure the caller gets -1 and totalMemory keeps its previous value.
            return -1;
        }
    }

    public long readAvailableMemory() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        // availMem is in bytes; 1048576 is 1024 * 1024, so 1258291200 bytes becomes 1200 MB,
        // truncated.
        availableMemory = (memoryInfo.availMem / 1048576L);
        return availableMemory;
    }

    @Override
    public void onBackPressed() {
        // With an interstitial present, the listener set here does the navigation only once the ad
        // is closed, then counts the showing, starts the ad timer and requests the next ad.
        if (LaunchActivity.interstitialAd != null) {
            LaunchActivity.interstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    startActivity(new Intent(getApplicationContext(), LaunchActivity.class));
                    finish();
                    overridePendingTransition(R.anim.fade_out2, R.anim.fade_in2);

                    LaunchActivity.adShowCount++;
                    LaunchActivity.adTimer.start();
                    AdRequest adRequest = new AdRequest.Builder()
                            .addTestDevice("TEST_DEVICE_ID_PLACEHOLDER").build();
                    LaunchActivity.interstitialAd.loadAd(adRequest);
                }

            });
        } else {
            startActivity(new Intent(getApplicationContext(), LaunchActivity.class));
            finish();
            overridePendingTransition(R.anim.fade_out2, R.anim.fade_in2);
            // Already on the way home: the gate below would start LaunchActivity a second time.
            return;
        }
        // && binds tighter than ||, so this reads (!showAdsAfterFirst && adShowCount == 0) || (showAdsAfterFirst &&
        // adShowCount > 0).
        if (!LaunchActivity.showAdsAfterFirst && LaunchActivity.adShowCount == 0 || (LaunchActivity.showAdsAfterFirst && LaunchActivity.adShowCount > 0)) {
            if (LaunchActivity.interstitialAd == null)
                return;
            // Example: with showAdsAfterFirst false, the first back press (adShowCount 0) shows a
            // loaded ad and leaves navigation to onAdClosed, which raises adShowCount to 1, so
            // later presses take the plain else branch. An ad not yet loaded goes straight to
            // LaunchActivity.
            if (LaunchActivity.interstitialAd.isLoaded()) {
                LaunchActivity.interstitialAd.show();
            } else {
                startActivity(new Intent(getApplicationContext(), LaunchActivity.class));
                finish();
                overridePendingTransition(R.anim.fade_out2, R.anim.fade_in2);
            }
        } else {
            startActivity(new Intent(getApplicationContext(), LaunchActivity.class));
            finish();
            overridePendingTransition(R.anim.fade_out2, R.anim.fade_in2);

        }
    }

    @Override
    public void onClick(View view) {
        // At 500 ms the cover slides in and shows, at 600 ms it starts growing for 1000 ms, at
        // 1500 ms the button hides, and at 1700 ms, after growth ends at 1600 ms, BoostingScreen
        // opens; every delay counts from the tap.
        if (view.getId() == R.id.btn_boost_now) {
            handler.postDelayed(new ShowLayoutRunnable(), 500);
            handler.postDelayed(new HideButtonRunnable(), 1500);
            handler.postDelayed(new StartAnimationRunnable(), 600);
            handler.postDelayed(new OpenBoostingRunnable(), 1700);
        }
    }

    /**
     * Created during construction on the main thread, so every posted runnable runs on the UI
     * thread and can touch views.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ram_booster);
        setTitle("Ram Info");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        context = this;

        usedText = (TextView) findViewById(R.id.ram_used);
        percentText = (TextView) findViewById(R.id.ram_percentage);
        freeText = (TextView) findViewById(R.id.ram_free);
        boostButton = (Button) findViewById(R.id.btn_boost_now);
        animationLayout = (RelativeLayout) findViewById(R.id.animationlay2);
        slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.bottomtocennter);
        slideRightAnimation = AnimationUtils.loadAnimation(this, R.anim.left_to_right);
        processListView = (ListView) findViewById(R.id.lv_apps);
        usedByAppsText = (TextView) findViewById(R.id.ram_used_by_apps);
        runningAppsText = (TextView) findViewById(R.id.running_apps_count_label);
        slideUpAnimation = AnimationUtils.loadAnimation(context, R.anim.bottomtotopfast);

        percentText.setTypeface(AppFonts.typeface);
        freeText.setTypeface(AppFonts.typeface);
        usedText.setTypeface(AppFonts.typeface);
        usedByAppsText.setTypeface(AppFonts.typeface);
        runningAppsText.setTypeface(AppFonts.typeface);
        boostButton.setTypeface(AppFonts.typeface);

        boostButton.setOnClickListener(this);


        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // HeightAnimation grows the cover layout up to the screen height.
        maxHeight = screenHeight = displayMetrics.heightPixels;
        readAvailableMemory();
        refreshStats();
        // The list is attached 1 s after creation, reading Splash's static list as it stands then;
        // the boost button slides into view at 2.5 s.
        handler.postDelayed(new LoadProcessListRunnable(), 1000);
        handler.postDelayed(new ShowBoostButtonRunnable(), 2500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Left before the boost screen opened: its pending steps go with this screen.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The action-bar up arrow takes the same ad-gated route home as the back key.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    class OpenBoostingRunnable implements Runnable {
        @Override
        public void run() {
            // Runs 100 ms after the cover's 1000 ms growth ends; finish removes this screen, so
            // Back from BoostingScreen does not return here.
            startActivity(new Intent(context, BoostingScreen.class));
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            finish();

        }

    }

    /**
     * willChangeBounds returning true tells the framework the view's bounds change while the
     * animation runs.
     */
    class HeightAnimation extends Animation {
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Linear in interpolatedTime: on a 1920 px screen, halfway (0.5) sets 960 px. Children
            // are removed on every frame, so the layout stays empty while it grows.
            int newHeight = (int) (maxHeight * interpolatedTime);
            animationLayout.removeAllViews();
            animationLayout.getLayoutParams().height = newHeight;
            animationLayout.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }

    class StartAnimationRunnable implements Runnable {

        @Override
        public void run() {
            Animation animation = new HeightAnimation();
            animation.setDuration(1000);
            animationLayout.startAnimation(animation);
        }
    }

    class HideButtonRunnable implements Runnable {

        @Override
        public void run() {
            // The handler already delivers on the UI thread, so runOnUiThread executes
            // HideButtonOnUi immediately in place.
            runOnUiThread(new HideButtonOnUi());
        }

        class HideButtonOnUi implements Runnable {

            @Override
            public void run() {
                boostButton.setVisibility(View.GONE);
                boostButton.startAnimation(slideRightAnimation);
            }
        }
    }

    class ShowLayoutRunnable implements Runnable {

        @Override
        public void run() {
            AnimationUtils.loadAnimation(context, R.anim.left_to_right);
            // Reuses slideRightAnimation loaded in onCreate; the same instance is started on the
            // button at 1500 ms.
            animationLayout.startAnimation(slideRightAnimation);
            animationLayout.setVisibility(View.VISIBLE);
        }
    }

    class ShowBoostButtonRunnable implements Runnable {

        @Override
        public void run() {
            boostButton.startAnimation(slideUpAnimation);
            boostButton.setVisibility(View.VISIBLE);
        }
    }

    class LoadProcessListRunnable implements Runnable {
        @Override
        public void run() {
            // ProcessListAdapter supplies rows from Splash.runningProcesses and
            // AnimatedProcessAdapter wraps it; the wrapper gets the ListView and the 300 ms
            // initial delay before it is installed as the list's adapter.
            processAdapter = new ProcessListAdapter(context);
            animatedAdapter = new AnimatedProcessAdapter(processAdapter);
            animatedAdapter.setListView(processListView);
            animatedAdapter.getAnimator().setInitialDelay(itemDelay);
            processListView.setAdapter(animatedAdapter);
        }

    }

}
