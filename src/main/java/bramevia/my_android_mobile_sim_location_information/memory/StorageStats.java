package bramevia.my_android_mobile_sim_location_information.memory;

import android.os.StatFs;

/**
 * Provides methods to get total and available size for a given storage directory.
 */

public class StorageStats {
	
	/**
	 * Retrieves the total bytes for a given directory, or -1 if it cannot be read.
	 * The directory is simply the path to the directory that would normally be accessed to find out its capacity.
	 */
	public static long getTotalBytes(String storageDirectory) {
		// A null path gives 0, while a path StatFs cannot read gives -1.
		if(storageDirectory == null) {
			return 0;
		}

		long totalSize = -1;
		try {
			StatFs storageInformation = new StatFs(storageDirectory);
			// Block values are held in longs, so the multiplication is done in long. Example:
			// 4096-byte blocks × 15,000,000 = 61,440,000,000 bytes.
			long blockSize = storageInformation.getBlockSize();
			long blockCount = storageInformation.getBlockCount();
			totalSize = blockCount * blockSize;
		} catch(Exception ignore) {
		}
		return totalSize;
	}
	
	/**
	 * Retrieves the available bytes for a given directory, or -1 if it cannot be read.
	 * The directory is simply the path to the directory that would normally be accessed to find out its capacity.
	 */
	public static long getAvailableBytes(String storageDirectory) {
		if(storageDirectory == null) {
			return 0;
		}

		long availableBytes = -1;
		try{    			
			StatFs storageInformation = new StatFs(storageDirectory);
			// Available blocks are those usable by applications, which can be fewer than the free
			// blocks.
			long availableBlocks = storageInformation.getAvailableBlocks();
			long blockSize = storageInformation.getBlockSize();
			availableBytes = availableBlocks * blockSize;
		} catch(Exception ignore) {
		}
		return availableBytes;
	}
}
