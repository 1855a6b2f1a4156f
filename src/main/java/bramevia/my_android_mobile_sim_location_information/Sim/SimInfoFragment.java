/*
 * Shows SIM details and operator USSD shortcuts in three WebViews inside one fragment.
 * onCreateView reads the SIM count, carrier names, network types and serial numbers, using
 * SubscriptionManager from API 22 and the SimInfo helper below that, and writes them as an HTML
 * table into webViewSims. It then passes one carrier name to loadServices or two names to
 * loadDualServices. Those methods append fixed HTML tables to the shared servicesHtml builder and
 * load it into webViewServices. When a tel: link in those pages is tapped, a WebViewClient puts
 * the closing '#' back and starts a call intent. The builders and views must be set up in
 * onCreateView before either services method runs.
 */
package bramevia.my_android_mobile_sim_location_information.Sim;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import bramevia.my_android_mobile_sim_location_information.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The views and HTML builders live in package-private fields that only onCreateView fills.
 * loadServices and loadDualServices are public, but they read those fields. Calling either one on
 * an instance whose view has not been created throws NullPointerException, at the first append or
 * at loadData.
 */
public class SimInfoFragment extends Fragment {

    /**
     * Loading panel from the layout, which onCreateView hides with GONE once all pages are queued.
     * WebView.loadData is asynchronous, so the panel goes away while the pages may still be
     * drawing, not after they finish.
     */
    LinearLayout loadingLayout;
    TextView statusText;
    /**
     * servicesHtml collects the operator tables, and infoHtml is what loadDualServices loads into
     * webViewInfo. onCreateView creates both fresh before any services method runs, so a recreated
     * view starts from empty builders. The services methods only append to servicesHtml and never
     * clear it.
     */
    StringBuilder servicesHtml, infoHtml;
    LayoutInflater layoutInflater;
    /**
     * webViewServices shows the operator tables and sends taps to TelLinkClient. webViewInfo gets
     * a page only from loadDualServices and sends taps to TelLinkHandler.
     */
    WebView webViewServices, webViewInfo;
    /**
     * Shows the SIM details table built in onCreateView. No WebViewClient is set on it in this
     * code, and its table has no links.
     */
    WebView webViewSims;
    ArrayList<String> nameList = new ArrayList<String>();
    ArrayList<String> subscriptionNames;
    /**
     * Text for the dual SIM row on API 22 and above: "true" for a count of two and "false" for a
     * count of one. Any other count leaves it unassigned, so it keeps its previous value, which is
     * null on a fresh fragment and prints as "null".
     */
    private String dualSimFlag;
    /**
     * Active subscriptions captured on API 22 and above. Index 0 is shown as SIM1 and index 1 as
     * SIM2. The field is assigned only when the manager returns a non-null list, so otherwise it
     * keeps whatever it held before.
     */
    private List<SubscriptionInfo> subscriptions;
    /**
     * Generic CSS family name passed to setStandardFontFamily for the pages whose settings this
     * code changes. It applies to any text that has no font face rule of its own, and none of the
     * generated tables set a face.
     */
    private String fontFamily = "serif";
    /**
     * Supplies the per-slot values this fragment prints. They are read through getSimCount,
     * getOperatorName, getNetworkType and getSimSerialNumber with slot index 0 or 1, plus
     * isDualSim below API 22. onCreateView creates it from the host activity, so it exists only
     * after the view has been made.
     */
    SimInfo simUtils;
    /**
     * Returns false only when the default SIM state is SIM_STATE_ABSENT. Every other state,
     * including unknown, PIN or PUK locked, network locked and not ready, counts as present, so a
     * locked SIM still gets the TelephonyManager rows. It reads the TelephonyManager of the given
     * context, so the context must not be null. Only the pre-API-22 single-SIM path calls it.
     */
    public static boolean hasSim(Context context) {
        TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telMgr.getSimState();
        // Starts as true so that any state the switch does not list falls through as present. The
        // switch only ever turns it false.
        boolean result = true;
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                result = false;
                break;
        }
        return result;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    private static String simStateMethodNames[] = {"getSimStateGemini", "getSimState"};

