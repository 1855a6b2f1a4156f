/*
 * Checks with Robolectric that the Screen_size activity writes its pixel size, diagonal and
 * dimension labels during create while the size label stays invisible. After the activity is shown
 * and about a second of delayed main-looper work, the labels are visible and the height and width
 * labels sit at fixed positions. The decimal rounding of roundValue is pinned by its own test.
 */
package bramevia.my_android_mobile_sim_location_information.screen_size;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import bramevia.my_android_mobile_sim_location_information.R;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScreenSizeTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void showsRealSizeAndInchesWhenTheLabelsHaveMoved() {
        // Only create runs here, so the texts checked next are already set by create, before
        // anything the later lifecycle steps or delayed posts do.
        ActivityController<Screen_size> controller = Robolectric.buildActivity(Screen_size.class).create();
        Screen_size a = controller.get();
        TextView size = (TextView) a.findViewById(R.id.width_height);
        // With w360dp-h640dp at xxhdpi (density 3, 480 dpi) the screen is 1080 by 1920 pixels, and
        // 2.25 by 4 inches gives a diagonal of sqrt(21.0625) = 4.589, shown as 4.59.
        assertEquals("1080 * 1920 pixels", size.getText().toString());
        assertEquals("4.59 inches", ((TextView) a.findViewById(R.id.inches)).getText().toString());
        assertEquals("1920", ((TextView) a.findViewById(R.id.height)).getText().toString());
        assertEquals("1080", ((TextView) a.findViewById(R.id.width)).getText().toString());
        assertEquals(View.INVISIBLE, size.getVisibility());

        controller.start().resume().visible();
        // The paused main looper runs delayed posts only as its clock advances, so 1100 ms must
        // pass before the labels are revealed and moved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(View.VISIBLE, size.getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.inches).getVisibility());
        assertEquals(752f, a.findViewById(R.id.height).getY(), 0f);
        assertEquals(480f, a.findViewById(R.id.width).getX(), 0f);
    }

    @Test
    public void roundValue() {
        // 2.675 is held as a double just below 2.675, so multiplying by 100 and using Math.round
        // would give 2.67; expecting 2.68 pins rounding of the decimal value as written.
        assertEquals(2.68, Screen_size.roundValue(2.675, 2), 0);
        assertEquals(4.59, Screen_size.roundValue(4.5893, 2), 0);
        // A tie rounds away from zero here, while Math.round on -100.5 would give -100 and so
        // -1.00.
        assertEquals(-1.01, Screen_size.roundValue(-1.005, 2), 0);
        assertEquals(3.0, Screen_size.roundValue(2.5, 0), 0);
    }
}
