/*
 * Shows the PNG files of the Screenshots_deviceInfo folder on external storage as a grid of
 * downsampled thumbnails. onResume rereads and sorts the folder, then publishes the result in
 * static fields that other screens can read. The long-press selection is also static and is
 * cleared whenever the listed paths change. A tap passes the tapped position to ImageViewPager,
 * and the slideshow button starts Slide_show only when at least one item is picked.
 */
package bramevia.my_android_mobile_sim_location_information.Screenshot;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import bramevia.my_android_mobile_sim_location_information.R;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Grid of the PNG screenshots CaptureScreenService saves, newest name first. A tap opens the
 * image in ImageViewPager; a long press selects it for the slideshow.
 */
public class New_Gallery extends AppCompatActivity {

	/** The listed files; imagePaths holds their paths in the same order. */
	public static File[] imageFiles = new File[0];
	/**
	 * Kept in step with imageFiles by onResume, which compares it with the fresh listing to detect
	 * a change.
	 */
	public static List<String> imagePaths = new ArrayList<String>();
	/** Positions in imageFiles picked for Slide_show, in the order they were picked. */
	public static List<Integer> selectedIndices = new ArrayList<Integer>();

	private GridView grid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_gallery);
		setTitle("Screenshots");

		grid = (GridView) findViewById(R.id.gallery_grid);
		grid.setEmptyView(findViewById(R.id.gallery_empty));

		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getApplicationContext(), ImageViewPager.class);
				// The grid position equals the index into imageFiles and imagePaths.
				intent.putExtra("position", position);
				startActivity(intent);
			}
		});

		grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// Toggles membership. remove gets a boxed Integer, so it removes by value rather
				// than by index, and it returns false when the position was not picked, in which
				// case the position is added. For example, picking 2, then 5, then long-pressing 2
				// again leaves [5].
				if (!selectedIndices.remove(Integer.valueOf(position))) {
					selectedIndices.add(position);
				}
				((CheckableLinearLayout) view).setChecked(selectedIndices.contains(position));
				return true;
			}
		});

		findViewById(R.id.slideshow).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (selectedIndices.isEmpty()) {
					Toast.makeText(getApplicationContext(), "Long-press screenshots to pick them",
							Toast.LENGTH_SHORT).show();
				} else {
					startActivity(new Intent(getApplicationContext(), Slide_show.class));
				}
			}
		});
	}

	/** Lists the folder again on every return, since the viewer may have deleted a file. */
	@Override
	protected void onResume() {
		super.onResume();
		// listFiles returns null when the folder is missing or unreadable; the null check below
		// turns that into an empty array, so the grid shows its empty view.
		File[] files = new File(Environment.getExternalStorageDirectory().getPath()
				+ "/Screenshots_deviceInfo/").listFiles(new FileFilter() {
			@Override
			public boolean accept(File file) {
				return file.getName().endsWith(".png");
			}
		});
		imageFiles = files == null ? new File[0] : files;
		// File compares by path, so this sorts in descending path order.
		Arrays.sort(imageFiles, Collections.reverseOrder());

		List<String> paths = new ArrayList<String>();
		for (File file : imageFiles) {
			paths.add(file.getAbsolutePath());
		}
		// The picked positions only stay valid while the list is the same.
		if (!paths.equals(imagePaths)) {
			selectedIndices.clear();
		}
		imagePaths = paths;
		// A new adapter on each resume makes the grid redraw from the fresh arrays.
		grid.setAdapter(new ThumbnailAdapter());
	}

	private class ThumbnailAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return imageFiles.length;
		}

		@Override
		public Object getItem(int position) {
			return imageFiles[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused as it is; inflating happens only when there is none.
			CheckableLinearLayout item = (CheckableLinearLayout) (convertView != null ? convertView
					: getLayoutInflater().inflate(R.layout.gallery_item, parent, false));
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decodes at a quarter of each side, a sixteenth of the pixels: a 1080 by 1920
			// screenshot gives a 270 by 480 bitmap.
			options.inSampleSize = 4;
			((ImageView) item.findViewById(R.id.gallery_thumb)).setImageBitmap(
					BitmapFactory.decodeFile(imagePaths.get(position), options));
			// Set on every bind, because a recycled row may still show the checked state of
			// another position.
			item.setChecked(selectedIndices.contains(position));
			return item;
		}
	}
}
