package bramevia.my_android_mobile_sim_location_information.memory;

import android.os.Environment;

import java.io.File;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * General memory utilities
 */
public class MemoryUtils {


	/**
	 * Returns true if the the locale is supported by the app, false otherwise.
	 */
	public static boolean isSupportedLanguage(Locale currentLocale) {
		// Only the language part is compared, so any country variant of a listed language passes.
		String[] languageCodes = AppConstants.languageCodes;
		for(String locale : languageCodes) {
			if(locale.equalsIgnoreCase(currentLocale.getLanguage())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the supported locale if the current locale is supported, otherwise it returns English.
	 */
	public static Locale getSupportedLocale() {
		// Check whether the current locale is supported or not.
		Locale currentLocale = Locale.getDefault();
		boolean isSupported = isSupportedLanguage(currentLocale);
		if(isSupported) {
			// The current locale is supported.
			return currentLocale;
		} else {
			// The current locale is not supported, use English.
			return Locale.ENGLISH;
		}
	}

	/**
	 * Formats a number to a string for display. If possible this takes the locale into account.
	 */
	public static String formatNumber(int value) {
		String formattedString;
		try {
			// Grouping is off, so 1234 prints as "1234", not "1,234". Any formatter failure falls
			// back to String.valueOf.
			NumberFormat numberFormat = NumberFormat.getInstance(MemoryUtils.getSupportedLocale());
			numberFormat.setGroupingUsed(false);
			formattedString = numberFormat.format(value);
		} catch(Exception ignore) {
			// Fall back to a plain conversion if the number formatter fails.
			formattedString = String.valueOf(value);
		}
		return formattedString;
	}

	/**
	 * Returns true if and only if the given string contains the path to the secondary storage.
	 */
	public static boolean isSecondaryStoragePath(String path) {
		/* This determines whether the given path is to be secondary storage.
		 */
		boolean isDifferentPath = false;
		// True only when the path differs from the primary external path, ignoring case, and the
		// two listings are judged different. Any exception gives false.
		try {
			// Compare the SD Card location's files to try to determine if that location is actually different.
			File primaryExternalStorage = Environment.getExternalStorageDirectory();
			String primaryExternalStoragePath = primaryExternalStorage.getPath();
			if(!primaryExternalStoragePath.equalsIgnoreCase(path)) {
				// Get the file listing for the primary and the potential secondary card location.
				File primaryStorage = new File(primaryExternalStoragePath);
				// list() returns null for a missing or unreadable directory. sameFileListing then
				// returns false, so the path counts as different.
				String[] primaryExternalStorageContents = primaryStorage.list();
				File storageDirectory = new File(path);
				String[] storageDirectoryContent = storageDirectory.list();
				if (!sameFileListing(primaryExternalStorageContents, storageDirectoryContent)) {
					// The file listing differs from the primary.
					isDifferentPath = true;
				}
			}
		} catch(Exception ignore) {
		}
		return isDifferentPath;
	}

	/**
	 * Checks whether the given file list is the same.
	 * The right input is expected to be another file list, often with a different parent directory.
	 * This checks up to the first five elements in each listing to determine if there is a match.
	 */
	public static boolean sameFileListing(String[] left, String[] right) {
		// A null on either side means not the same. Lengths must match, and only the first five
		// names are compared, in listing order. Example: two 8-name listings agreeing on their
		// first five are the same. Two empty listings are the same.
		boolean isSame = false;
		if(left != null && right != null) {
			isSame = left.length == right.length;
			final int LIMIT = 5;
			int entriesToCheck = left.length;
			if(entriesToCheck > LIMIT) {
				entriesToCheck = LIMIT;
			}
			// Capping at the right length keeps the loop inside both arrays.
			if(entriesToCheck > right.length) {
				entriesToCheck = right.length;
			}

			/* A faster comparison is made by assuming that the first five files with a path are similar
			 * for the right to the left.
			 */
			for(int entry = 0; entry < entriesToCheck; entry++) {
				if(!left[entry].equals(right[entry])) {
					return false;
				}
			}
		}
		return isSame;
	}
}
