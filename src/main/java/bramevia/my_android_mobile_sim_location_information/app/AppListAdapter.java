/*
 * Shows installed apps as cards in a RecyclerView and lets the user open, share, uninstall or
 * multi-select them. Selection is kept in step across several places: each AppInfo's checked flag,
 * the static selectedPackages set and selectedCount on MainActivity, and the static selectionMode
 * here. A long press starts selection, later taps toggle rows, and clearing the last row ends it.
 * While anything is selected, the MainActivity header hides its sort, back and title views and
 * shows the uninstall button and the selected-count label instead. Holders are never recycled, so
 * each row gets its own holder and views.
 */
package bramevia.my_android_mobile_sim_location_information.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import bramevia.my_android_mobile_sim_location_information.R;
import bramevia.my_android_mobile_sim_location_information.apps.AppInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AppListAdapter
		extends RecyclerView.Adapter {
	/**
	 * Starts the share, uninstall and launch intents, shows the toast and supplies the context for
	 * file size text.
	 */
	private Activity activity;
	/**
	 * The caller's own list object, not a copy; positions in it are the adapter positions used by
	 * every click handler and by bindHolder.
	 */
	ArrayList<AppInfo> apps;

	ArrayList<TextView> titleViews = new ArrayList<TextView>();
	private SparseBooleanArray checkStates;

	TextView lastTitleView;

	/**
	 * Each new holder overwrites this with its title's colors; it is used to put a deselected
	 * row's three text views back to normal.
	 */
	ColorStateList defaultTextColors;
	private int checkedState;
	// 2 while items are being selected, 3 once the last selected item is cleared
	public static int selectionMode;
	/**
	 * When true, every holder this adapter builds starts out drawn as selected; see the holder
	 * constructor.
	 */
	private boolean checkAll = false;

	public AppListAdapter(Activity activity, ArrayList<AppInfo> apps, boolean checkAll) {
		this.apps = apps;
		this.activity = activity;
		this.checkAll = checkAll;
		checkStates = new SparseBooleanArray();
	}

	/**
	 * Turns epoch milliseconds into day, short month name and four-digit year in the default
	 * locale and time zone; a new formatter is built on each call.
	 */
	private String formatDate(long timeStamp) {
		Date date = new Date(timeStamp);
		SimpleDateFormat inputDateFormat = new SimpleDateFormat("d MMM yyyy");
		return inputDateFormat.format(date);
	}

	/**
	 * Holds one card's views and handles its clicks; it is itself the card's click and long-click
	 * listener, so both handlers switch on the card's id.
	 */
	public class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
		private ImageView icon;
		public TextView title;
		private TextView dateView;
		private TextView sizeView;
		private CheckBox checkBox;
		private CardView cardView;
		public Button shareButton, uninstallButton;
		RelativeLayout container;

		public AppViewHolder(View root) {
			super(root);
			icon = (ImageView) root.findViewById(R.id.imageView);
			title = (TextView) root.findViewById(R.id.title);
			checkBox = (CheckBox) root.findViewById(R.id.checkbox);
			dateView = (TextView) root.findViewById(R.id.installdate);
			sizeView = (TextView) root.findViewById(R.id.size);
			shareButton = (Button) root.findViewById(R.id.share);
			uninstallButton = (Button) root.findViewById(R.id.unistall);
			cardView = (CardView) root.findViewById(R.id.card_view);
			container = (RelativeLayout) root.findViewById(R.id.relative);
			// Every holder created is appended to titleViews until its row leaves the list, and
			// lastTitleView always points at the newest one.
			titleViews.add(title);
			// The holder listens on the card itself, while the share and uninstall buttons get
			// their own listeners below.
			cardView.setOnClickListener(this);
			cardView.setOnLongClickListener(this);
			lastTitleView = title;
			defaultTextColors = title.getTextColors();
			shareButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppInfo selectedApp = apps.get(getAdapterPosition());
					Intent i = new Intent();
					i.setAction(Intent.ACTION_SEND);
					i.setType("application/vnd.android.package-archive");
					// Sends the app's installed package file at sourceDir as a file Uri, wrapped
					// in a chooser titled "Share via".
					i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(selectedApp.getPackageInfo().applicationInfo.sourceDir)));
					activity.startActivity(Intent.createChooser(i, "Share via"));
				}
			});
			uninstallButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppInfo selectedApp = apps.get(getAdapterPosition());
					// ACTION_DELETE with a package: Uri asks the system to uninstall that package,
					// and the user confirms in the system's own dialog.
					Intent intent = new Intent(Intent.ACTION_DELETE);
					intent.setData(Uri.parse("package:" + selectedApp.getPackageName()));
					activity.startActivity(intent);
				}
			});
			// Header controls depend on whether anything is selected
			if (MainActivity.selectedPackages.size() > 0) {
				MainActivity.uninstallButton.setVisibility(View.VISIBLE);
				MainActivity.sortButton.setVisibility(View.INVISIBLE);
				MainActivity.selectedTextView.setVisibility(View.VISIBLE);
				MainActivity.backButton.setVisibility(View.GONE);
				MainActivity.appTextView.setVisibility(View.GONE);
			} else {
				MainActivity.uninstallButton.setVisibility(View.GONE);
				MainActivity.sortButton.setVisibility(View.VISIBLE);
				MainActivity.selectedTextView.setVisibility(View.GONE);
				MainActivity.backButton.setVisibility(View.VISIBLE);
				MainActivity.appTextView.setVisibility(View.VISIBLE);
			}
			// checkAll only changes this row's look and the header; neither the AppInfo flag nor
			// selectedPackages is touched here.
			if (checkAll) {
				checkBox.setChecked(true);
				shareButton.setVisibility(View.INVISIBLE);
				uninstallButton.setVisibility(View.GONE);
				checkBox.setVisibility(View.VISIBLE);
				checkedState = 2;
				title.setTextColor(Color.RED);
				dateView.setTextColor(Color.RED);
				sizeView.setTextColor(Color.RED);
				container.setBackgroundResource(R.drawable.card_view_bg);
				// The checkbox only shows state; when it is not clickable, taps on it fall through
				// to the card's handler.
				checkBox.setClickable(false);
				MainActivity.uninstallButton.setVisibility(View.VISIBLE);
				MainActivity.sortButton.setVisibility(View.INVISIBLE);
				MainActivity.selectedTextView.setVisibility(View.VISIBLE);
				MainActivity.backButton.setVisibility(View.GONE);
				MainActivity.appTextView.setVisibility(View.GONE);
			}
			// Keeps each holder tied to the row it was first bound to, so RecyclerView creates a
			// new holder per row instead of reusing one, and the per-row styling set here and in
			// bindHolder never carries over to another app.
			setIsRecyclable(false);
		}
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.card_view:
					// Mode 2 means a long press has started selection. With any other value (0 at
					// start, or 3 after the last row is cleared), a tap opens the app instead.
					if (selectionMode == 2) {
						AppInfo app = apps.get(getAdapterPosition());
						// A row counts as selected only when its checkbox and its AppInfo agree;
						// otherwise the tap selects it. Example: with two rows selected, tapping
						// one drops selectedCount from 2 to 1 and keeps the mode, and tapping the
						// other empties the set and switches selectionMode to 3.
						if (checkBox.isChecked() && app.isChecked()) {
							shareButton.setVisibility(View.VISIBLE);
							uninstallButton.setVisibility(View.VISIBLE);
							checkBox.setVisibility(View.GONE);
							checkBox.setChecked(false);
							app.setChecked(false);
							MainActivity.selectedPackages.remove(app.getPackageName());
							MainActivity.selectedCount--;
							MainActivity.updateSelectedLabel(MainActivity.selectedCount);
							if (MainActivity.selectedPackages.size() == 0) {
								selectionMode = 3;
								MainActivity.uninstallButton.setVisibility(View.GONE);
								MainActivity.sortButton.setVisibility(View.VISIBLE);
								MainActivity.selectedTextView.setVisibility(View.GONE);
								MainActivity.backButton.setVisibility(View.VISIBLE);
								MainActivity.appTextView.setVisibility(View.VISIBLE);
							}
							title.setTextColor(defaultTextColors);
							dateView.setTextColor(defaultTextColors);
							sizeView.setTextColor(defaultTextColors);
							container.setBackgroundResource(R.drawable.cardview_bg_white);
							checkBox.setClickable(true);
						} else {
							shareButton.setVisibility(View.INVISIBLE);
							uninstallButton.setVisibility(View.GONE);
							checkBox.setVisibility(View.VISIBLE);
							checkBox.setChecked(true);
							app.setChecked(true);
							MainActivity.selectedPackages.add(app.getPackageName());
							MainActivity.selectedCount++;
							checkedState = 2;
							MainActivity.updateSelectedLabel(MainActivity.selectedCount);
							title.setTextColor(Color.RED);
							dateView.setTextColor(Color.RED);
							sizeView.setTextColor(Color.RED);
							checkBox.setClickable(false);
							container.setBackgroundResource(R.drawable.card_view_bg);
						}
					} else {
						AppInfo app = apps.get(getAdapterPosition());
						try {
							// Any exception while getting or starting the launch intent ends in
							// the toast below instead of a crash.
							Intent LaunchIntent = activity.getPackageManager()
									.getLaunchIntentForPackage(app.getPackageName());
							activity.startActivity(LaunchIntent);
						} catch (Exception e) {
							Toast.makeText(
									activity, "Can't open this app", Toast.LENGTH_SHORT).show();
						}
					}
					break;
			}
		}

		@Override
		public boolean onLongClick(View v) {
			switch (v.getId()) {
				case R.id.card_view:
					AppInfo app = apps.get(getAdapterPosition());
					shareButton.setVisibility(View.INVISIBLE);
					uninstallButton.setVisibility(View.GONE);
					checkBox.setVisibility(View.VISIBLE);
					checkBox.setChecked(true);
					// A row that is already selected is counted once.
					if (!app.isChecked()) {
						MainActivity.selectedPackages.add(app.getPackageName());
						MainActivity.selectedCount++;
					}
					app.setChecked(true);
					checkedState = 2;
					MainActivity.updateSelectedLabel(MainActivity.selectedCount);
					title.setTextColor(Color.RED);
					dateView.setTextColor(Color.RED);
					sizeView.setTextColor(Color.RED);
					checkBox.setClickable(false);
					container.setBackgroundResource(R.drawable.card_view_bg);
					selectionMode = 2;
					MainActivity.uninstallButton.setVisibility(View.VISIBLE);
					MainActivity.sortButton.setVisibility(View.INVISIBLE);
					MainActivity.selectedTextView.setVisibility(View.VISIBLE);
					MainActivity.backButton.setVisibility(View.GONE);
					MainActivity.appTextView.setVisibility(View.GONE);
					break;
			}
			return true;
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createAppViewHolder(parent, viewType);
	}

	public AppViewHolder createAppViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView adds the view to the parent itself; the
		// parent is still passed so the layout params come from it.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.apklist_item, parent, false);
		return new AppViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder((AppViewHolder)holder, position);
	}

	/**
	 * Fills the holder from apps at position and repaints selected rows; unselected rows keep
	 * whatever look the holder already has.
	 */
	public void bindHolder(AppViewHolder holder, int position) {
		AppInfo app = apps.get(position);
		holder.icon.setImageDrawable(app.getIcon());
		// Labels of 24 characters or more are cut to their first 24; a 30-character label shows
		// characters 0 to 23.
		holder.title.setText(app.getLabel().length() < 24 ? app.getLabel() : app.getLabel().substring(0, 24));
		holder.dateView.setText("" + formatDate(app.getInstallTime()));
		// Formats the byte count from AppInfo.size in short form, using the activity for locale.
		holder.sizeView.setText(Formatter.formatShortFileSize(activity, app.size));
		// Clear any listener left on the checkbox
		holder.checkBox.setOnCheckedChangeListener(null);
		// Only the non-empty case touches the header here; with nothing selected, the header stays
		// as the holder constructor or the last click left it.
		if (MainActivity.selectedPackages.size() > 0) {
			MainActivity.uninstallButton.setVisibility(View.VISIBLE);
			MainActivity.sortButton.setVisibility(View.INVISIBLE);
			MainActivity.selectedTextView.setVisibility(View.VISIBLE);
			MainActivity.backButton.setVisibility(View.GONE);
			MainActivity.appTextView.setVisibility(View.GONE);
		}
		// The AppInfo flag, not the checkbox, decides the look, so a selection survives the row
		// leaving and coming back with a new holder.
		if (app.isChecked()) {
			holder.shareButton.setVisibility(View.INVISIBLE);
			holder.uninstallButton.setVisibility(View.GONE);
			holder.checkBox.setVisibility(View.VISIBLE);
			holder.checkBox.setChecked(true);
			holder.title.setTextColor(Color.RED);
			holder.dateView.setTextColor(Color.RED);
			holder.sizeView.setTextColor(Color.RED);
			holder.checkBox.setClickable(false);
			holder.container.setBackgroundResource(R.drawable.card_view_bg);
			MainActivity.uninstallButton.setVisibility(View.VISIBLE);
			MainActivity.sortButton.setVisibility(View.INVISIBLE);
			MainActivity.selectedTextView.setVisibility(View.VISIBLE);
			MainActivity.backButton.setVisibility(View.GONE);
			MainActivity.appTextView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
		// A holder is never recycled, so a row that leaves the list lets go of its title too.
		titleViews.remove(((AppViewHolder) holder).title);
	}

	@Override
	public int getItemCount() {
		return apps.size();
	}
}
