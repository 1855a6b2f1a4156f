/*
 * Binds two parallel lists, names and numbers, to rows of the sub_listview layout, with one row
 * per name. Each row's number view dials that number when tapped. getView reuses recycled rows
 * through a ViewHolder kept in the view's tag. The click handler reads the number at that row's
 * position.
 */
package bramevia.my_android_mobile_sim_location_information.Sim;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bramevia.my_android_mobile_sim_location_information.R;

import java.util.ArrayList;

public class CallListAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	/**
	 * Parallel to names: entry i of each list fills row i. Because the count comes from names,
	 * numbers must be at least as long as names.
	 */
	private ArrayList numbers;
	private ArrayList names;

	Context context;
	public CallListAdapter(Context context, ArrayList names, ArrayList numbers) {

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.names = names;
		this.numbers = numbers;
		this.context = context;

	}

	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		// Only a freshly inflated row is searched with findViewById. Recycled rows take their
		// views from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.sub_listview, parent, false);
			holder.nameView = (TextView) convertView.findViewById(R.id.textView);
			holder.numberView = (TextView) convertView
					.findViewById(R.id.textView2);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		System.out.println("list values " + numbers.get(position));
		holder.nameView.setText((CharSequence) names.get(position));
		// Each entry of numbers must be a SpannableStringBuilder, or this cast throws.
		holder.numberView.setText((SpannableStringBuilder)numbers.get(position));
		holder.numberView.setClickable(false);
		holder.numberView.setFocusable(false);
		holder.numberView.setLongClickable(false);
		holder.numberView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				// Only entries without spaces are dialled as codes
				if(!numbers.get(position).toString().contains(" ")) {
					// Strips every '#' and appends a single one encoded as %23, so "*121#" becomes
					// tel:*121%23. A raw '#' would start the URI fragment and be cut from the
					// number.
					String s = numbers.get(position).toString().replace("#", "");
					Intent callIntent = new Intent(Intent.ACTION_CALL);
					String n = Uri.encode("#");
					callIntent.setData(Uri.parse("tel:" + s + n));
					// Lets startActivity work even when context is not an Activity.
					callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// Without the CALL_PHONE grant the tap does nothing, and no prompt is shown.
					if (android.support.v4.content.ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
						return;
					}
					context.startActivity(callIntent);
				}
            }
        });

		return convertView;
	}

	static class ViewHolder {

		TextView nameView;

		TextView numberView;


	}

}
