/*
 * Pairs a tab title with a fragment; of the two, only the title is read in the shown code, through
 * getPageTitle.
 */
package bramevia.my_android_mobile_sim_location_information.Sim;

import android.support.v4.app.Fragment;

public class TabItem {
    private final String title;
    final Fragment fragment;

    public TabItem(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    public CharSequence getTitle() {
        return title;
    }
}
