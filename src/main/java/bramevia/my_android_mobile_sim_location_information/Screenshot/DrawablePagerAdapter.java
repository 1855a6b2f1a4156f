/*
 * Feeds a ViewPager one page per drawable resource id. Each page is inflated from the pager_item
 * layout, and its image view gets the id at that position. The page view itself is the key the
 * pager hands back to remove or match it. The page count is the array length, so the array alone
 * fixes how many pages exist.
 */
package bramevia.my_android_mobile_sim_location_information.Screenshot;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import bramevia.my_android_mobile_sim_location_information.R;

public class DrawablePagerAdapter extends PagerAdapter {

	private Context context;
	private int[] imageResIds;

	public DrawablePagerAdapter(Context context, int[] imageResIds) {
		this.context = context;
		this.imageResIds = imageResIds;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// attachToRoot is false, so the page comes back unattached; the explicit addView below is
		// what puts it into the pager's container.
		View convertView = inflater.inflate(R.layout.pager_item, container,
				false);
		ImageView imageView = (ImageView) convertView
				.findViewById(R.id.img_pager_item);
		imageView.setImageResource(imageResIds[position]);
		container.addView(convertView);

		return convertView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The cast means the pager_item root must be a RelativeLayout, or removal throws
		// ClassCastException.
		container.removeView((RelativeLayout) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == (RelativeLayout) object;
	}

	@Override
	public int getCount() {
		return imageResIds.length;
	}

}