    /**
     * Appends the fixed table for one carrier name to servicesHtml and loads the whole builder
     * into webViewServices. Matching is an exact, case-sensitive String switch: a name that
     * matches no label appends nothing, and a null name throws NullPointerException at the switch.
     * Unlike loadDualServices, it changes neither the JavaScript nor the font setting and leaves
     * webViewInfo untouched.
     */
    public void loadServices(String operatorName) {
        // A String switch compares with equals. Example: a name that differs from every label only
        // in letter case misses them all, so the page shows only what servicesHtml held before the
        // call, which is nothing right after onCreateView creates the builder.
        switch (operatorName) {

            // A label group with a single spelling. A later group with a shorter name appends the
            // same rows, so either carrier name produces the same table.
            case "Vodafone IN":
                // The blocks here follow one shape: a size 5 bold heading, a style rule that sets
                // the border width to zero, then a centered two-column table of description and
                // code. Each block repeats the style tag, so it renders the same whether it is
                // alone or follows another block.
                servicesHtml.append("<font color='#000000' size='5'><b>Services of Vodafone</b></font><br/><br/>");
                // cellpadding of 7 adds space inside every cell. The white bgcolor paints each
                // table on its own, so the rows stay readable over the page background, which is
                // made transparent after loading.
                servicesHtml.append("<style>table, th, td {    border: 0px solid black;}</style><table align='center' cellpadding='7' bgcolor='#ffffff'>");
                // Header row naming the two columns. The th cells render bold and centered by
                // default, so a block needs no extra markup for its header.
                servicesHtml.append("<tr><th>Offer Description</th><th>USSD codes</th></tr>");
                // The link text of each linked code ends in '#', but the href stops before it.
                // TelLinkClient adds the '#' back, percent-encoded, when the link is tapped.
                // Example: tapping the first link in this row gives the URI tel:*111*2%23, and the
                // call intent carries *111*2# once decoded.
                servicesHtml.append("<tr><td><b>Check  main balance </b></td><td><a href='tel:*111*2'>*111*2#</a>( Or ) <a href='tel:*141'>*141#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check GPRS or internet balance </b></td><td><a href='tel:*111*6*2'>*111*6*2#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check free SMS balance of Vodafone </b></td><td><a href='tel:*157'>*157#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check free Minutes in Vodafone </b></td><td><a href='tel:*156'>*156#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check validity of Vodafone number</b></td><td><a href='tel:*146'>*146#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Vodafone Alert </b></td><td><a href='tel:*123'>*123#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Vodafone Best fit offers</b></td><td><a href='tel:*121'>*121#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Know 3G data card balance </b></td><td><a href='tel:*111*5*2'>*111*5*2#</a></td></tr>");
                // Placeholder rows write their angle brackets as &lt; and &gt; so the browser
                // shows them as text. A row with no anchor is plain text and cannot be tapped, so
                // the user has to dial it by hand.
                servicesHtml.append("<tr><td><b>Balance transfer from one phone to other</b></td><td>131*&lt;Amount&gt;&lt;Receivermobile no&gt;# </td></tr>");
                servicesHtml.append("<tr><td><b>Activate One day Vodafone internet </b></td><td><a href='tel:*444*5'>*444*5#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Customer Care </b></td><td><a href='tel:111#'>111</a></td></tr>");
                servicesHtml.append("<tr><td><b>7Days GPRS pack </b></td><td><a href='tel:*121*25'>*121*25#</a></td></tr>");
                // SMS rows hold only a keyword and a short number as text. Nothing in this code
                // sends an SMS, so these rows are for reading only.
                servicesHtml.append("<tr><td><b>To  Activate 3G services for Post-paid mobile </b></td><td>SMS ACT3G To 111</td></tr>");
                servicesHtml.append("<tr><td><b>To  Activate 3G services for Prepaid mobile </b></td><td>SMS ACT3G To 144</td></tr>");
                servicesHtml.append("<tr><td><b>To Check GPRS data balance 2G or 3G </b></td><td>SMS GPRS To 144</td></tr>");
                // Each block closes its table and adds a break. When loadDualServices puts blocks
                // one after another, the next heading then starts on a new line.
                servicesHtml.append("</table><br/>");
                break;

            // Two labels share one body because the switch compares case exactly. Each accepted
            // casing needs its own label, and any casing not listed matches nothing.
            case "airtel":
            case "Airtel":
                // This block appends a main heading and two tables, each under its own size 4
                // subheading, so its section is longer than the single-table blocks.
                servicesHtml.append("<font color='#000000' size='5'><b>Services of Airtel</b></font><br/></br>");
                servicesHtml.append("<font color='#000000' size='4'><b>Airtel Prepaid...</b></font><br/><br/>");
                servicesHtml.append("<style>table, th, td {    border: 0px solid black;}</style><table align='center' cellpadding='7' bgcolor='#ffffff'>");
                servicesHtml.append("<tr><th>Offer Description</th><th>USSD codes</th></tr>");
                servicesHtml.append("<tr><td><b>Check Main balance and validity </b></td><td><a href='tel:*123'>*123#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check 2G data balance </b></td><td><a href='tel:*123*10'>*123*10#</a> or <a href='tel:*123*21'>*123*21#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check 3G data balance of Airtel </b></td><td><a href='tel:*123*11'>*123*11#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check your Airtel Number  </b></td><td><a href='tel:*282'>*282#</a> or <a href='tel:*121*9'>*121*9#</a></td></tr>");
                servicesHtml.append("<tr><td><b>To Know Offers </b></td><td><a href='tel:*121*1'>*121*1#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Mobile Portability</td>  <td>PORT to 1909</td></tr>");
                servicesHtml.append("<tr><td><b>Airtel Callertune Trick </b></td><td><a href='tel:543211888#'>543211888</a></td></tr>");
                servicesHtml.append("<tr><td><b>Balance Transfer </td>  <td><a href='tel:*141'>*141#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Airtel Customer Care Number</b></td><td><a href='tel:121#'>121</a></td></tr>");
                servicesHtml.append("<tr><td><b>For Recharge </td>   <td> <a href='tel:123#'>123</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check SMS balance of Airtel </td>  <td><a href='tel:*121*7'>*121*7#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check for Airtel to Airtel Minute Balance </td>  <td><a href='tel:*123*1'>*123*1#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check Local Airtel to Airtel Night Minutes Balance </td>  <td><a href='tel:*123*6'>*123*6#</a></td></tr>");
                servicesHtml.append("<tr><td><b>My Airtel My Offer</td>  <td><a href='tel:*121'>*121#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Missed Call Alert Services </td>  <td><a href='tel:*888'>*888#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Set  your hello tune </b></td><td><a href='tel:*678'>*678#</a></td></tr>");
                servicesHtml.append("<tr><td><b>DND Services(Activation Or Deactivation) </td>  <td> <a href='tel:1909#'>1909</a></td></tr>");
                servicesHtml.append("<tr><td><b>Activate / Deactivate GPRS Services </td>  <td><a href='tel:*567'>*567#</a></td></tr>");
                servicesHtml.append("<tr><td><b>To Activate 3G Services </td>  <td>SMS 3G to 121</td></tr>");
                servicesHtml.append("<tr><td><b>To Start any services </td>  <td>START to 121</td></tr>");
                servicesHtml.append("<tr><td><b>To Stop any services </b></td><td>STOP to 121</td></tr>");
                servicesHtml.append("<tr><td><b>Airtel Complaint number </td>  <td><a href='tel:198#'>198</a></td></tr>");
                servicesHtml.append("</table><br/>");
                // Second table of this block. It is appended right after the first table closes
                // and sits under its own subheading.
                servicesHtml.append("<font color='#000000' size='4'><b>Airtel Postpaid...</b></font><br/></br>");
                servicesHtml.append("<style>table, th, td {    border: 0px solid black;}</style><table align='center' cellpadding='7' bgcolor='#ffffff'>");
                servicesHtml.append("<tr><th>Offer Description</th><th>USSD codes</th></tr>");
                servicesHtml.append("<tr><td><b>Check Local Airtel to Airtel Night Minutes Balance :</td>  <td><a href='tel:*123*6'>*123*6#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Unbilled Amount </td>  <td>SMS UNB to 121</td></tr>");
                servicesHtml.append("<tr><td><b>Outstanding Amount </td>  <td>SMS OT to 121</td></tr>");
                servicesHtml.append("<tr><td><b>Last 3 payment details </td>  <td>SMS PAY to 121</td></tr>");
                servicesHtml.append("<tr><td><b>Bill Summary </td>  <td>SMS BILL to 121</td></tr>");
                servicesHtml.append("<tr><td><b>Current Bill Plan </td>  <td>SMS BP to 121</td></tr>");
                servicesHtml.append("</table><br/>");
                break;


            case "aircel":
            case "Aircel":
                // The heading names the carrier in fixed text, independent of which label matched,
                // so both labels in a group give the same heading.
                servicesHtml.append("<font color='#000000' size='5'><b>Services of Aircel</b></font><br/><br/>");
                servicesHtml.append("<style>table, th, td {    border: 0px solid black;}</style><table align='center' cellpadding='7' bgcolor='#ffffff'>");
                servicesHtml.append("<tr><th>Offer Description</th><th>USSD codes</th></tr>");
                // A cell can hold several anchors joined by plain words. Each anchor reaches the
                // client separately, so the user picks which code to dial.
                servicesHtml.append("<tr><td><b>Check  main balance and validity </b></td><td><a href='tel:*125'>*125#</a> Or <a href='tel:*127'>*127#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check GPRS or internet balance </b></td><td><a href='tel:*126*1'>*126*1#</a>  OR <a href='tel:*126*4'>*126*4#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check free SMS balance and validity </b></td><td><a href='tel:*126*2'>*126*2#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Aircel recharge with Card</b></td><td>*124*<16-digit card number>#</td></tr>");
                servicesHtml.append("<tr><td><b>Check Voice Dedicated Account Balance and Validity</b></td><td><a href='tel:*126*1'>*126*1#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Aircel Customer care </b></td><td><a href='tel:121#'>121</a> Or  <a href='tel:123#'>123</a></td></tr>");
                servicesHtml.append("<tr><td><b>To get Aircel Pocket Internet or GPRS settings </b></td><td>SMS PI To 121</td></tr>");
                servicesHtml.append("<tr><td><b>To get and activate 3G services </b></td><td>START 3G To 121</td></tr>");
                servicesHtml.append("<tr><td><b>To stop 3G services </b></td><td>STOP  3G To 121</td></tr>");
                servicesHtml.append("</table><br/>");
                break;

            // This group lists an all-capital form and a capitalized form. The reported name must
            // match one of them exactly, including the space.
            case "BSNL MOBILE":
            case "Bsnl mobile":
                servicesHtml.append("<font color='#000000' size='5'><b>Services of Bsnl</b></font><br/><br/>");
                servicesHtml.append("<style>table, th, td {    border: 0px solid black;}</style><table align='center' cellpadding='7' bgcolor='#ffffff'>");
                servicesHtml.append("<tr><th>Offer Description</th><th>USSD codes</th></tr>");
                servicesHtml.append("<tr><td><b>Check Main balance and Validity of BSNL </b></td><td><a href='tel:*123'>*123#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Friends and Family (FnF) number enquiry </b></td><td><a href='tel:*124'>*124#</a></td></tr>");
                servicesHtml.append("<tr><td><b>To Know Your Mobile Number </b></td><td><a href='tel:*1'>*1#</a></td></tr>");
                servicesHtml.append("<tr><td><b>For Customer Care </b></td><td><a href='tel:198/1500/1800-180-1500#'>198/1500/1800-180-1500</a></td></tr>");
                // The href starts with %23, the percent-encoded '#', because a bare '#' in a URL
                // would start the fragment. With the client's added %23, a tap yields
                // tel:%2362%23, which decodes to the code shown in the link text.
                servicesHtml.append("<tr><td><b>Missed Call Alert Deactivation</b></td><td><a href='tel:%2362'>#62#</a></td></tr>");
                servicesHtml.append("<tr><td><b>For Missed Call Alert Activation</b></td><td><a href='tel:*62*+9117010'>*62*+9117010#</a></td></tr>");
                servicesHtml.append("<tr><td><b>For Unlimited Data/SMS Balances</b></td><td><a href='tel:*124*2'>*124*2#</a></td></tr>");
                servicesHtml.append("</table><br/>");
                break;

            case "TATA DOCOMO":
            case "Tata docomo":
                // Headings use font tags with fixed color and size attributes rather than CSS. The
                // fixed black keeps the heading dark on the transparent page whatever colors sit
                // behind the WebView.
                servicesHtml.append("<font color='#000000' size='5'><b>Services of TataDocomo</b></font><br/><br/>");
                servicesHtml.append("<style>table, th, td {    border: 0px solid black;}</style><table align='center' cellpadding='7' bgcolor='#ffffff'>");
                servicesHtml.append("<tr><th>Offer Description</th><th>USSD codes</th></tr>");
                servicesHtml.append("<tr><td><b>To check balance</b></td><td><a href='tel:*111'>*111#</a></td></tr>");
                servicesHtml.append("<tr><td><b>To check Last 3 Recharge History</b></td><td><a href='tel:*191*5'>*191*5#</a></td></tr>");
                servicesHtml.append("<tr><td><b>To know daily SMS count </b></td><td><a href='tel:*191*9*3'>*191*9*3#</a></td></tr>");
                servicesHtml.append("<tr><td><b>To check GPRS or Internet Data </b></td><td><a href='tel:*111*1'>*111*1#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Recharge Code </b></td><td>*135*2&lt;Recharge Pin&gt;#</td></tr>");
                servicesHtml.append("<tr><td><b>Tata Docomo Customer Care </b></td><td><a href='tel:121#'>121</a></td></tr>");
                servicesHtml.append("<tr><td><b>For 3G internet packs </b></td><td><a href='tel:*141*1'>*141*1#</a></td></tr>");
                servicesHtml.append("<tr><td><b>For new internet packs</b></td><td><a href='tel:*141*4'>*141*4#</a></td></tr>");
                servicesHtml.append("<tr><td><b>For Daily / Weekly packs </b></td><td><a href='tel:*141*5'>*141*5#</a></td></tr>");
                servicesHtml.append("</table><br/>");
                break;


            // Three labels share this body. The first differs from the others in its first
            // character, so a carrier name reported in that form still gets this table.
            case "!dea":
            case "idea":
            case "Idea":
                servicesHtml.append("<font color='#000000' size='5'><b>Services of idea</b></font><br/><br/>");
                servicesHtml.append("<style>table, th, td {    border: 0px solid black;}</style><table align='center' cellpadding='7' bgcolor='#ffffff'>");
                servicesHtml.append("<tr><th>Offer Description</th><th>USSD codes</th></tr>");
                servicesHtml.append("<tr><td><b>To check balance </b></td><td><a href='tel:*130'>*130#</a> or <a href='tel:*212'>*212#</a> or <a href='tel:*123'>*123#</a> or <a href='tel:*121'>*121#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check GPRS/2G/3G Data Balance </b></td><td><a href='tel:*125'>*125#</a> or <a href='tel:*131*3'>*131*3#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check SMS Balance</b></td><td><a href='tel:*451'>*451#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check Your Own Number </b></td><td><a href='tel:*789'>*789#</a> or <a href='tel:*100'>*100#</a> or <a href='tel:*1'>*1#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Balance Transfer </b></td><td>*567*&lt;MobileNumber&gt;*&lt;Amount&gt;#</td></tr>");
                servicesHtml.append("<tr><td><b>Activate Idea Pack </b></td><td><a href='tel:*369'>*369#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Activate Call Waiting </b></td><td><a href='tel:*43'>*43#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Activate 3G </b></td><td>SMS ACT 3G to 12345</td></tr>");
                servicesHtml.append("<tr><td><b>Deactivate 3G </b></td><td>SMS DEACT 3G to 12345</td></tr>");
                servicesHtml.append("<tr><td><b>Get GPRS Setting </b></td><td>SMS SET to 12345</td></tr>");
                servicesHtml.append("<tr><td><b>IDEA Menu </b></td><td><a href='tel:*111'>*111#</a></td></tr>");
                servicesHtml.append("<tr><td><b>IDEA Customer Care </b></td><td><a href='tel:12345#'>12345</a></td></tr>");
                servicesHtml.append("</table><br/>");
                break;


            // Another two-label group. Only the two listed casings reach this body.
            case "Reliance":
            case "reliance":
                servicesHtml.append("<font color='#000000' size='5'><b>Services of Reliance</b></font><br/><br/>");
                servicesHtml.append("<style>table, th, td {    border: 0px solid black;}</style><table align='center' cellpadding='7' bgcolor='#ffffff'>");
                servicesHtml.append("<tr><th>Offer Description</th><th>USSD codes</th></tr>");
                servicesHtml.append("<tr><td><b>To check balance </b></td><td><a href='tel:*367'>*367#</a>  Or  <a href='tel:*333*1*1*1'>*333*1*1*1#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check GPRS or internet balance of Reliance </b></td><td><a href='tel:*333*1*3*'>*333*1*3*#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check free SMS balance of Reliance </b></td><td><a href='tel:*367*2'>*367*2#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check local call minutes </b></td><td><a href='tel:*367*2'>*367*2#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Recharge with scratch card </b></td><td>*368# or *305*<14 digit pin>#</td></tr>");
                servicesHtml.append("<tr><td><b>Reliance Customer care</b></td><td><a href='tel:*333'>*333#</a> Or <a href='tel:*369'>*369#</a></td></tr>");
                servicesHtml.append("<tr><td><b>To  get Reliance GPRS setting </b></td><td>SMS ALL to 55100</td></tr>");
                servicesHtml.append("<tr><td><b>To Check GPRS data balance 2G or 3G</b></td><td>SMS MBAL to 55333</td></tr>");
                servicesHtml.append("<tr><td><b>Know your Reliance Number</b></td><td><a href='tel:*1'>*1#</a></td></tr>");
                servicesHtml.append("</table><br/>");
                break;

            // This group and the next have the same rows, and both bodies are written out in full.
            // Changing the rows in one has no effect on the other.
            case "uninor":
            case "Uninor":
                servicesHtml.append("<font color='#000000' size='5'><b>Services of Uninor</b></font><br/><br/>");
                servicesHtml.append("<style>table, th, td {    border: 0px solid black;}</style><table align='center' cellpadding='7' bgcolor='#ffffff'>");
                servicesHtml.append("<tr><th>Offer Description</th><th>USSD codes</th></tr>");
                servicesHtml.append("<tr><td><b>Check  main balance and validity </b></td><td><a href='tel:*222*2'>*222*2#</a> Or <a href='tel:123#'>123</a> Or <a href='tel:*363*4'>*363*4#</a></td></tr>");
                servicesHtml.append("<tr><td><b>To know your mobile number </b></td><td><a href='tel:*222*4'>*222*4#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Tollfree number</b></td><td><a href='tel:50001#'>50001</a></td></tr>");
                servicesHtml.append("<tr><td><b>Uninor recharge with Card</b></td><td>*222*7*<amount>#</td></tr>");
                servicesHtml.append("<tr><td><b>To get Loan</b></td><td><a href='tel:*141'>*141#</a></td></tr>");
                servicesHtml.append("<tr><td><b>For DND(Do Not Disturb)</b></td><td>SMS START <option> to 1909</td></tr>");
                servicesHtml.append("<tr><td><b> Unlimited WhatsApp Pack Re.1 for 1 day</b></td><td><a href='tel:*555*201'>*555*201#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Unlimited WhatsApp Pack Rs.5 for 7 days</b></td><td><a href='tel:*555*202'>*555*202#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Unlimited Facebook Pack Re.1 for 1 day </b></td><td><a href='tel:*555*101'>*555*101#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Unlimited Facebook Pack Rs.5 for 7 days </b></td><td><a href='tel:*555*102'>*555*102#</a></td></tr>");
                servicesHtml.append("<tr><td><b>to recharge SMS pack of RS. 27  </b></td><td><a href='tel:*222*7*27'>*222*7*27#</a></td></tr>");
                servicesHtml.append("</table><br/>");
                break;


            // Reached by a different pair of carrier names than the group above, but it appends
            // the same rows, so both show the same codes under different main headings.
            case "Telenor":
            case "telenor":
                servicesHtml.append("<font color='#000000' size='5'><b>Services of Telenor</b></font><br/><br/>");
                servicesHtml.append("<style>table, th, td {    border: 0px solid black;}</style><table align='center' cellpadding='7' bgcolor='#ffffff'>");
                servicesHtml.append("<tr><th>Offer Description</th><th>USSD codes</th></tr>");
                servicesHtml.append("<tr><td><b>Check  main balance and validity </b></td><td><a href='tel:*222*2'>*222*2#</a> Or <a href='tel:123#'>123</a> Or <a href='tel:*363*4'>*363*4#</a></td></tr>");
                servicesHtml.append("<tr><td><b>To know your mobile number </b></td><td><a href='tel:*222*4'>*222*4#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Tollfree number</b></td><td><a href='tel:50001#'>50001</a></td></tr>");
                servicesHtml.append("<tr><td><b>Uninor recharge with Card</b></td><td>*222*7*<amount>#</td></tr>");
                servicesHtml.append("<tr><td><b>To get Loan</b></td><td><a href='tel:*141'>*141#</a></td></tr>");
                servicesHtml.append("<tr><td><b>For DND(Do Not Disturb)</b></td><td>SMS START <option> to 1909</td></tr>");
                servicesHtml.append("<tr><td><b> Unlimited WhatsApp Pack Re.1 for 1 day</b></td><td><a href='tel:*555*201'>*555*201#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Unlimited WhatsApp Pack Rs.5 for 7 days</b></td><td><a href='tel:*555*202'>*555*202#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Unlimited Facebook Pack Re.1 for 1 day </b></td><td><a href='tel:*555*101'>*555*101#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Unlimited Facebook Pack Rs.5 for 7 days </b></td><td><a href='tel:*555*102'>*555*102#</a></td></tr>");
                servicesHtml.append("<tr><td><b>to recharge SMS pack of RS. 27  </b></td><td><a href='tel:*222*7*27'>*222*7*27#</a></td></tr>");
                servicesHtml.append("</table><br/>");
                break;
            // Same rows as the first label group in this switch, reached by the shorter carrier
            // name.
            case "Vodafone":
                servicesHtml.append("<font color='#000000' size='5'><b>Services of Vodafone</b></font><br/><br/>");
                servicesHtml.append("<style>table, th, td {    border:0px solid black;}</style><table align='center' cellpadding='7' bgcolor='#ffffff'>");
                servicesHtml.append("<tr><th>Offer Description</th><th>USSD codes</th></tr>");
                servicesHtml.append("<tr><td><b>Check  main balance </b></td><td><a href='tel:*111*2'>*111*2#</a>( Or ) <a href='tel:*141'>*141#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check GPRS or internet balance </b></td><td><a href='tel:*111*6*2'>*111*6*2#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check free SMS balance of Vodafone </b></td><td><a href='tel:*157'>*157#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check free Minutes in Vodafone </b></td><td><a href='tel:*156'>*156#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check validity of Vodafone number</b></td><td><a href='tel:*146'>*146#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Vodafone Alert </b></td><td><a href='tel:*123'>*123#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Vodafone Best fit offers</b></td><td><a href='tel:*121'>*121#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Know 3G data card balance </b></td><td><a href='tel:*111*5*2'>*111*5*2#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Balance transfer from one phone to other</b></td><td>131*&lt;Amount&gt;&lt;Receivermobile no&gt;# </td></tr>");
                servicesHtml.append("<tr><td><b>Activate One day Vodafone internet </b></td><td><a href='tel:*444*5'>*444*5#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Customer Care </b></td><td><a href='tel:111#'>111</a></td></tr>");
                servicesHtml.append("<tr><td><b>7Days GPRS pack </b></td><td><a href='tel:*121*25'>*121*25#</a></td></tr>");
                servicesHtml.append("<tr><td><b>To  Activate 3G services for Post-paid mobile </b></td><td>SMS ACT3G To 111</td></tr>");
                servicesHtml.append("<tr><td><b>To  Activate 3G services for Prepaid mobile </b></td><td>SMS ACT3G To 144</td></tr>");
                servicesHtml.append("<tr><td><b>To Check GPRS data balance 2G or 3G </b></td><td>SMS GPRS To 144</td></tr>");
                servicesHtml.append("</table><br/>");
                break;

            // The last label group. A name that matches nothing leaves the switch without
            // appending anything and goes straight to loadData.
            case "Jio 4G":
                servicesHtml.append("<font color='#000000' size='5'><b>Services of Jio</b></font><br/><br/>");
                servicesHtml.append("<style>table, th, td {    border: 0px solid black;}</style><table align='center' cellpadding='7' bgcolor='#ffffff'>");
                servicesHtml.append("<tr><th>Offer Description</th><th>USSD codes</th></tr>");
                // Several rows here repeat codes and descriptions from an earlier group. The two
                // bodies are still separate strings, so each has to be edited on its own.
                servicesHtml.append("<tr><td><b>Check main balance </b></td> <td><a href='tel:*367'>*367#</a> or <a href='tel:*333*1*1*1'>*333*1*1*1#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check GPRS or internet balance  </b></td> <td><a href='tel:*333*1*3*'>*333*1*3*#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check free SMS balance </b></td> <td><a href='tel:*367*2'>*367*2#</a> </td></tr>");
                servicesHtml.append("<tr><td><b>Check local call minutes </b></td> <td><a href='tel:*367*2'>*367*2#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check Latest Balance information </b></td>  <td><a href='tel:*333*1*2*1'>*333*1*2*1#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check VAS balance </b></td> <td><a href='tel:*333*1*4*1'>*333*1*4*1#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Activate miss call alert (charges apply) </b></td>  <td><a href='tel:*333*3*2*1'>*333*3*2*1#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Deactivate Miss call alert</b></td> <td><a href='tel:*333*3*2*2'>*333*3*2*2#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Activate Caller Tune(charges apply) </b></td>   <td> <a href='tel:*333*3*1*1'>*333*3*1*1#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Deactivate caller tune </b></td>  <td><a href='tel:*333*3*1*2'>*333*3*1*2#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Know your jio Number </b></td>  <td><a href='tel:*1'>*1#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Special deals and discounts </b></td>  <td><a href='tel:*789'>*789#</a></td></tr>");
                // The \n escapes put line breaks into the HTML source. The browser renders them as
                // plain spaces, so the cell wraps only to fit its width.
                servicesHtml.append("<tr><td><b>Service\npacks of hot news, bestsellers, cricket, news, sports, movie masala, love fun,\nastrology </td>  <td><a href='tel:*123'>*123#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Hot news, my tunes, ring tones </b></td>  <td><a href='tel:*999'>*999#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Recharge with scratch card </b></td> <td><a href='tel:*368'>*368#</a>or *305*<14 digit pin># </td></tr>");
                servicesHtml.append("<tr><td><b>Reliance Customer care </b></td> <td><a href='tel: *369#'> *369</a>or <a href='tel:*333#'>*333</a></td></tr>");

                servicesHtml.append("</table><br/>");
                break;

        }
        // Loads the full builder, not just this call's rows, so anything appended earlier to the
        // same builder appears too. onCreateView makes a new builder before its one call, so after
        // onCreateView the page holds only this call's tables.
        webViewServices.loadData(servicesHtml.toString(), "text/html", "utf-8");
        // A transparent background lets the layout behind the WebView show through the page.
        webViewServices.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Appends the first carrier's tables, then the second's, to servicesHtml and loads the result
     * into webViewServices, so SIM1's operator appears above SIM2's. Each switch matches its name
     * on its own: one unknown name drops only that half, and two unknown names leave the page
     * empty. It also loads infoHtml into webViewInfo and gives both views JavaScript, the shared
     * font family, a frame drawable and a transparent color.
     */
    public void loadDualServices(String dualSimName1, String dualSimName2) {
        // onCreateView calls this only when the two names differ ignoring case. Matching here is
        // still exact, and a null name throws NullPointerException at whichever switch receives
        // it.
        switch (dualSimName1) {


            case "Vodafone IN":
                servicesHtml.append("<font color='#000000' size='5'><b>Services of Vodafone</b></font><br/><br/>");
                servicesHtml.append("<style>table, th, td {    border: 0px solid black;}</style><table align='center' cellpadding='7'>");
                servicesHtml.append("<tr><th>Offer Description</th><th>USSD codes</th></tr>");
                servicesHtml.append("<tr><td><b>Check  main balance </b></td><td><a href='tel:*111*2'>*111*2#</a>( Or ) <a href='tel:*141'>*141#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check GPRS or internet balance </b></td><td><a href='tel:*111*6*2'>*111*6*2#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check free SMS balance of Vodafone </b></td><td><a href='tel:*157'>*157#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check free Minutes in Vodafone </b></td><td><a href='tel:*156'>*156#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check validity of Vodafone number</b></td><td><a href='tel:*146'>*146#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Vodafone Alert </b></td><td><a href='tel:*123'>*123#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Vodafone Best fit offers</b></td><td><a href='tel:*121'>*121#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Know 3G data card balance </b></td><td><a href='tel:*111*5*2'>*111*5*2#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Balance transfer from one phone to other</b></td><td>131*&lt;Amount&gt;&lt;Receivermobile no&gt;# </td></tr>");
                servicesHtml.append("<tr><td><b>Activate One day Vodafone internet </b></td><td><a href='tel:*444*5'>*444*5#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Customer Care </b></td><td><a href='tel:111#'>111</a></td></tr>");
                servicesHtml.append("<tr><td><b>7Days GPRS pack </b></td><td><a href='tel:*121*25'>*121*25#</a></td></tr>");
                servicesHtml.append("<tr><td><b>To  Activate 3G services for Post-paid mobile </b></td><td>SMS ACT3G To 111</td></tr>");
                servicesHtml.append("<tr><td><b>To  Activate 3G services for Prepaid mobile </b></td><td>SMS ACT3G To 144</td></tr>");
                servicesHtml.append("<tr><td><b>To Check GPRS data balance 2G or 3G </b></td><td>SMS GPRS To 144</td></tr>");
                servicesHtml.append("</table><br/>");
                break;

            // From here, the first switch repeats loadServices' labels and rows. A change to one
            // operator's rows has to be made in loadServices and in both switches here to keep the
            // single and dual pages the same.
            case "airtel":
            case "Airtel":
                servicesHtml.append("<font color='#000000' size='5'><b>Services of Airtel</b></font><br/></br>");
                servicesHtml.append("<font color='#000000' size='4'><b>Airtel Prepaid...</b></font><br/><br/>");
                servicesHtml.append("<style>table, th, td {    border: 0px solid black;}</style><table align='center' cellpadding='7' bgcolor='#ffffff'>");
                servicesHtml.append("<tr><th>Offer Description</th><th>USSD codes</th></tr>");
                servicesHtml.append("<tr><td><b>Check Main balance and validity </b></td><td><a href='tel:*123'>*123#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check 2G data balance </b></td><td><a href='tel:*123*10'>*123*10#</a> or <a href='tel:*123*21'>*123*21#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check 3G data balance of Airtel </b></td><td><a href='tel:*123*11'>*123*11#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check your Airtel Number  </b></td><td><a href='tel:*282'>*282#</a> or <a href='tel:*121*9'>*121*9#</a></td></tr>");
                servicesHtml.append("<tr><td><b>To Know Offers </b></td><td><a href='tel:*121*1'>*121*1#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Mobile Portability</td>  <td>PORT to 1909</td></tr>");
                servicesHtml.append("<tr><td><b>Airtel Callertune Trick </b></td><td><a href='tel:543211888#'>543211888</a></td></tr>");
                servicesHtml.append("<tr><td><b>Balance Transfer </td>  <td><a href='tel:*141'>*141#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Airtel Customer Care Number</b></td><td><a href='tel:121#'>121</a></td></tr>");
                servicesHtml.append("<tr><td><b>For Recharge </td>   <td> <a href='tel:123#'>123</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check SMS balance of Airtel </td>  <td><a href='tel:*121*7'>*121*7#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check for Airtel to Airtel Minute Balance </td>  <td><a href='tel:*123*1'>*123*1#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check Local Airtel to Airtel Night Minutes Balance </td>  <td><a href='tel:*123*6'>*123*6#</a></td></tr>");
                servicesHtml.append("<tr><td><b>My Airtel My Offer</td>  <td><a href='tel:*121'>*121#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Missed Call Alert Services </td>  <td><a href='tel:*888'>*888#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Set  your hello tune </b></td><td><a href='tel:*678'>*678#</a></td></tr>");
                servicesHtml.append("<tr><td><b>DND Services(Activation Or Deactivation) </td>  <td> <a href='tel:1909#'>1909</a></td></tr>");
                servicesHtml.append("<tr><td><b>Activate / Deactivate GPRS Services </td>  <td><a href='tel:*567'>*567#</a></td></tr>");
                servicesHtml.append("<tr><td><b>To Activate 3G Services </td>  <td>SMS 3G to 121</td></tr>");
                servicesHtml.append("<tr><td><b>To Start any services </td>  <td>START to 121</td></tr>");
                servicesHtml.append("<tr><td><b>To Stop any services </b></td><td>STOP to 121</td></tr>");
                servicesHtml.append("<tr><td><b>Airtel Complaint number </td>  <td><a href='tel:198#'>198</a></td></tr>");
                servicesHtml.append("</table><br/>");
                servicesHtml.append("<font color='#000000' size='4'><b>Airtel Postpaid...</b></font><br/></br>");
                servicesHtml.append("<style>table, th, td {    border: 0px solid black;}</style><table align='center' cellpadding='7' bgcolor='#ffffff'>");
                servicesHtml.append("<tr><th>Offer Description</th><th>USSD codes</th></tr>");
                servicesHtml.append("<tr><td><b>Check Local Airtel to Airtel Night Minutes Balance :</td>  <td><a href='tel:*123*6'>*123*6#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Unbilled Amount </td>  <td>SMS UNB to 121</td></tr>");
                servicesHtml.append("<tr><td><b>Outstanding Amount </td>  <td>SMS OT to 121</td></tr>");
                servicesHtml.append("<tr><td><b>Last 3 payment details </td>  <td>SMS PAY to 121</td></tr>");
                servicesHtml.append("<tr><td><b>Bill Summary </td>  <td>SMS BILL to 121</td></tr>");
                servicesHtml.append("<tr><td><b>Current Bill Plan </td>  <td>SMS BP to 121</td></tr>");
                servicesHtml.append("</table><br/>");
                break;


            case "aircel":
            case "Aircel":
                servicesHtml.append("<font color='#000000' size='5'><b>Services of Aircel</b></font><br/><br/>");
                servicesHtml.append("<style>table, th, td {    border: 0px solid black;}</style><table align='center' cellpadding='7' bgcolor='#ffffff'>");
                servicesHtml.append("<tr><th>Offer Description</th><th>USSD codes</th></tr>");
                servicesHtml.append("<tr><td><b>Check  main balance and validity </b></td><td><a href='tel:*125'>*125#</a> Or <a href='tel:*127'>*127#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check GPRS or internet balance </b></td><td><a href='tel:*126*1'>*126*1#</a>  OR <a href='tel:*126*4'>*126*4#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check free SMS balance and validity </b></td><td><a href='tel:*126*2'>*126*2#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Aircel recharge with Card</b></td><td>*124*<16-digit card number>#</td></tr>");
                servicesHtml.append("<tr><td><b>Check Voice Dedicated Account Balance and Validity</b></td><td><a href='tel:*126*1'>*126*1#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Aircel Customer care </b></td><td><a href='tel:121#'>121</a> Or  <a href='tel:123#'>123</a></td></tr>");
                servicesHtml.append("<tr><td><b>To get Aircel Pocket Internet or GPRS settings </b></td><td>SMS PI To 121</td></tr>");
                servicesHtml.append("<tr><td><b>To get and activate 3G services </b></td><td>START 3G To 121</td></tr>");
                servicesHtml.append("<tr><td><b>To stop 3G services </b></td><td>STOP  3G To 121</td></tr>");
                servicesHtml.append("</table><br/>");
                break;

            case "BSNL MOBILE":
            case "Bsnl mobile":
                servicesHtml.append("<font color='#000000' size='5'><b>Services of Bsnl</b></font><br/><br/>");
                servicesHtml.append("<style>table, th, td {    border: 0px solid black;}</style><table align='center' cellpadding='7' bgcolor='#ffffff'>");
                servicesHtml.append("<tr><th>Offer Description</th><th>USSD codes</th></tr>");
                servicesHtml.append("<tr><td><b>Check Main balance and Validity of BSNL </b></td><td><a href='tel:*123'>*123#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Friends and Family (FnF) number enquiry </b></td><td><a href='tel:*124'>*124#</a></td></tr>");
                servicesHtml.append("<tr><td><b>To Know Your Mobile Number </b></td><td><a href='tel:*1'>*1#</a></td></tr>");
                servicesHtml.append("<tr><td><b>For Customer Care </b></td><td><a href='tel:198/1500/1800-180-1500#'>198/1500/1800-180-1500</a></td></tr>");
                servicesHtml.append("<tr><td><b>Missed Call Alert Deactivation</b></td><td><a href='tel:%2362'>#62#</a></td></tr>");
                servicesHtml.append("<tr><td><b>For Missed Call Alert Activation</b></td><td><a href='tel:*62*+9117010'>*62*+9117010#</a></td></tr>");
                servicesHtml.append("<tr><td><b>For Unlimited Data/SMS Balances</b></td><td><a href='tel:*124*2'>*124*2#</a></td></tr>");
                servicesHtml.append("</table><br/>");
                break;

            case "TATA DOCOMO":
            case "Tata docomo":
                servicesHtml.append("<font color='#000000' size='5'><b>Services of TataDocomo</b></font><br/><br/>");
                servicesHtml.append("<style>table, th, td {    border: 0px solid black;}</style><table align='center' cellpadding='7' bgcolor='#ffffff'>");
                servicesHtml.append("<tr><th>Offer Description</th><th>USSD codes</th></tr>");
                servicesHtml.append("<tr><td><b>To check balance</b></td><td><a href='tel:*111'>*111#</a></td></tr>");
                servicesHtml.append("<tr><td><b>To check Last 3 Recharge History</b></td><td><a href='tel:*191*5'>*191*5#</a></td></tr>");
                servicesHtml.append("<tr><td><b>To know daily SMS count </b></td><td><a href='tel:*191*9*3'>*191*9*3#</a></td></tr>");
                servicesHtml.append("<tr><td><b>To check GPRS or Internet Data </b></td><td><a href='tel:*111*1'>*111*1#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Recharge Code </b></td><td>*135*2&lt;Recharge Pin&gt;#</td></tr>");
                servicesHtml.append("<tr><td><b>Tata Docomo Customer Care </b></td><td><a href='tel:121#'>121</a></td></tr>");
                servicesHtml.append("<tr><td><b>For 3G internet packs </b></td><td><a href='tel:*141*1'>*141*1#</a></td></tr>");
                servicesHtml.append("<tr><td><b>For new internet packs</b></td><td><a href='tel:*141*4'>*141*4#</a></td></tr>");
                servicesHtml.append("<tr><td><b>For Daily / Weekly packs </b></td><td><a href='tel:*141*5'>*141*5#</a></td></tr>");
                servicesHtml.append("</table><br/>");
                break;


            // The same three labels as the matching group in loadServices. A spelling added only
            // to this switch would be matched only when that carrier is in SIM1.
            case "!dea":
            case "idea":
            case "Idea":
                servicesHtml.append("<font color='#000000' size='5'><b>Services of idea</b></font><br/><br/>");
                servicesHtml.append("<style>table, th, td {    border: 0px solid black;}</style><table align='center' cellpadding='7' bgcolor='#ffffff'>");
                servicesHtml.append("<tr><th>Offer Description</th><th>USSD codes</th></tr>");
                servicesHtml.append("<tr><td><b>To check balance </b></td><td><a href='tel:*130'>*130#</a> or <a href='tel:*212'>*212#</a> or <a href='tel:*123'>*123#</a> or <a href='tel:*121'>*121#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check GPRS/2G/3G Data Balance </b></td><td><a href='tel:*125'>*125#</a> or <a href='tel:*131*3'>*131*3#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check SMS Balance</b></td><td><a href='tel:*451'>*451#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check Your Own Number </b></td><td><a href='tel:*789'>*789#</a> or <a href='tel:*100'>*100#</a> or <a href='tel:*1'>*1#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Balance Transfer </b></td><td>*567*&lt;MobileNumber&gt;*&lt;Amount&gt;#</td></tr>");
                servicesHtml.append("<tr><td><b>Activate Idea Pack </b></td><td><a href='tel:*369'>*369#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Activate Call Waiting </b></td><td><a href='tel:*43'>*43#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Activate 3G </b></td><td>SMS ACT 3G to 12345</td></tr>");
                servicesHtml.append("<tr><td><b>Deactivate 3G </b></td><td>SMS DEACT 3G to 12345</td></tr>");
                servicesHtml.append("<tr><td><b>Get GPRS Setting </b></td><td>SMS SET to 12345</td></tr>");
                servicesHtml.append("<tr><td><b>IDEA Menu </b></td><td><a href='tel:*111'>*111#</a></td></tr>");
                servicesHtml.append("<tr><td><b>IDEA Customer Care </b></td><td><a href='tel:12345#'>12345</a></td></tr>");
                servicesHtml.append("</table><br/>");
                break;


            case "Reliance":
            case "reliance":
                servicesHtml.append("<font color='#000000' size='5'><b>Services of Reliance</b></font><br/><br/>");
                servicesHtml.append("<style>table, th, td {    border: 0px solid black;}</style><table align='center' cellpadding='7' bgcolor='#ffffff'>");
                servicesHtml.append("<tr><th>Offer Description</th><th>USSD codes</th></tr>");
                servicesHtml.append("<tr><td><b>To check balance </b></td><td><a href='tel:*367'>*367#</a>  Or  <a href='tel:*333*1*1*1'>*333*1*1*1#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check GPRS or internet balance of Reliance </b></td><td><a href='tel:*333*1*3*'>*333*1*3*#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check free SMS balance of Reliance </b></td><td><a href='tel:*367*2'>*367*2#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check local call minutes </b></td><td><a href='tel:*367*2'>*367*2#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Recharge with scratch card </b></td><td>*368# or *305*<14 digit pin>#</td></tr>");
                servicesHtml.append("<tr><td><b>Reliance Customer care</b></td><td><a href='tel:*333'>*333#</a> Or <a href='tel:*369'>*369#</a></td></tr>");
                servicesHtml.append("<tr><td><b>To  get Reliance GPRS setting </b></td><td>SMS ALL to 55100</td></tr>");
                servicesHtml.append("<tr><td><b>To Check GPRS data balance 2G or 3G</b></td><td>SMS MBAL to 55333</td></tr>");
                servicesHtml.append("<tr><td><b>Know your Reliance Number</b></td><td><a href='tel:*1'>*1#</a></td></tr>");
                servicesHtml.append("</table><br/>");
                break;

            case "uninor":
            case "Uninor":
                servicesHtml.append("<font color='#000000' size='5'><b>Services of Uninor</b></font><br/><br/>");
                servicesHtml.append("<style>table, th, td {    border: 0px solid black;}</style><table align='center' cellpadding='7' bgcolor='#ffffff'>");
                servicesHtml.append("<tr><th>Offer Description</th><th>USSD codes</th></tr>");
                servicesHtml.append("<tr><td><b>Check  main balance and validity </b></td><td><a href='tel:*222*2'>*222*2#</a> Or <a href='tel:123#'>123</a> Or <a href='tel:*363*4'>*363*4#</a></td></tr>");
                servicesHtml.append("<tr><td><b>To know your mobile number </b></td><td><a href='tel:*222*4'>*222*4#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Tollfree number</b></td><td><a href='tel:50001#'>50001</a></td></tr>");
                servicesHtml.append("<tr><td><b>Uninor recharge with Card</b></td><td>*222*7*<amount>#</td></tr>");
                servicesHtml.append("<tr><td><b>To get Loan</b></td><td><a href='tel:*141'>*141#</a></td></tr>");
                servicesHtml.append("<tr><td><b>For DND(Do Not Disturb)</b></td><td>SMS START <option> to 1909</td></tr>");
                servicesHtml.append("<tr><td><b> Unlimited WhatsApp Pack Re.1 for 1 day</b></td><td><a href='tel:*555*201'>*555*201#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Unlimited WhatsApp Pack Rs.5 for 7 days</b></td><td><a href='tel:*555*202'>*555*202#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Unlimited Facebook Pack Re.1 for 1 day </b></td><td><a href='tel:*555*101'>*555*101#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Unlimited Facebook Pack Rs.5 for 7 days </b></td><td><a href='tel:*555*102'>*555*102#</a></td></tr>");
                servicesHtml.append("<tr><td><b>to recharge SMS pack of RS. 27  </b></td><td><a href='tel:*222*7*27'>*222*7*27#</a></td></tr>");
                servicesHtml.append("</table><br/>");
                break;


            case "Telenor":
            case "telenor":
                servicesHtml.append("<font color='#000000' size='5'><b>Services of Telenor</b></font><br/><br/>");
                servicesHtml.append("<style>table, th, td {    border: 0px solid black;}</style><table align='center' cellpadding='7' bgcolor='#ffffff'>");
                servicesHtml.append("<tr><th>Offer Description</th><th>USSD codes</th></tr>");
                servicesHtml.append("<tr><td><b>Check  main balance and validity </b></td><td><a href='tel:*222*2'>*222*2#</a> Or <a href='tel:123#'>123</a> Or <a href='tel:*363*4'>*363*4#</a></td></tr>");
                servicesHtml.append("<tr><td><b>To know your mobile number </b></td><td><a href='tel:*222*4'>*222*4#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Tollfree number</b></td><td><a href='tel:50001#'>50001</a></td></tr>");
                servicesHtml.append("<tr><td><b>Uninor recharge with Card</b></td><td>*222*7*<amount>#</td></tr>");
                servicesHtml.append("<tr><td><b>To get Loan</b></td><td><a href='tel:*141'>*141#</a></td></tr>");
                servicesHtml.append("<tr><td><b>For DND(Do Not Disturb)</b></td><td>SMS START <option> to 1909</td></tr>");
                servicesHtml.append("<tr><td><b> Unlimited WhatsApp Pack Re.1 for 1 day</b></td><td><a href='tel:*555*201'>*555*201#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Unlimited WhatsApp Pack Rs.5 for 7 days</b></td><td><a href='tel:*555*202'>*555*202#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Unlimited Facebook Pack Re.1 for 1 day </b></td><td><a href='tel:*555*101'>*555*101#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Unlimited Facebook Pack Rs.5 for 7 days </b></td><td><a href='tel:*555*102'>*555*102#</a></td></tr>");
                servicesHtml.append("<tr><td><b>to recharge SMS pack of RS. 27  </b></td><td><a href='tel:*222*7*27'>*222*7*27#</a></td></tr>");
                servicesHtml.append("</table><br/>");
                break;
            // As in loadServices, this shorter label appends the rows of the first group.
            case "Vodafone":
                servicesHtml.append("<font color='#000000' size='5'><b>Services of Vodafone</b></font><br/><br/>");
                servicesHtml.append("<style>table, th, td {    border:0px solid black;}</style><table align='center' cellpadding='7' bgcolor='#ffffff'>");
                servicesHtml.append("<tr><th>Offer Description</th><th>USSD codes</th></tr>");
                servicesHtml.append("<tr><td><b>Check  main balance </b></td><td><a href='tel:*111*2'>*111*2#</a>( Or ) <a href='tel:*141'>*141#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check GPRS or internet balance </b></td><td><a href='tel:*111*6*2'>*111*6*2#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check free SMS balance of Vodafone </b></td><td><a href='tel:*157'>*157#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check free Minutes in Vodafone </b></td><td><a href='tel:*156'>*156#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check validity of Vodafone number</b></td><td><a href='tel:*146'>*146#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Vodafone Alert </b></td><td><a href='tel:*123'>*123#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Vodafone Best fit offers</b></td><td><a href='tel:*121'>*121#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Know 3G data card balance </b></td><td><a href='tel:*111*5*2'>*111*5*2#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Balance transfer from one phone to other</b></td><td>131*&lt;Amount&gt;&lt;Receivermobile no&gt;# </td></tr>");
                servicesHtml.append("<tr><td><b>Activate One day Vodafone internet </b></td><td><a href='tel:*444*5'>*444*5#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Customer Care </b></td><td><a href='tel:111#'>111</a></td></tr>");
                servicesHtml.append("<tr><td><b>7Days GPRS pack </b></td><td><a href='tel:*121*25'>*121*25#</a></td></tr>");
                servicesHtml.append("<tr><td><b>To  Activate 3G services for Post-paid mobile </b></td><td>SMS ACT3G To 111</td></tr>");
                servicesHtml.append("<tr><td><b>To  Activate 3G services for Prepaid mobile </b></td><td>SMS ACT3G To 144</td></tr>");
                servicesHtml.append("<tr><td><b>To Check GPRS data balance 2G or 3G </b></td><td>SMS GPRS To 144</td></tr>");
                servicesHtml.append("</table><br/>");
                break;

            // Last group of the first switch. Its table ends with a break, so the heading of the
            // second switch's section starts below it.
            case "Jio 4G":
                servicesHtml.append("<font color='#000000' size='5'><b>Services of Jio</b></font><br/><br/>");
                servicesHtml.append("<style>table, th, td {    border: 0px solid black;}</style><table align='center' cellpadding='7' bgcolor='#ffffff'>");
                servicesHtml.append("<tr><th>Offer Description</th><th>USSD codes</th></tr>");
                servicesHtml.append("<tr><td><b>Check main balance </b></td> <td><a href='tel:*367'>*367#</a> or <a href='tel:*333*1*1*1'>*333*1*1*1#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check GPRS or internet balance  </b></td> <td><a href='tel:*333*1*3*'>*333*1*3*#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check free SMS balance </b></td> <td><a href='tel:*367*2'>*367*2#</a> </td></tr>");
                servicesHtml.append("<tr><td><b>Check local call minutes </b></td> <td><a href='tel:*367*2'>*367*2#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check Latest Balance information </b></td>  <td><a href='tel:*333*1*2*1'>*333*1*2*1#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check VAS balance </b></td> <td><a href='tel:*333*1*4*1'>*333*1*4*1#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Activate miss call alert (charges apply) </b></td>  <td><a href='tel:*333*3*2*1'>*333*3*2*1#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Deactivate Miss call alert</b></td> <td><a href='tel:*333*3*2*2'>*333*3*2*2#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Activate Caller Tune(charges apply) </b></td>   <td> <a href='tel:*333*3*1*1'>*333*3*1*1#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Deactivate caller tune </b></td>  <td><a href='tel:*333*3*1*2'>*333*3*1*2#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Know your jio Number </b></td>  <td><a href='tel:*1'>*1#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Special deals and discounts </b></td>  <td><a href='tel:*789'>*789#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Service\npacks of hot news, bestsellers, cricket, news, sports, movie masala, love fun,\nastrology </td>  <td><a href='tel:*123'>*123#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Hot news, my tunes, ring tones </b></td>  <td><a href='tel:*999'>*999#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Recharge with scratch card </b></td> <td><a href='tel:*368'>*368#</a>or *305*<14 digit pin># </td></tr>");
                servicesHtml.append("<tr><td><b>Reliance Customer care </b></td> <td><a href='tel: *369#'> *369</a>or <a href='tel:*333#'>*333</a></td></tr>");

                servicesHtml.append("</table><br/>");
                break;

        }

        // Runs after the first switch whatever that switch matched, so SIM2's section is appended
        // below SIM1's, or stands alone if SIM1's name matched nothing.
        switch (dualSimName2) {

            // Most blocks in this switch end at </table> without a break. Nothing is appended
            // after the second SIM's section before the page loads, so the lack of a break changes
            // only trailing spacing.
            case "Vodafone IN":
                servicesHtml.append("<font color='#000000' size='5'><b>Services of Vodafone</b></font><br/><br/>");
                servicesHtml.append("<style>table, th, td {    border: 0px solid black;}</style><table align='center' cellpadding='7' bgcolor='#ffffff'>");
                servicesHtml.append("<tr><th>Offer Description</th><th>USSD codes</th></tr>");
                servicesHtml.append("<tr><td><b>Check  main balance </b></td><td><a href='tel:*111*2'>*111*2#</a>( Or ) <a href='tel:*141'>*141#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check GPRS or internet balance </b></td><td><a href='tel:*111*6*2'>*111*6*2#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check free SMS balance of Vodafone </b></td><td><a href='tel:*157'>*157#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check free Minutes in Vodafone </b></td><td><a href='tel:*156'>*156#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check validity of Vodafone number</b></td><td><a href='tel:*146'>*146#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Vodafone Alert </b></td><td><a href='tel:*123'>*123#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Vodafone Best fit offers</b></td><td><a href='tel:*121'>*121#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Know 3G data card balance </b></td><td><a href='tel:*111*5*2'>*111*5*2#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Balance transfer from one phone to other</b></td><td>131*&lt;Amount&gt;&lt;Receivermobile no&gt;# </td></tr>");
                servicesHtml.append("<tr><td><b>Activate One day Vodafone internet </b></td><td><a href='tel:*444*5'>*444*5#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Customer Care </b></td><td><a href='tel:111#'>111</a></td></tr>");
                servicesHtml.append("<tr><td><b>7Days GPRS pack </b></td><td><a href='tel:*121*25'>*121*25#</a></td></tr>");
                servicesHtml.append("<tr><td><b>To  Activate 3G services for Post-paid mobile </b></td><td>SMS ACT3G To 111</td></tr>");
                servicesHtml.append("<tr><td><b>To  Activate 3G services for Prepaid mobile </b></td><td>SMS ACT3G To 144</td></tr>");
                servicesHtml.append("<tr><td><b>To Check GPRS data balance 2G or 3G </b></td><td>SMS GPRS To 144</td></tr>");
                servicesHtml.append("</table><br/>");
                break;

            case "airtel":
            case "Airtel":
                servicesHtml.append("<font color='#000000' size='5'><b>Services of Airtel</b></font><br/></br>");
                servicesHtml.append("<font color='#000000' size='4'><b>Airtel Prepaid...</b></font><br/><br/>");
                servicesHtml.append("<style>table, th, td {    border: 0px solid black;}</style><table align='center' cellpadding='7' bgcolor='#ffffff'>");
                servicesHtml.append("<tr><th>Offer Description</th><th>USSD codes</th></tr>");
                servicesHtml.append("<tr><td><b>Check Main balance and validity </b></td><td><a href='tel:*123'>*123#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check 2G data balance </b></td><td><a href='tel:*123*10'>*123*10#</a> or <a href='tel:*123*21'>*123*21#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check 3G data balance of Airtel </b></td><td><a href='tel:*123*11'>*123*11#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check your Airtel Number  </b></td><td><a href='tel:*282'>*282#</a> or <a href='tel:*121*9'>*121*9#</a></td></tr>");
                servicesHtml.append("<tr><td><b>To Know Offers </b></td><td><a href='tel:*121*1'>*121*1#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Mobile Portability</td>  <td>PORT to 1909</td></tr>");
                servicesHtml.append("<tr><td><b>Airtel Callertune Trick </b></td><td><a href='tel:543211888#'>543211888</a></td></tr>");
                servicesHtml.append("<tr><td><b>Balance Transfer </td>  <td><a href='tel:*141'>*141#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Airtel Customer Care Number</b></td><td><a href='tel:121#'>121</a></td></tr>");
                servicesHtml.append("<tr><td><b>For Recharge </td>   <td> <a href='tel:123#'>123</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check SMS balance of Airtel </td>  <td><a href='tel:*121*7'>*121*7#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check for Airtel to Airtel Minute Balance </td>  <td><a href='tel:*123*1'>*123*1#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check Local Airtel to Airtel Night Minutes Balance </td>  <td><a href='tel:*123*6'>*123*6#</a></td></tr>");
                servicesHtml.append("<tr><td><b>My Airtel My Offer</td>  <td><a href='tel:*121'>*121#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Missed Call Alert Services </td>  <td><a href='tel:*888'>*888#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Set  your hello tune </b></td><td><a href='tel:*678'>*678#</a></td></tr>");
                servicesHtml.append("<tr><td><b>DND Services(Activation Or Deactivation) </td>  <td> <a href='tel:1909#'>1909</a></td></tr>");
                servicesHtml.append("<tr><td><b>Activate / Deactivate GPRS Services </td>  <td><a href='tel:*567'>*567#</a></td></tr>");
                servicesHtml.append("<tr><td><b>To Activate 3G Services </td>  <td>SMS 3G to 121</td></tr>");
                servicesHtml.append("<tr><td><b>To Start any services </td>  <td>START to 121</td></tr>");
                servicesHtml.append("<tr><td><b>To Stop any services </b></td><td>STOP to 121</td></tr>");
                servicesHtml.append("<tr><td><b>Airtel Complaint number </td>  <td><a href='tel:198#'>198</a></td></tr>");
                servicesHtml.append("</table><br/>");
                servicesHtml.append("<font color='#000000' size='4'><b>Airtel Postpaid...</b></font><br/></br>");
                servicesHtml.append("<style>table, th, td {    border: 0px solid black;}</style><table align='center' cellpadding='7' bgcolor='#ffffff'>");
                servicesHtml.append("<tr><th>Offer Description</th><th>USSD codes</th></tr>");
                servicesHtml.append("<tr><td><b>Check Local Airtel to Airtel Night Minutes Balance :</td>  <td><a href='tel:*123*6'>*123*6#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Unbilled Amount </td>  <td>SMS UNB to 121</td></tr>");
                servicesHtml.append("<tr><td><b>Outstanding Amount </td>  <td>SMS OT to 121</td></tr>");
                servicesHtml.append("<tr><td><b>Last 3 payment details </td>  <td>SMS PAY to 121</td></tr>");
                servicesHtml.append("<tr><td><b>Bill Summary </td>  <td>SMS BILL to 121</td></tr>");
                servicesHtml.append("<tr><td><b>Current Bill Plan </td>  <td>SMS BP to 121</td></tr>");
                servicesHtml.append("</table>");
                break;


            case "aircel":
            case "Aircel":
                servicesHtml.append("<font color='#000000' size='5'><b>Services of Aircel</b></font><br/><br/>");
                servicesHtml.append("<style>table, th, td {    border: 0px solid black;}</style><table align='center' cellpadding='7' bgcolor='#ffffff'>");
                servicesHtml.append("<tr><th>Offer Description</th><th>USSD codes</th></tr>");
                servicesHtml.append("<tr><td><b>Check  main balance and validity </b></td><td><a href='tel:*125'>*125#</a> Or <a href='tel:*127'>*127#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check GPRS or internet balance </b></td><td><a href='tel:*126*1'>*126*1#</a>  OR <a href='tel:*126*4'>*126*4#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check free SMS balance and validity </b></td><td><a href='tel:*126*2'>*126*2#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Aircel recharge with Card</b></td><td>*124*<16-digit card number>#</td></tr>");
                servicesHtml.append("<tr><td><b>Check Voice Dedicated Account Balance and Validity</b></td><td><a href='tel:*126*1'>*126*1#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Aircel Customer care </b></td><td><a href='tel:121#'>121</a> Or  <a href='tel:123#'>123</a></td></tr>");
                servicesHtml.append("<tr><td><b>To get Aircel Pocket Internet or GPRS settings </b></td><td>SMS PI To 121</td></tr>");
                servicesHtml.append("<tr><td><b>To get and activate 3G services </b></td><td>START 3G To 121</td></tr>");
                servicesHtml.append("<tr><td><b>To stop 3G services </b></td><td>STOP  3G To 121</td></tr>");
                servicesHtml.append("</table>");
                break;

            case "BSNL MOBILE":
            case "Bsnl mobile":
                servicesHtml.append("<font color='#000000' size='5'><b>Services of Bsnl</b></font><br/><br/>");
                servicesHtml.append("<style>table, th, td {    border: 0px solid black;}</style><table align='center' cellpadding='7' bgcolor='#ffffff'>");
                servicesHtml.append("<tr><th>Offer Description</th><th>USSD codes</th></tr>");
                servicesHtml.append("<tr><td><b>Check Main balance and Validity of BSNL </b></td><td><a href='tel:*123'>*123#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Friends and Family (FnF) number enquiry </b></td><td><a href='tel:*124'>*124#</a></td></tr>");
                servicesHtml.append("<tr><td><b>To Know Your Mobile Number </b></td><td><a href='tel:*1'>*1#</a></td></tr>");
                servicesHtml.append("<tr><td><b>For Customer Care </b></td><td><a href='tel:198/1500/1800-180-1500#'>198/1500/1800-180-1500</a></td></tr>");
                servicesHtml.append("<tr><td><b>Missed Call Alert Deactivation</b></td><td><a href='tel:%2362'>#62#</a></td></tr>");
                servicesHtml.append("<tr><td><b>For Missed Call Alert Activation</b></td><td><a href='tel:*62*+9117010'>*62*+9117010#</a></td></tr>");
                servicesHtml.append("<tr><td><b>For Unlimited Data/SMS Balances</b></td><td><a href='tel:*124*2'>*124*2#</a></td></tr>");
                servicesHtml.append("</table>");
                break;

            case "TATA DOCOMO":
            case "Tata docomo":
                servicesHtml.append("<font color='#000000' size='5'><b>Services of TataDocomo</b></font><br/><br/>");
                servicesHtml.append("<style>table, th, td {    border: 0px solid black;}</style><table align='center' cellpadding='7' bgcolor='#ffffff'>");
                servicesHtml.append("<tr><th>Offer Description</th><th>USSD codes</th></tr>");
                servicesHtml.append("<tr><td><b>To check balance</b></td><td><a href='tel:*111'>*111#</a></td></tr>");
                servicesHtml.append("<tr><td><b>To check Last 3 Recharge History</b></td><td><a href='tel:*191*5'>*191*5#</a></td></tr>");
                servicesHtml.append("<tr><td><b>To know daily SMS count </b></td><td><a href='tel:*191*9*3'>*191*9*3#</a></td></tr>");
                servicesHtml.append("<tr><td><b>To check GPRS or Internet Data </b></td><td><a href='tel:*111*1'>*111*1#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Recharge Code </b></td><td>*135*2&lt;Recharge Pin&gt;#</td></tr>");
                servicesHtml.append("<tr><td><b>Tata Docomo Customer Care </b></td><td><a href='tel:121#'>121</a></td></tr>");
                servicesHtml.append("<tr><td><b>For 3G internet packs </b></td><td><a href='tel:*141*1'>*141*1#</a></td></tr>");
                servicesHtml.append("<tr><td><b>For new internet packs</b></td><td><a href='tel:*141*4'>*141*4#</a></td></tr>");
                servicesHtml.append("<tr><td><b>For Daily / Weekly packs </b></td><td><a href='tel:*141*5'>*141*5#</a></td></tr>");
                servicesHtml.append("</table>");
                break;


            case "!dea":
            case "idea":
            case "Idea":
                servicesHtml.append("<font color='#000000' size='5'><b>Services of idea</b></font><br/><br/>");
                servicesHtml.append("<style>table, th, td {    border: 0px solid black;}</style><table align='center' cellpadding='7' bgcolor='#ffffff'>");
                servicesHtml.append("<tr><th>Offer Description</th><th>USSD codes</th></tr>");
                servicesHtml.append("<tr><td><b>To check balance </b></td><td><a href='tel:*130'>*130#</a> or <a href='tel:*212'>*212#</a> or <a href='tel:*123'>*123#</a> or <a href='tel:*121'>*121#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check GPRS/2G/3G Data Balance </b></td><td><a href='tel:*125'>*125#</a> or <a href='tel:*131*3'>*131*3#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check SMS Balance</b></td><td><a href='tel:*451'>*451#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check Your Own Number </b></td><td><a href='tel:*789'>*789#</a> or <a href='tel:*100'>*100#</a> or <a href='tel:*1'>*1#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Balance Transfer </b></td><td>*567*&lt;MobileNumber&gt;*&lt;Amount&gt;#</td></tr>");
                servicesHtml.append("<tr><td><b>Activate Idea Pack </b></td><td><a href='tel:*369'>*369#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Activate Call Waiting </b></td><td><a href='tel:*43'>*43#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Activate 3G </b></td><td>SMS ACT 3G to 12345</td></tr>");
                servicesHtml.append("<tr><td><b>Deactivate 3G </b></td><td>SMS DEACT 3G to 12345</td></tr>");
                servicesHtml.append("<tr><td><b>Get GPRS Setting </b></td><td>SMS SET to 12345</td></tr>");
                servicesHtml.append("<tr><td><b>IDEA Menu </b></td><td><a href='tel:*111'>*111#</a></td></tr>");
                servicesHtml.append("<tr><td><b>IDEA Customer Care </b></td><td><a href='tel:12345#'>12345</a></td></tr>");
                servicesHtml.append("</table>");
                break;


            case "Reliance":
            case "reliance":
                servicesHtml.append("<font color='#000000' size='5'><b>Services of Reliance</b></font><br/><br/>");
                servicesHtml.append("<style>table, th, td {    border: 0px solid black;}</style><table align='center' cellpadding='7' bgcolor='#ffffff'>");
                servicesHtml.append("<tr><th>Offer Description</th><th>USSD codes</th></tr>");
                servicesHtml.append("<tr><td><b>To check balance </b></td><td><a href='tel:*367'>*367#</a>  Or  <a href='tel:*333*1*1*1'>*333*1*1*1#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check GPRS or internet balance of Reliance </b></td><td><a href='tel:*333*1*3*'>*333*1*3*#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check free SMS balance of Reliance </b></td><td><a href='tel:*367*2'>*367*2#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check local call minutes </b></td><td><a href='tel:*367*2'>*367*2#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Recharge with scratch card </b></td><td>*368# or *305*<14 digit pin>#</td></tr>");
                servicesHtml.append("<tr><td><b>Reliance Customer care</b></td><td><a href='tel:*333'>*333#</a> Or <a href='tel:*369'>*369#</a></td></tr>");
                servicesHtml.append("<tr><td><b>To  get Reliance GPRS setting </b></td><td>SMS ALL to 55100</td></tr>");
                servicesHtml.append("<tr><td><b>To Check GPRS data balance 2G or 3G</b></td><td>SMS MBAL to 55333</td></tr>");
                servicesHtml.append("<tr><td><b>Know your Reliance Number</b></td><td><a href='tel:*1'>*1#</a></td></tr>");
                servicesHtml.append("</table>");
                break;

            case "uninor":
            case "Uninor":
                servicesHtml.append("<font color='#000000' size='5'><b>Services of Uninor</b></font><br/><br/>");
                servicesHtml.append("<style>table, th, td {    border: 0px solid black;}</style><table align='center' cellpadding='7' bgcolor='#ffffff'>");
                servicesHtml.append("<tr><th>Offer Description</th><th>USSD codes</th></tr>");
                servicesHtml.append("<tr><td><b>Check  main balance and validity </b></td><td><a href='tel:*222*2'>*222*2#</a> Or <a href='tel:123#'>123</a> Or <a href='tel:*363*4'>*363*4#</a></td></tr>");
                servicesHtml.append("<tr><td><b>To know your mobile number </b></td><td><a href='tel:*222*4'>*222*4#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Tollfree number</b></td><td><a href='tel:50001#'>50001</a></td></tr>");
                servicesHtml.append("<tr><td><b>Uninor recharge with Card</b></td><td>*222*7*<amount>#</td></tr>");
                servicesHtml.append("<tr><td><b>To get Loan</b></td><td><a href='tel:*141'>*141#</a></td></tr>");
                servicesHtml.append("<tr><td><b>For DND(Do Not Disturb)</b></td><td>SMS START <option> to 1909</td></tr>");
                servicesHtml.append("<tr><td><b> Unlimited WhatsApp Pack Re.1 for 1 day</b></td><td><a href='tel:*555*201'>*555*201#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Unlimited WhatsApp Pack Rs.5 for 7 days</b></td><td><a href='tel:*555*202'>*555*202#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Unlimited Facebook Pack Re.1 for 1 day </b></td><td><a href='tel:*555*101'>*555*101#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Unlimited Facebook Pack Rs.5 for 7 days </b></td><td><a href='tel:*555*102'>*555*102#</a></td></tr>");
                servicesHtml.append("<tr><td><b>to recharge SMS pack of RS. 27  </b></td><td><a href='tel:*222*7*27'>*222*7*27#</a></td></tr>");
                servicesHtml.append("</table>");
                break;


            // As in the first switch, this group appends the same rows as the group above it,
            // under a different main heading.
            case "Telenor":
            case "telenor":
                servicesHtml.append("<font color='#000000' size='5'><b>Services of Telenor</b></font><br/><br/>");
                servicesHtml.append("<style>table, th, td {    border: 0px solid black;}</style><table align='center' cellpadding='7' bgcolor='#ffffff'>");
                servicesHtml.append("<tr><th>Offer Description</th><th>USSD codes</th></tr>");
                servicesHtml.append("<tr><td><b>Check  main balance and validity </b></td><td><a href='tel:*222*2'>*222*2#</a> Or <a href='tel:123#'>123</a> Or <a href='tel:*363*4'>*363*4#</a></td></tr>");
                servicesHtml.append("<tr><td><b>To know your mobile number </b></td><td><a href='tel:*222*4'>*222*4#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Tollfree number</b></td><td><a href='tel:50001#'>50001</a></td></tr>");
                servicesHtml.append("<tr><td><b>Uninor recharge with Card</b></td><td>*222*7*<amount>#</td></tr>");
                servicesHtml.append("<tr><td><b>To get Loan</b></td><td><a href='tel:*141'>*141#</a></td></tr>");
                servicesHtml.append("<tr><td><b>For DND(Do Not Disturb)</b></td><td>SMS START <option> to 1909</td></tr>");
                servicesHtml.append("<tr><td><b> Unlimited WhatsApp Pack Re.1 for 1 day</b></td><td><a href='tel:*555*201'>*555*201#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Unlimited WhatsApp Pack Rs.5 for 7 days</b></td><td><a href='tel:*555*202'>*555*202#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Unlimited Facebook Pack Re.1 for 1 day </b></td><td><a href='tel:*555*101'>*555*101#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Unlimited Facebook Pack Rs.5 for 7 days </b></td><td><a href='tel:*555*102'>*555*102#</a></td></tr>");
                servicesHtml.append("<tr><td><b>to recharge SMS pack of RS. 27  </b></td><td><a href='tel:*222*7*27'>*222*7*27#</a></td></tr>");
                servicesHtml.append("</table>");
                break;
            case "Vodafone":
                servicesHtml.append("<font color='#000000' size='5'><b>Services of Vodafone</b></font><br/><br/>");
                servicesHtml.append("<style>table, th, td {    border: 0px solid black;}</style><table align='center' cellpadding='7' bgcolor='#ffffff'>");
                servicesHtml.append("<tr><th>Offer Description</th><th>USSD codes</th></tr>");
                servicesHtml.append("<tr><td><b>Check  main balance </b></td><td><a href='tel:*111*2'>*111*2#</a>( Or ) <a href='tel:*141'>*141#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check GPRS or internet balance </b></td><td><a href='tel:*111*6*2'>*111*6*2#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check free SMS balance of Vodafone </b></td><td><a href='tel:*157'>*157#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check free Minutes in Vodafone </b></td><td><a href='tel:*156'>*156#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Check validity of Vodafone number</b></td><td><a href='tel:*146'>*146#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Vodafone Alert </b></td><td><a href='tel:*123'>*123#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Vodafone Best fit offers</b></td><td><a href='tel:*121'>*121#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Know 3G data card balance </b></td><td><a href='tel:*111*5*2'>*111*5*2#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Balance transfer from one phone to other</b></td><td>131*&lt;Amount&gt;&lt;Receivermobile no&gt;# </td></tr>");
                servicesHtml.append("<tr><td><b>Activate One day Vodafone internet </b></td><td><a href='tel:*444*5'>*444*5#</a></td></tr>");
                servicesHtml.append("<tr><td><b>Customer Care </b></td><td><a href='tel:111#'>111</a></td></tr>");
                servicesHtml.append("<tr><td><b>7Days GPRS pack </b></td><td><a href='tel:*121*25'>*121*25#</a></td></tr>");
                servicesHtml.append("<tr><td><b>To  Activate 3G services for Post-paid mobile </b></td><td>SMS ACT3G To 111</td></tr>");
                servicesHtml.append("<tr><td><b>To  Activate 3G services for Prepaid mobile </b></td><td>SMS ACT3G To 144</td></tr>");
                servicesHtml.append("<tr><td><b>To Check GPRS data balance 2G or 3G </b></td><td>SMS GPRS To 144</td></tr>");
                servicesHtml.append("</table><br/>");
                break;

        }

        webViewServices.loadData(servicesHtml.toString(), "text/html", "utf-8");
        webViewServices.getSettings().setJavaScriptEnabled(true);
        // Sets the default face for text with no font rule of its own. The generated tables set
        // color and size but never a face, so all their text uses fontFamily.
        webViewServices.getSettings().setStandardFontFamily(fontFamily);
        // The only place in this file that loads webViewInfo. When onCreateView takes the
        // loadServices path, this view gets no page from this code.
        webViewInfo.loadData(infoHtml.toString(), "text/html", "utf-8");
        webViewInfo.getSettings().setJavaScriptEnabled(true);
        webViewInfo.getSettings().setStandardFontFamily(fontFamily);
        // Each of the two views gets the framed drawable first and the transparent color second,
        // the same order for both.
        webViewInfo.setBackgroundResource(android.R.drawable.alert_light_frame);
        webViewInfo.setBackgroundColor(Color.TRANSPARENT);
        webViewServices.setBackgroundResource(android.R.drawable.alert_light_frame);
        webViewServices.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Builds the view in a fixed order: inflate the layout and find the views, attach the link
     * clients, create empty builders, gather SIM data and call at most one services method, load
     * the SIM table, then hide the loading panel. The builders must exist before the services
     * call, and the WebViews must exist before any loadData.
     */
    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself. Attaching it here as well would give the view two parents.
        View rootView = inflater.inflate(R.layout.fragment_sim, container, false);
        subscriptionNames = new ArrayList<>();
        // Built from getActivity, so onCreateView has to run while the fragment is attached. The
        // helper is created again each time the view is.
        simUtils = new SimInfo(getActivity());
        layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        loadingLayout = (LinearLayout) rootView.findViewById(R.id.layoutLoading);
        // These views are looked up by ids in the fragment layout. If the layout lacks one of
        // them, the lookup returns null and the later calls on that view throw.
        webViewSims = (WebView) rootView.findViewById(R.id.text);
        webViewServices = (WebView) rootView.findViewById(R.id.textg);
        webViewInfo = (WebView) rootView.findViewById(R.id.textg2);
        statusText = (TextView) rootView.findViewById(R.id.text22);
        // The link clients are attached before any loadData, so taps on the first rendered page
        // already go through them. TelLinkClient serves the services view and TelLinkHandler the
        // info view.
        webViewServices.setWebViewClient(new TelLinkClient());
        webViewInfo.setWebViewClient(new TelLinkHandler());
        // New builders on every view creation, so tables from an earlier view of this fragment are
        // not carried into the new page.
        servicesHtml = new StringBuilder();
        infoHtml = new StringBuilder();
        // Local builder for the SIM details page. Both version branches open its html and table,
        // and the shared tail after them closes both.
        StringBuilder sb = new StringBuilder();
        // SubscriptionManager is available from API 22, the first level above LOLLIPOP. Older
        // releases take the else branch and use the SimInfo helper instead. The NewApi lint
        // suppression on this method covers the calls made inside this gate.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // Manager bound to the activity context. Its active list is queried again at each
            // check below, so every check sees the state at the time of that call.
            SubscriptionManager subscriptionManager = SubscriptionManager.from(getActivity());
            // Only a non-null list is stored. The emptiness checks below call the manager again,
            // so the stored list and those checks come from separate calls.
            if (subscriptionManager.getActiveSubscriptionInfoList() != null) {
                subscriptions = subscriptionManager.getActiveSubscriptionInfoList();
            }
            // Used only in the single-subscription case below, for network type and serial number.
            TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
            // TelephonyManager counts slots only from API 23; SimInfo also answers on 22.
            int phoneCount = simUtils.getSimCount();
            // Turns the count into the dual SIM row text: 2 gives "true" and 1 gives "false".
            if (phoneCount == 2) {
                dualSimFlag = "true";
            } else if (phoneCount == 1) {
                dualSimFlag = "false";
            }
            // The same html, style and table opening as the older branch, so the shared tail after
            // both branches closes it either way.
            sb.append("<html><body><style>table, th, td {    border: 0px solid black;}</style><table align='center' cellpadding='7' >");
            sb.append("<tr><td><b>Is DUAL sim support </b></td><td>" + dualSimFlag + "</td></tr>");
            // Prints the same count the dual SIM row was derived from, so the two rows agree.
            sb.append("<tr><td><b>SIM count</b> </b></td><td>" + phoneCount + "</td></tr>");
            // No active subscription: every SIM row gets a placeholder and no services method
            // runs. webViewServices is then never given any HTML in this case. From API 30 the
            // list is empty rather than null when no SIM is in.
            if (subscriptionManager.getActiveSubscriptionInfoList() == null || subscriptionManager.getActiveSubscriptionInfoList().isEmpty()) {
                sb.append("<tr><td><b>SIM1 network name</b> </b></td><td>" + "no sim" + "</td></tr>");
                sb.append("<tr><td><b>SIM2 network name  </b></td><td>" + "no sim" + "</td></tr>");
                sb.append("<tr><td><b>SIM1 Network Type </b> </b></td><td>Unknown</td></tr>");
                sb.append("<tr><td><b>SIM2 Network Type </b></td><td>Unknown</td></tr>");
                // Concatenating the null literal into the string appends the four characters null,
                // so both serial cells read null when no subscription is active.
                sb.append("<tr><td><b>SIM1 serial number </b> </b></td><td>" + null + "</td></tr>");
                sb.append("<tr><td><b>SIM2 serial number  </b></td><td>" + null + "</td></tr>");
            }
            if (subscriptionManager.getActiveSubscriptionInfoList() != null && !subscriptionManager.getActiveSubscriptionInfoList().isEmpty()) {
                // Reads index 0 of the stored list. getCarrierName returns a CharSequence, and the
                // concatenation turns it into text through its toString.
                sb.append("<tr><td><b>SIM1 network name</b> </b></td><td>" + subscriptions.get(0).getCarrierName() + "</td></tr>");
                // Exactly two subscriptions take the dual path. One subscription, or any other
                // size, takes the else branch and is shown as SIM1 only.
                if (subscriptions.size() == 2) {
                    sb.append("<tr><td><b>SIM2 network name  </b></td><td>" + subscriptions.get(1).getCarrierName() + "</td></tr>");
                    // Network types and serials come from simUtils by slot index 0 and 1, while
                    // the names come from the subscription list, so the rows pair list order with
                    // slot numbers.
                    sb.append("<tr><td><b>SIM1 Network Type </b> </b></td><td>" + simUtils.getNetworkType(0) + "</td></tr>");
                    sb.append("<tr><td><b>SIM2 Network Type </b></td><td>" + simUtils.getNetworkType(1) + "</td></tr>");
                    sb.append("<tr><td><b>SIM1 serial number </b> </b></td><td>" + simUtils.getSimSerialNumber(0) + "</td></tr>");
                    sb.append("<tr><td><b>SIM2 serial number </b> </b></td><td>" + simUtils.getSimSerialNumber(1) + "</td></tr>");
                    // Names are compared ignoring case, so two SIMs from the same carrier get that
                    // carrier's tables once. Example: abc and ABC compare equal, and only
                    // loadServices runs, with the SIM1 spelling. Two different names go to
                    // loadDualServices with SIM1's name first.
                    if (!subscriptions.get(0).getCarrierName().toString().equalsIgnoreCase(subscriptions.get(1).getCarrierName().toString())) {
                        String dualSimName1 = subscriptions.get(0).getCarrierName().toString();
                        String dualSimName2 = subscriptions.get(1).getCarrierName().toString();
                        loadDualServices(dualSimName1, dualSimName2);
                    } else {
                        // loadServices matches the SIM1 spelling, so whether any table appears
                        // depends on that spelling's exact case.
                        String operatorName = subscriptions.get(0).getCarrierName().toString();
                        loadServices(operatorName);
                    }
                } else {
                    sb.append("<tr><td><b>SIM2 network name  </b></td><td>" + "no sim" + "</td></tr>");
                    // Uses the default TelephonyManager and prints the raw int network type
                    // constant, not a name. The two-SIM path prints whatever simUtils returns
                    // instead.
                    sb.append("<tr><td><b>SIM1 Network Type </b> </b></td><td>" + tm.getNetworkType() + "</td></tr>");
                    sb.append("<tr><td><b>SIM2 Network Type </b></td><td>Unknown</td></tr>");
                    // Serial of the default SIM from TelephonyManager. Reading it needs the
                    // READ_PHONE_STATE permission, and without it the call throws
                    // SecurityException.
                    sb.append("<tr><td><b>SIM1 serial number </b> </b></td><td>" + tm.getSimSerialNumber() + "</td></tr>");
                    sb.append("<tr><td><b>SIM2 serial number  </b></td><td>" + null + "</td></tr>");
                    // Only the first subscription's name is used. If there are more than two
                    // subscriptions, the others are neither shown nor looked up.
                    String operatorName = subscriptions.get(0).getCarrierName().toString();
                    loadServices(operatorName);
                }
            }
        } else {
            // Older releases open the page the same way, but the rows below come from simUtils and
            // hasSim instead of SubscriptionManager.
            sb.append("<html><body><style>table, th, td {    border: 0px solid black;}</style><table align='center' cellpadding='7' >");
            // The dual SIM cell here comes straight from simUtils rather than being derived from
            // the count as on the newer path.
            sb.append("<tr><td><b>Is DUAL sim support </b></td><td>" + simUtils.isDualSim() + "</td></tr>");
            // getSimCount is called for this row and again for each test below. Each call asks
            // simUtils afresh rather than reusing one value.
            sb.append("<tr><td><b>SIM count</b> </b></td><td>" + simUtils.getSimCount() + "</td></tr>");
            // A count of one shows SIM1 rows only. A count other than one or two adds no SIM rows
            // and calls no services method.
            if (simUtils.getSimCount() == 1) {
                TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
                // hasSim checks the default SIM only. When it reports absent, fixed text replaces
                // the TelephonyManager values.
                if (!hasSim(getActivity())) {
                    sb.append("<tr><td><b>SIM1 network name</b> </b></td><td>" + "no sim" + "</td></tr>");
                    sb.append("<tr><td><b>SIM1 Network Type </b> </b></td><td>" + "unknown" + "</td></tr>");
                    sb.append("<tr><td><b>SIM1 serial number </b> </b></td><td>" + "unknown" + "</td></tr>");
                } else {
                    // getNetworkOperator returns the numeric MCC plus MNC string, not a display
                    // name, so this cell shows digits.
                    sb.append("<tr><td><b>SIM1 network name</b> </b></td><td>" + tm.getNetworkOperator() + "</td></tr>");
                    sb.append("<tr><td><b>SIM1 Network Type </b> </b></td><td>" + tm.getNetworkType() + "</td></tr>");
                    sb.append("<tr><td><b>SIM1 serial number </b> </b></td><td>" + tm.getSimSerialNumber() + "</td></tr>");
                }
                // The services lookup runs even after the absent-SIM rows, using whatever name
                // simUtils gives for slot 0. A name that matches no label adds nothing.
                String operatorName = simUtils.getOperatorName(0);
                loadServices(operatorName);
            } else if (simUtils.getSimCount() == 2) {
                sb.append("<tr><td><b>SIM1 network name</b> </b></td><td>" + simUtils.getOperatorName(0) + "</td></tr>");
                sb.append("<tr><td><b>SIM2 network name  </b></td><td>" + simUtils.getOperatorName(1) + "</td></tr>");
                sb.append("<tr><td><b>SIM1 Network Type </b> </b></td><td>" + simUtils.getNetworkType(0) + "</td></tr>");
                sb.append("<tr><td><b>SIM2 Network Type </b></td><td>" + simUtils.getNetworkType(1) + "</td></tr>");
                sb.append("<tr><td><b>SIM1 serial number </b> </b></td><td>" + simUtils.getSimSerialNumber(0) + "</td></tr>");
                sb.append("<tr><td><b>SIM2 serial number  </b></td><td>" + simUtils.getSimSerialNumber(1) + "</td></tr>");
                // Compares ignoring case, as the newer path does: different names get both
                // sections and equal names get one. getOperatorName(0) must not return null here,
                // because equalsIgnoreCase is called on it.
                if (!simUtils.getOperatorName(0).equalsIgnoreCase(simUtils.getOperatorName(1))) {
                    String dualSimName1 = simUtils.getOperatorName(0);
                    String dualSimName2 = simUtils.getOperatorName(1);
                    loadDualServices(dualSimName1, dualSimName2);
                } else {
                    String operatorName = simUtils.getOperatorName(0);
                    loadServices(operatorName);
                }
            }
        }
        // Closes the table and document opened by whichever branch ran. Both branches open them,
        // so this one tail matches either.
        sb.append("</table> </body></html>");
        // Queues the SIM page. loadData returns before rendering, so the panel below is hidden
        // while the WebView may still be drawing.
        webViewSims.loadData(sb.toString(), "text/html", "utf-8");
        webViewSims.getSettings().setJavaScriptEnabled(true);
        webViewSims.getSettings().setStandardFontFamily(fontFamily);
        // GONE, not INVISIBLE, so the panel also stops taking space in the layout.
        loadingLayout.setVisibility(View.GONE);
        // Handed to the framework, which attaches it to the container because inflate was told not
        // to.
        return rootView;
    }

