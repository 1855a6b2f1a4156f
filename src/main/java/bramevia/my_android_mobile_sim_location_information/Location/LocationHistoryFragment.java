/*
 * Lists the saved locations read from LocationDatabase and, when a row is tapped, opens a dialog
 * to share, map or delete that entry. onCreateView inflates the list and loads every location. It
 * also takes a snapshot of the Wi-Fi, mobile and Play services status into fields. loadLocations
 * repeats the load and the network snapshot so the list can be refreshed later. Every dialog
 * handler indexes the shared locations field by the tapped position, so the database, the list and
 * the adapter have to change together. The map option checks the network snapshot first and offers
 * a retry dialog when no network is connected.
 */
package bramevia.my_android_mobile_sim_location_information.Location;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import bramevia.my_android_mobile_sim_location_information.R;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.ArrayList;

public class LocationHistoryFragment extends Fragment {

    /**
     * Rows in list order; the click handlers index this list by the tapped position, and delete
     * removes entries from it before notifying the adapter.
     */
    private ArrayList<SavedLocation> locations;

    private String[] menuItems = {"Show on map", "Share address", "Delete"};

    /**
     * Opened and closed around each load; the delete handler calls deleteLocation on this same
     * instance.
     */
    private LocationDatabase database;

    private LocationAdapter adapter;

    private ListView listView;

    /**
     * Rebuilt on each share tap from the chosen row's coordinates.
     */
    private String mapUrl;

    private ConnectivityManager connectivityManager;

    /**
     * Snapshots taken at load time, not live values; the map handler reads them and only the Retry
     * button refreshes them.
     */
    private NetworkInfo mobileInfo, wifiInfo;

    TextView emptyView;

    /**
     * Result of the single Play services check in onCreateView; the map opens on the connected
     * path only when this equals ConnectionResult.SUCCESS.
     */
    private int playServicesStatus;

    /**
     * Re-reads every saved location and the network snapshots so the list can show changes made
     * elsewhere. It uses listView, so onCreateView must have run first. When the database returns
     * no rows, the adapter and listView are left as they were.
     */
    public void loadLocations() {
        database = new LocationDatabase(getActivity());
        // The cast requires getAllLocations to return an ArrayList; any other List type throws
        // ClassCastException here.
        locations = (ArrayList<SavedLocation>) database.getAllLocations();
        database.close();

        connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);


        if (locations.size() != 0) {
            adapter = new LocationAdapter(getActivity(), locations);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

    }


