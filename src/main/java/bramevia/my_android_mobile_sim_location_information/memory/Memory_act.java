package bramevia.my_android_mobile_sim_location_information.memory;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import bramevia.my_android_mobile_sim_location_information.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

/**
 * Displays various storage details.
 */
public class Memory_act extends AppCompatActivity {

    // Storage size information.
    private boolean hasExternalStorage, hasSecondaryStorage;
    /**
     * These stay 0 when the directory lookup returns null. StorageStats may put -1 into them, and
     * used is simply total minus available.
     */
    private long internalTotalBytes, internalAvailableBytes, internalUsedBytes;
    private long externalTotalBytes, externalAvailableBytes, externalUsedBytes;
    private long secondaryTotalBytes, secondaryAvailableBytes, secondaryUsedBytes;
    /**
     * Used fraction of each total. It is normally between 0 and 1, and FillTask multiplies an
     * image width by it.
     */
    private double internalUsedRatio, externalUsedRatio, secondaryUsedRatio;

    // Phone memory views.
    private LinearLayout phoneMediaLayout;
    private TextView phoneMemoryTitle;
    private TextView phoneUsedValue;
    private TextView phoneAvailableValue;
    private TextView phoneUsedPercent;
    private TextView phoneAvailablePercent;
    private TextView phoneMemoryTotal;

    // External storage.
    private LinearLayout externalStorageLayout;
    private TextView sdCardTitle;
    private TextView sdCardUsedValue;
    private TextView sdCardAvailableValue;
    private TextView sdCardUsedPercent;
    private TextView sdCardAvailablePercent;
    private TextView sdCardTotal;

    // Images that are manipulated by code.
    private ImageView sdCardLogo;
    private ImageView phoneMemoryImage;
    private ImageView sdCardImage;
    private ImageView secondarySdImage;

    // Secondary storage.
    private TextView secondarySdTitle;
    private TextView secondarySdUsedValue;
    private TextView secondarySdAvailableValue;
    private TextView secondarySdUsedPercent;
    private TextView secondarySdAvailablePercent;
    private TextView secondarySdTotal;
    private ImageView secondarySdLogo;

    // Handler is needed for updating the ImageViews during the FillTask.
    private Handler handler;


    private FrameLayout adPlaceholder;
    TextView attributionText;
    TextView loadingText;

    /**
     * Formats the given bytes according to their magnitude with proper labels.
     */
    public static String formatSize(long bytes) {
        double sizeInBytes = bytes;
        double sizeInKb = sizeInBytes / 1024.0;
        double sizeInMb = sizeInKb / 1024.0;
        double sizeInGb = sizeInMb / 1024.0;
        double sizeInTb = sizeInGb / 1024.0;
        DecimalFormat decimalFormat = new DecimalFormat("0.00");

        if (sizeInTb > 1) {
            return decimalFormat.format(sizeInTb) + " TB";
        }
        if (sizeInGb > 1) {
            return decimalFormat.format(sizeInGb) + " GB";
        }
        if (sizeInMb > 1) {
            return decimalFormat.format(sizeInMb) + " MB";
        }
        if (sizeInKb > 1) {
            return decimalFormat.format(sizeInKb) + " KB";
        }

        return decimalFormat.format(sizeInBytes) + " Bytes";
    }

