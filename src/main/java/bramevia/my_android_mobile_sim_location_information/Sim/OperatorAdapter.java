/*
 * Turns a list of strings into list rows, each inflated from listview_operator with its string in
 * textView. Rows are recycled: a new row stores a ViewHolder in its tag, and a reused row reads it
 * back instead of looking up its TextView again.
 */
package bramevia.my_android_mobile_sim_location_information.Sim;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bramevia.my_android_mobile_sim_location_information.R;

import java.util.List;

public class OperatorAdapter extends BaseAdapter {

    private LayoutInflater inflater;
	private List<String> items;

	public OperatorAdapter(Context context, List<String> items) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the string at that position; getItemId does the same.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.listview_operator, parent, false);
			holder.label = (TextView) convertView.findViewById(R.id.textView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.label.setText(items.get(position));
		return convertView;
	}

	static class ViewHolder {
		TextView label;
	}
}
