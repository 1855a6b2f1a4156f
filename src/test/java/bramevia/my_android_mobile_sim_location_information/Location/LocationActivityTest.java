/*
 * Robolectric tests of the location screen, driven as a user would drive it. A fix is simulated on
 * the shadow LocationManager and the save button stores it. The pager's history page lists the
 * saved fixes, and each row opens a dialog of share, show-on-map and delete cards. All tests share
 * the activity and controller set up before each test. Every step that posts work is followed by
 * idling the main looper, so views and dialogs are current before the asserts run.
 */
package bramevia.my_android_mobile_sim_location_information.Location;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import bramevia.my_android_mobile_sim_location_information.R;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {
    /** A device with current Play services: the host has none. */
    @Implements(GooglePlayServicesUtil.class)
    public static class PlayServicesPresent {
        /**
         * This replaces the static availability check only in tests that name the shadow in their
         * Config. Without it the check fails on the host, which the error-dialog test relies on.
         */
        @Implementation
        protected static int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    private ActivityController<LocationActivity> controller;
    private LocationActivity activity;

    @Before
    public void start() {
        // setup() runs create, start and resume and makes the activity visible, so its views can
        // be clicked at once.
        controller = Robolectric.buildActivity(LocationActivity.class).setup();
        activity = controller.get();
    }

    private void idle() {
        // Clicks and page changes post work to the main looper, and that work must run before
        // anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void saveFix(double lat, double lon) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setTime(System.currentTimeMillis());
        // The simulated fix becomes the manager's current location, which the save button then
        // stores.
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        activity.findViewById(R.id.location_save).performClick();
        idle();
    }

    private void saveTwo() {
        // The second fix has a negative latitude, so the checks cover the minus sign as well as
        // the order. Saved order is list order.
        saveFix(48.85, 2.35);
        saveFix(-33.86, 151.2);
    }

    /** Selects the history tab, as the user does, and returns its list. */
    private ListView history() {
        ((ViewPager) activity.findViewById(R.id.location_pager)).setCurrentItem(1);
        // Lets the page change settle, so the history fragment's list exists before it is looked
        // up.
        idle();
        return (ListView) activity.findViewById(R.id.listView1);
    }

    private String row(ListView list, int pos) {
        // Builds a fresh row from the adapter instead of reading on-screen children, so any
        // position works whatever is laid out. Name and coordinates are joined with a bar so one
        // comparison covers both.
        View v = list.getAdapter().getView(pos, null, list);
        return ((TextView) v.findViewById(R.id.location_row_name)).getText() + "|"
                + ((TextView) v.findViewById(R.id.location_row_coordinates)).getText();
    }

    /** Taps a history row, then one card of its dialog; returns the dialog shown last. */
    private Dialog tap(int pos, int card) {
        ListView list = history();
        // The row view, its position and an id equal to the position go to the list's item click
        // listener, which opens the row dialog.
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
        idle();
        // The card is clicked on the row dialog. If that opens another dialog, that one is
        // returned; otherwise the row dialog itself is.
        ShadowDialog.getLatestDialog().findViewById(card).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State state = on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        NetworkInfo.DetailedState detail = on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
        // Wi-Fi and mobile both get the same connected or disconnected state, marked available
        // either way.
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(detail, type, 0, true, state));
        }
    }

    private Intent started() {
        // Pops the next activity the screen started, or gives null when it started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void savedFixesAreShownAndListed() {
        saveTwo();
        TextView current = (TextView) activity.findViewById(R.id.location_current);
        // The current-location text shows the last fix saved.
        assertTrue(current.getText().toString().contains("-33.86"));
        ListView list = history();
        assertEquals(2, list.getAdapter().getCount());
        // Rows follow save order, with coordinates written as latitude, a comma and a space, then
        // longitude.
        assertTrue(row(list, 0).endsWith("|48.85, 2.35"));
        assertTrue(row(list, 1).endsWith("|-33.86, 151.2"));
        // text_fav, which is shown for an empty history, is hidden once rows exist.
        assertEquals(View.GONE, activity.findViewById(R.id.text_fav).getVisibility());
    }

    @Test
    public void withoutFixSaysSoAndSavesNothing() {
        // No fix was simulated, so saving has nothing to store.
        activity.findViewById(R.id.location_save).performClick();
        assertEquals(activity.getString(R.string.location_no_fix),
                ((TextView) activity.findViewById(R.id.location_current)).getText().toString());
        history();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text_fav).getVisibility());
        // Reads the stored locations through a new database object, so the check covers what was
        // persisted and not only the list.
        assertTrue(new LocationDatabase(activity).getAllLocations().isEmpty());
    }

    @Test
    public void shareSendsNameAndMapLinkOfThatRow() {
        saveTwo();
        tap(1, R.id.card_view);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // split takes a regex, so the bar is escaped. The shared text must start with row 1's name
        // followed by a newline.
        assertTrue(text.startsWith(row(history(), 1).split("\\|")[0] + "\n"));
        // The map link has no space after the comma, unlike the row text.
        assertTrue(text.contains("maps.google.com/maps?q=-33.86,151.2"));
    }

    @Test
    @Config(shadows = PlayServicesPresent.class)
    public void showOnMapWithNetworkHandsGeoUriToMapApp() {
        saveTwo();
        // card_view2 is the show-on-map card. With the shadow and the default connected network,
        // it starts ShowonMap.
        tap(0, R.id.card_view2);
        Intent intent = started();
        assertEquals(ShowonMap.class.getName(), intent.getComponent().getClassName());
        // Already during create, ShowonMap starts a geo view intent and finishes.
        ShowonMap map = Robolectric.buildActivity(ShowonMap.class, intent).create().get();
        Intent view = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("geo:48.85,2.35", view.getDataString());
        assertTrue(map.isFinishing());
    }

    @Test
    public void showOnMapWithoutPlayServicesShowsItsErrorDialog() {
        saveTwo();
        Dialog dialog = tap(0, R.id.card_view2);
        assertTrue(dialog.isShowing());
        // The dialog has neither the network dialog's retry button nor the row dialog's cards, so
        // it is the Play services error dialog.
        assertNull(dialog.findViewById(R.id.retry));
        assertNull(dialog.findViewById(R.id.card_view2));
        assertNull(started());
    }

    @Test
    public void showOnMapWithoutNetworkShowsNetworkDialog() {
        saveTwo();
        network(false);
        // a device without a mobile network: the system gives no info for that type
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        // This test names no Play services shadow yet still reaches the network dialog, so the
        // network check comes first.
        Dialog dialog = tap(0, R.id.card_view2);
        assertNotNull(dialog.findViewById(R.id.retry));
        // Retrying while still offline leaves the dialog up.
        dialog.findViewById(R.id.retry).performClick();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        assertNull(started());

        dialog = tap(0, R.id.card_view2);
        network(true);
        // With a network now, retry dismisses the dialog and starts an activity carrying row 0's
        // latitude in lat_value.
        dialog.findViewById(R.id.retry).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(48.85, started().getDoubleExtra("lat_value", 0), 0);
    }

    @Test
    public void deleteRemovesOnlyThatRowOnYes() {
        saveTwo();
        String second = row(history(), 1);
        // card_view3 asks before deleting, and answering no keeps both rows.
        tap(0, R.id.card_view3).findViewById(R.id.no).performClick();
        assertEquals(2, history().getAdapter().getCount());

        tap(0, R.id.card_view3).findViewById(R.id.yes).performClick();
        assertEquals(1, history().getAdapter().getCount());
        // Only row 0 went: the former second row is now first.
        assertEquals(second, row(history(), 0));

        // Recreating reloads the screen, so the deletion must have been stored.
        controller.recreate();
        activity = controller.get();
        idle();
        ((ViewPager) activity.findViewById(R.id.location_pager)).setCurrentItem(0);
        idle();
        assertEquals(1, history().getAdapter().getCount());
        assertEquals(second, row(history(), 0));
    }
}
