/*
 * Hosts a ViewPager of the two SIM pages with a TabLayout above it. The pager adapter shares the
 * tabs list by reference and reads titles from it. The list must therefore be filled before
 * setupWithViewPager builds the tabs, which then get their icons by index.
 */
package bramevia.my_android_mobile_sim_location_information.Sim;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bramevia.my_android_mobile_sim_location_information.R;

import java.util.ArrayList;
import java.util.List;

public class SimTabsFragment extends Fragment {

    private SimPagerAdapter pagerAdapter;
    private List<TabItem> tabs = new ArrayList<>();
    SimInfoFragment simInfoFragment=new SimInfoFragment();
    OperatorFragment operatorFragment=new OperatorFragment();
    private void addTabs() {
        tabs.add(new TabItem("Sim Information", simInfoFragment));
        tabs.add(new TabItem("Other Sim Info", operatorFragment));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.activity_sim_activity,container,false);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        // Uses the child fragment manager because the pages live inside this fragment.
        pagerAdapter = new SimPagerAdapter(getChildFragmentManager(), tabs);
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        // setElevation exists only from API 21 (Lollipop) onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tabLayout.setElevation(10.0f);
        }
        // Must come before setupWithViewPager, which asks the adapter for page titles. Each new
        // view appends two more entries, but only indices 0 and 1 are read.
        addTabs();
        tabLayout.setupWithViewPager(viewPager);

        // Tabs 0 and 1 exist here because the adapter reports two pages.
        tabLayout.getTabAt(0).setIcon(R.drawable.ic_sim_card_black_24dp);
        tabLayout.getTabAt(1).setIcon(R.drawable.other_sim);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }

}
