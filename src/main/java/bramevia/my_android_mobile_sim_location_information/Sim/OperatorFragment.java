/*
 * Lists the entries of a fixed operator list that neither SIM slot reports, and opens
 * SuboperatorServ for the one tapped. The tapped name is left in the static selectedOperator.
 * Names are compared with all whitespace removed and case ignored, while the list shown keeps the
 * original spelling.
 */
package bramevia.my_android_mobile_sim_location_information.Sim;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import bramevia.my_android_mobile_sim_location_information.R;

import java.util.ArrayList;

public class OperatorFragment extends Fragment {

    TelephonyManager telephonyManager;
    /**
     * Static, so it keeps the last tapped name beyond this fragment instance. It is set just
     * before SuboperatorServ is started.
     */
    static String selectedOperator;
    SimInfo simInfo;
    public OperatorFragment(){

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView= inflater.inflate(R.layout.operatorsfrag, container, false);
        ListView operatorList=(ListView)rootView.findViewById(R.id.list);
        telephonyManager = (TelephonyManager)  getActivity(). getSystemService (Context.TELEPHONY_SERVICE);
        final String [] operators={"Airtel","Bsnl mobile","TATA DOCOMO","Aircel","Vodafone IN","!dea","Uninor","Jio 4G","Reliance"};
        simInfo=new SimInfo(getActivity());
        String firstSimOperator = simInfo.getOperatorName(0);
        // Whitespace is removed on both sides of the comparison, so a SIM reporting "VODAFONE IN"
        // matches the entry "Vodafone IN" as VODAFONEIN.
        firstSimOperator = firstSimOperator.replaceAll("\\s+", "");
        String secondSimOperator = simInfo.getOperatorName(1);
        secondSimOperator = secondSimOperator.replaceAll("\\s+", "");
        final ArrayList<String> storeOperator=new ArrayList<>();
        for (int i = 0; i < operators.length; i++) {
            String currentOp = operators[i];
            currentOp = currentOp.replaceAll("\\s+", "");
            // Listed only when neither SIM carries it.
            if ((!firstSimOperator.equalsIgnoreCase(currentOp)) && (!secondSimOperator.equalsIgnoreCase(currentOp))) {
                // Adds the unstripped name, so "Jio 4G" keeps its space. With Airtel in one slot
                // and an unlisted operator in the other, eight of the nine names remain.
                storeOperator.add(operators[i]);
            }
        }

        operatorList.setAdapter(new OperatorAdapter(getActivity(),storeOperator));
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.setLayoutParams(layoutParams);
        operatorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // storeOperator is the same list given to the adapter, so the tapped position
                // indexes it directly.
                selectedOperator=storeOperator.get(position);
                Intent openComplainPage=new Intent(getActivity(),SuboperatorServ.class);
                startActivity(openComplainPage);
            }
        });
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }
}
