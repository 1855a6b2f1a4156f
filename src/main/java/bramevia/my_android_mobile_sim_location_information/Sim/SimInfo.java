/*
 * Answers per-slot SIM questions through two private lookups. getSubscription needs
 * SubscriptionManager, so it returns null below API 22. getTelephonyManager falls back below API
 * 24 to the default manager, for slot 0 only. Operator name uses the subscription's carrier name
 * whenever SubscriptionManager exists. Network type and serial always go through the per-slot
 * manager, so a missing SIM gives NETWORK_TYPE_UNKNOWN and null.
 */
package bramevia.my_android_mobile_sim_location_information.Sim;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

/**
 * Reads each SIM slot (0 for SIM1, 1 for SIM2). From API 22 a slot's SIM is its active
 * subscription in SubscriptionManager; from API 24 its own TelephonyManager gives its network type
 * and serial. Before that only the default TelephonyManager is known, and it stands for slot 0.
 */
@SuppressLint({"NewApi", "MissingPermission", "HardwareIds"})
public class SimInfo {

    private TelephonyManager telephonyManager;
    // Null below API 22, which is how the other methods test for that level.
    private SubscriptionManager subscriptionManager;

    public SimInfo(Context context) {
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            subscriptionManager = SubscriptionManager.from(context);
        }
    }

    /**
     * The active subscription in the slot, or null when it holds no SIM or the API is older than 22.
     */
    private SubscriptionInfo getSubscription(int slot) {
        if (subscriptionManager == null) {
            return null;
        }
        // Returns null when the slot holds no active subscription.
        return subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(slot);
    }

    /**
     * The TelephonyManager of the SIM in the slot, or null when there is none.
     */
    private TelephonyManager getTelephonyManager(int slot) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            SubscriptionInfo info = getSubscription(slot);
            // Creates a manager bound to the slot's subscription id, so its calls answer for that
            // SIM rather than the default one.
            return info == null ? null : telephonyManager.createForSubscriptionId(info.getSubscriptionId());
        }
        // Below API 24, including API 22 and 23, only slot 0 can get a manager, and only while the
        // default manager reports a SIM state other than absent.
        if (slot == 0 && telephonyManager.getSimState() != TelephonyManager.SIM_STATE_ABSENT) {
            return telephonyManager;
        }
        return null;
    }

    /**
     * The carrier name of the SIM in the slot, "" when there is none.
     */
    public String getOperatorName(int slot) {
        if (subscriptionManager != null) {
            SubscriptionInfo info = getSubscription(slot);
            // From API 22 the answer comes only from the subscription; a null subscription or a
            // null carrier name both give "".
            return info == null || info.getCarrierName() == null ? "" : info.getCarrierName().toString();
        }
        TelephonyManager tm = getTelephonyManager(slot);
        // Below API 22 this is the default manager's SIM operator name for slot 0, and "" for any
        // other slot.
        return tm == null || tm.getSimOperatorName() == null ? "" : tm.getSimOperatorName();
    }

    /**
     * One of TelephonyManager's NETWORK_TYPE_ constants; NETWORK_TYPE_UNKNOWN without a SIM.
     */
    public int getNetworkType(int slot) {
        TelephonyManager tm = getTelephonyManager(slot);
        return tm == null ? TelephonyManager.NETWORK_TYPE_UNKNOWN : tm.getNetworkType();
    }

    /**
     * The serial number (ICCID) of the SIM in the slot, null when there is none.
     */
    public String getSimSerialNumber(int slot) {
        TelephonyManager tm = getTelephonyManager(slot);
        return tm == null ? null : tm.getSimSerialNumber();
    }

    /**
     * The number of SIM slots of the phone.
     */
    public int getSimCount() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 this counts slots, whether or not SIMs are inserted.
            return telephonyManager.getPhoneCount();
        }
        if (subscriptionManager != null) {
            // On API 22 the maximum number of active subscriptions stands in for the slot count;
            // below that, one slot is assumed.
            return subscriptionManager.getActiveSubscriptionInfoCountMax();
        }
        return 1;
    }

    public boolean isDualSim() {
        return getSimCount() > 1;
    }
}
