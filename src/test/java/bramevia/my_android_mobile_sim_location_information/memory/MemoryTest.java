/*
 * Checks Memory_act's storage screen. It shows total, used and free sizes and percentages for
 * internal memory and, when a card is mounted and removable, for the SD card, all from
 * ShadowStatFs numbers. It also checks the ad block's state with and without a network. start()
 * fixes the network state and forces AsyncTask work inline before creating the activity, so
 * background filling and loading finish within setup. Separate tests pin formatSize's unit steps,
 * StorageStats' results for null and unreadable paths, and two MemoryUtils helpers.
 */
package bramevia.my_android_mobile_sim_location_information.memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import bramevia.my_android_mobile_sim_location_information.R;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class MemoryTest {

    private Memory_act start(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is cleared before setupActivity so the activity is created already
        // offline.
        if (!online) shadowOf(cm).setActiveNetworkInfo(null);
        // AsyncTask bodies run on the calling thread; the idle below then runs whatever they
        // posted back to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Memory_act a = Robolectric.setupActivity(Memory_act.class);
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static String text(Memory_act a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsPhoneMemoryFillsItsImageAndHidesTheAdOffline() {
        // 4,096,000,000 bytes in all, 1,024,000,000 available
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000000, 250000, 250000);
        Memory_act a = start(false);
        String data = Environment.getDataDirectory().getPath();
        long total = StorageStats.getTotalBytes(data), free = StorageStats.getAvailableBytes(data);

        assertEquals("total " + Memory_act.formatSize(total), text(a, R.id.textViewPhoneMemoryTotal));
        // 4,096,000,000 bytes divided by 2^30 is 3.8147, shown with two decimals as 3.81 GB.
        assertEquals("total 3.81 GB", text(a, R.id.textViewPhoneMemoryTotal));
        assertEquals(Memory_act.formatSize(total - free), text(a, R.id.textViewPhoneMemoryUsedInvalue));
        // 1,024,000,000 bytes divided by 2^20 is 976.5625, so 976.56 MB.
        assertEquals("976.56 MB", text(a, R.id.textViewPhoneMemoryAvailableInvalue));
        // Used space is 3,072,000,000 of 4,096,000,000 bytes, exactly 75%.
        assertEquals("75%", text(a, R.id.textViewPhoneMemoryUsedInPercentage));
        assertEquals("25%", text(a, R.id.textViewPhoneMemoryAvailableInPercentage));
        // No separate card under Robolectric: phone memory alone
        assertEquals("Phone Memory", text(a, R.id.textViewPhoneMemoryTitle));
        assertEquals(View.GONE, a.findViewById(R.id.llphoneMedia).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.llExternalStorage).getVisibility());
        // FillTask replaced the resource bitmap with its painted, mutable copy
        ImageView image = (ImageView) a.findViewById(R.id.imageViewPhoneMemory);
        assertTrue(((BitmapDrawable) image.getDrawable()).getBitmap().isMutable());

        // Offline, both the ad placeholder and its loading view are hidden.
        assertEquals(View.GONE, a.findViewById(R.id.fl_adplaceholder).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.adload).getVisibility());
    }

    @Test
    public void aSeparateSdCardShowsItsFiguresAndNoEmptySecondaryBlock() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000000, 250000, 250000);
        // 32,000,000,000 bytes in all, 20,889,600,000 free
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 7812500, 5100000, 5100000);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Mounted, not emulated and removable: together these make the external directory count as
        // a separate card.
        ShadowEnvironment.setIsExternalStorageEmulated(false);
        ShadowEnvironment.setExternalStorageRemovable(Environment.getExternalStorageDirectory(), true);
        Memory_act a = start(false);

        int[] card = {R.id.textViewSDCardUsedInValue, R.id.textViewSDCardAvailableInValue, R.id.textViewSDCardTotal};
        // Used space is 32,000,000,000 minus 20,889,600,000, that is 11,110,400,000 bytes or
        // 10.347 GB; free space is 19.455 GB and total is 29.802 GB.
        assertEquals("10.35 GB", text(a, card[0]));
        assertEquals("19.45 GB", text(a, card[1]));
        assertEquals("total 29.80 GB", text(a, card[2]));
        // 11,110,400,000 of 32,000,000,000 is 34.72%, shown as 34, so the percentage is cut rather
        // than rounded.
        assertEquals("34%", text(a, R.id.textViewSDCardUsedInPercentage));
        for (int id : card) assertTrue(a.findViewById(id).isShown());
        // Only the primary card block shows; the secondary total and title stay off screen.
        assertFalse(a.findViewById(R.id.textViewSDCardTotalSecondary).isShown());
        assertFalse(a.findViewById(R.id.textViewSDCardTitleSecondary).isShown());
    }

    @Test
    public void onlineTheStandInServesNoAd() {
        // With a network present, the placeholder shows with its loading view, but no ad view is
        // added and the attribution stays hidden.
        Memory_act a = start(true);
        FrameLayout place = (FrameLayout) a.findViewById(R.id.fl_adplaceholder);
        assertEquals(View.VISIBLE, place.getVisibility());
        assertEquals(0, place.getChildCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.adload).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.adattrid).getVisibility());
    }

    @Test
    public void formatSizeUnits() {
        // 3·2^39 is 1.5·2^40, so TB. 1L<<30 stays 1024.00 MB and 1024 stays in bytes: the next
        // unit applies only above 1024 of it.
        assertEquals("1.50 TB", Memory_act.formatSize(3L << 39));
        assertEquals("2.00 GB", Memory_act.formatSize(2L << 30));
        assertEquals("1024.00 MB", Memory_act.formatSize(1L << 30));
        assertEquals("1.50 MB", Memory_act.formatSize(3L << 19));
        assertEquals("2.00 KB", Memory_act.formatSize(2048));
        assertEquals("1024.00 Bytes", Memory_act.formatSize(1024));
    }

    /** StatFs as on a device for a path it cannot read. */
    @Implements(StatFs.class)
    public static class UnreadableStatFs extends ShadowStatFs {
        @Implementation
        protected void __constructor__(String path) {
            // Throws as StatFs does for an unusable path, so StorageStats' error handling runs.
            throw new IllegalArgumentException("Invalid path: " + path);
        }
    }

    @Test
    @Config(shadows = UnreadableStatFs.class)
    public void storageStatsForAnUnreadablePath() {
        // An unreadable path yields -1 and a null path yields 0, which keeps "cannot read" apart
        // from "no path".
        assertEquals(-1, StorageStats.getTotalBytes("/nowhere"));
        assertEquals(-1, StorageStats.getAvailableBytes("/nowhere"));
        assertEquals(0, StorageStats.getTotalBytes(null));
        assertEquals(0, StorageStats.getAvailableBytes(null));
    }

    @Test
    public void sameFileListing() {
        String[] eight = {"a", "b", "c", "d", "e", "f", "g", "h"};
        // Equal length with the first five names matching counts as the same listing even though
        // the last three differ, while a difference at index 3 does not.
        assertTrue(MemoryUtils.sameFileListing(eight, new String[] {"a", "b", "c", "d", "e", "x", "y", "z"}));
        assertFalse(MemoryUtils.sameFileListing(eight, new String[] {"a", "b", "c", "x", "e", "f", "g", "h"}));
        assertFalse(MemoryUtils.sameFileListing(eight, new String[] {"a", "b", "c"}));
        assertFalse(MemoryUtils.sameFileListing(eight, null));
        // Null on either side is never a match, not even two nulls, while two empty arrays are.
        assertFalse(MemoryUtils.sameFileListing(null, null));
        assertTrue(MemoryUtils.sameFileListing(new String[0], new String[0]));
    }

    @Test
    public void isSupportedLanguage() {
        // Spanish (Mexico) and simplified Chinese are accepted; Dutch is not.
        assertTrue(MemoryUtils.isSupportedLanguage(new Locale("es", "MX")));
        assertTrue(MemoryUtils.isSupportedLanguage(Locale.SIMPLIFIED_CHINESE));
        assertFalse(MemoryUtils.isSupportedLanguage(new Locale("nl", "NL")));
    }
}
