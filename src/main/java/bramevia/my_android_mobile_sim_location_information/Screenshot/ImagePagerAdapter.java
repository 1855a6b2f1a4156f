/*
 * Pages through a list of ready-made ImageViews. Each view is added to the pager's container when
 * shown, removed by its position when dropped, and used as its own key.
 */
package bramevia.my_android_mobile_sim_location_information.Screenshot;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

	private List<ImageView> images;

	public ImagePagerAdapter(List<ImageView> images) {
		this.images = images;
	}

	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE for every item makes notifyDataSetChanged discard and re-create
		// all pages, so changes to the list appear.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = images.get(position);
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(images.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		return images.size();
	}

}
