package bramevia.my_android_mobile_sim_location_information.memory;

import android.os.Build;
import android.os.Environment;

/**
 * Utility class for retrieving information regarding a specified mounted device or directory.
 */
public class StorageState {
	
	/**
	 * Returns true if external storage (not phone/embedded memory) is mounted for media storage,
	 * false otherwise.
	 */
	public static boolean isExternalStorageMounted() {
		try {
			// Allow the use of the newer API only if it is available.
			int apiVersion = Build.VERSION.SDK_INT;
			
			// Check the media state for any sd cards.
			String state = Environment.getExternalStorageState();
			// From Honeycomb on, emulated storage counts as not mounted. Read-only mounts count as
			// mounted either way.
			if(apiVersion >= Build.VERSION_CODES.HONEYCOMB) {
				// Emulated external storage is not counted.
				return (state.equals(Environment.MEDIA_MOUNTED) || state.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) && !Environment.isExternalStorageEmulated();
			}
			
			// If the Honeycomb APIs are unavailable then the old-style check is used.
			return state.equals(Environment.MEDIA_MOUNTED) || state.equals(Environment.MEDIA_MOUNTED_READ_ONLY);
		} catch(Exception ignore) {
			// Some device will not have an external storage so the exception is ignored and false is returned.
			return false;
		}
	}
	
	/**
	 * Returns true if and only if external storage is removable for this device.
	 */
	public static boolean isExternalStorageRemovable() {
		// An exception gives false, so false means either not removable or unknown.
		try {
			return Environment.isExternalStorageRemovable();
		} catch(Exception ignore) {
			// An exception occurred, so false is returned.
			return false;
		}
	}
}