    /**
     * Gets references to all of the views in the layout.
     */
    private void bindViews() {
        // Logos.
        sdCardLogo = (ImageView) findViewById(R.id.imageViewSDCardLogo);
        secondarySdLogo = (ImageView) findViewById(R.id.imageViewSDCardLogoSecondary);

        // Used images.
        phoneMemoryImage = (ImageView) findViewById(R.id.imageViewPhoneMemory);
        sdCardImage = (ImageView) findViewById(R.id.imageViewSDCard);
        secondarySdImage = (ImageView) findViewById(R.id.imageViewSDCardSecondary);

        // Each layout.
        phoneMediaLayout = (LinearLayout) findViewById(R.id.llphoneMedia);
        externalStorageLayout = (LinearLayout) findViewById(R.id.llExternalStorage);

        // Phone memory components.
        phoneMemoryTitle = (TextView) findViewById(R.id.textViewPhoneMemoryTitle);
        phoneUsedValue = (TextView) findViewById(R.id.textViewPhoneMemoryUsedInvalue);
        phoneAvailableValue = (TextView) findViewById(R.id.textViewPhoneMemoryAvailableInvalue);
        phoneUsedPercent = (TextView) findViewById(R.id.textViewPhoneMemoryUsedInPercentage);
        phoneAvailablePercent = (TextView) findViewById(R.id.textViewPhoneMemoryAvailableInPercentage);
        phoneMemoryTotal = (TextView) findViewById(R.id.textViewPhoneMemoryTotal);

        // External storage.
        sdCardTitle = (TextView) findViewById(R.id.textViewSDCardTitle);
        sdCardUsedValue = (TextView) findViewById(R.id.textViewSDCardUsedInValue);
        sdCardAvailableValue = (TextView) findViewById(R.id.textViewSDCardAvailableInValue);
        sdCardUsedPercent = (TextView) findViewById(R.id.textViewSDCardUsedInPercentage);
        sdCardAvailablePercent = (TextView) findViewById(R.id.textViewSDCardAvailableInPercentage);
        sdCardTotal = (TextView) findViewById(R.id.textViewSDCardTotal);

        // Secondary storage.
        secondarySdTitle = (TextView) findViewById(R.id.textViewSDCardTitleSecondary);
        secondarySdUsedValue = (TextView) findViewById(R.id.textViewSDCardUsedInValueSecondary);
        secondarySdAvailableValue = (TextView) findViewById(R.id.textViewSDCardAvailableInValueSecondary);
        secondarySdUsedPercent = (TextView) findViewById(R.id.textViewSDCardUsedInPercentageSecondary);
        secondarySdAvailablePercent = (TextView) findViewById(R.id.textViewSDCardAvailableInPercentageSecondary);
        secondarySdTotal = (TextView) findViewById(R.id.textViewSDCardTotalSecondary);
    }

