/*
 * Shows four instruction images in a swipeable ViewPager, one page per drawable, in the order they
 * are given to DrawablePagerAdapter.
 */
package bramevia.my_android_mobile_sim_location_information.Screenshot;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import bramevia.my_android_mobile_sim_location_information.R;

/**
 * The four ways to take a screenshot with the hardware keys, one page each.
 */
public class Screen_shot2 extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_shot2);
		setTitle("Hardware key screenshots");

		ViewPager pager = (ViewPager) findViewById(R.id.pager_methods);
		// Page order follows this array: power and home come first, power and volume up last.
		pager.setAdapter(new DrawablePagerAdapter(this, new int[] {
				R.drawable.screenshot_option_power_home, R.drawable.screenshot_option_home_vol_down,
				R.drawable.screenshot_option_power_vol_down, R.drawable.screenshot_option_power_vol_up }));
	}
}
