/*
 * Shows the current location on every resume and saves it when the button is pressed. showLastFix
 * scans the last known fix of every enabled provider and keeps the one with the newest time. It
 * then shows that fix, or a no-fix message, and returns it. The save handler calls it again and
 * stores the returned fix in LocationDatabase under a date-time name, then closes the database.
 */
package bramevia.my_android_mobile_sim_location_information.Location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import bramevia.my_android_mobile_sim_location_information.R;

import java.text.DateFormat;
import java.util.Date;

/**
 * First tab: the current location, from the newest last known fix of the enabled providers, and
 * a button that saves it to LocationDatabase under the date and time of saving.
 */
public class LocationInfoFragment extends Fragment {

    /**
     * Assigned in onCreateView; showLastFix writes to it, so it must not run before the view
     * exists.
     */
    private TextView locationText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_location_info, container, false);
        locationText = (TextView) v.findViewById(R.id.location_current);
        Button saveButton = (Button) v.findViewById(R.id.location_save);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the fix again, so the saved one is the one shown now.
                Location fix = showLastFix();
                // With no fix the no-fix text is already shown, so nothing is saved and no toast
                // appears.
                if (fix == null) {
                    return;
                }
                // The default-locale date and time of saving, used both as the row name and in the
                // toast.
                String name = DateFormat.getDateTimeInstance().format(new Date());
                LocationDatabase database = new LocationDatabase(getActivity());
                database.addLocation(new SavedLocation(name, fix.getLatitude(), fix.getLongitude()));
                database.close();
                Toast.makeText(getActivity(), getString(R.string.location_saved, name), Toast.LENGTH_SHORT).show();
            }
        });
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        showLastFix();
    }

    /** Shows the newest last known fix and returns it; with none, says so and returns null. */
    private Location showLastFix() {
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        // getProviders(true) lists only enabled providers; with none enabled the loop is skipped
        // and fix stays null.
        for (String provider : locationManager.getProviders(true)) {
            Location last = locationManager.getLastKnownLocation(provider);
            // Keeps the newest fix by time: a GPS fix at time 1000 and a network fix at time 2000
            // leave the network fix. A provider with no last fix is skipped.
            if (last != null && (fix == null || last.getTime() > fix.getTime())) {
                fix = last;
            }
        }
        if (fix == null) {
            locationText.setText(R.string.location_no_fix);
        } else {
            locationText.setText(getString(R.string.location_coordinates,
                    String.valueOf(fix.getLatitude()), String.valueOf(fix.getLongitude())));
        }
        return fix;
    }
}
