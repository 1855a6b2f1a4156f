/*
 * Inflates camera_tabs, fills its ViewPager with two pages, back camera and front camera, and
 * links it to the TabLayout. The tabs take their labels from the adapter's page titles.
 */
package bramevia.my_android_mobile_sim_location_information.camera;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bramevia.my_android_mobile_sim_location_information.R;

/**
 * Hosts the back and front camera pages in a ViewPager with a TabLayout.
 */
public class CameraTabsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.camera_tabs, container, false);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.camera_view_pager);
        // Uses the child fragment manager because the pages live inside this fragment.
        viewPager.setAdapter(new CameraPagerAdapter(getChildFragmentManager()));
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.camera_tab_layout);
        // setElevation exists only from API 21, so on older versions the tab bar keeps no
        // elevation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tabLayout.setElevation(10.0f);
        }
        tabLayout.setupWithViewPager(viewPager);
        return view;
    }

    /**
     * Page 0 is the back camera, page 1 the front camera.
     */
    static class CameraPagerAdapter extends FragmentPagerAdapter {

        CameraPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 gives the front camera, and getCount limits positions to 0
            // and 1. FragmentPagerAdapter calls getItem only when it holds no fragment for that
            // page yet.
            return position == 0 ? new BackCameraFragment() : new FrontCameraFragment();
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "Back" : "Front";
        }
    }
}
