/*
 * Feeds a ListView one row per entry in Splash.runningProcesses, reading that static list directly
 * on every call instead of keeping a copy. Each row shows the app label, the memory formatted by
 * ProcessUtils.formatSize and the app icon. Rows use the view-holder pattern, so recycled views
 * skip inflation and view lookups.
 */
package bramevia.my_android_mobile_sim_location_information.taskmanger;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import bramevia.my_android_mobile_sim_location_information.R;

public class ProcessListAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;

    ProcessListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Position indexes straight into Splash.runningProcesses; a position beyond its current size
     * throws IndexOutOfBoundsException.
     */
    public ProcessInfo getProcessInfo(int position) {
        return Splash.runningProcesses.get(position);
    }

    @Override
    public int getCount() {

        return Splash.runningProcesses.size();

    }

    @Override
    public Object getItem(int position) {
        return getProcessInfo(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available: inflate the layout once, look up
        // the three views, set the shared typeface and store the holder as the tag, so later reuse
        // needs only getTag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.running_item, null);
            holder = new ViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.textView5);
            holder.sizeText = (TextView) convertView.findViewById(R.id.sizeTxt);
            holder.iconView = (ImageView) convertView.findViewById(R.id.imageView2);
            holder.nameText.setTypeface(AppFonts.typeface);
            holder.sizeText.setTypeface(AppFonts.typeface);
            convertView.setTag(holder);


        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.nameText.setText(Splash.runningProcesses.get(position).getLabel());
        // Memory is stored in kB, so a value of 2560 is shown as "2 MB".
        holder.sizeText.setText("" + ProcessUtils.formatSize(Splash.runningProcesses.get(position).getMemory()));
        holder.iconView.setBackgroundDrawable(Splash.runningProcesses.get(position).getIcon());

        return convertView;
    }

    public class ViewHolder {
        private TextView nameText, sizeText;
        private ImageView iconView;
    }


}
