/*
 * Shows service codes for the operator whose name is in OperatorFragment.selectedOperator.
 * onCreate binds the views, then the one branch matching that name sets the titles and fills the
 * parallel lists des (descriptions) and code (codes as Spanned text from Html.fromHtml). It hands
 * both lists to a CallListAdapter on the list view. Only the first branch also fills the fixed
 * postpaid rows and calls setListViewHeightBasedOnChildren to size the list to its rows. Entry and
 * exit each set their own transition animations.
 */
package bramevia.my_android_mobile_sim_location_information.Sim;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import bramevia.my_android_mobile_sim_location_information.R;

import java.util.ArrayList;

public class SuboperatorServ extends AppCompatActivity {
    ListView listView;
    ArrayList<String> items;

    TextView servicesTitle, postpaidLabel2, postpaidLabel3, postpaidLabel4, postpaidLabel5,
            postpaidCode1;

    TextView postpaidLabel1, postpaidCode2, postpaidCode3, postpaidCode4, postpaidCode5;
    TextView prepaidTitle, postpaidTitle;
    LinearLayout postpaidLayout;

    /**
     * These are raw lists: des receives Strings and code receives the Spanned values from
     * Html.fromHtml. Entry i of des goes with entry i of code, so both must be appended in the
     * same order. They start empty on each new instance and are filled once in onCreate.
     */
    ArrayList des=new ArrayList();
    ArrayList code=new ArrayList();
    private CallListAdapter adapter;
    /**** Method for Setting the Height of the ListView dynamically
     **** from the measured heights of all its items ****/
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // With no adapter there is nothing to measure, so the list keeps its current height.
        BaseAdapter listAdapter = (BaseAdapter) listView.getAdapter();
        if (listAdapter == null)
            return;

        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // Asks the adapter for a brand-new view of every row by passing null as the recycled
            // view. It measures each with spec 0, which is MeasureSpec.UNSPECIFIED with size 0, so
            // each row reports its natural height.
            View view = listAdapter.getView(i, null, listView);
            view.measure(0, 0);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of rows, count - 1 in all. Example: 3 rows of 100 px
        // and a 2 px divider give 300 + 2 * 2 = 304 px.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() -
                1));
        // A fixed height equal to all rows makes the list lay every row out at once instead of
        // scrolling within itself. If the rows change later, this method has to run again.
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set right after super.onBackPressed finishes the activity, so this animation pair
        // replaces the default exit transition.
        overridePendingTransition(R.anim.right2, R.anim.lef2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suboperator_serv);


        items = new ArrayList<String>();

        listView = (ListView) findViewById(R.id.textg);

        // The heading, the prepaid and postpaid titles and the five label and code pairs of the
        // postpaid block are looked up once here. The matching branch below writes them.
        servicesTitle = (TextView) findViewById(R.id.text);
        postpaidLabel1 = (TextView) findViewById(R.id.textView);
        postpaidLabel2 = (TextView) findViewById(R.id.textView2);
        postpaidLabel3 = (TextView) findViewById(R.id.textView3);
        postpaidLabel4 = (TextView) findViewById(R.id.textView4);
        postpaidLabel5 = (TextView) findViewById(R.id.textView5);

        postpaidCode1 = (TextView) findViewById(R.id.textView21);
        postpaidCode2 = (TextView) findViewById(R.id.textView22);
        postpaidCode3 = (TextView) findViewById(R.id.textView23);
        postpaidCode4 = (TextView) findViewById(R.id.textView24);
        postpaidCode5 = (TextView) findViewById(R.id.textView25);

        prepaidTitle = (TextView) findViewById(R.id.prepade);
        postpaidTitle = (TextView) findViewById(R.id.postpaid);
        // postpaidLayout is the postpaid section whose visibility each branch below sets.
        postpaidLayout= (LinearLayout) findViewById(R.id.lin_post);
        // Lets any link spans in servicesTitle respond to taps. The headings set below are plain
        // strings.
        servicesTitle.setMovementMethod(LinkMovementMethod.getInstance());


        // The up arrow shown here is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Called in onCreate after setContentView, so this pair applies to entering this screen.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        // The match ignores case but must otherwise equal the stored name exactly, "!dea"
        // included. If no branch matches, the list stays empty and the title stays default. Only
        // Airtel shows the prepaid label and the postpaid block postpaidLayout; every other branch
        // hides them.
        if (OperatorFragment.selectedOperator.equalsIgnoreCase("Airtel")) {
            prepaidTitle.setVisibility(View.VISIBLE);
            postpaidLayout.setVisibility(View.VISIBLE);
            setTitle("Airtel Ussd Codes");
            servicesTitle.setText("Services of Airtel");
            prepaidTitle.setText("Airtel Prepaid...");
            postpaidTitle.setText("Airtel Postpaid...");

///Arraylist for prepaid services

            des.add("Check Main balance and validity");
            // des and code are filled in separate blocks here, not in pairs. The one description
            // just above goes with *123#, then the 25 descriptions further down go in order with
            // the remaining 25 codes, giving 26 entries each. An insert in one block needs a
            // matching insert at the same position in the other; for example, code entry 1,
            // *123*10#, belongs to des entry 1, Check 2G data balance.
            code.add(Html.fromHtml("*123#"));
            code.add(Html.fromHtml("*123*10#"));
            code.add(Html.fromHtml("*123*11#"));
            code.add(Html.fromHtml("*282#"));
            code.add(Html.fromHtml("*121*1#"));
            // Html.fromHtml leaves text without markup unchanged, so plain numbers and SMS
            // instructions pass through as written.
            code.add(Html.fromHtml("PORT to 1909"));

            code.add(Html.fromHtml("543211888"));
            code.add(Html.fromHtml("*141#"));
            code.add(Html.fromHtml("121"));
            code.add(Html.fromHtml("123"));
            code.add(Html.fromHtml("*121*7#"));
            code.add(Html.fromHtml("*123*1#"));
            code.add(Html.fromHtml("*123*6#"));
            code.add(Html.fromHtml("*121#"));
            code.add(Html.fromHtml("*888#"));
            code.add(Html.fromHtml("*678#"));
            code.add(Html.fromHtml("1909"));
            code.add(Html.fromHtml("*567#"));
            code.add(Html.fromHtml("SMS 3G to 121"));
            code.add(Html.fromHtml("START to 121"));
            code.add(Html.fromHtml("STOP to 121"));

            // These five identical entries are the last five codes. They line up with the five
            // identical complaint-number descriptions that end des.
            code.add(Html.fromHtml("198"));
            code.add(Html.fromHtml("198"));
            code.add(Html.fromHtml("198"));
            code.add(Html.fromHtml("198"));
            code.add(Html.fromHtml("198"));


            des.add("Check 2G data balance");
            des.add("Check 3G data balance of Airtel ");
            des.add("Check your Airtel Number  ");
            des.add("To Know Offers ");
            des.add("Mobile Portability ");
            des.add("Airtel Callertune Trick ");
            des.add("Balance Transfer");
            des.add("Airtel Customer Care Number");
            des.add("For Recharge  ");
            des.add("Check SMS balance of Airtel");
            des.add("Check for Airtel to Airtel Minute Balance  ");
            des.add("Check Local Airtel to Airtel Night Minutes Balance ");
            des.add("My Airtel My Offer");
            des.add("Missed Call Alert Services ");
            des.add("Set  your hello tune ");
            des.add("DND Services(Activation Or Deactivation)  ");
            des.add("Activate / Deactivate GPRS Services  ");
            des.add("To Activate 3G Services  ");
            des.add("To Start any services  ");
            des.add("To Stop any services ");
            des.add("Airtel Complaint number ");
            des.add("Airtel Complaint number ");
            des.add("Airtel Complaint number ");
            des.add("Airtel Complaint number ");
            des.add("Airtel Complaint number ");


            // The fixed postpaid TextViews are filled only here. Other branches hide
            // postpaidLayout, so their contents never show.
            postpaidLabel1.setText("Check Local Airtel to Airtel Night Minutes Balance");
            // Each postpaid code also goes through Html.fromHtml. postpaidLabel2 to 5 below are
            // set in the same order as postpaidCode2 to 5, for example Unbilled Amount with SMS
            // UNB to 121.
            postpaidCode1.setText(Html.fromHtml("*123*6#"));
            postpaidCode2.setText(Html.fromHtml("SMS UNB to 121"));
            postpaidCode3.setText(Html.fromHtml("SMS OT to 121"));
            postpaidCode4.setText(Html.fromHtml("SMS PAY to 121"));
            postpaidCode5.setText(Html.fromHtml("SMS BILL to 121"));

            postpaidLabel2.setText("Unbilled Amount  ");
            postpaidLabel3.setText("Outstanding Amount  ");
            postpaidLabel4.setText("Last 3 payment details  ");
            postpaidLabel5.setText("Bill Summary  ");

            // The adapter receives the application context, not this activity, along with both
            // lists.
            adapter = new CallListAdapter(getApplicationContext(), des, code);

            listView.setAdapter(adapter);
            // Must come after setAdapter, because it measures rows through the adapter and returns
            // without change while there is none. Only this branch sizes the list this way; the
            // others keep the height the layout gives it.
            setListViewHeightBasedOnChildren(listView);


        } else if (OperatorFragment.selectedOperator.equalsIgnoreCase("Jio 4g")) {
            prepaidTitle.setVisibility(View.GONE);
            postpaidLayout.setVisibility(View.GONE);
            setTitle("Jio Ussd Codes");

            // In this branch each description is appended just before its code, so the two lists
            // grow in step.
            des.add("Check main balance");
            code.add(Html.fromHtml("*367#"));

            des.add("Check GPRS or internet balance ");
            code.add(Html.fromHtml("*333*1*3*#"));

            des.add("Check free SMS balance");
            code.add(Html.fromHtml("*367*2#"));

            // Two rows may share a code: the free SMS row and the local minutes row both use
            // *367*2#.
            des.add("Check local call minutes ");
            code.add(Html.fromHtml("*367*2#"));

            des.add("Check Latest Balance information  ");
            code.add(Html.fromHtml("*333*1*2*1#"));

            des.add("Check VAS balance ");
            code.add(Html.fromHtml("*333*1*4*1#"));

            des.add("Activate miss call alert (charges apply)  ");
            code.add(Html.fromHtml("*333*3*2*1#"));

            des.add("Deactivate Miss call alert ");
            code.add(Html.fromHtml("*333*3*2*2#"));

            des.add("Activate Caller Tune(charges apply)  ");
            code.add(Html.fromHtml("*333*3*1*1#"));

            des.add("Deactivate caller tune  ");
            code.add(Html.fromHtml("*333*3*1*2#"));

            des.add("Know your jio Number  ");
            code.add(Html.fromHtml("*1#"));

            des.add("Special deals and discounts  ");
            code.add(Html.fromHtml("*789#"));

            // Setting the heading after the lists are filled has the same effect as setting it
            // first; nothing reads it in between.
            servicesTitle.setText("Services of Jio");

            adapter = new CallListAdapter(getApplicationContext(), des, code);

            listView.setAdapter(adapter);


        } else if (OperatorFragment.selectedOperator.equalsIgnoreCase("Bsnl mobile")) {
            setTitle("Bsnl Ussd Codes");
            prepaidTitle.setVisibility(View.GONE);
            postpaidLayout.setVisibility(View.GONE);
            servicesTitle.setText("Services of BSNL");

            des.add("Check Main balance and Validity of BSNL");
            code.add(Html.fromHtml("*123#"));

            des.add("Friends and Family (FnF) number enquiry ");
            code.add(Html.fromHtml("*124#"));

            des.add("To Know Your Mobile Number ");
            code.add(Html.fromHtml("*1#"));

            des.add("For Customer Care ");
            // A code string may list several alternatives; the slashes stay as plain text.
            code.add(Html.fromHtml("198/1500/1800-180-1500"));

            des.add("Missed Call Alert Deactivation ");
            code.add(Html.fromHtml("#62#"));

            des.add("For Missed Call Alert Activation");
            // Html.fromHtml treats + and * as ordinary characters, so this code shows unchanged.
            code.add(Html.fromHtml("*62*+9117010#"));

            des.add("For Unlimited Data/SMS Balances");
            code.add(Html.fromHtml("*124*2#"));


            adapter = new CallListAdapter(getApplicationContext(), des, code);

            listView.setAdapter(adapter);

        } else if (OperatorFragment.selectedOperator.equalsIgnoreCase("Reliance")) {
            prepaidTitle.setVisibility(View.GONE);
            postpaidLayout.setVisibility(View.GONE);
            setTitle("Reliance Ussd Codes");
            servicesTitle.setText("Services of Reliance");

            des.add("To check balance");
            // The first four codes of this branch equal the first four codes of the branch two
            // above, duplicate *367*2# included.
            code.add(Html.fromHtml("*367#"));

            des.add("Check GPRS or internet balance of Reliance ");
            code.add(Html.fromHtml("*333*1*3*#"));

            des.add("Check free SMS balance of Reliance ");
            code.add(Html.fromHtml("*367*2#"));

            des.add("Check local call minutes ");
            code.add(Html.fromHtml("*367*2#"));

            des.add("Recharge with scratch card ");
            // The &lt; and &gt; entities decode to literal angle brackets, so the row reads "*368#
            // or *305*<14 digit pin>#" as a placeholder.
            code.add(Html.fromHtml("*368# or *305*&lt;14 digit pin&gt;#"));

            des.add("Reliance Customer care");
            code.add(Html.fromHtml("*333#"));

            des.add("To  get Reliance GPRS setting ");
            code.add(Html.fromHtml("SMS ALL to 55100"));

            des.add("To Check GPRS data balance 2G or 3G");
            code.add(Html.fromHtml("SMS MBAL to 55333"));

            des.add("Know your Reliance Number");
            code.add(Html.fromHtml("*1#"));

            adapter = new CallListAdapter(getApplicationContext(), des, code);

            listView.setAdapter(adapter);

        } else if (OperatorFragment.selectedOperator.equalsIgnoreCase("Tata Docomo")) {
            prepaidTitle.setVisibility(View.GONE);
            postpaidLayout.setVisibility(View.GONE);
            setTitle("Tata Docomo Ussd Codes");
            servicesTitle.setText("Services of TataDocomo");

            des.add("To check balance");
            code.add(Html.fromHtml("*111#"));

            des.add("To check Last 3 Recharge History ");
            code.add(Html.fromHtml("*191*5#"));

            des.add("To know daily SMS count ");
            code.add(Html.fromHtml("*191*9*3#"));

            des.add("To check GPRS or Internet Data ");
            code.add(Html.fromHtml("*111*1#"));

            des.add("Recharge Code ");
            // The entities decode to angle brackets, giving *135*2<Recharge Pin>#, where the
            // bracketed part is a placeholder.
            code.add(Html.fromHtml("*135*2&lt;Recharge Pin&gt;#"));

            des.add("Tata Docomo Customer Care ");
            code.add(Html.fromHtml("121"));

            des.add("For 3G internet packs");
            code.add(Html.fromHtml("*141*1#"));

            des.add("For new internet packs ");
            code.add(Html.fromHtml("*141*4#"));

            des.add("For Daily / Weekly packs ");
            code.add(Html.fromHtml("*141*5#"));

            adapter = new CallListAdapter(getApplicationContext(), des, code);

            listView.setAdapter(adapter);


        } else if (OperatorFragment.selectedOperator.equalsIgnoreCase("!dea")) {
            prepaidTitle.setVisibility(View.GONE);
            postpaidLayout.setVisibility(View.GONE);
            setTitle("Idea Ussd Codes");
            servicesTitle.setText("Services of Idea");

            des.add("To check balance");
            code.add(Html.fromHtml("*130#"));

            des.add("Check GPRS/2G/3G Data Balance ");
            code.add(Html.fromHtml("*125#"));

            des.add("Check SMS Balance");
            code.add(Html.fromHtml("*451#"));

            des.add("Check Your Own Number ");
            code.add(Html.fromHtml("*789#"));

            des.add("Balance Transfer ");
            // Decodes to *567*<MobileNumber>*<Amount>#, with two placeholders for the user to
            // replace.
            code.add(Html.fromHtml("*567*&lt;MobileNumber&gt;*&lt;Amount&gt;#"));

            des.add("Activate Idea Pack ");
            code.add(Html.fromHtml("*369#"));

            des.add("Activate Call Waiting ");
            code.add(Html.fromHtml("*43#"));

            des.add("Activate 3G ");
            code.add(Html.fromHtml("SMS ACT 3G to 12345"));

            des.add("Deactivate 3G");
            code.add(Html.fromHtml("SMS DEACT 3G to 12345"));

            des.add("Get GPRS Setting ");
            code.add(Html.fromHtml("SMS SET to 12345"));

            des.add("IDEA Menu");
            code.add(Html.fromHtml("*111#"));

            des.add("IDEA Customer Care ");
            code.add(Html.fromHtml("12345"));

            adapter = new CallListAdapter(getApplicationContext(), des, code);

            listView.setAdapter(adapter);

        } else if (OperatorFragment.selectedOperator.equalsIgnoreCase("Vodafone IN")) {
            prepaidTitle.setVisibility(View.GONE);
            postpaidLayout.setVisibility(View.GONE);
            setTitle("Vodafone Ussd Codes");
            servicesTitle.setText("Services of Vodafone");

            des.add("Check  main balance");
            code.add(Html.fromHtml("*111*2#"));

            des.add("Check GPRS or internet balance ");
            code.add(Html.fromHtml("*111*6*2#"));

            des.add("Check free SMS balance of Vodafone ");
            code.add(Html.fromHtml("*157#"));

            des.add("Check free Minutes in Vodafone ");
            code.add(Html.fromHtml("*156#"));

            des.add("Check validity of Vodafone number ");
            code.add(Html.fromHtml("*146#"));

            des.add("Vodafone Alert ");
            code.add(Html.fromHtml("*123#"));

            des.add("Vodafone Best fit offers");
            code.add(Html.fromHtml("*121#"));

            des.add("Know 3G data card balance ");
            code.add(Html.fromHtml("*111*5*2#"));

            des.add("Balance transfer from one phone to other");
            // Decodes to 31*<Amount><Receivermobile no>#. Writing the brackets as entities keeps
            // Html.fromHtml from parsing them as tags.
            code.add(Html.fromHtml("31*&lt;Amount&gt;&lt;Receivermobile no&gt;#"));

            des.add("Activate One day Vodafone internet ");
            code.add(Html.fromHtml("*444*5#"));

            des.add("Customer Care ");
            code.add(Html.fromHtml("111"));

            des.add("7Days GPRS pack ");
            code.add(Html.fromHtml("*121*25#"));

            // The two 3G activation rows differ only in the number the SMS goes to, 111 versus
            // 144.
            des.add("To  Activate 3G services for Post-paid mobile ");
            code.add(Html.fromHtml("SMS ACT3G To 111"));

            des.add("To  Activate 3G services for Prepaid mobile ");
            code.add(Html.fromHtml("SMS ACT3G To 144"));

            des.add("To Check GPRS data balance 2G or 3G ");
            code.add(Html.fromHtml("SMS GPRS To 144"));

            adapter = new CallListAdapter(getApplicationContext(), des, code);

            listView.setAdapter(adapter);

        } else if (OperatorFragment.selectedOperator.equalsIgnoreCase("Aircel")) {
            prepaidTitle.setVisibility(View.GONE);
            postpaidLayout.setVisibility(View.GONE);
            setTitle("Aircel Ussd Codes");
            servicesTitle.setText("Services of Aircel");
            des.add("Check  main balance and validity");
            code.add(Html.fromHtml("125#"));

            des.add("Check GPRS or internet balance ");
            code.add(Html.fromHtml("*126*1# "));

            des.add("Check free SMS balance and validity ");
            code.add(Html.fromHtml("*126*2#"));

            des.add("Aircel recharge with Card");
            code.add(Html.fromHtml("*126*2#"));

            des.add("Check Voice Dedicated Account Balance and Validity");
            // Decodes to *124* <16 digit card number> #, with the spaces kept.
            code.add(Html.fromHtml("*124* &lt;16 digit card number&gt; #"));

            des.add("Aircel Customer care ");
            code.add(Html.fromHtml("*126*1#"));

            des.add("To get Aircel Pocket Internet or GPRS settings ");
            code.add(Html.fromHtml("121"));

            des.add("To get and activate 3G services ");
            code.add(Html.fromHtml("SMS PI To 121"));

            des.add("To stop 3G services ");
            code.add(Html.fromHtml("START 3G To 121"));

            code.add(Html.fromHtml("STOP  3G To 121"));


            adapter = new CallListAdapter(getApplicationContext(), des, code);

            listView.setAdapter(adapter);
        } else if (OperatorFragment.selectedOperator.equalsIgnoreCase("Uninor")) {
            prepaidTitle.setVisibility(View.GONE);
            postpaidLayout.setVisibility(View.GONE);
            setTitle("Uninor Ussd Codes");
            servicesTitle.setText("Services of Uninor");
            des.add("Check  main balance and validity");
            code.add(Html.fromHtml("*222*2#"));

            des.add("To know your mobile number ");
            code.add(Html.fromHtml("*222*4#"));

            des.add("Tollfree number");
            code.add(Html.fromHtml("50001"));

            des.add("Uninor recharge with Card");
            // Decodes to *222*7*< amount >#; the spaces inside the brackets stay in the text.
            code.add(Html.fromHtml("*222*7*&lt; amount &gt;#"));

            des.add("To get Loan");
            code.add(Html.fromHtml("*141#"));

            des.add("For DND(Do Not Disturb)");
            code.add(Html.fromHtml("SMS START <option> to 1909"));

            des.add(" Unlimited WhatsApp Pack Re.1 for 1 day");
            code.add(Html.fromHtml("*555*201#"));

            des.add("Unlimited WhatsApp Pack Rs.5 for 7 days ");
            code.add(Html.fromHtml("*555*202#"));

            des.add("Unlimited Facebook Pack Re.1 for 1 day ");
            code.add(Html.fromHtml("*555*101#"));

            des.add("Unlimited Facebook Pack Rs.5 for 7 days ");
            code.add(Html.fromHtml("*555*102#"));

            des.add("to recharge SMS pack of RS. 27  ");
            // Here the amount 27 is written into the code itself, unlike the placeholder form
            // above.
            code.add(Html.fromHtml("*222*7*27#"));

            adapter = new CallListAdapter(getApplicationContext(), des, code);

            listView.setAdapter(adapter);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            case android.R.id.home:
                // Routes the up arrow through onBackPressed, so it finishes this screen with the
                // same exit animation as the back button.
                onBackPressed();
                break;
        }
        // The home case does not return true, so the event still reaches the superclass after this
        // screen has begun finishing.
        return super.onOptionsItemSelected(item);
    }


}
