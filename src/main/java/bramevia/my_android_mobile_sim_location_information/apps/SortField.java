/*
 * The two keys AppList.sortApps sorts by, coded 1 and 2.
 */
package bramevia.my_android_mobile_sim_location_information.apps;

public enum SortField {

    APPLICATION_NAME(1),

    INSTALLATION_DATE(2);

    SortField(int code) {
        this.code = code;
    }

    private final int code;


}
