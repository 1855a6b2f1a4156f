/*
 * Shows the home menu and opens one screen per tapped entry, by matching the tapped view's id to
 * its index in ENTRY_IDS and starting the class at the same index in SCREENS. On the first
 * creation in a process it also builds the shared interstitial ad and a one-minute timer. When
 * that timer finishes, it resets adShowCount to zero. The other screens read and update these
 * statics.
 */
package bramevia.my_android_mobile_sim_location_information;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import bramevia.my_android_mobile_sim_location_information.Location.LocationActivity;
import bramevia.my_android_mobile_sim_location_information.Screenshot.Screenshot_act;
import bramevia.my_android_mobile_sim_location_information.Sim.Sim_act_2;
import bramevia.my_android_mobile_sim_location_information.app.MainActivity;
import bramevia.my_android_mobile_sim_location_information.camera.Camera_activity;
import bramevia.my_android_mobile_sim_location_information.memory.Memory_act;
import bramevia.my_android_mobile_sim_location_information.screen_size.Screen_size;
import bramevia.my_android_mobile_sim_location_information.taskmanger.RamBooster;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The home screen that Splash opens and the other screens return to: one entry per screen. It
 * also holds the interstitial ad state that those screens share on their way back.
 */
public class LaunchActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Created and loaded only while still null, so it is set up once per process and returning to
     * this screen never starts a second ad load.
     */
    public static InterstitialAd interstitialAd;
    // Ads shown since adTimer last finished.
    public static int adShowCount;
    public static CountDownTimer adTimer;
    // false: an ad may show before the first one is counted; true: only after it.
    public static boolean showAdsAfterFirst;

    /**
     * Parallel to SCREENS: the entry at index i opens SCREENS[i], so both arrays must change
     * together at the same position; for example entry_memory, at index 3, opens Memory_act.
     */
    static final int[] ENTRY_IDS = {R.id.entry_sim, R.id.entry_location, R.id.entry_camera,
            R.id.entry_memory, R.id.entry_screen_size, R.id.entry_ram_booster,
            R.id.entry_screenshot, R.id.entry_apps};
    static final Class<?>[] SCREENS = {Sim_act_2.class, LocationActivity.class,
            Camera_activity.class, Memory_act.class, Screen_size.class, RamBooster.class,
            Screenshot_act.class, MainActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        // The null check makes the ad and timer setup run once; later instances of this screen
        // reuse the same objects.
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(getApplicationContext());
            interstitialAd.loadAd(new AdRequest.Builder().build());
            // Runs for 60000 ms with a tick every 1000 ms; the ticks do nothing, only onFinish
            // clears the count.
            adTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    adShowCount = 0;
                }
            };
        }
        for (int id : ENTRY_IDS) {
            // Every id here must exist in activity_launch, or findViewById returns null and this
            // call fails.
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Linear search over the entry ids; a view whose id is not listed starts nothing.
        for (int i = 0; i < ENTRY_IDS.length; i++) {
            if (view.getId() == ENTRY_IDS[i]) {
                startActivity(new Intent(this, SCREENS[i]));
            }
        }
    }
}
