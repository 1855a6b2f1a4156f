/*
 * Checks Camera_activity's back and front tabs. Each tab shows megapixels taken from that camera's
 * largest picture size and an approximate count of photos left, based on free space on the data
 * partition; cameras and space are set up through ShadowCamera and ShadowStatFs. The screen is
 * reached both directly and through the home screen's camera entry, rebuilt on recreate, and run
 * under a German locale. The two fragments' static size formatters are checked on their own.
 */
package bramevia.my_android_mobile_sim_location_information.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;
import bramevia.my_android_mobile_sim_location_information.LaunchActivity;
import bramevia.my_android_mobile_sim_location_information.R;
import java.time.Duration;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {

    /**
     * Registers a camera with the given facing under id and sets its "picture-size-values"
     * parameter to the comma-separated WxH list.
     */
    private static void addCamera(int id, int facing, String pictureSizes) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        ShadowCamera.addCameraInfo(id, info);
        Camera.open(id).getParameters().set("picture-size-values", pictureSizes);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsShowMegapixelsAndPhotosLeftAfterTheEntrance() {
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, "640x480,4000x3000,1920x1080");
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, "1280x720,1920x1280");
        // 256,000 free blocks of 4096 bytes: 1000 MB, 1,024,000 KB
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000000, 256000, 256000);

        Activity a = Robolectric.setupActivity(Camera_activity.class);
        TabLayout tabs = (TabLayout) a.findViewById(R.id.camera_tab_layout);
        assertEquals("Back", tabs.getTabAt(0).getText());
        assertEquals("Front", tabs.getTabAt(1).getText());
        // Advances the main looper by one second so posted or delayed work from the tabs has run
        // before the views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rel_back).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rel).getVisibility());
        // The largest back size, 4000x3000, is 12,000,000 pixels, shown as 12.
        assertEquals("12", text(a, R.id.back_pixel));
        assertEquals("1000 Photos Remaining (appr)", text(a, R.id.remaining_back));
        // The front camera's largest size, 1920x1280, is 2,457,600 pixels; "2.4" shows the value
        // is cut to one decimal, not rounded.
        assertEquals("2.4", text(a, R.id.front_pixel));
        assertEquals("1965 Photos Remaining (appr)", text(a, R.id.remaining_front));
    }

    @Test
    public void openedFromHomeWithTheNetworkOnTheBackMegapixelsShow() {
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, "4000x3000");
        Activity home = Robolectric.setupActivity(LaunchActivity.class);
        home.findViewById(R.id.entry_camera).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        Activity a = Robolectric.buildActivity(Camera_activity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("12", text(a, R.id.back_pixel));
        View pixels = a.findViewById(R.id.back_pixel);
        // on screen: not cut away by a parent of no height
        Rect onScreen = new Rect();
        // isShown needs every ancestor to be visible, and getGlobalVisibleRect returns false when
        // the view is clipped away entirely; the height check below also rules out an empty rect.
        assertTrue(pixels.isShown() && pixels.getGlobalVisibleRect(onScreen));
        assertTrue(onScreen.height() > 0);
    }

    @Test
    public void recreatedScreenKeepsOneTabsFragment() {
        ActivityController<Camera_activity> screen = Robolectric.buildActivity(Camera_activity.class).setup();
        screen.recreate();
        // Exactly one fragment must exist after recreate, not a restored one plus a newly added
        // one.
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void photosLeftShowWhereTheDecimalMarkIsAComma() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000000, 256000, 256000);
        Locale locale = Locale.getDefault();
        // Under GERMANY, decimals format with a comma, yet the counts must match the
        // default-locale values. The default is restored in finally so later tests keep it.
        Locale.setDefault(Locale.GERMANY);
        try {
            Activity a = Robolectric.setupActivity(Camera_activity.class);
            assertEquals("1000 Photos Remaining (appr)", text(a, R.id.remaining_back));
            assertEquals("1965 Photos Remaining (appr)", text(a, R.id.remaining_front));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void formatSizeUnits() {
        assertEquals("5.00 MB", BackCameraFragment.formatSize(5242880));
        // 1,048,576 bytes stays in KB as 1024.00, and 1024 stays in bytes: a unit is used only
        // when the size exceeds 1024 of it.
        assertEquals("1024.00 KB", BackCameraFragment.formatSize(1048576));
        assertEquals("1024.00 Bytes", BackCameraFragment.formatSize(1024));
        assertEquals("5120.00 KB", BackCameraFragment.formatSizeKb(5242880));
        assertEquals("5.00 MB", FrontCameraFragment.formatSize(5242880));
        // 1536 bytes is 1.5 KB, printed with two decimals.
        assertEquals("1.50 KB", FrontCameraFragment.formatSize(1536));
        assertEquals("1024.00 Bytes", FrontCameraFragment.formatSize(1024));
        assertEquals("10420.00 KB", FrontCameraFragment.formatSizeKb(10420 * 1024));
    }
}