    /**
     * Populates a {@link NativeAppInstallAdView} object with data from a given
     * {@link NativeAppInstallAd}.
     */
    private void populateInstallAdView(NativeAppInstallAd nativeAppInstallAd,
                                       NativeAppInstallAdView adView) {
        // Asset views are registered first because the getters below return only registered views.
        // The casts assume the view types in the ad layout.
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setImageView(adView.findViewById(R.id.appinstall_image));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));


        // Some assets are guaranteed to be in every NativeAppInstallAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
        ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());

        // Only the first image is shown. With an empty list the image view keeps its layout
        // content.
        List<NativeAd.Image> images=nativeAppInstallAd.getImages();
        if(images.size()>0)
        {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        // INVISIBLE rather than GONE keeps the space reserved, so a missing optional asset does
        // not shift the layout.
        if (nativeAppInstallAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAppInstallAd.getPrice());
        }

        if (nativeAppInstallAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAppInstallAd.getStore());
        }

        if (nativeAppInstallAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAppInstallAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAppInstallAd);

        // Ensures that the attribution is visible.
        attributionText.setVisibility(View.VISIBLE);

        // Ensures that the loading text is hidden
        loadingText.setVisibility(View.GONE);
    }

    /**
     * Populates a {@link NativeContentAdView} object with data from a given
     * {@link NativeContentAd}.
     */
    private void populateContentAdView(NativeContentAd nativeContentAd,
                                       NativeContentAdView adView) {
        // Same pattern as the install ad, with a logo and an advertiser in place of icon, price,
        // stars and store.
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

        // Some assets are guaranteed to be in every NativeContentAd.
        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());

        List<NativeAd.Image> images=nativeContentAd.getImages();
        if(images.size()>0)
        {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        NativeAd.Image logoAd = nativeContentAd.getLogo();

        // The logo is optional. Without one the view is hidden but keeps its space.
        if (logoAd == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoAd.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeContentAd);

        // Ensures that the attribution is visible.
        attributionText.setVisibility(View.VISIBLE);

        // Ensures that the loading text is hidden
        loadingText.setVisibility(View.GONE);
    }

    /**
     * Loads and displays the phone memory sizes.
     */
    private void loadStorageInfo() {
        // Must run before updateStorageDisplay, which compares the external total against
        // internalTotalBytes.
        loadInternalStorage();
        showInternalStorage();
    }

    /**
     * Loads total, available and used storage size for phone memory.
     * All sizes are in bytes.
     */
    private void loadInternalStorage() {
        // Get the path of the internal phone memory.
        File internalStorageDirectory = Environment.getDataDirectory();
        if (internalStorageDirectory != null) {
            String path = internalStorageDirectory.getPath();

            // Get the relevant storage information.
            internalTotalBytes = StorageStats.getTotalBytes(path);
            internalAvailableBytes = StorageStats.getAvailableBytes(path);
            internalUsedBytes = internalTotalBytes - internalAvailableBytes;
        }
    }

    /**
     * Displays phone memory statistics.
     */
    private void showInternalStorage() {
        // Get percentages used and free as integers.
        internalUsedRatio = (double) internalUsedBytes / (double) internalTotalBytes;
        int phoneMemoryUsedPercent = (int) (internalUsedRatio * 100);

        // Update the UI.
        phoneUsedPercent.setText(MemoryUtils.formatNumber(phoneMemoryUsedPercent) + "%");
        phoneUsedValue.setText(formatSize(internalUsedBytes));
        phoneAvailablePercent.setText(MemoryUtils.formatNumber(100 - phoneMemoryUsedPercent) + "%");
        phoneAvailableValue.setText(formatSize(internalAvailableBytes));
        phoneMemoryTotal.setText("total " + formatSize(internalTotalBytes));
    }

    /**
     * Determines whether to show external storage as separate from phone memory.
     */
    private void updateStorageDisplay() {
        // Check whether separate external storage is mounted.
        hasExternalStorage = StorageState.isExternalStorageMounted();
        loadExternalStorage();
        // A zero total, or one equal to the internal total, is taken as the same volume as phone
        // memory. Example: both report 64 GB, so no separate card is shown.
        if (externalTotalBytes == 0 || (externalTotalBytes == internalTotalBytes)) {
            // No separate external storage.
            hasExternalStorage = false;
        }

        // Show external storage.
        if (hasExternalStorage) {
            showExternalStorage();
        } else {
            showPhoneMemoryOnly();
            hideExternalStorage();
        }
    }

    /**
     * Loads total, available and used storage size for external storage.
     * All sizes are in bytes.
     */
    private void loadExternalStorage() {
        // Get the path of the separate external storage (e.g. SD Card or similar).
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        if (externalStorageDirectory != null) {
            String path = externalStorageDirectory.getPath();

            // Get the relevant storage information.
            externalTotalBytes = StorageStats.getTotalBytes(path);
            externalAvailableBytes = StorageStats.getAvailableBytes(path);
            externalUsedBytes = externalTotalBytes - externalAvailableBytes;
        }
    }

    /**
     * Displays external storage statistics.
     */
    private void showExternalStorage() {
        // Title and logo change only for removable storage; otherwise the layout defaults remain.
        if (StorageState.isExternalStorageRemovable()) {
            sdCardTitle.setText(R.string.sd_card_external);
            sdCardLogo.setVisibility(View.VISIBLE);
        }

        // Get percentages used and free as integers.
        externalUsedRatio = (double) externalUsedBytes / (double) externalTotalBytes;
        int externalUsedPercent = (int) (externalUsedRatio * 100);

        // Update the UI.
        sdCardUsedPercent.setText(MemoryUtils.formatNumber(externalUsedPercent) + "%");
        sdCardUsedValue.setText(formatSize(externalUsedBytes));
        sdCardAvailablePercent.setText(MemoryUtils.formatNumber(100 - externalUsedPercent) + "%");
        sdCardAvailableValue.setText(formatSize(externalAvailableBytes));
        sdCardTotal.setText("total " + formatSize(externalTotalBytes));
    }

    /**
     * Shows phone memory with only internal storage statistics.
     */
    private void showPhoneMemoryOnly() {
        // Hide the phone media layout.
        phoneMediaLayout.setVisibility(View.GONE);
        phoneMemoryImage.setImageResource(R.drawable.phone_memory);
        phoneMemoryTitle.setText("Phone Memory");
    }
    /**
     * Determines whether there is secondary storage and updates the UI depending on how much information
     * is available.
     */
    private void updateSecondaryStorage() {
        // Besides loading sizes, this sets hasSecondaryStorage through findSecondaryStoragePath,
        // so it must run before the check below. The ratio stays 0 unless showSecondaryStorage
        // computes it.
        loadSecondaryStorage();
        secondaryUsedRatio = 0;
        if (hasSecondaryStorage) {
            // Use the shared-memory images.
            phoneMemoryImage.setImageResource(R.drawable.same_memory);
            sdCardImage.setImageResource(R.drawable.same_memory);
            secondarySdImage.setImageResource(R.drawable.same_memory);

            if (secondaryTotalBytes == 0) {
                // No secondary storage is available so set the appropriate text.
                secondarySdTotal.setText("no sd card");
                hasSecondaryStorage = false;
            } else {
                // Secondary storage is available so show the appropriate data.
                showSecondaryStorage();
            }
        } else {
            // This hides the external layout whether or not updateStorageDisplay chose to show it.
            hideExternalStorage();
        }
    }

    /**
     * Loads total, available and used storage size for secondary storage.
     * All sizes are in bytes.
     */
    private void loadSecondaryStorage() {
        // Get the path of the secondary storage.
        String locationOfSdCard = findSecondaryStoragePath();
        // With no path found, the secondary byte fields keep their previous values, which are 0 on
        // the first call.
        if (locationOfSdCard != null) {
            // Get the relevant storage information.
            secondaryTotalBytes = StorageStats.getTotalBytes(locationOfSdCard);
            secondaryAvailableBytes = StorageStats.getAvailableBytes(locationOfSdCard);
            secondaryUsedBytes = secondaryTotalBytes - secondaryAvailableBytes;
        }
    }

    /**
     * Displays secondary storage statistics.
     */
    private void showSecondaryStorage() {
        // Get percentages used and free as integers.
        secondaryUsedRatio = (double) secondaryUsedBytes / (double) secondaryTotalBytes;
        int secondarySdUsedPercentInt = (int) (secondaryUsedRatio * 100);

        // Update the UI.
        if (StorageState.isExternalStorageRemovable()) {
            secondarySdTitle.setText(R.string.phone_memory_media);
            secondarySdLogo.setVisibility(View.GONE);
        }
        // Plain concatenation here, so these percentages are not passed through
        // MemoryUtils.formatNumber.
        secondarySdUsedPercent.setText(secondarySdUsedPercentInt + "%");
        secondarySdAvailablePercent.setText((100 - secondarySdUsedPercentInt) + "%");
        secondarySdUsedValue.setText(formatSize(secondaryUsedBytes));
        secondarySdAvailableValue.setText(formatSize(secondaryAvailableBytes));
        secondarySdTotal.setText("total " + formatSize(secondaryTotalBytes));
    }

    /**
     * Hides external storage information.
     */
    private void hideExternalStorage() {
        // Hide the entire layout.
        externalStorageLayout.setVisibility(View.GONE);
    }

    /**
     * Animates the used phase for each storage type.
     */
    private void startFillAnimations() {
        // Runs after the three update steps, because each task reads its view's current drawable
        // and the ratio set by them.
        new FillTask(phoneMemoryImage, internalUsedRatio).execute();
        if (hasExternalStorage) {
            new FillTask(sdCardImage, externalUsedRatio).execute();
        }
        if (hasSecondaryStorage) {
            new FillTask(secondarySdImage, secondaryUsedRatio).execute();
        }
    }


    /**
     * Determines where the secondary storage is and returns its absolute path.
     * <p/>This method returns null if there is no secondary storage.
     */
    private String findSecondaryStoragePath() {
        // Get a list of files in the mounting point of the volume manager.
        File mnt = new File("/mnt");
        // Null when /mnt cannot be listed; the method then returns null.
        File[] listFile = mnt.listFiles();
        if (listFile != null) {
            // Check each file in the list.
            for (File file : listFile) {
                if (file.isDirectory()) {
                    // Get the absolute path to query whether it is a mount point for secondary storage.
                    String absolutePath = file.getAbsolutePath();
                    try {
                        boolean isExt = absolutePath.indexOf("ext") > 0;
                        boolean isSdCard = absolutePath.indexOf("sd") > 0;
                        boolean isValid = MemoryUtils.isSecondaryStoragePath(absolutePath);
                        if (isExt || isSdCard) {
                            if (isValid) {
                                hasSecondaryStorage = true;
                                File secondaryStorage = new File(absolutePath);
                                return secondaryStorage.getPath();
                            }
                        }
                    } catch (Exception exception) {
                    }
                }
            }
        }
        return null;
    }

    /**
     * An AsyncTask that fills an image view.
     */
    private class FillTask extends AsyncTask<Void, Void, Void> {
        // This Task fills the given ImageView based on a given fraction.

        // The view, the fill fraction and the working bitmap.
        private ImageView imageView;
        private double fraction;
        private Bitmap bitmap;

        /**
         * Initial set up.
         *
         * @param view     The image view to be filled.
         * @param fraction The fraction of the image to be filled.
         */
        public FillTask(ImageView view, double fraction) {
            imageView = view;
            this.fraction = fraction;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Copy the original drawable.
                Drawable originalDrawable = imageView.getDrawable();
                bitmap = ((BitmapDrawable) originalDrawable).getBitmap();
                // Drawing happens on a mutable ARGB_8888 copy, because a Canvas needs a mutable
                // bitmap and the resource's own bitmap stays untouched.
                Bitmap workingBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                bitmap = workingBitmap;

                // Set up the canvas.
                Canvas canvas = new Canvas(bitmap);
                Paint paint = new Paint();
                paint.setStyle(Paint.Style.FILL);
                int filledRegionColour = Color.rgb(255, 188, 0);
                paint.setColor(filledRegionColour);

                // Fill the bitmap.
                int width = (int) (bitmap.getWidth() * fraction);
                int height = bitmap.getHeight();
                try {
                    for (int x = 0; x < width; x++) {
                        // Pause to allow the image to be drawn.
                        Thread.sleep(0);
                        for (int y = 0; y < height; y++) {
                            canvas.drawPoint(x, y, paint);
                        }
                        // Update the image.
                        handler.post(new ImageUpdater());
                    }
                } catch (Exception ignore) {
                }
            } catch (Exception ignore) {
            }
            return null;
        }

        // This is needed because the UI can't be updated from the background.
        class ImageUpdater implements Runnable {
            // This simply updates the image after each column is drawn for a live update.
            public void run() {
                // Runs on the UI thread through the handler.
                imageView.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Exit animation, paired with the entry animation set in onCreate.
        overridePendingTransition(R.anim.right2,R.anim.lef2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.memory_screen);
        // Must exist before startFillAnimations, since the tasks post to it.
        handler = new Handler();

        bindViews();
        overridePendingTransition(R.anim.left_to_right,R.anim.right_to_left);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Memory Information");

        // The order matters. Internal sizes come first for the external comparison, then external.
        // Secondary comes next because it may hide the external layout and swap images. Animations
        // run last so they copy the final images.
        loadStorageInfo();
        updateStorageDisplay();
        updateSecondaryStorage();
        startFillAnimations();



        // Bound before loadAd so the ad callbacks can change their visibility.
        attributionText = (TextView) findViewById(R.id.adattrid);
        loadingText = (TextView) findViewById(R.id.adload);

        MobileAds.initialize(this, getString(R.string.admob_app_id));

        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.admob_content_unit_id));
        adPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);

        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
                NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
                        .inflate(R.layout.ad_app_install, null);
                populateInstallAdView(nativeAppInstallAd, adView);
                // Clears any earlier ad, so the placeholder holds at most one ad view.
                adPlaceholder.removeAllViews();
                adPlaceholder.addView(adView);
            }
        })
                .forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                    @Override
                    public void onContentAdLoaded(NativeContentAd nativeContentAd) {
                        NativeContentAdView adView = (NativeContentAdView) getLayoutInflater()
                                .inflate(R.layout.ad_content, null);
                        populateContentAdView(nativeContentAd, adView);
                        adPlaceholder.removeAllViews();
                        adPlaceholder.addView(adView);
                    }
                });

        // On failure the loading text stays as set by the connectivity check below.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Failures are ignored.
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());

        ConnectivityManager connectivityManager =
                (ConnectivityManager) getApplicationContext()
                        .getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();

        // The request is already issued; when offline, only the loading text and placeholder are
        // hidden.
        if (!isConnected) {
            loadingText.setVisibility(View.GONE);
            adPlaceholder.setVisibility(View.GONE);
        } else {
            loadingText.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();


        // The Up button acts as back, so the same exit animation plays.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
