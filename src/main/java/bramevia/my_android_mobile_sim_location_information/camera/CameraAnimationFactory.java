/*
 * Combines a fade from transparent to opaque with a scale from zero to full size about the view's
 * centre, both eased by one decelerate interpolator.
 */
package bramevia.my_android_mobile_sim_location_information.camera;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

/**
 * Builds the entrance animation of the camera tab icons.
 */
public class CameraAnimationFactory {

    /**
     * Fades and grows a view in from its centre, starting delayMs after startAnimation.
     */
    public static AnimationSet createEntranceAnimation(int delayMs) {
        // true makes the child animations share the set's interpolator.
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new DecelerateInterpolator());
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.addAnimation(new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.setDuration(500);
        // Delay and duration add up: a delay of 100 gives an animation that runs from 100 ms to
        // 600 ms.
        set.setStartOffset(delayMs);
        return set;
    }
}
