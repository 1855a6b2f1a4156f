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

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads a request: there is no ad to load. */
    public void loadAd(AdRequest request) {
        if (listener != null) {
            // Called at once inside loadAd; the real SDK calls back later, after its request.
            listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
        }
    }

    /** Whether an ad is loaded: never. */
    public boolean isLoaded() {
        return false;
    }

    /** Shows the loaded ad: there is none. */
    public void show() {
    }
}
