/*
 * Keeps one shared typeface in a public static field that is not final, so any caller can replace
 * it for every screen that reads it.
 */
package bramevia.my_android_mobile_sim_location_information.taskmanger;

import android.graphics.Typeface;

/**
 * The typeface the RAM booster screens set on their texts: the system sans-serif face.
 */
public class AppFonts {
    public static Typeface typeface = Typeface.SANS_SERIF;
}
