/*
 * Orders AppInfo entries by label with a locale-aware Collator. For any order but ASCENDING it
 * reverses the operands.
 */
package bramevia.my_android_mobile_sim_location_information.apps;

import java.text.Collator;
import java.util.Comparator;

import bramevia.my_android_mobile_sim_location_information.memory.MemoryUtils;

public class NameComparator implements Comparator {

    private SortOrder order;
    private String firstName, secondName;
    public NameComparator(SortOrder order) {
        this.order = order;
    }

    public int compareByName(AppInfo app1, AppInfo app2) {
        if (order == SortOrder.ASCENDING) {

        	firstName = app1.getLabel();
        	secondName = app2.getLabel();

        } else {

        	firstName = app2.getLabel();
        	secondName = app1.getLabel();

        }

        // A null label counts as equal to anything. Because Collections.sort is stable, that pair
        // keeps its relative order.
        if ((firstName != null) && (secondName != null)) {

            Collator collator = Collator.getInstance(MemoryUtils.getSupportedLocale());

            // Leading and trailing spaces are ignored, so " Maps" and "Maps" compare as equal.
            return collator.compare(firstName.trim(), secondName.trim());

        } else {

        	return 0;
        }
    }

    @Override
    public int compare(Object first, Object second) {
        return compareByName((AppInfo)first, (AppInfo)second);
    }

}
