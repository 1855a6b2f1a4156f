/*
 * Sort direction for the comparators, coded 1 ascending, 2 descending.
 */
package bramevia.my_android_mobile_sim_location_information.apps;

public enum SortOrder {

	ASCENDING(1),
	DESCENDING(2);

	SortOrder(int code) {
		this.code = code;
	}

	private final int code;

}
