/*
 * Robolectric tests of the screen capture service and the screenshot gallery. The first test gives
 * the service a faked projection grant and a shadowed image frame. It then taps the floating
 * button and checks the saved PNG and JPEG, the vibration, the long press, and that destroying the
 * service leaves nothing scheduled. The other tests write three small PNGs into the screenshots
 * folder and open the gallery grid. From there they follow into the image viewer, sharing, the
 * multi-select slideshow and the checkable grid item. The last test covers the hardware-key help
 * pager.
 */
package bramevia.my_android_mobile_sim_location_information.Screenshot;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.compat.Compatibility;
import android.content.*;
import android.graphics.Bitmap;
import android.media.ImageReader;
import android.media.projection.IMediaProjection;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.*;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.widget.*;
import bramevia.my_android_mobile_sim_location_information.R;
import java.io.*;
import java.lang.reflect.*;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

/**
 * The pixel shadow applies to every test here, though only the capture test reads a frame.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScreenshotCaptureGalleryTest.FramePixels.class)
public class ScreenshotCaptureGalleryTest {

    /** The host reader gives a frame no pixel planes: this one gives it one of grey pixels. */
    @Implements(className = "android.media.ImageReader$SurfaceImage", isInAndroidSdk = false)
    public static class FramePixels extends ShadowImageReader.ShadowSurfaceImage {
        /**
         * The real image object, handed to each plane as its owner.
         */
        @RealObject Object image;

        @Implementation
        protected Object nativeCreatePlanes(int count, int format, long usage) throws Exception {
            // Four bytes per pixel, so an 8 by 8 frame gets 256 bytes, all set to 0x7f.
            ByteBuffer pixels = ByteBuffer.allocateDirect(getWidth() * getHeight() * 4);
            while (pixels.hasRemaining()) pixels.put((byte) 0x7f);
            // Back to position 0, so readers of the plane see every byte.
            pixels.rewind();
            // The plane class is outside the public SDK, so it is loaded and built by reflection.
            Class<?> plane = Class.forName("android.media.ImageReader$SurfaceImage$SurfacePlane");
            Object planes = Array.newInstance(plane, 1);
            // The constructor takes the owning image, a row stride of width times 4, a pixel
            // stride of 4 and the buffer. These strides describe the tightly packed buffer filled
            // above.
            Array.set(planes, 0, ReflectionHelpers.callConstructor(plane, from(image.getClass(), image),
                    from(int.class, getWidth() * 4), from(int.class, 4), from(ByteBuffer.class, pixels)));
            return planes;
        }
    }

    private static File folder(String name) {
        // Folders live under the emulated external storage root.
        return new File(Environment.getExternalStorageDirectory(), name);
    }

    @Test
    public void tapSavesPngAndJpegAndVibratesLongPressOpensSettings() throws IOException {
        // a grant as the system gives it: the intent carries the projection's binder
        Screenshot_act.projectionIntent = new Intent().putExtra("android.media.projection.extra.EXTRA_MEDIA_PROJECTION",
                new Binder() {
                    @Override
                    public IInterface queryLocalInterface(String descriptor) {
                        return (IInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
                                new Class<?>[] {IMediaProjection.class}, (p, m, args) -> m.getReturnType()
                                        == boolean.class ? Boolean.TRUE : m.getReturnType() == int.class ? (Object) 0 : null);
                    }
                });
        // every random name is taken already: none of those images may be lost
        File jpegs = folder("My Mobile Info");
        jpegs.mkdirs();
        // Empty files named Image-0 to Image-9999. The later checks require them to stay empty and
        // the new image to land at Image-10000.
        for (int n = 0; n < 10000; n++) new File(jpegs, "Image-" + n + ".jpg").createNewFile();
        ServiceController<CaptureScreenService> controller = Robolectric.buildService(CaptureScreenService.class).create();
        CaptureScreenService service = controller.get();
        SharedPreferences prefs = service.getSharedPreferences("SETTINGS", 0);
        // With serviceButton false, a tap captures nothing, which shows as no image reader being
        // created.
        prefs.edit().putBoolean("serviceButton", false).commit();
        CaptureScreenService.floatButton.performClick();
        assertNull(ReflectionHelpers.getField(service, "imageReader"));

        prefs.edit().putBoolean("serviceButton", true).commit();
        // targetSdk 22: no projection callback is required (the host turns that Android 14 change on)
        Compatibility.setOverrides(new Compatibility.ChangeConfig(Collections.<Long>emptySet(),
                Collections.singleton(269849258L)));
        try {
            CaptureScreenService.floatButton.performClick();
            // Posting one empty frame to the reader's surface makes an image available, and idling
            // lets the service handle it.
            Surface surface = ((ImageReader) ReflectionHelpers.getField(service, "imageReader")).getSurface();
            surface.unlockCanvasAndPost(surface.lockCanvas(null));
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Runs in finally, so neither the override nor the static grant leaks into other
            // tests.
            Compatibility.clearOverrides();
            Screenshot_act.projectionIntent = null;
        }
        // The PNG goes to Screenshots_deviceInfo and a JPEG copy goes to My Mobile Info.
        assertTrue(folder("Screenshots_deviceInfo").list()[0].endsWith(".png"));
        assertTrue(folder("My Mobile Info").list()[0].endsWith(".jpg"));
        // None of the existing files was overwritten.
        for (int n = 0; n < 10000; n++) assertEquals(0, new File(jpegs, "Image-" + n + ".jpg").length());
        assertTrue(new File(jpegs, "Image-10000.jpg").length() > 0);
        // The tap vibrates for 100 ms.
        assertEquals(100, shadowOf((Vibrator) service.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        // A long press opens the settings screen.
        CaptureScreenService.floatButton.performLongClick();
        assertEquals(Screenshot_act.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());

        // stopped: nothing of the service stays scheduled on the main thread
        controller.destroy();
        // Two seconds is long enough for delayed tasks to run. After that, the shadow reports a
        // next task time of zero, meaning the queue is empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    private static GridView galleryOfThree() throws Exception {
        File dir = folder("Screenshots_deviceInfo");
        dir.mkdirs();
        for (String name : Arrays.asList("a.png", "b.png", "c.png")) {
            FileOutputStream out = new FileOutputStream(new File(dir, name));
            // Small valid PNGs, written and closed before the gallery opens.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        }
        GridView grid = (GridView) Robolectric.setupActivity(New_Gallery.class).findViewById(R.id.gallery_grid);
        // Idles so any work posted during setup has run before the grid is used.
        shadowOf(Looper.getMainLooper()).idle();
        return grid;
    }

    @Test
    public void galleryListsThreeViewerOpensAtSecondAndDeletesIt() throws Exception {
        GridView grid = galleryOfThree();
        assertEquals(3, grid.getAdapter().getCount());
        // Clicks the second thumbnail, position 1.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent open = shadowOf((New_Gallery) grid.getContext()).getNextStartedActivity();
        ImageViewPager viewer = Robolectric.buildActivity(ImageViewPager.class, open).setup().get();
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.pager_introduction);
        View next = viewer.findViewById(R.id.btn_next), previous = viewer.findViewById(R.id.btn_previous);
        // The viewer opens at the clicked index, and previous shows because that index is not the
        // first.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, previous.getVisibility());
        next.performClick();
        // Index 2 is the last of three, so next hides.
        assertEquals(View.INVISIBLE, next.getVisibility());
        previous.performClick();
        assertEquals(View.VISIBLE, next.getVisibility());

        // imageFiles is the gallery's static file array, and index 1 is the image now on show.
        File second = New_Gallery.imageFiles[1];
        shadowOf(viewer).clickMenuItem(R.id.delete);
        assertTrue(second.exists());
        // The deletion is confirmed by the negative button; the file stays until then.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(second.exists());
        // Two files remain and the viewer closes.
        assertEquals(2, second.getParentFile().list().length);
        assertTrue(viewer.isFinishing());
    }

    /** A media store that takes no image, as without storage permission. */
    public static class RefusingStore extends ContentProvider {
        public boolean onCreate() { return true; }
        public android.database.Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        /**
         * Returning null from insert is the refusal the viewer has to handle.
         */
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void viewerSharesTheImageOrNothingWhenTheStoreRefusesIt() throws Exception {
        GridView grid = galleryOfThree();
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent open = shadowOf((New_Gallery) grid.getContext()).getNextStartedActivity();
        ImageViewPager viewer = Robolectric.buildActivity(ImageViewPager.class, open).setup().get();
        // setwall shares the shown image through a chooser whose inner intent carries the stream
        // Uri.
        viewer.findViewById(R.id.setwall).performClick();
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

        // From here on, the media store authority resolves to the refusing provider, so the second
        // press starts no chooser.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new RefusingStore());
        viewer.findViewById(R.id.setwall).performClick();
        assertNull(shadowOf(viewer).getNextStartedActivity());
    }

    @Test
    public void twoSelectedPlayInSlideshow() throws Exception {
        GridView grid = galleryOfThree();
        for (int i : new int[] {0, 2}) {
            // Calls the long-click listener directly to select positions 0 and 2.
            grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(i), i, i);
        }
        assertTrue(((CheckableLinearLayout) grid.getChildAt(2)).isChecked());
        ((View) grid.getParent()).findViewById(R.id.slideshow).performClick();
        Intent show = shadowOf((New_Gallery) grid.getContext()).getNextStartedActivity();
        Slide_show slides = Robolectric.buildActivity(Slide_show.class, show).setup().get();
        // The flipper holds one child per selected image.
        assertEquals(2, ((ViewFlipper) slides.findViewById(R.id.myflipper)).getChildCount());
    }

    @Test
    public void hardwareKeyMethodsArePages() {
        ViewPager pager = (ViewPager) Robolectric.setupActivity(Screen_shot2.class).findViewById(R.id.pager_methods);
        // Four method pages, and the first has its image set.
        assertEquals(4, pager.getAdapter().getCount());
        assertNotNull(((ImageView) pager.getChildAt(0).findViewById(R.id.img_pager_item)).getDrawable());
    }

    @Test
    public void checkableLayoutCarriesCheckedState() {
        CheckableLinearLayout item = (CheckableLinearLayout) LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.gallery_item, null);
        for (boolean checked : new boolean[] {true, false}) {
            // Each toggle flips the state: on first, then off. The drawable state, printed as
            // text, holds the state_checked attribute id only while the item is checked.
            item.toggle();
            assertEquals(checked, item.isChecked());
            assertEquals(checked, Arrays.toString(item.getDrawableState()).contains("" + android.R.attr.state_checked));
        }
    }
}
