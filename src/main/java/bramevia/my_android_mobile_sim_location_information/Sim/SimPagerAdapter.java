/*
 * Supplies the pages of the SIM tabs: page 0 is a SimInfoFragment and page 1 an OperatorFragment.
 * Page titles are taken from the tabs list.
 */
package bramevia.my_android_mobile_sim_location_information.Sim;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class SimPagerAdapter extends FragmentPagerAdapter {

    private List<TabItem> tabs;

    public SimPagerAdapter(FragmentManager fm, List<TabItem> tabs) {
        super(fm);
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {

            case 0:
                return new SimInfoFragment();
            case 1:return new OperatorFragment();

            default:
                return new SimInfoFragment();
        }
    }

    @Override
    public int getCount() {
        // Fixed at two, so tabs must hold at least two entries before titles are read.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTitle();
    }
}