    private static class GradientFractionSpan extends CharacterStyle implements UpdateAppearance {
        private float fraction;
        private Shader shader;
        private Matrix matrix;
        private int[] colors;

        public float getFraction() {
            return fraction;
        }

        public void setFraction(float fraction) {
            this.fraction = fraction;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setStyle(Paint.Style.FILL);
            float size = colors.length * paint.getTextSize();
            if (shader == null) {
                shader = new LinearGradient(0, 0, 0, size, colors, null, Shader.TileMode.MIRROR);
            }
            matrix.reset();
            matrix.setRotate(90);
            matrix.postTranslate(fraction * size, 0);
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
        }
    }

    /**
     * Reads and writes a span's fraction through get, which returns it, and set, which stores
     * it. Storing only sets the field. The gradient
     * moves on the next updateDrawState, because the matrix is rebuilt there from the current
     * fraction.
     */
    private static final android.util.Property<GradientFractionSpan, Float> fractionProperty = new android.util.Property<GradientFractionSpan, Float>(Float.class, "ANIMATED_COLOR_SPAN_FLOAT_PROPERTY") {
        @Override
        public Float get(GradientFractionSpan object) {
            return object.getFraction();
        }

        @Override
        public void set(GradientFractionSpan object, Float value) {
            object.setFraction(value);
        }
    };

