/*
 * Robolectric tests of the SIM information screen and what it links to. SIMs are faked through the
 * telephony and subscription shadows. The tests cover the SIM and services HTML loaded into
 * WebViews, the list of other operators, each operator's USSD code screen and the calls those
 * codes start. A last group checks that Back and Up on the SIM, Screenshot and RAM booster screens
 * start LaunchActivity once and finish, whatever LaunchActivity's static ad state. That state
 * outlives each test, so the Before and After methods reset it.
 */
package bramevia.my_android_mobile_sim_location_information.Sim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import bramevia.my_android_mobile_sim_location_information.LaunchActivity;
import bramevia.my_android_mobile_sim_location_information.Screenshot.Screenshot_act;
import bramevia.my_android_mobile_sim_location_information.taskmanger.RamBooster;
import bramevia.my_android_mobile_sim_location_information.R;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class SimScreensTest {
    /**
     * The shared application, on which services and permissions are shadowed.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Before each test the ad object exists, ads after the first are off and the count is 0.
     */
    @Before
    public void resetAdGate() {
        LaunchActivity.interstitialAd = new InterstitialAd(app);
        LaunchActivity.showAdsAfterFirst = false;
        LaunchActivity.adShowCount = 0;
    }

    @After
    public void clearAdGate() {
        LaunchActivity.interstitialAd = null;
        LaunchActivity.showAdsAfterFirst = false;
        LaunchActivity.adShowCount = 0;
    }

    /** Puts a SIM of each carrier in slots 0, 1, … and opens the SIM screen. */
    private Sim_act_2 openWithSims(String... carriers) {
        // Two SIM slots, whatever the number of carriers passed.
        shadowOf(app.getSystemService(TelephonyManager.class)).setPhoneCount(2);
        List<SubscriptionInfo> subs = new ArrayList<>();
        for (int slot = 0; slot < carriers.length; slot++) {
            // Subscription ids start at 1 while slot indexes start at 0, so slot 1 is id 2.
            subs.add(SubscriptionInfoBuilder.newBuilder().setId(slot + 1).setSimSlotIndex(slot)
                    .setCarrierName(carriers[slot]).buildSubscriptionInfo());
            TelephonyManager tm = new TelephonyManager(app, slot + 1);
            // The serial is 8991- plus the slot, so the second SIM's serial is 8991-1.
            shadowOf(tm).setSimSerialNumber("8991-" + slot);
            // Each subscription id answers with its own TelephonyManager and serial.
            shadowOf(app.getSystemService(TelephonyManager.class)).setTelephonyManagerForSubscriptionId(slot + 1, tm);
        }
        // With no carriers, the active list is left at the shadow's default rather than set empty.
        if (carriers.length > 0) {
            shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfoList(subs);
        }
        Sim_act_2 activity = Robolectric.setupActivity(Sim_act_2.class);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String html(Activity activity, int webViewId) {
        // The HTML last loaded into that WebView.
        return shadowOf((WebView) activity.findViewById(webViewId)).getLastLoadData().data;
    }

    private static int count(String text, String part) {
        // Counts part as literal text. Splitting with limit -1 keeps trailing empty pieces, so
        // a,b, split on a comma gives 3 pieces and a count of 2.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    @Test
    public void simTabShowsBothSimsWithBothOperatorsCodesThatDial() {
        Sim_act_2 activity = openWithSims("Airtel", "Vodafone IN");
        String sims = html(activity, R.id.text);
        // Both carriers and the second SIM's serial appear.
        assertTrue(sims.contains("Airtel") && sims.contains("Vodafone IN") && sims.contains("8991-1"));
        assertTrue(sims.contains("<td>true</td>"));
        String services = html(activity, R.id.textg);
        // One services table per operator.
        assertEquals(1, count(services, "Services of Airtel"));
        assertEquals(1, count(services, "Services of Vodafone"));

        WebView webView = activity.findViewById(R.id.textg);
        // The handler appends the # missing from the URL, encoded as %23, and starts a call.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "tel:*123");
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:*123%23", call.getDataString());
    }

    @Test
    public void everyCodeLinkDialsTheCodeItShows() {
        Sim_act_2 activity = openWithSims("Airtel", "Bsnl mobile");
        WebView webView = activity.findViewById(R.id.textg);
        // For each code link, group 1 is the href and group 2 is the shown code, which ends in #.
        Matcher link = Pattern.compile("<a href='(tel:[^']*)'>([^<]*#)</a>").matcher(html(activity, R.id.textg));
        int links = 0;
        for (; link.find(); links++) {
            shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link.group(1));
            // The decoded number called equals the code shown.
            assertEquals(link.group(2), shadowOf(activity).getNextStartedActivity().getData().getSchemeSpecificPart());
        }
        // These two operators give 22 links between them.
        assertEquals(22, links);
    }

    @Test
    public void operatorsTabLeavesOutTheOperatorOfEitherSim() {
        ListView list = openWithSims("Airtel", "Jio 4G").findViewById(R.id.list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.textView)).getText().toString());
        }
        // Seven other operators are listed, and neither SIM's carrier is among them.
        assertEquals(7, names.size());
        assertFalse(names.contains("Airtel") || names.contains("Jio 4G"));
    }

    @Test
    public void recreatedScreenKeepsOneTabsFragment() {
        ActivityController<Sim_act_2> screen = Robolectric.buildActivity(Sim_act_2.class).setup();
        screen.recreate();
        // Recreating must not add a second tabs fragment.
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void sameOperatorIgnoringCaseOrOneSimGivesOneTable() {
        // Carrier names that differ only in case give one table, and so does a single SIM.
        assertEquals(1, count(html(openWithSims("Airtel", "airtel"), R.id.textg), "Services of Airtel"));
        assertEquals(1, count(html(openWithSims("Vodafone IN"), R.id.textg), "Services of Vodafone"));
    }

    /** Taps the operator in the other-operators tab and opens the screen it starts. */
    private SuboperatorServ openOperator(String name) {
        // No SIMs are set, so no operator is left out of the list.
        Sim_act_2 activity = openWithSims();
        ListView list = activity.findViewById(R.id.list);
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(R.id.textView)).getText().toString().equals(name)) {
                list.performItemClick(row, i, i);
            }
        }
        // The tap starts SuboperatorServ, which is then built from that intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SuboperatorServ.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SuboperatorServ.class, intent).setup().get();
    }

    /** Taps the code shown as text in the operator's list; returns the call it starts, if any. */
    private Intent tapCode(SuboperatorServ screen, String text) {
        ListView list = screen.findViewById(R.id.textg);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView code = adapter.getView(i, null, list).findViewById(R.id.textView2);
            if (code.getText().toString().equals(text)) {
                code.performClick();
                // The call, if any, is read from the application's started-activity queue, which
                // is null when the tap called nothing.
                return shadowOf(app).getNextStartedActivity();
            }
        }
        throw new AssertionError("no code " + text);
    }

    @Test
    public void operatorTabOpensJioCodesAndTappingOneDialsIt() {
        // Calls need CALL_PHONE; with it granted, a tap calls.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        SuboperatorServ jio = openOperator("Jio 4G");
        assertEquals("Jio Ussd Codes", jio.getTitle().toString());
        Intent call = tapCode(jio, "*367#");
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The # is sent encoded as %23.
        assertEquals("tel:*367%23", call.getDataString());
    }

    @Test
    @Config(qualifiers = "w720dp-h1280dp-mdpi")
    public void operatorScreenLaysOutEveryCodeRowBelowTheHeading() {
        SuboperatorServ jio = openOperator("Jio 4G");
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = jio.findViewById(R.id.textg);
        assertEquals(12, list.getAdapter().getCount());
        assertEquals(12, list.getChildCount());
        View last = list.getChildAt(11);
        // The last row has a height and ends inside the list.
        assertTrue(last.getBottom() <= list.getHeight() && last.getHeight() > 0);
    }

    @Test
    public void dialerSkipsWithoutCallPhoneAndForCodesWithSpaces() {
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        // Without CALL_PHONE, no call starts.
        assertNull(tapCode(openOperator("Jio 4G"), "*367#"));
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // A code containing spaces is not called even with the permission.
        assertNull(tapCode(openOperator("Airtel"), "SMS 3G to 121"));
    }

    /** Asserts that the screen finished after starting LaunchActivity exactly once. */
    private static void assertWentHomeOnce(Activity activity) {
        // Exactly one start, of LaunchActivity, and then the screen finishes.
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), home.getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    /** Back and Up from the SIM, Screenshot and RAM booster screens go home once. */
    @Test
    public void backAndUpGoHomeThroughTheAdGate() {
        for (Class<? extends Activity> screen : screens()) {
            Activity activity = open(screen);
            activity.onBackPressed();
            assertWentHomeOnce(activity);
            activity = open(screen);
            // Up arrives as the android.R.id.home menu item.
            activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
            assertWentHomeOnce(activity);
        }
    }

    private static List<Class<? extends Activity>> screens() {
        return Arrays.asList(Sim_act_2.class, Screenshot_act.class, RamBooster.class);
    }

    private Activity open(Class<? extends Activity> screen) {
        // The SIM screen needs its telephony shadows set first, while the others are opened
        // plainly.
        return screen == Sim_act_2.class ? openWithSims() : Robolectric.setupActivity(screen);
    }

    @Test
    public void adGateGoesHomeOnceOnEveryBranch() {
        for (Class<? extends Activity> screen : screens()) {
            // First branch: the ad object is present, ads after the first are on, and the count is
            // 0.
            LaunchActivity.interstitialAd = new InterstitialAd(app);
            LaunchActivity.showAdsAfterFirst = true;
            LaunchActivity.adShowCount = 0;
            Activity activity = open(screen);
            activity.onBackPressed();
            assertWentHomeOnce(activity);

            // Second branch: there is no ad object and the count is 1.
            LaunchActivity.interstitialAd = null;
            LaunchActivity.showAdsAfterFirst = false;
            LaunchActivity.adShowCount = 1;
            activity = open(screen);
            activity.onBackPressed();
            assertWentHomeOnce(activity);
        }
    }
}