    /**
     * Builds the list view and loads the rows. It records the network and Play services status
     * that the map option relies on, then attaches the single row listener that drives all three
     * dialogs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.displayhistory_bookmark, container, false);

        listView = (ListView) v.findViewById(R.id.listView1);

        emptyView = (TextView) v.findViewById(R.id.text_fav);
        // ListView shows emptyView in place of rows while it has no adapter or its adapter is
        // empty, so an empty database needs no extra branch.
        listView.setEmptyView(emptyView);


        database = new LocationDatabase(getActivity());
        locations = (ArrayList<SavedLocation>) database.getAllLocations();
        database.close();


        connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Checked only here; loadLocations does not repeat it, so a change in Play services status
        // is seen only when the view is created again.
        playServicesStatus = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());


        if (locations.size() != 0) {

            adapter = new LocationAdapter(getActivity(), locations);
            adapter.notifyDataSetChanged();
            listView.setAdapter(adapter);
        }

            // The row listener is attached even with no rows yet, so rows that loadLocations adds
            // later can be tapped too.
            // The listener reads the locations field when clicked, not when attached, so it sees a
            // list replaced by loadLocations.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                // position indexes locations directly, so it is only correct while the list and
                // the adapter rows are in the same order.
                public void onItemClick(AdapterView<?> parent, View view,
                                        final int position, long id) {

                    final Dialog listDialog = new Dialog(getActivity());
                    listDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View dialogLayout = inflater.inflate(R.layout.dialoglist_bookmark, null);
                    listDialog.setContentView(dialogLayout);

                    // Makes the menu dialog as wide as the screen instead of wrapping its content.
                    listDialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;


                    // By variable name, card_view is share, card_view2 is map and card_view3 is
                    // delete.
                    CardView shareCard = (CardView) listDialog.findViewById(R.id.card_view);
                    CardView mapCard = (CardView) listDialog.findViewById(R.id.card_view2);
                    CardView deleteCard = (CardView) listDialog.findViewById(R.id.card_view3);

                    shareCard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            mapUrl = "http://maps.google.com/maps?q=" + locations.get(position).getLatitude() + "," + locations.get(position).getLongitude() + "&iwloc=";

                            Intent sendIntent = new Intent(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "My address:");
                            // The shared text is the saved name on one line and the map link on
                            // the next.
                            sendIntent.putExtra(Intent.EXTRA_TEXT, locations.get(position).getName() + "\n" + mapUrl);
                            startActivity(Intent.createChooser(sendIntent, "Share location via"));
                            listDialog.dismiss();

                        }
                    });

                    mapCard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Dialog dialogNetwork;
                            // A network type that the device lacks has no info at all: it counts as
                            // not connected.
                            if ((wifiInfo == null || !wifiInfo.isConnected()) && (mobileInfo == null || !mobileInfo.isConnected())) {
                                dialogNetwork = new Dialog(getActivity());
                                // requestFeature has to come before setContentView below, because
                                // the window rejects feature requests once content is set.
                                dialogNetwork.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                                dialogNetwork.getWindow().setFlags(
                                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
                                dialogNetwork.getWindow().setBackgroundDrawable(
                                        new ColorDrawable(Color.TRANSPARENT));
                                // Neither Back nor an outside tap closes this dialog, so only
                                // Cancel or a successful Retry dismisses it; Settings leaves it
                                // open.
                                dialogNetwork.setCancelable(false);
                                dialogNetwork.setContentView(R.layout.custom_dialog);
                                dialogNetwork.setCanceledOnTouchOutside(false);

                                Button buttonSettings = (Button) dialogNetwork.findViewById(R.id.settings);
                                Button buttonCancel = (Button) dialogNetwork.findViewById(R.id.cancel);
                                Button buttonRetry = (Button) dialogNetwork.findViewById(R.id.retry);


                                buttonSettings.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent settingsIntent = new Intent(Settings.ACTION_SETTINGS);
                                        startActivity(settingsIntent);
                                    }
                                });

                                final Dialog networkDialog = dialogNetwork;
                                buttonCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        networkDialog.dismiss();
                                    }
                                });

                                buttonRetry.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Retry writes the fresh results into the shared fields,
                                        // so later taps on the map card also see the new state.
                                        wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                                        mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);


                                        // This path opens the map without consulting
                                        // playServicesStatus.
                                        if ((wifiInfo != null && wifiInfo.isConnected()) || (mobileInfo != null && mobileInfo.isConnected())) {

                                            Intent intent = new Intent(getActivity(), ShowonMap.class);
                                            // ShowonMap receives the coordinates under the keys
                                            // lat_value and lon_value.
                                            intent.putExtra("lat_value", locations.get(position).getLatitude());
                                            intent.putExtra("lon_value", locations.get(position).getLongitude());
                                            startActivity(intent);

                                            // When the retry fails, nothing happens and the dialog
                                            // stays up for another attempt.
                                            networkDialog.cancel();
                                        }


                                    }
                                });
                            } else {
                                // On the connected path, the Play services result decides: SUCCESS
                                // opens the map, and anything else builds the library's error
                                // dialog in place of the network dialog.
                                if (playServicesStatus == ConnectionResult.SUCCESS) {
                                    Intent intent = new Intent(getActivity(), ShowonMap.class);
                                    intent.putExtra("lat_value", locations.get(position).getLatitude());
                                    intent.putExtra("lon_value", locations.get(position).getLongitude());
                                    startActivity(intent);

                                    // Returns early because dialogNetwork is never assigned on
                                    // this path, so the show() below must not run.
                                    return;
                                } else {
                                    // 10 is passed as getErrorDialog's request code, the third
                                    // argument.
                                    dialogNetwork = GooglePlayServicesUtil.getErrorDialog(playServicesStatus, getActivity(), 10);
                                }

                            }
                            // Shows whichever dialog the branches built: the custom no-network
                            // dialog or the Play services error dialog.
                            dialogNetwork.show();
                        }
                    });

                    deleteCard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            final Dialog dialogViewDelete = new Dialog(getActivity());
                            dialogViewDelete.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                            dialogViewDelete.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
                            dialogViewDelete.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialogViewDelete.setContentView(R.layout.delete_layout);
                            dialogViewDelete.setCancelable(false);
                            dialogViewDelete.setCanceledOnTouchOutside(false);

                            Button noButton = (Button) dialogViewDelete.findViewById(R.id.no);

                            Button yesButton = (Button) dialogViewDelete.findViewById(R.id.yes);


                            yesButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The delete runs only while the list has rows. The database
                                    // entry is removed first, using the SavedLocation object at
                                    // position, and the in-memory entry after it.
                                    if (locations.size() > 0) {
                                        database.deleteLocation(locations.get(position));
                                        locations.remove(position);

                                        // The notify follows the removal so the adapter redraws
                                        // without that row; the confirm dialog then closes,
                                        // followed by the menu dialog.
                                        adapter.notifyDataSetChanged();
                                        dialogViewDelete.cancel();
                                        listDialog.dismiss();
                                    }
                                }
                            });

                            noButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogViewDelete.cancel();
                                }
                            });

                            dialogViewDelete.show();
                        }
                    });


                    listDialog.show();
                }

            });
        return v;
    }
}
