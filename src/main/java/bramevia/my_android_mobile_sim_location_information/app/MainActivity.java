/*
 * Lists the apps returned by AppList.loadApps in a RecyclerView through AppListAdapter. A header
 * holds back, sort and uninstall buttons and a selected-count label. The header views, the
 * selected package names and the count are public statics reset in onCreate. The adapter can
 * therefore change the selection and call updateSelectedLabel without holding this activity.
 * Sorting reorders apps through AppList.sortApps and then tells the adapter to rebind.
 */
package bramevia.my_android_mobile_sim_location_information.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import bramevia.my_android_mobile_sim_location_information.R;
import bramevia.my_android_mobile_sim_location_information.apps.AppInfo;
import bramevia.my_android_mobile_sim_location_information.apps.AppList;
import bramevia.my_android_mobile_sim_location_information.apps.SortField;
import bramevia.my_android_mobile_sim_location_information.apps.SortOrder;

import java.util.ArrayList;

/**
 * The installed-apps screen. The header views and the selection are static, so AppListAdapter
 * switches them directly.
 */
public class MainActivity extends AppCompatActivity {

	/**
	 * Reassigned in every onCreate, so they refer to the views of the newest instance.
	 */
	public static Button backButton, sortButton, uninstallButton;
	public static TextView appTextView, selectedTextView;
	/**
	 * The package names the uninstall button goes through, in the order they are held.
	 */
	public static ArrayList<String> selectedPackages = new ArrayList<String>();
	public static int selectedCount;

	ArrayList<AppInfo> apps;
	AppListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_list);

		// The selection outlives the screen, so each new screen starts with none.
		selectedPackages.clear();
		selectedCount = 0;
		AppListAdapter.selectionMode = 0;

		backButton = (Button) findViewById(R.id.apps_back);
		appTextView = (TextView) findViewById(R.id.apps_title);
		sortButton = (Button) findViewById(R.id.apps_sort);
		uninstallButton = (Button) findViewById(R.id.apps_uninstall);
		selectedTextView = (TextView) findViewById(R.id.apps_selected);

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		sortButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Item 0 sorts by name A to Z, item 1 by install date, newest first.
				new AlertDialog.Builder(MainActivity.this)
						.setItems(R.array.apps_sort_options, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (which == 0) {
									// Both choices sort the same list the adapter was built with,
									// and notifyDataSetChanged then makes it rebind its rows.
									AppList.sortApps(SortField.APPLICATION_NAME, SortOrder.ASCENDING, apps);
								} else {
									AppList.sortApps(SortField.INSTALLATION_DATE, SortOrder.DESCENDING, apps);
								}
								adapter.notifyDataSetChanged();
							}
						}).show();
			}
		});
		uninstallButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends one ACTION_DELETE request with a package: URI for each selected package,
				// in list order.
				for (String packageName : selectedPackages) {
					Intent intent = new Intent(Intent.ACTION_DELETE);
					intent.setData(Uri.parse("package:" + packageName));
					startActivity(intent);
				}
			}
		});

		apps = AppList.loadApps();
		adapter = new AppListAdapter(this, apps, false);
		RecyclerView recyclerView = (RecyclerView) findViewById(R.id.apps_list);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);
	}

	public static void updateSelectedLabel(int count) {
		// Takes its context from the label itself, so this static method needs no activity, but it
		// only works after onCreate has assigned selectedTextView.
		selectedTextView.setText(selectedTextView.getContext().getString(R.string.apps_selected, count));
	}
}
