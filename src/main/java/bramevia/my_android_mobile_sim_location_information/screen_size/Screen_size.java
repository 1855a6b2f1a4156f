/*
 * Shows the device screen's real pixel size and an estimated diagonal in inches, then slides the
 * height and width labels into place over a picture of a phone. onCreate reads the display three
 * ways. Window metrics place and animate the labels, resource metrics give the inch estimate, and
 * the real size, read by reflection, gives the numbers shown. The window size picks one of three
 * sets of position ratios. When the height animation ends, its listener swaps the picture and
 * reveals the remaining texts. The action bar's up button and the back key both leave through
 * onBackPressed.
 */
package bramevia.my_android_mobile_sim_location_information.screen_size;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bramevia.my_android_mobile_sim_location_information.R;

import java.math.BigDecimal;

public class Screen_size extends AppCompatActivity {
    ImageView verticalImage;
    TextView heightView,widthView,sizeView,infoView;
    TextView inchesView;
    /**
     * Window size from getMetrics, used only for placing and animating labels; the numbers shown
     * come from disWidth and disHeight instead.
     */
    int screenWidth,screenHeight;
    /**
     * Every branch below assigns both animators, so heightAnimator is non-null when the listener
     * is added.
     */
    ObjectAnimator heightAnimator,widthAnimator;

    /**
     * Rounds through Double.toString so half-up applies to the decimal text: 5.445 becomes "5.445"
     * and rounds to 5.45, while new BigDecimal(5.445) would see 5.44499... and give 5.44.
     */
    public static double roundValue(double value, int places) {

        return new BigDecimal(Double.toString(value))
                .setScale(places, BigDecimal.ROUND_HALF_UP).doubleValue();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed so the closing activity uses these enter and exit
        // animations.
        overridePendingTransition(R.anim.right2,R.anim.lef2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_size);


        verticalImage = (ImageView)findViewById(R.id.vertical);
        heightView = (TextView)findViewById(R.id.height);
        widthView = (TextView)findViewById(R.id.width);
        sizeView = (TextView)findViewById(R.id.width_height);
        infoView = (TextView)findViewById(R.id.rrr);
        inchesView = (TextView)findViewById(R.id.inches);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Screen Size Information");



        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics); //Display THE metric FOR PHONE WINDOW SIZE



        // width and height for vertical line
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;



        final DisplayMetrics ParticularMetrics = getResources().getDisplayMetrics();
        // density * 160 is the density's nominal dpi, not the panel's measured dpi, so the result
        // is an estimate.
        double dpX = ParticularMetrics.density * 160f;
        double dpY = ParticularMetrics.density * 160f;
        double x = Math.pow(ParticularMetrics.widthPixels / dpX, 2); //2 because Dimension squared//If x dimension is squared than y dimension is also squared
        double y = Math.pow(ParticularMetrics.heightPixels / dpY, 2);
        // Example: 1080x1920 at density 3.0 gives 480 dpi, so 2.25 and 4.0 inches; sqrt(5.0625 +
        // 16) = 4.589, which rounds to 4.59.
        double screenInches = Math.sqrt(x + y); // Dimension squared rooted to to find screen in inches
        screenInches = roundValue(screenInches,2);

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int disWidth = dm.widthPixels;
        int disHeight = dm.heightPixels;
        // Real display size including system decorations, read via reflection
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            try {
                disWidth = (Integer) Display.class.getMethod("getRawWidth").invoke(display);
                disHeight = (Integer) Display.class.getMethod("getRawHeight").invoke(display);
            } catch (Exception ignored) {

            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Point point = new Point();
            try {
                Display.class.getMethod("getRealSize", Point.class).invoke(display,point);
                disWidth = point.x;
                disHeight = point.y;
            } catch (Exception e) {

            }
        }
        // Concatenating with "" turns the int into text.
        heightView.setText(""+disHeight);
        widthView.setText(""+disWidth);
        sizeView.setText(disWidth+" * "+disHeight+" pixels");
        inchesView.setText(screenInches+" inches");




       // Screens at least 1000 wide and 1900 tall use tuned ratios, split at 2000 tall. Everything
       // smaller uses the else branch.
       if(screenHeight>=1900 && screenWidth>=1000){
           if(screenHeight<2000){
               // New params replace those from the layout file, so the label is placed only by
               // this top margin. Example at 1080x1920: 1920/1.68 truncates to a 1142 px margin.
               RelativeLayout.LayoutParams widthParams = new  RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,  RelativeLayout.LayoutParams.WRAP_CONTENT);
               widthParams.setMargins(0, (int)(screenHeight/1.68) , 0, 0);
               widthView.setLayoutParams(widthParams);

               // With one value, ofFloat animates from the view's current y to this target. At
               // 1920 tall that is 1920/2.55, truncated to 752.
               heightAnimator = ObjectAnimator.ofFloat(heightView, "y", (int)(screenHeight/2.55));
               heightAnimator.setDuration(1000);
               heightAnimator.start();

               // At 1080 wide the label slides to x = 1080/2.25 = 480.
               widthAnimator = ObjectAnimator.ofFloat(widthView, "x", (int)(screenWidth/2.25));
               widthAnimator.setDuration(1000);
               widthAnimator.start();
           }
           else  {
               RelativeLayout.LayoutParams widthParams = new  RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,  RelativeLayout.LayoutParams.WRAP_CONTENT);
               widthParams.setMargins(0, (int)(screenHeight/1.85) , 0, 0);
               widthView.setLayoutParams(widthParams);

               RelativeLayout.LayoutParams heightParams = new  RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,  RelativeLayout.LayoutParams.WRAP_CONTENT);
               // Only screens 2000 or more tall also shift heightView right, by 2.5 times less
               // than the width.
               heightParams.setMargins((int)(screenWidth/2.5), 0 , 0, 0);
               heightView.setLayoutParams(heightParams);



               heightAnimator = ObjectAnimator.ofFloat(heightView, "y", (int)(screenHeight/2.25));
               heightAnimator.setDuration(1000);
               heightAnimator.start();

               widthAnimator = ObjectAnimator.ofFloat(widthView, "x", (int)(screenWidth/2.1));
               widthAnimator.setDuration(1000);
               widthAnimator.start();
           }
       }

       else {
           // Example at 720x1280: top margin 761, height label to y 483, width label to x 327.
           RelativeLayout.LayoutParams widthParams = new  RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,  RelativeLayout.LayoutParams.WRAP_CONTENT);
           widthParams.setMargins(0, (int)(screenHeight/1.68) , 0, 0);
           widthView.setLayoutParams(widthParams);

           heightAnimator = ObjectAnimator.ofFloat(heightView, "y", (int)(screenHeight/2.65));
           heightAnimator.setDuration(1000);
           heightAnimator.start();

           widthAnimator = ObjectAnimator.ofFloat(widthView, "x", (int)(screenWidth/2.2));
           widthAnimator.setDuration(1000);
           widthAnimator.start();
       }

        // The listener is attached after start(), which still catches the end because the
        // animation runs for 1000 ms on later frames.
        heightAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }
            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs once the height label arrives: swaps the picture and shows the three texts.
                // Only the inches and size texts get a fade-in.
                verticalImage.setBackgroundResource(R.drawable.mobile_sc_size2);
                sizeView.setVisibility(View.VISIBLE);
                infoView.setVisibility(View.VISIBLE);
                inchesView.setVisibility(View.VISIBLE);
                Animation animation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                inchesView.setAnimation(animation1);
                Animation animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                sizeView.setAnimation(animation2);

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Routes the action bar's up arrow through onBackPressed so it gets the same transition as
        // the back key.
        if(id == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


}
