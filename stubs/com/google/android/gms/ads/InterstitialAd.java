/*
 * Stand-in for the mobile ads SDK, which is an ad service and not served here: it serves no ad.
 * Only the members that the app calls, under the names it calls them by.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad that never loads: a load reports no fill to its listener. */
public class InterstitialAd {
    public static final int ERROR_CODE_NO_FILL = 3;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    /** Sets the listener. */
    public void a(AdListener listener) {
        this.listener = listener;
    }

    /** Loads a request: there is no ad to load. */
    public void a(AdRequest request) {
        if (listener != null) {
            listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
        }
    }

    /** Whether an ad is loaded: never. */
    public boolean a() {
        return false;
    }

    /** Shows the loaded ad: there is none. */
    public void b() {
    }
}