    /**
     * Set on webViewInfo in onCreateView. As an inner class it calls startActivity on the
     * enclosing fragment.
     */
    private class TelLinkHandler extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A contains test: "tel:" anywhere in the URL, not only at the start, leads to a call.
            // ACTION_CALL starts the call without the dialer's confirmation and needs the
            // CALL_PHONE permission; without it startActivity throws SecurityException.
            // Fragment.startActivity also throws IllegalStateException if the fragment is no
            // longer attached when the link is tapped.
            if (url.indexOf("tel:") > -1) {
                // The trailing '#' of the USSD code is stripped from the link, so add it back encoded
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(url.concat(Uri.encode("#")))));
            }
            // Returning true for every URL tells the WebView the load is handled, so no link on
            // this page ever navigates it. A non-tel link does nothing when tapped.
            return true;
        }
    }

    /**
     * Client for webViewServices. It behaves the same as TelLinkHandler.
     */
    private class TelLinkClient extends WebViewClient {
        /**
         * Same rule as TelLinkHandler. The USSD anchors in the services tables are the links that
         * reach here.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Example: a tapped href of tel:*123 becomes tel:*123%23. The URI decodes %23 to '#',
            // so the call intent carries the code as it is shown in the table.
            if (url.indexOf("tel:") > -1) {
                // The trailing '#' of the USSD code is stripped from the link, so add it back encoded
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(url.concat(Uri.encode("#")))));
            }
            // As in TelLinkHandler, every URL is consumed, so the services page never navigates
            // away.
            return true;
        }
    }
}
