/*
 * Hosts the camera information screen: a tabs fragment in the main container, an up arrow in the
 * action bar and a banner ad. Opening and leaving the screen each play their own transition, and
 * the up arrow goes through onBackPressed so it plays the same exit one. The ad is requested every
 * time, and its view is hidden when there is no connected or connecting network.
 */
package bramevia.my_android_mobile_sim_location_information.camera;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

import bramevia.my_android_mobile_sim_location_information.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Camera_activity extends AppCompatActivity {

    private FragmentManager fragmentManager;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super, so the fade pair applies to this screen's exit.
        overridePendingTransition(R.anim.fade_out2, R.anim.fade_in2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_activity);

        // Applies the slide pair to the transition that opened this screen.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Camera Information");

        CameraTabsFragment tabsFragment = new CameraTabsFragment();

        fragmentManager = getSupportFragmentManager();
        // Runs any queued transactions before a new one is started.
        fragmentManager.executePendingTransactions();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // A re-created screen gets its tabs fragment back from the saved state.
        if (savedInstanceState == null) fragmentTransaction.add(R.id.main_fragment_container, tabsFragment);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.commit();

        AdView adView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        adView.loadAd(adRequest);
        ConnectivityManager cm =
                (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network means none is up at all, so it counts as not connected.
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
        if (!isConnected) {
            adView.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        // The item is still passed on to the superclass, whether or not it was handled above.
        return super.onOptionsItemSelected(item);
    }
}
