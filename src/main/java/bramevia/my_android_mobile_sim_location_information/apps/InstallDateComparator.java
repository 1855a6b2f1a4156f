/*
 * Orders AppInfo entries by install time: oldest first for ASCENDING, newest first otherwise.
 */
package bramevia.my_android_mobile_sim_location_information.apps;

import java.util.Comparator;

public class InstallDateComparator implements Comparator {

    private SortOrder order;
    /**
     * Scratch values overwritten by every compare.
     */
    private long firstDate, secondDate;

    public InstallDateComparator(SortOrder order) {
        this.order = order;
    }

    public int compareByDate(AppInfo app1, AppInfo app2) {

    	// Descending swaps the operands. Times 100 and 200 give first 200 and second 100, so the
    	// result is 1 and the older app sorts after.
    	if (order == SortOrder.ASCENDING) {

    		firstDate = app1.getInstallTime();
    		secondDate = app2.getInstallTime();

    	} else {

    		firstDate = app2.getInstallTime();
    		secondDate = app1.getInstallTime();

    	}

        if (firstDate < secondDate) {

        	return -1;

        } else if (firstDate > secondDate) {

        	return 1;

        } else {

            return 0;
        }

    }

    @Override
    public int compare(Object first, Object second) {

        return compareByDate((AppInfo) first, (AppInfo) second);
    }

}
