/*
 * Drives MainActivity over three fake launcher apps installed 2, 20 and 60 days ago. It checks the
 * sort dialog's name and date orders, the 24-character cut of long titles, and the long-press
 * selection mode that sends one uninstall request per selected app. MainActivity exposes its sort
 * and uninstall buttons and its selection counter as static fields, which the tests click and read
 * directly. Rows are fetched through the RecyclerView after idling the main looper, because view
 * holders exist only once layout has run.
 */
package bramevia.my_android_mobile_sim_location_information.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import bramevia.my_android_mobile_sim_location_information.R;
import bramevia.my_android_mobile_sim_location_information.apps.AppListTest;
import bramevia.my_android_mobile_sim_location_information.taskmanger.Splash;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity activity;
    RecyclerView list;

    @Before
    public void setUp() throws Exception {
        // The labels are chosen so that name order (Alpha, Beta, Gamma…) differs from newest-first
        // order (Beta, Gamma…, Alpha).
        AppListTest.install("p.one", "Beta", 2);
        AppListTest.install("p.two", "Gamma Navigation Companion App", 20);
        AppListTest.install("p.three", "Alpha", 60);
        // leaves out this app's own launcher entry
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).clearIntentFilterForActivity(new ComponentName(context, Splash.class));
        // The packages are installed before the activity is created, so they are present when it
        // builds its list.
        activity = Robolectric.setupActivity(MainActivity.class);
        list = activity.findViewById(R.id.apps_list);
    }

    /**
     * Idles first so pending adapter changes are laid out; findViewHolderForAdapterPosition
     * returns null for a position that is not laid out.
     */
    AppListAdapter.AppViewHolder row(int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return (AppListAdapter.AppViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Opens the sort dialog, picks item sortItem (0 by name, 1 by installation date, as the
     * expected orders show) and joins the first three titles with commas; it assumes at least
     * three rows exist.
     */
    String titles(int sortItem) {
        MainActivity.sortButton.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(sortItem);
        String s = "";
        for (int i = 0; i < 3; i++) s += row(i).title.getText() + ",";
        return s;
    }

    @Test
    public void listsAppsSortedByNameOrDateWithNamesCutAt24() {
        assertEquals(3, list.getAdapter().getItemCount());
        // "Gamma Navigation Companion App" is cut to its first 24 characters, "Gamma Navigation
        // Compani".
        assertEquals("Alpha,Beta,Gamma Navigation Compani,", titles(0));
        // Item 1 puts the newest install first: Beta at 2 days, Gamma at 20, Alpha at 60.
        assertEquals("Beta,Gamma Navigation Compani,Alpha,", titles(1));
        // each sort builds the rows anew: the adapter keeps only the rows on the list
        assertEquals(3, ((AppListAdapter) list.getAdapter()).titleViews.size());
    }

    @Test
    public void selectionUninstallsEachSelectedAppAndClearsBack() {
        // The first long press starts selection with row 0. The second long press on the same row
        // leaves it selected, and the plain tap on row 2 then adds it, giving two.
        row(0).itemView.performLongClick();
        row(0).itemView.performLongClick();
        row(2).itemView.performClick();
        assertEquals("2 selected", MainActivity.selectedTextView.getText().toString());
        MainActivity.uninstallButton.performClick();
        ShadowActivity shadow = shadowOf(activity);
        for (int i : new int[] {2, 0}) { // newest first
            Intent delete = shadow.getNextStartedActivity();
            assertEquals(Intent.ACTION_DELETE, delete.getAction());
            assertEquals("package:" + activity.apps.get(i).getPackageName(), delete.getDataString());
        }
        // Tapping the two still-selected rows deselects them; with none left, the screen leaves
        // selection mode, showing sort again and hiding uninstall.
        row(0).itemView.performClick();
        row(2).itemView.performClick();
        assertEquals(View.VISIBLE, MainActivity.sortButton.getVisibility());
        assertEquals(View.GONE, MainActivity.uninstallButton.getVisibility());
        // out of selection a tap launches the app
        row(1).itemView.performClick();
        assertEquals(activity.apps.get(1).getPackageName(), shadow.getNextStartedActivity().getComponent().getPackageName());
    }
}
