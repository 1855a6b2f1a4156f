package bramevia.my_android_mobile_sim_location_information.memory;

public class AppConstants {

    // Permission needed to read the call log.
    public static final String[] callLogPermissions = {
            "android.permission.READ_CALL_LOG"
    };

    // Permission needed to read contacts.
    public static final String[] contactsPermissions = {
            "android.permission.READ_CONTACTS"
    };

    // Permission needed to use the camera.
    public static final String[] cameraPermissions = {
            "android.permission.CAMERA"
    };

    // Permission needed to read external storage.
    public static final String[] storagePermissions = {
            "android.permission.READ_EXTERNAL_STORAGE"
    };

    /**
     * Single-element code arrays. emptyCodes holds a single 0 because new int[1] is zero-filled.
     */
    public static final int[] oneCodes = new int[] {
            1
    };

    public static final int[] twoCodes = new int[] {
            2
    };

    public static final int[] twelveCodes = new int[] {
            12
    };

  
    // A single zero entry.
    public static final int[] emptyCodes = new int[1];
    
    // Timestamps one week, thirty days and ninety days before class load.
    public static final long weekAgoMillis = System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000L;
    public static final long monthAgoMillis = System.currentTimeMillis() - 30 * 24 * 60 * 60 * 1000L;
    public static final long threeMonthsAgoMillis = System.currentTimeMillis() - 3 * 30 * 24 * 60 * 60 * 1000L;
    
    // Supported languages.
    public static final String[] languageCodes = new String[] {
    	"en", "es", "ar","zh", "fr", "de", "in", "it", "ja", "ko", "ms", "pt", "ro", "ru", "tr", "vi"
    };

    // Key combination names.
    public static final String[] keyPressCombos = {
    	"power_vol_down", "power_home", "home_vol_down", "power_vol_up"
    };
}
