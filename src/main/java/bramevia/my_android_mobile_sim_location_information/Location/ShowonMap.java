/*
 * Builds a geo:latitude,longitude URI from the two extras and starts ACTION_VIEW on it, or shows a
 * toast when no app handles it. The activity finishes in both cases, so it never stays visible.
 */
package bramevia.my_android_mobile_sim_location_information.Location;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import bramevia.my_android_mobile_sim_location_information.R;

/**
 * Hands the lat_value/lon_value extras to the map app as a geo: URI, then finishes.
 */
public class ShowonMap extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras default to 0, which gives geo:0.0,0.0.
        double latitude = getIntent().getDoubleExtra("lat_value", 0);
        double longitude = getIntent().getDoubleExtra("lon_value", 0);
        // The doubles are concatenated as text; for example 51.5 and -0.12 give geo:51.5,-0.12.
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + latitude + "," + longitude));
        try {
            startActivity(mapIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.location_no_map_app, Toast.LENGTH_SHORT).show();
        }
        finish();
    }
}
