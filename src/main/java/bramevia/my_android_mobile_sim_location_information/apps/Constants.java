/*
 * Shared constants: permission groups, sort codes, language codes, key-combination names and three
 * install-date cut-offs.
 */
package bramevia.my_android_mobile_sim_location_information.apps;

import android.Manifest;
import android.text.format.DateUtils;

public class Constants {


    public static final String[] callLogPermissions = new String[]{Manifest.permission.READ_CALL_LOG};

    public static final String[] contactsPermissions = new String[]{Manifest.permission.READ_CONTACTS};

    public static final String[] cameraPermissions = new String[]{Manifest.permission.CAMERA};

    public static final String[] storagePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};


    /**
     * Matches the code 2 of SortField.INSTALLATION_DATE; nameSortCode matches the code 1 of
     * APPLICATION_NAME.
     */
    public static final int[] dateSortCode = new int[]{2};

    public static final int[]codes12=new int[]{12};
    public static final int[] buffer = new int[1];

    public static final int[] nameSortCode = new int[]{1};


    /**
     * Evaluated once when this class is initialised. Each cut-off stays tied to that moment for
     * the life of the process, not to the time of each call.
     */
    public static final long weekAgoMillis = System.currentTimeMillis() - (7 * DateUtils.DAY_IN_MILLIS);


    public static final long monthAgoMillis = System.currentTimeMillis() - (30 * DateUtils.DAY_IN_MILLIS);


    /**
     * Three 30-day months, i.e. 90 days back.
     */
    public static final long threeMonthsAgoMillis = System.currentTimeMillis() - (3 * 30 * DateUtils.DAY_IN_MILLIS);


    public static final String[] languages = {"en", "es", "ar", "zh", "fr", "de", "in", "it", "ja", "ko", "ms", "pt", "ro", "ru", "tr", "vi"};


    public static final String[] hardwareKeys = {"power_vol_down","power_home","home_vol_down","power_vol_up"};
}
