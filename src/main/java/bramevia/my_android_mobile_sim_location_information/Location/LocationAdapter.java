/*
 * Binds a list of SavedLocation objects to list rows. It inflates location_row only when no row
 * can be recycled and caches the row's two TextViews in a ViewHolder stored as the view's tag. The
 * list is kept by reference, not copied, so changes to it show after notifyDataSetChanged.
 */
package bramevia.my_android_mobile_sim_location_information.Location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bramevia.my_android_mobile_sim_location_information.R;

import java.util.List;

/**
 * One row per saved location: its name, and its latitude and longitude below.
 */
public class LocationAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<SavedLocation> locations;

    public LocationAdapter(Context context, List<SavedLocation> locations) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.locations = locations;
    }

    @Override
    public int getCount() {
        return locations.size();
    }

    @Override
    public Object getItem(int position) {
        return locations.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the database row id, so the list's item id identifies the stored location; a
        // location built without an id yields 0.
        return locations.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so one is inflated and its views
        // are kept in a new holder; otherwise the holder set on the recycled row is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.location_row, parent, false);
            holder.name = (TextView) convertView.findViewById(R.id.location_row_name);
            holder.coordinates = (TextView) convertView.findViewById(R.id.location_row_coordinates);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SavedLocation location = locations.get(position);
        holder.name.setText(location.getName());
        // Plain string concatenation of the two doubles; for example latitude 51.5 and longitude
        // -0.12 give "51.5, -0.12".
        holder.coordinates.setText(location.getLatitude() + ", " + location.getLongitude());
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView coordinates;
    }
}
