/*
 * Hosts the SIM information tabs (a SimTabsFragment) above a banner ad that is hidden when no
 * network is connected or connecting. Back and the up arrow both end at LaunchActivity, sometimes
 * after an interstitial ad kept in LaunchActivity's static fields. Those fields are shared state:
 * this screen reads showAdsAfterFirst and adShowCount to choose whether to show the ad. After the
 * ad closes, it raises adShowCount, restarts adTimer and loads the next ad.
 */
package bramevia.my_android_mobile_sim_location_information.Sim;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

import bramevia.my_android_mobile_sim_location_information.LaunchActivity;
import bramevia.my_android_mobile_sim_location_information.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Sim_act_2 extends AppCompatActivity {
    private FragmentManager fragmentManager;

    @Override
    public void onBackPressed() {
        if (LaunchActivity.interstitialAd != null) {

            // Replaces any listener on the shared ad with one bound to this screen. It must be set
            // before show() below, because once the ad is shown the return home happens only in
            // onAdClosed.
            LaunchActivity.interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                    startActivity(new Intent(Sim_act_2.this.getApplicationContext(), LaunchActivity

                            .class));
                    finish();
                    overridePendingTransition(R.anim.fade_out2, R.anim.fade_in2);

                    // The raised count changes the gate below on later presses. The fresh load
                    // lets a later back press find an ad ready.
                    LaunchActivity.adShowCount++;
                    LaunchActivity.adTimer.start();
                    AdRequest adRequest = new AdRequest.Builder()
                            .addTestDevice("726F18FA4D28731353510B60D9D3498B")
                            .build();
                    LaunchActivity.interstitialAd.loadAd(adRequest);

                }
            });
        } else {
            startActivity(new Intent(Sim_act_2.this.getApplicationContext(), LaunchActivity.class));
            finish();
            overridePendingTransition(R.anim.fade_out2, R.anim.fade_in2);
            // Already on the way home: the gate below would start LaunchActivity a second time.
            return;
        }

        // && binds tighter than ||, so the ad is shown either only before any ad has been shown
        // (showAdsAfterFirst false, count 0) or only after the first one (showAdsAfterFirst true,
        // count above 0). With showAdsAfterFirst false, the first press can show an ad, onAdClosed
        // raises the count to 1, and every later press goes home directly.
        if (LaunchActivity.showAdsAfterFirst == false && LaunchActivity.adShowCount == 0 || LaunchActivity.showAdsAfterFirst == true && LaunchActivity.adShowCount > 0) {
            // With no interstitialAd the else branch above has already started LaunchActivity and
            // returned, so this is not reached without one.
            if (LaunchActivity.interstitialAd == null) {
                return;
            } else {
                // An ad that is still loading is not waited for; the user goes home at once.
                if (LaunchActivity.interstitialAd.isLoaded()) {
                    // The screen stays open under the ad; the listener set above navigates and
                    // finishes when the ad is closed.
                    LaunchActivity.interstitialAd.show();


                } else {

                    startActivity(new Intent(Sim_act_2.this.getApplicationContext(), LaunchActivity
                            .class));
                    finish();
                    overridePendingTransition(R.anim.fade_out2, R.anim.fade_in2);

                }
            }
        } else {

            startActivity(new Intent(Sim_act_2.this.getApplicationContext(), LaunchActivity.class));
            finish();
            overridePendingTransition(R.anim.fade_out2, R.anim.fade_in2);

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sim_act_2);
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle("Sim Information");
        SimTabsFragment fragment = new SimTabsFragment();
        fragmentManager = getSupportFragmentManager();
        fragmentManager.executePendingTransactions();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A re-created screen gets its tabs fragment back from the saved state.
        if (savedInstanceState == null) transaction.add(R.id.main_fragment_container,fragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.commit();
        AdView adview=(AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("726F18FA4D28731353510B60D9D3498B")
                .build();
        adview.loadAd(adRequest);
        Context context = getApplicationContext();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService
                (Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        // getActiveNetworkInfo returns null when no network is active, so both null and a network
        // that is neither connected nor connecting hide the banner. The load above has been
        // requested either way.
        if (!(activeNetwork != null && activeNetwork.isConnectedOrConnecting())) {
            adview.setVisibility(View.GONE);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow takes the same ad gate and route home as the back button.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
