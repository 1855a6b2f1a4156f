/*
 * Sets up the Location screen as a two-page ViewPager joined to a TabLayout, with
 * LocationPagerAdapter supplying the pages. The page-change listener is attached only after
 * creation completes, and on each selection it asks the adapter to refresh the selected page.
 */
package bramevia.my_android_mobile_sim_location_information.Location;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import bramevia.my_android_mobile_sim_location_information.R;
import bramevia.my_android_mobile_sim_location_information.Sim.TabItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The Location screen: the current location and the saved ones, as two tabs.
 */
public class LocationActivity extends AppCompatActivity {

    /**
     * Kept as fields because onPostCreate, which runs after onCreate has returned, still needs
     * both.
     */
    private ViewPager viewPager;
    private LocationPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);

        // The adapter builds the pages itself; the tabs only supply titles.
        List<TabItem> tabs = new ArrayList<>();
        // List order is page order: index 0 is the current location, index 1 the saved history.
        tabs.add(new TabItem(getString(R.string.location_tab_current), null));
        tabs.add(new TabItem(getString(R.string.location_tab_history), null));

        viewPager = (ViewPager) findViewById(R.id.location_pager);
        pagerAdapter = new LocationPagerAdapter(getSupportFragmentManager(), tabs);
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.location_tabs);
        // setupWithViewPager builds one tab per adapter page, labelled with the adapter's page
        // titles, and keeps tab and page selection in step.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Added only now: when the activity is created again, the pager selects its restored page
        // before any page exists, and refreshPage(1) needs the history page to exist.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Page 1 rereads the saved locations; page 0 has nothing to reload.
                pagerAdapter.refreshPage(position);
            }
        });
    }
}
