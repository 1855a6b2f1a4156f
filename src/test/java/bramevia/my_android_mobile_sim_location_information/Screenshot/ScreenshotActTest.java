/*
 * Robolectric tests of the screenshot settings screen. They cover its two switch cards stored in
 * the SETTINGS preferences and the start button's chain: overlay permission, then screen-capture
 * consent, then the capture service. They also cover the stop button, the help dialog and the
 * intro pager. The screen keeps its capture grant in two static fields, resultCode and
 * projectionIntent, which outlive each activity, so tests set them directly and an After method
 * clears them. Started and stopped services are read from the application's shadow queues.
 */
package bramevia.my_android_mobile_sim_location_information.Screenshot;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import bramevia.my_android_mobile_sim_location_information.R;
import java.util.Collections;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ScreenshotActTest {

    @After
    public void forgetGrant() {
        Screenshot_act.resultCode = 0;
        Screenshot_act.projectionIntent = null;
    }

    private static final String SERVICE = CaptureScreenService.class.getName();

    private static Screenshot_act act() {
        return Robolectric.setupActivity(Screenshot_act.class);
    }

    /**
     * Pops the next started or stopped service from the application's queue and gives its class
     * name, or null when there is none.
     */
    private static String nextService(boolean started) {
        Intent i = started ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()
                : shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void switchesAreStoredAndReadBackOnANewScreen() {
        Screenshot_act a = act();
        // Each card flips its switch; both start on and end off.
        a.findViewById(R.id.card_view).performClick();
        a.findViewById(R.id.card_view2).performClick();
        // The default of true passed here means a false result was really written.
        assertFalse(a.getSharedPreferences("SETTINGS", 0).getBoolean("vibratemode", true));

        Screenshot_act b = act();
        assertFalse(((SwitchCompat) b.findViewById(R.id.floatbtn)).isChecked());
        assertFalse(((SwitchCompat) b.findViewById(R.id.vibration)).isChecked());
        // With the float button switch off, a stop of the capture service is recorded.
        assertEquals(SERVICE, nextService(false));
    }

    @Test
    public void startAsksOverlayThenCaptureAndStartsServiceStopStopsIt() {
        Screenshot_act a = act();
        ShadowActivity sa = shadowOf(a);
        assertEquals(View.VISIBLE, a.findViewById(R.id.b1).getVisibility());
        a.findViewById(R.id.b1).performClick();
        // The first request start makes is the overlay settings page.
        ShadowActivity.IntentForResult overlay = sa.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.getAction());

        ShadowSettings.setCanDrawOverlays(true);
        // The settings page comes back cancelled even though the permission is now held. The
        // screen still goes on to the capture request, so it checks the permission and not the
        // result code.
        sa.receiveResult(overlay.intent, Activity.RESULT_CANCELED, null);
        ShadowActivity.IntentForResult capture = sa.getNextStartedActivityForResult();
        // Consent given with an empty intent is enough to start the service.
        sa.receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        assertEquals(SERVICE, nextService(true));

        // a running service shows the stop button, which stops it
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(a, CaptureScreenService.class);
        shadowOf((ActivityManager) a.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(info));
        Screenshot_act b = act();
        assertEquals(View.INVISIBLE, b.findViewById(R.id.b1).getVisibility());
        b.findViewById(R.id.b2).performClick();
        // Stop stops the service and swaps the buttons back.
        assertEquals(SERVICE, nextService(false));
        assertEquals(View.VISIBLE, b.findViewById(R.id.b1).getVisibility());
        assertEquals(View.INVISIBLE, b.findViewById(R.id.b2).getVisibility());
    }

    @Test
    public void helpDialogOpensAndCloses() {
        Screenshot_act a = act();
        shadowOf(a).clickMenuItem(R.id.screen);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void storedGrantStartsServiceWithoutAsking() {
        Screenshot_act.projectionIntent = new Intent();
        Screenshot_act a = act();
        a.findViewById(R.id.b1).performClick();
        assertNotNull(shadowOf(a).getNextStartedActivityForResult()); // code 0: no grant held
        // Only with both a stored intent and RESULT_OK does start skip the request and start the
        // service directly.
        Screenshot_act.resultCode = Activity.RESULT_OK;
        a.findViewById(R.id.b1).performClick();
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        assertEquals(SERVICE, nextService(true));
    }

    @Test
    public void activityResultByRequestCode() {
        ShadowSettings.setCanDrawOverlays(true);
        // a screen re-created while the settings page was open has had no start press
        Screenshot_act recreated = act();
        // An overlay result with request code 1234 that arrives without a start press still leads
        // on to the capture request, code 1.
        recreated.onActivityResult(1234, Activity.RESULT_OK, null);
        assertEquals(1, shadowOf(recreated).getNextStartedActivityForResult().requestCode);

        Screenshot_act a = act();
        a.findViewById(R.id.b1).performClick();
        assertEquals(1, shadowOf(a).getNextStartedActivityForResult().requestCode);
        // Refused consent starts no service and stores no intent.
        a.onActivityResult(1, Activity.RESULT_CANCELED, new Intent());
        assertNull(nextService(true));
        assertNull(Screenshot_act.projectionIntent);

        // The overlay result is cancelled but the permission is held, so capture is requested.
        a.onActivityResult(1234, Activity.RESULT_CANCELED, null);
        assertEquals(1, shadowOf(a).getNextStartedActivityForResult().requestCode);
        ShadowSettings.setCanDrawOverlays(false);
        // Once the permission is gone, even RESULT_OK requests nothing.
        a.onActivityResult(1234, Activity.RESULT_OK, null);
        assertNull(shadowOf(a).getNextStartedActivityForResult());
    }

    @Test
    public void introPagerButtonsAtFirstAndLastPage() {
        int sdk = Build.VERSION.SDK_INT;
        ActivityController<Screenshot_act> c = Robolectric.buildActivity(Screenshot_act.class);
        // Only create runs under SDK 20, and that builds the intro pager tested below. The real
        // level is restored in finally, so later lifecycle steps and other tests see it.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 20);
        try {
            c.create();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        Screenshot_act a = c.start().resume().visible().get();
        View next = a.findViewById(R.id.btn_next), previous = a.findViewById(R.id.btn_previous);
        ViewPager pager = (ViewPager) a.findViewById(R.id.pager_introduction);
        // Four dots, one per page.
        assertEquals(4, ((LinearLayout) a.findViewById(R.id.viewPagerCountDots)).getChildCount());
        assertEquals(View.INVISIBLE, previous.getVisibility());
        // Three presses of next reach the last page, index 3, where next hides.
        for (int i = 0; i < 3; i++) next.performClick();
        assertEquals(3, pager.getCurrentItem());
        assertEquals(View.INVISIBLE, next.getVisibility());
        assertEquals(View.VISIBLE, previous.getVisibility());
        previous.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, next.getVisibility());
    }
}
