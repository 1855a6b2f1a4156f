/*
 * Runs the screenshot main screen, with a layout chosen by API level. Below Lollipop it shows a
 * four-page pager of drawable images with next, previous and finish buttons and a dot row tracking
 * the page. From Lollipop on it shows start and stop buttons for CaptureScreenService, plus
 * switches saved in the SETTINGS preferences. Starting capture needs, on Marshmallow and later,
 * the draw-over-apps permission and then the user's screen-capture consent. Both results return
 * through onActivityResult, which stores the consent statically and in the application object
 * before starting the service. Back and gallery navigation may show LaunchActivity's shared
 * interstitial ad.
 */
package bramevia.my_android_mobile_sim_location_information.Screenshot;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.media.projection.MediaProjectionManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.SwitchCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import bramevia.my_android_mobile_sim_location_information.LaunchActivity;
import bramevia.my_android_mobile_sim_location_information.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Screenshot_act extends AppCompatActivity {

	private MediaProjectionManager projectionManager;
	SharedPreferences prefs;
	/**
	 * Static, so these buttons outlive any one instance; onDestroy clears them only while they
	 * still belong to this activity. They stay null in the below-Lollipop layout, which never
	 * assigns them.
	 */
	public static FButton startButton,stopButton,galleryButton,screenShotButton;
	/**
	 * Together with projectionIntent this holds the stored consent from the capture prompt. Once
	 * both are set, startCapture skips the prompt and starts the service directly.
	 */
	public static int resultCode;
	public static Intent projectionIntent;
	/**
	 * Loaded from the serviceButton preference in onCreate, defaulting to true.
	 */
	static boolean serviceEnabled;
	static boolean vibrateEnabled;

	CardView vibrationCard,serviceCard;
	private SwitchCompat serviceSwitch;
	private SwitchCompat vibrationSwitch;
	SharedPreferences settingsPrefs;
	SharedPreferences.Editor editor;
	private String serviceName = "CaptureScreenService";

	/**
	 * Checks every running service the system reports, with no count limit, for a matching class
	 * name. onCreate uses the answer to decide whether start or stop is visible.
	 */
	private boolean isServiceRunning(Class<?> serviceClass) {
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			if (serviceClass.getName().equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Request code for the capture-consent prompt. The overlay settings page uses 1234, and
	 * onActivityResult tells the two apart by these values.
	 */
	private int requestCode = 1;

	/**
	 * There are three outcomes. With stored consent, it passes the code and intent to the
	 * application object and starts the service at once. Otherwise, below Lollipop, it only hands
	 * projectionManager to the application. From Lollipop on, it requests consent, which on M and
	 * later waits for the overlay permission. projectionManager must already be assigned, because
	 * both prompt paths dereference it.
	 */
	private void startCapture() {

 		// resultCode 0 is RESULT_CANCELED and also the static's initial value. A stored success is
 		// RESULT_OK, which is -1, so it passes.
 		if (projectionIntent != null && resultCode != 0) {
 			((CaptureScreenApplication) getApplication()).setResultCode(resultCode);
			((CaptureScreenApplication) getApplication()).setResultData(projectionIntent);
			startService(new Intent(getApplicationContext(), CaptureScreenService.class));
		} else {

  	           // The M check comes first, so the Lollipop branch below covers only API 20 and
  	           // lower, and the final else covers only API 21–22. Without the permission, the
  	           // method returns after opening settings, and the 1234 result resumes the flow.
  	           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
  	        	boolean	grantedsys	=  Settings.canDrawOverlays(this);

  	        	if (!grantedsys) {
  	        		requestOverlayPermission();
  	        		return;

  	        	} else {
	  	            System.out.println("capture application aaaaaaaaaaaa ccccccccc  createScreenCaptureIntent");
	  	            startActivityForResult(projectionManager.createScreenCaptureIntent(), requestCode);

 	        	}}

			else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
 				((CaptureScreenApplication) getApplication()).setProjectionManager(projectionManager);
				System.out.println("capture application ");
				return;

			}

			else
			{
				startActivityForResult(projectionManager.createScreenCaptureIntent(), requestCode);
			}

		}
	}


	/**
	 * Opens the system page for this package's draw-over-apps permission under request code 1234,
	 * or does nothing if it is already granted. Settings.canDrawOverlays exists only from API 23,
	 * and in this code the only caller sits inside the M branch.
	 */
	public void requestOverlayPermission() {


		if (!Settings.canDrawOverlays(getApplicationContext())) {
			startActivityForResult(new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri
					.parse("package:" + getPackageName())), 1234);

		}

	}

	/**
	 * Handles both requests started by this screen. The capture prompt comes back with requestCode
	 * 1, and the overlay settings page comes back with 1234.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{

		if (requestCode == this.requestCode) {
			// Any answer except RESULT_OK, such as the user declining with RESULT_CANCELED (0), is
			// ignored and leaves the stored consent unchanged.
			if (resultCode != RESULT_OK) {
				System.out.println("capture application aaaaaaaaaaaa");
				return;
			}

			// The intent and code are stored both statically and in the application object before
			// the service starts. Later start presses reuse them through startCapture's first
			// branch with no new prompt.
			if (data != null && !(resultCode == 0)) {
				this.resultCode = resultCode;
				projectionIntent = data;
				((CaptureScreenApplication) getApplication()).setResultCode(this.resultCode);
				((CaptureScreenApplication) getApplication()).setResultData(projectionIntent);
				System.out.println("capture application dddddddd ffffffff");
 				startService(new Intent(getApplicationContext(), CaptureScreenService.class));
			}
		}

		// The permission is checked again because the user may leave the settings page without
		// granting it. Only when it is granted does the consent prompt appear, finishing what
		// startCapture began.
		if (requestCode == 1234 )
		{


			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				boolean grantedsys = Settings.canDrawOverlays(this);



				 			if (grantedsys) {




								System.out.println("capture application aaaaaaaaaaaa ccccccccc  createScreenCaptureIntent");
								// A screen re-created while the settings page was open has had no
								// start press yet.
								projectionManager = (MediaProjectionManager) getApplication()
										.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
								startActivityForResult(projectionManager.createScreenCaptureIntent(), this.requestCode);

							}

			}
		}


	}


	/**
	 * Returns to LaunchActivity, possibly by way of the shared interstitial ad.
	 */
	@Override
	public void onBackPressed() {


        // When the shared ad exists, its close listener is replaced before anything is shown. An
        // ad shown by the gate below then performs the navigation only when it closes.
        if (LaunchActivity.interstitialAd!=null) {

			// The listener's callback returns to LaunchActivity, increments adShowCount,
			// restarts the countdown timer and passes a new AdRequest to the same shared object.
			LaunchActivity.interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					super.onAdClosed();

					Intent i = new Intent(getApplicationContext(),
							LaunchActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(i);
					finish();
					overridePendingTransition(R.anim.fade_out2, R.anim.fade_in2);

					LaunchActivity.adShowCount++;
					LaunchActivity.adTimer.start();

					AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
					LaunchActivity.interstitialAd.loadAd(adRequest);

				}
			});
		}

        else {


            Intent i = new Intent(getApplicationContext(),
					LaunchActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            finish();
            overridePendingTransition(R.anim.fade_out2, R.anim.fade_in2);
            // Already on the way home: the gate below would start LaunchActivity a second time.
            return;
        }



			// Passes when showAdsAfterFirst is false and no clicks are counted yet, or when showAdsAfterFirst is
			// true and at least one is counted. The gallery button uses the same test.
			if ((LaunchActivity.showAdsAfterFirst == false && LaunchActivity.adShowCount == 0) || (LaunchActivity.showAdsAfterFirst == true && LaunchActivity.adShowCount >0))
			{


				// A loaded ad is shown, and navigation waits for onAdClosed. An ad that is not
				// loaded yet means navigation happens at once.
				if (LaunchActivity.interstitialAd != null) {

					if (LaunchActivity.interstitialAd.isLoaded()) {
						LaunchActivity.interstitialAd.show();
					} else {
						Intent i = new Intent(getApplicationContext(),
								LaunchActivity.class);
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(i);
						finish();
						overridePendingTransition(R.anim.fade_out2,
								R.anim.fade_in2);

					}
				} else {

					return;

				}

			}
			else
			{
				// The gate failed, so it navigates straight home without an ad.
				Intent i = new Intent(getApplicationContext(),
						LaunchActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
				finish();
				overridePendingTransition(R.anim.fade_out2, R.anim.fade_in2);



			}

	}

	private ViewPager introPager;
	private ImageButton nextButton;
	private ImageButton previousButton;
	private ImageButton finishButton;
	private LinearLayout dotsLayout;
	/**
	 * One indicator per intro page, built in onCreate. Exactly one at a time shows
	 * selecteditem_dot.
	 */
	private ImageView[] dots;

	/**
	 * Taken from the adapter, so it equals introImageIds.length, which is 4.
	 */
	private int pageCount;

	private DrawablePagerAdapter introAdapter;

	/**
	 * Four pages with indexes 0 to 3. The literal 3 in the button and page listeners below is the
	 * index of the last one.
	 */
	private int[] introImageIds = { R.drawable.screenshot_option_power_home,
			R.drawable.screenshot_option_home_vol_down, R.drawable.screenshot_option_power_vol_down,
			R.drawable.screenshot_option_power_vol_up };

	/**
	 * The API level decides the layout and therefore which fields get set. Fields of the other
	 * branch stay null, so code reached from one layout must not touch the other's views.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
		{
			setTitle("Screenshot ");

			setContentView(R.layout.layout_below21);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

			introPager = (ViewPager) findViewById(R.id.pager_introduction);
			nextButton = (ImageButton) findViewById(R.id.btn_next);
			previousButton = (ImageButton) findViewById(R.id.btn_previous);
			finishButton = (ImageButton) findViewById(R.id.btn_finish);

			dotsLayout = (LinearLayout) findViewById(R.id.viewPagerCountDots);

			introAdapter = new DrawablePagerAdapter(Screenshot_act.this,
					introImageIds);
			introPager.setAdapter(introAdapter);
			introPager.setCurrentItem(0);

			pageCount = introAdapter.getCount();

			dots = new ImageView[pageCount];

			for (int i = 0; i < pageCount; i++) {
				dots[i] = new ImageView(Screenshot_act.this);
				dots[i].setImageDrawable(getResources().getDrawable(
						R.drawable.nonselecteditem_dot));

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);

				// LayoutParams margins are raw pixels, so each dot gets 4 px on its left and
				// right.
				params.setMargins(4, 0, 4, 0);

				dotsLayout.addView(dots[i], params);
			}

			// Page 0 is shown first, so its dot starts selected and the previous button starts
			// hidden.
			dots[0].setImageDrawable(getResources().getDrawable(
					R.drawable.selecteditem_dot));

			previousButton.setVisibility(View.INVISIBLE);

			// Moves one page forward, then shows previous and hides next when the new page is
			// index 3.
			nextButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					introPager.setCurrentItem(
							introPager.getCurrentItem() < pageCount ? introPager
									.getCurrentItem() + 1 : 0);

					previousButton.setVisibility(View.VISIBLE);

					if (introPager.getCurrentItem() == 3)
						nextButton.setVisibility(View.INVISIBLE);
					else
						nextButton.setVisibility(View.VISIBLE);

				}
			});

			// Moves one page back, then shows next and hides previous when the new page is index
			// 0.
			previousButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					introPager.setCurrentItem(
							introPager.getCurrentItem() < pageCount ? introPager
									.getCurrentItem() - 1 : 0);

					nextButton.setVisibility(View.VISIBLE);

					if (introPager.getCurrentItem() == 0)
						previousButton.setVisibility(View.INVISIBLE);
					else
						previousButton.setVisibility(View.VISIBLE);
				}
			});

			finishButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});

			introPager
					.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

						@Override
						public void onPageScrollStateChanged(int state) {

						}

						@Override
						public void onPageScrolled(int position, float positionOffset,
								int positionOffsetPixels) {


						}

						// ViewPager calls this for swipes as well as for the buttons'
						// setCurrentItem calls, so dots and buttons are re-derived here from
						// position. All dots are reset and this one is marked. Position 0 hides
						// previous, position 3 hides next, and the early return keeps next from
						// being re-shown. Any other position shows both.
						@Override
						public void onPageSelected(int position) {

							for (int i = 0; i < pageCount; i++)
								dots[i].setImageDrawable(getResources()
										.getDrawable(
												R.drawable.nonselecteditem_dot));

							dots[position]
									.setImageDrawable(getResources()
											.getDrawable(
													R.drawable.selecteditem_dot));

							if (position == 0)
								previousButton.setVisibility(View.INVISIBLE);

							else if (position == 3) {
								previousButton.setVisibility(View.VISIBLE);
								nextButton.setVisibility(View.INVISIBLE);
								return;
							}
							else
								previousButton.setVisibility(View.VISIBLE);

							nextButton.setVisibility(View.VISIBLE);

						}

					});


			// The banner is always requested. When there is no active or connecting network, it is
			// hidden instead of leaving an empty slot.
			AdView mAdView = (AdView) findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID")
					.build();
			mAdView.loadAd(adRequest);

			ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = cm.getActiveNetworkInfo();
			if (netInfo != null && netInfo.isConnectedOrConnecting()) {

			}

			else {

				mAdView.setVisibility(View.GONE);

			}

		}

		else 
		{
			setContentView(R.layout.startactivity);

			setTitle("Screenshot Maker ");
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);

			vibrationCard = (CardView) findViewById(R.id.card_view2);
			serviceCard = (CardView) findViewById(R.id.card_view);
			// prefs and settingsPrefs open the same SETTINGS file, so a write through either one
			// is seen by both.
			prefs = getSharedPreferences("SETTINGS", MODE_PRIVATE);
			settingsPrefs = getSharedPreferences("SETTINGS", MODE_PRIVATE);
			editor = settingsPrefs.edit();
			serviceSwitch = (SwitchCompat) findViewById(R.id.floatbtn);
			vibrationSwitch = (SwitchCompat) findViewById(R.id.vibration);
			startButton = (FButton) findViewById(R.id.b1);
			startButton.setButtonColor(getResources().getColor(
					R.color.maingreen2));
			startButton.setShadowEnabled(true);
			startButton.setShadowHeight(10);

			stopButton = (FButton) findViewById(R.id.b2);
			stopButton.setButtonColor(getResources().getColor(
					R.color.lightAccent2));
			stopButton.setShadowEnabled(true);
			stopButton.setShadowHeight(10);

			// serviceButton defaults to true. The switch is restored before its change listener is
			// attached below, so this neither writes the preference back nor triggers the
			// listener. The running-service check further down makes the final choice of which
			// button shows.
			serviceEnabled = prefs.getBoolean("serviceButton", true);
			if (serviceEnabled) {

				serviceSwitch.setChecked(true);
			} else {
				stopService(new Intent(getApplicationContext(),
						CaptureScreenService.class));

				serviceSwitch.setChecked(false);
				startButton.setVisibility(View.VISIBLE);
				stopButton.setVisibility(View.INVISIBLE);
			}

			galleryButton = (FButton) findViewById(R.id.creations);
			screenShotButton = (FButton) findViewById(R.id.creations2);

			galleryButton.setButtonColor(getResources().getColor(
					R.color.fbutton_default_shadow_color));

			screenShotButton.setButtonColor(getResources().getColor(
					R.color.colorAccent2));

			galleryButton.setShadowEnabled(true);
			screenShotButton.setShadowEnabled(true);

			galleryButton.setShadowHeight(10);
			screenShotButton.setShadowHeight(10);

			screenShotButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(getApplicationContext(),
							Screen_shot2.class));

				}
			});

			// Exactly one of start and stop ends up visible: stop if the capture service is
			// running, start otherwise.
			FButton hiddenButton;
			if (isServiceRunning(CaptureScreenService.class)) {

				stopButton.setVisibility(View.VISIBLE);
				hiddenButton = startButton;
			} else {


				startButton.setVisibility(View.VISIBLE);
				hiddenButton = stopButton;

			}
			hiddenButton.setVisibility(View.INVISIBLE);

			startButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// Assigned on each start press, which startCapture relies on; the 1234 result
					// assigns it too.
					projectionManager = (MediaProjectionManager) getApplication()
							.getSystemService(Context.MEDIA_PROJECTION_SERVICE);

					startCapture();

					// If the switch was off, checking it fires its listener, which saves
					// serviceButton as true.
					serviceSwitch.setChecked(true);

				}
			});


			// Stops the service and unchecks the switch. If the switch was on, its listener then
			// saves false and repeats the stop and the button swap.
			stopButton.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					startButton.setVisibility(View.VISIBLE);
					stopButton.setVisibility(View.INVISIBLE);

					Intent serviceIntent = new Intent(getApplicationContext(),
							CaptureScreenService.class);

					Screenshot_act.this.stopService(serviceIntent);

					serviceSwitch.setChecked(false);

				}
			});

			// Opens New_Gallery first. Then, under the same gate as onBackPressed, it shows the
			// interstitial over the gallery only if the ad is already loaded; otherwise nothing
			// more happens.
			galleryButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					startActivity(new Intent(getApplicationContext(),
							New_Gallery.class));

					if ((LaunchActivity.showAdsAfterFirst == false && LaunchActivity.adShowCount == 0) || (LaunchActivity.showAdsAfterFirst == true && LaunchActivity.adShowCount >0))
					{



						if (LaunchActivity.interstitialAd != null) {

							if (LaunchActivity.interstitialAd.isLoaded()) {
								LaunchActivity.interstitialAd.show();
							}
						} else {

							return;

						}

					}

				}
			});

			// Tapping anywhere on the card flips the switch, which also fires the switch's own
			// listener. The commit here stores the same value that listener stored.
			serviceCard.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					if (serviceSwitch.isChecked())
						serviceSwitch.setChecked(false);
					else if (!serviceSwitch.isChecked())
						serviceSwitch.setChecked(true);

					SharedPreferences.Editor editor = prefs.edit();
					editor.putBoolean("serviceButton",
							serviceSwitch.isChecked());
					editor.commit();
				}
			});

			vibrationCard.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					if (vibrationSwitch.isChecked())
						vibrationSwitch.setChecked(false);
					else if (!vibrationSwitch.isChecked())
						vibrationSwitch.setChecked(true);

					SharedPreferences.Editor editor = prefs.edit();
					editor.putBoolean("vibratemode",
							vibrationSwitch.isChecked());
					editor.commit();
				}
			});

			// vibratemode defaults to true. It is loaded before the vibration switch listener is
			// attached, so restoring the switch here writes nothing back.
			vibrateEnabled = prefs.getBoolean("vibratemode", true);
			if (vibrateEnabled) {

				vibrationSwitch.setChecked(true);
			} else {

				vibrationSwitch.setChecked(false);
			}

			// Every change is saved. Turning the switch off also stops the service and offers
			// start. Turning it on does not start the service; only the start button does.
			serviceSwitch
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
                                                     boolean isChecked) {

							SharedPreferences.Editor editor = prefs.edit();
							editor.putBoolean("serviceButton", isChecked);
							editor.commit();


							if (!isChecked) {

								Intent i = new Intent(getApplicationContext(),
										CaptureScreenService.class);
								stopService(i);

								// The switch is already unchecked here, and setting the same state
								// again fires no further change, so this does not recurse.
								serviceSwitch.setChecked(false);
								startButton.setVisibility(View.VISIBLE);
								stopButton.setVisibility(View.INVISIBLE);

							}

						}
					});

			vibrationSwitch
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
                                                     boolean isChecked) {

							SharedPreferences.Editor editor = prefs.edit();
							editor.putBoolean("vibratemode", isChecked);
							editor.commit();

						}
					});



			AdView mAdView = (AdView) findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice("YOUR_TEST_DEVICE_ID").build();
			mAdView.loadAd(adRequest);

			ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = cm.getActiveNetworkInfo();
			if (netInfo != null && netInfo.isConnectedOrConnecting()) {

			}

			else {

				mAdView.setVisibility(View.GONE);

			}

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.screen, menu);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The service reads these while this screen lives; a newer screen may already hold them.
		if (startButton != null && startButton.getContext() == this) {
			startButton = stopButton = galleryButton = screenShotButton = null;
		}

	}

	/**
	 * Up (home) goes through onBackPressed, so it gets the same ad gate as the back key. The
	 * separate screen-item check follows.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		case android.R.id.home: {
			onBackPressed();
		}

		}

		// The help dialog exists only from Lollipop on; below that, the item does nothing.
		if (item.getItemId() == R.id.screen) {

			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
			{
			} else {

				final Dialog dialog = new Dialog(Screenshot_act.this);
				// requestFeature has to come before setContentView, which adds the window content;
				// calling it afterwards throws.
				dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
				dialog.getWindow().setFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN,

						WindowManager.LayoutParams.FLAG_FULLSCREEN);

				dialog.setContentView(R.layout.help_layout);
				dialog.setCancelable(true);

				// A transparent window background means only what help_layout draws itself is
				// visible.
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(android.graphics.Color.TRANSPARENT));


				Button dialogButton = (Button) dialog.findViewById(R.id.ok);


				dialogButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

				dialog.show();
			}
		}

		return super.onOptionsItemSelected(item);
	}
}
