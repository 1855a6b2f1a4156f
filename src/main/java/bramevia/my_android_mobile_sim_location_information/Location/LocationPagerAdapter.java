package bramevia.my_android_mobile_sim_location_information.Location;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import bramevia.my_android_mobile_sim_location_information.Sim.TabItem;

import java.util.List;

public class LocationPagerAdapter extends FragmentPagerAdapter {

    private List<TabItem> pageTitles;

    private LocationHistoryFragment locationFragment;

    public LocationPagerAdapter(FragmentManager fm, List<TabItem> pageTitles) {
        super(fm);
        this.pageTitles = pageTitles;
    }

    @Override
    public int getCount() {
        // Fixed at two pages, matching the two positions getItem(int) tells apart.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // pageTitles needs at least as many entries as getCount() reports, because List.get throws past
        // the end.
        return pageTitles.get(position).getTitle();
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                return new LocationInfoFragment();
            case 1:
                // Kept so refreshPage(1) can reach the most recently created history fragment.
                locationFragment = new LocationHistoryFragment();
                return locationFragment;
            default:
                return new LocationInfoFragment();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        // A history fragment restored with its activity comes back here without getItem(1).
        if (position == 1) {
            locationFragment = (LocationHistoryFragment) item;
        }
        return item;
    }

    /**
     * Position 0 has nothing to reload. Position 1 needs page 1 to have been instantiated first,
     * or locationFragment is null.
     */
    public void refreshPage(int pos) {
        switch (pos) {
            case 0:
                break;
            case 1:
                locationFragment.loadLocations();
                break;
        }

    }
}
