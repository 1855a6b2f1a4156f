/*
 * Shows an animated boost screen while a background thread walks Splash.runningProcesses in
 * batches of six, showing each entry's label and icon, and then asks the ActivityManager to kill
 * background processes. onCreate binds the views, loads the animations, starts three spinning
 * circles and a ripple, and starts the worker thread. For each batch the worker hands control to
 * the UI thread, where ScheduleAppTasksTask posts one show task per filled slot, and then sleeps
 * 1500 ms. The shared stopRequested flag ends the batch loop early; the UI side sets it when a
 * slot is empty or a show fails, and onDestroy sets it too. After the kills, CompletionTask and
 * the staged tasks it posts replace the scanning views with a tick, stars, the killed count and a
 * done button that finishes the activity.
 */
package bramevia.my_android_mobile_sim_location_information.taskmanger;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bramevia.my_android_mobile_sim_location_information.R;

/**
 * Listens for clicks only from the done button, and for animation ends only from toMiddleAnim and
 * fromMiddleAnim, which register this activity in onCreate.
 */
public class BoostingScreen extends Activity implements View.OnClickListener, Animation.AnimationListener {
    /**
     * Created together with the activity on the main thread, so it is bound to the main looper.
     * Runnables posted here from the worker thread still run on the UI thread, and onDestroy can
     * drop all of them in one call.
     */
    Handler handler = new Handler();
    private TextView appTitleText, boostingText, killedAppsText, ramSaveText;
    private ImageView circleFirstImage, circleSecondImage, circleThirdImage,
            rippleImage, tickImage, starImage, starOneImage, starTwoImage;
    private ImageView appImage1, appImage2, appImage3, appImage4, appImage5,
            appImage6;
    LinearLayout bottomLayout;
    Context context;
    RelativeLayout boostingLayout, scanningLayout, tickLayout;
    private Button doneButton;
    private Animation growFromMiddleAnim, downFromMiddleAnim, pulseAnim,
            fadeOutAnim, fadeInAnim, shakeAnim, blinkAnim;
    private Animation rotateScaleAnim1, rotateScaleAnim2, rotateScaleAnim3,
            rotateScaleAnim4, rotateScaleAnim5, rotateScaleAnim6;
    /**
     * Flipped each time an animation other than toMiddleAnim ends on this listener; in the shown
     * code that is fromMiddleAnim.
     */
    boolean animationFlag = true;
    private Animation toMiddleAnim, fromMiddleAnim, bottomToTopFastAnim;
    RotateAnimation rotateAnim;
    /**
     * Index of the first runningProcesses entry in the current batch of six. The worker thread
     * writes it, and the show tasks read it on the UI thread, so slot k shows entry appIndex + k -
     * 1.
     */
    private int appIndex = 0;
    /**
     * Shared stop signal, checked by the worker once per batch right after it hands the batch
     * over. It is set on the UI thread when a batch has an empty slot or a show task throws, and
     * by onDestroy; onResume clears it.
     */
    boolean stopRequested = false;

    Runnable killTask = new ProcessKillTask();
    /**
     * The six show runnables are single instances reused for every batch. Each one reads appIndex
     * when it runs, not when it is posted.
     */
    Runnable showFirstAppTask = new ShowFirstAppTask();
    Runnable showSecondAppTask = new ShowSecondAppTask();
    Runnable showThirdAppTask = new ShowThirdAppTask();
    Runnable showFourthAppTask = new ShowFourthAppTask();
    Runnable showFifthAppTask = new ShowFifthAppTask();
    /**
     * Sixth slot. Unlike the fifth slot it has no bounds check, so a missing entry makes get
     * throw, and the catch turns that into a stop request.
     */
    Runnable showSixthAppTask = new Runnable() {
        @Override
        public void run() {
            try {
                appTitleText.setText(Splash.runningProcesses.get(appIndex + 5)
                        .getLabel());
                appImage6
                        .setBackgroundDrawable(Splash.runningProcesses.get(appIndex + 5).getIcon());
                appImage6.startAnimation(rotateScaleAnim6);
                appImage6.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                stopRequested = true;
            }
        }
    };
    /**
     * Size of selectedProcesses, read once in onCreate. It caps the kill loop, not the display
     * loop.
     */
    private int totalApps;

    /**
     * Spins the view forever about its own centre at a steady speed. direction true turns from 0
     * to 360 degrees and false from 360 to 0, and interval is the milliseconds per full turn; the
     * calls in onCreate give turns of 600, 800 and 900 ms, with the middle circle reversed. Each
     * call replaces rotateAnim, so the field keeps only the last animation.
     */
    public void startRotation(ImageView imageView, int interval, boolean direction) {
        if (direction) {
            System.out.println("hhhhhhhh ");
            rotateAnim = new RotateAnimation(0f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            rotateAnim = new RotateAnimation(360f, 0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        }
        rotateAnim.setInterpolator(new LinearInterpolator());
        rotateAnim.setFillAfter(true);
        rotateAnim.setDuration(interval);
        rotateAnim.setRepeatCount(Animation.INFINITE);
        rotateAnim.setRepeatMode(Animation.RESTART);
        imageView.startAnimation(rotateAnim);
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // When toMiddleAnim ends, the tick image switches to the tick drawable and plays
        // fromMiddleAnim. The end of fromMiddleAnim then lands in the else branch.
        if (animation == toMiddleAnim) {
            tickImage.setImageResource(R.drawable.tick);
            tickImage.clearAnimation();
            tickImage.setAnimation(fromMiddleAnim);
            tickImage.startAnimation(fromMiddleAnim);
        } else
            animationFlag = !animationFlag;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onClick(View view) {
        // Only the done button is handled. finish leads to onDestroy, which stops the display loop
        // and drops queued view work.
        switch (view.getId()) {
            case R.id.doneBtn:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Every findViewById below searches this layout, so setContentView must run first or the
        // lookups return null.
        setContentView(R.layout.activity_boosting_screen);

        appImage1 = (ImageView) findViewById(R.id.appImg1);
        appImage2 = (ImageView) findViewById(R.id.appImg2);
        appImage3 = (ImageView) findViewById(R.id.appImg3);
        appImage4 = (ImageView) findViewById(R.id.appImg4);
        appImage5 = (ImageView) findViewById(R.id.appImg5);
        appImage6 = (ImageView) findViewById(R.id.appImg6);

        bottomLayout = (LinearLayout) findViewById(R.id.BottomLay);
        boostingLayout = (RelativeLayout) findViewById(R.id.boostingLay);
        scanningLayout = (RelativeLayout) findViewById(R.id.scanningLay);
        tickLayout = (RelativeLayout) findViewById(R.id.tickLay);

        circleFirstImage = (ImageView) findViewById(R.id.p_circle_first);
        circleSecondImage = (ImageView) findViewById(R.id.p_circle_second);
        circleThirdImage = (ImageView) findViewById(R.id.p_circle_third);

        appTitleText = (TextView) findViewById(R.id.appTitleTxt);
        boostingText = (TextView) findViewById(R.id.boostingTxt);
        killedAppsText = (TextView) findViewById(R.id.killedAppsTxt);
        ramSaveText = (TextView) findViewById(R.id.RamSaveTxt);

        rippleImage = (ImageView) findViewById(R.id.rippleImg);
        tickImage = (ImageView) findViewById(R.id.tickImg);
        doneButton = (Button) findViewById(R.id.doneBtn);
        starImage = (ImageView) findViewById(R.id.star);
        starOneImage = (ImageView) findViewById(R.id.starOne);
        starTwoImage = (ImageView) findViewById(R.id.starTwo);

        appTitleText.setTypeface(AppFonts.typeface);
        boostingText.setTypeface(AppFonts.typeface);
        killedAppsText.setTypeface(AppFonts.typeface);
        ramSaveText.setTypeface(AppFonts.typeface);
        doneButton.setTypeface(AppFonts.typeface);

        doneButton.setOnClickListener(this);

        // The saved-memory text is filled in now, and ShowSavedTextTask reveals it after the
        // kills. The figure comes from Splash.totalMemoryKb and is not measured here.
        ramSaveText.setText(getString(R.string.saved) + " "
                + ProcessUtils.formatSize(Splash.totalMemoryKb));

        growFromMiddleAnim = AnimationUtils.loadAnimation(this,
                R.anim.grow_from_middle);
        downFromMiddleAnim = AnimationUtils.loadAnimation(this,
                R.anim.down_from_middle);
        pulseAnim = AnimationUtils.loadAnimation(this, R.anim.pulse);
        blinkAnim = AnimationUtils.loadAnimation(context, R.anim.blink);

        rotateScaleAnim1 = AnimationUtils.loadAnimation(context,
                R.anim.rotate_scale_anim1);
        rotateScaleAnim2 = AnimationUtils.loadAnimation(context,
                R.anim.rotate_scale_anim2);
        rotateScaleAnim3 = AnimationUtils.loadAnimation(context,
                R.anim.rotate_scale_anim3);
        rotateScaleAnim4 = AnimationUtils.loadAnimation(context,
                R.anim.rotate_scale_anim4);
        rotateScaleAnim5 = AnimationUtils.loadAnimation(context,
                R.anim.rotate_scale_anim5);
        rotateScaleAnim6 = AnimationUtils.loadAnimation(context,
                R.anim.rotate_scale_anim6);

        fadeOutAnim = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        fadeInAnim = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        toMiddleAnim = AnimationUtils.loadAnimation(this, R.anim.to_middle);
        bottomToTopFastAnim = AnimationUtils.loadAnimation(context,
                R.anim.bottomtotopfast);

        // Without these listeners onAnimationEnd never sees the tick animations, and the drawable
        // swap to the tick would not happen.
        toMiddleAnim.setAnimationListener(this);
        fromMiddleAnim = AnimationUtils.loadAnimation(this, R.anim.from_middle);
        fromMiddleAnim.setAnimationListener(this);

        // Opening timeline: the ripple starts at 500 ms and the title fades in at 600 ms, while
        // the circles start at once.
        handler.postDelayed(new ShowTitleTask(), 600);

        // Read before the worker thread starts, because the kill loop compares against it.
        totalApps = Splash.selectedProcesses.size();

        // Start Task
        new Thread(killTask).start();
        startRotation(circleFirstImage, 600, true);
        startRotation(circleSecondImage, 800, false);
        startRotation(circleThirdImage, 900, true);

        handler.postDelayed(new ShowRippleTask(), 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The worker leaves its display loop at the next batch, and what is queued for the views
        // now is dropped.
        stopRequested = true;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag also undoes a stop set by an empty slot or a failed show. It does not
        // restart a worker that has already left its display loop.
        stopRequested = false;
    }

    /**
     * The only show task that checks bounds first. When entry appIndex + 4 is missing it does
     * nothing and does not request a stop.
     */
    class ShowFifthAppTask implements Runnable {
        @Override
        public void run() {
            try {
                if ((appIndex + 4) <= (Splash.runningProcesses.size() - 1)) {
                    appTitleText.setText(Splash.runningProcesses.get(
                            appIndex + 4).getLabel());
                    appImage5.setBackgroundDrawable(Splash.runningProcesses
                            .get(appIndex + 4).getIcon());
                    appImage5.startAnimation(rotateScaleAnim5);
                    appImage5.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                stopRequested = true;
            }

        }
    }

    class ShowFourthAppTask implements Runnable {
        @Override
        public void run() {
            try {
                appTitleText.setText(Splash.runningProcesses.get(
                        appIndex + 3).getLabel());
                appImage4
                        .setBackgroundDrawable(Splash.runningProcesses.get(appIndex + 3).getIcon());
                appImage4.startAnimation(rotateScaleAnim4);
                appImage4.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                stopRequested = true;
            }

        }
    }

    class ShowThirdAppTask implements Runnable {
        @Override
        public void run() {
            try {
                appTitleText.setText(Splash.runningProcesses.get(
                        appIndex + 2).getLabel());
                appImage3.setBackgroundDrawable(Splash.runningProcesses
                        .get(appIndex + 2).getIcon());
                appImage3.startAnimation(rotateScaleAnim3);
                appImage3.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                stopRequested = true;
            }
        }
    }

    class ShowSecondAppTask implements Runnable {
        @Override
        public void run() {
            try {
                appTitleText.setText(Splash.runningProcesses.get(appIndex + 1).getLabel());
                appImage2.setBackgroundDrawable(Splash.runningProcesses.get(appIndex + 1).getIcon());
                appImage2.startAnimation(rotateScaleAnim2);
                appImage2.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                stopRequested = true;
            }

        }
    }

    /**
     * Each show task puts its entry's label in the shared title, sets the entry's icon as its
     * slot's background and plays that slot's own rotate-scale animation. A failure is swallowed
     * and turned into a stop request.
     */
    class ShowFirstAppTask implements Runnable {
        @Override
        public void run() {
            try {
                appTitleText.setText(Splash.runningProcesses.get(appIndex).getLabel());
                appImage1.setBackgroundDrawable(Splash.runningProcesses.get(appIndex).getIcon());
                appImage1.startAnimation(rotateScaleAnim1);
                appImage1.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                stopRequested = true;
            }

        }
    }

    /**
     * Fades the shared title in 600 ms after onCreate. The show tasks later overwrite its text.
     */
    class ShowTitleTask implements Runnable {
        @Override
        public void run() {
            appTitleText.setVisibility(View.VISIBLE);
            appTitleText.startAnimation(fadeInAnim);
        }
    }

    /**
     * Runs on its own thread, so it reaches the views only through runOnUiThread and the
     * main-looper handler.
     */
    class ProcessKillTask implements Runnable {
        /**
         * Number of entries from appIndex to the end of the list. ScheduleAppTasksTask reads it on
         * the UI thread to decide how many of the six slots to fill.
         */
        private int remainingCount = 0;

        @Override
        public void run() {

            // With 14 entries the batches start at 0, 6 and 12, with remainingCount 14, 8 and 2;
            // the last batch fills two slots and requests a stop. With an empty list the body
            // never runs and control goes straight to the kill loop.
            for (int i = 0; i < Splash.runningProcesses.size(); i = i + 6) {
                appIndex = i;
                remainingCount = Splash.runningProcesses.size() - appIndex;
                runOnUiThread(new ScheduleAppTasksTask());
                // Checked after the hand-off and before sleeping, so a stop ends the loop without
                // the 1500 ms wait.
                if (stopRequested) {
                    break;
                }
                try {
                    // The pause keeps each batch on screen. The show tasks run 500 ms after they
                    // are posted, so they read appIndex before the next batch overwrites it.
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    // An interrupt only prints the trace, and the loop goes on to the next batch.
                    e.printStackTrace();
                }
            }

            Log.e("LOG", "Start Killing Manger Process");
            // The kill loop runs once the display loop ends, whether it reached the end of the
            // list or broke on a stop, including a stop from onDestroy.
            ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

            for (int j = 0; j < Splash.runningProcesses.size(); j++) {
                activityManager.killBackgroundProcesses(Splash.runningProcesses.get(j)
                        .getProcess());
                // The kills stop when j reaches totalApps - 1, where totalApps counts
                // selectedProcesses but j walks runningProcesses. If totalApps is 0 or larger than
                // the running list, every running process is killed.
                if (totalApps - 1 == j) {
                    break;
                }
            }
            // Kill Task Finished, unless the screen was left meanwhile
            if (!isFinishing()) {
                runOnUiThread(new CompletionTask());
                // Posted from the worker but delivered on the UI thread through the main-looper
                // handler. Its 3000 ms runs alongside the CompletionTask schedule, so the saved
                // text appears about when the second star does.
                handler.postDelayed(new ShowSavedTextTask(), 3000);
            }
        }

        /**
         * Runs on the UI thread once the kill loop ends. It stops the scanning visuals and then
         * stages the result screen. All delays count from this point.
         */
        class CompletionTask implements Runnable {
            @Override
            public void run() {
                boostingLayout.startAnimation(fadeOutAnim);
                boostingLayout.setVisibility(View.GONE);
                // Stops the looping ripple and the three infinite rotations started in onCreate;
                // without this they would keep running.
                rippleImage.clearAnimation();
                rippleImage.setVisibility(View.GONE);

                boostingText.setText("Boosting Completed");

                circleFirstImage.clearAnimation();
                circleSecondImage.clearAnimation();
                circleThirdImage.clearAnimation();

                // Result timeline: the scanning area hides at 0.5 s, the tick layout appears at
                // 1.2 s and shakes at 2 s, the stars appear at 2.5, 3 and 3.5 s, the count appears
                // at 4 s and the bottom bar at 4.5 s.
                handler.postDelayed(new HideScanningLayoutTask(), 500);
                handler.postDelayed(new ShowTickLayoutTask(), 1200);
                handler.postDelayed(new ShakeTickTask(), 2000);
                handler.postDelayed(new ShowStarTask(), 2500);
                handler.postDelayed(new ShowStarOneTask(), 3000);
                handler.postDelayed(new StartStarTwoAnimTask(), 3500);
                handler.postDelayed(new ShowKilledAppsTask(), 4000);
                handler.postDelayed(new ShowBottomLayoutTask(), 4500);
            }

            class ShowBottomLayoutTask implements Runnable {
                @Override
                public void run() {
                    // Puts a freshly loaded instance into the fadeInAnim field. The bottom bar
                    // itself rises with bottomToTopFastAnim.
                    fadeInAnim = AnimationUtils.loadAnimation(context,
                            R.anim.fade_in);
                    bottomLayout.setVisibility(View.VISIBLE);
                    bottomLayout.startAnimation(bottomToTopFastAnim);
                }
            }

            class HideScanningLayoutTask implements Runnable {
                @Override
                public void run() {
                    // INVISIBLE rather than GONE keeps the scanning area's space in the layout, so
                    // the views around it do not shift.
                    scanningLayout.startAnimation(downFromMiddleAnim);
                    scanningLayout.setVisibility(View.INVISIBLE);
                }
            }

            class ShowKilledAppsTask implements Runnable {
                @Override
                public void run() {
                    // Shows the size of selectedProcesses, the same figure as totalApps, not a
                    // count of the kill calls made.
                    killedAppsText.setText("apps killed : "
                            + Splash.selectedProcesses.size());
                    killedAppsText.setVisibility(View.VISIBLE);
                    killedAppsText.startAnimation(fadeInAnim);
                }
            }

            class ShowStarOneTask implements Runnable {
                @Override
                public void run() {
                    // A fresh instance, so this star does not share an Animation object with the
                    // star shown 500 ms earlier. setAnimation attaches it for the view's next draw
                    // instead of starting it at once.
                    growFromMiddleAnim = AnimationUtils.loadAnimation(
                            BoostingScreen.this, R.anim.grow_from_middle);
                    starOneImage.setAnimation(growFromMiddleAnim);
                    starOneImage.setVisibility(View.VISIBLE);
                }
            }

            class StartStarTwoAnimTask implements Runnable {
                @Override
                public void run() {
                    growFromMiddleAnim = AnimationUtils.loadAnimation(
                            BoostingScreen.this, R.anim.grow_from_middle);
                    // The star's background must be an AnimationDrawable, or this cast throws on
                    // the UI thread. start then runs its frame sequence.
                    AnimationDrawable animation = (AnimationDrawable) starTwoImage
                            .getBackground();
                    animation.setVisible(false, true);
                    animation.start();
                }
            }

            class ShakeTickTask implements Runnable {
                @Override
                public void run() {
                    // Loaded here on demand; the tick becomes visible as the shake starts.
                    shakeAnim = AnimationUtils.loadAnimation(context,
                            R.anim.shake);
                    tickImage.startAnimation(shakeAnim);
                    tickImage.setVisibility(View.VISIBLE);
                }
            }

            class ShowTickLayoutTask implements Runnable {
                @Override
                public void run() {
                    // Clears all six icon slots before the tick layout grows in. This still uses
                    // the growFromMiddleAnim loaded in onCreate, because ShowStarTask replaces
                    // that field only at 2.5 s.
                    appImage1.setVisibility(View.GONE);
                    appImage2.setVisibility(View.GONE);
                    appImage3.setVisibility(View.GONE);
                    appImage4.setVisibility(View.GONE);
                    appImage5.setVisibility(View.GONE);
                    appImage6.setVisibility(View.GONE);
                    tickLayout.startAnimation(growFromMiddleAnim);
                    tickLayout.setVisibility(View.VISIBLE);
                }
            }

            class ShowStarTask implements Runnable {
                @Override
                public void run() {
                    // Stores a new instance in the field instead of reusing the one the tick
                    // layout played, so starting the star's animation does not restart the tick
                    // layout's.
                    growFromMiddleAnim = AnimationUtils.loadAnimation(
                            BoostingScreen.this, R.anim.grow_from_middle);
                    starImage.setAnimation(growFromMiddleAnim);
                    starImage.setVisibility(View.VISIBLE);
                }
            }
        }

        class ShowSavedTextTask implements Runnable {
            @Override
            public void run() {
                ramSaveText.setVisibility(View.VISIBLE);
                ramSaveText.startAnimation(fadeInAnim);
            }
        }

        /**
         * Runs on the UI thread once per batch and only schedules work. Each slot whose entry
         * exists gets its show task posted 500 ms out, and each slot without an entry sets
         * stopRequested. With remainingCount 2, slots one and two are posted and slots three to
         * six each set the stop.
         */
        class ScheduleAppTasksTask implements Runnable {
            @Override
            public void run() {
                try {
                    if (remainingCount >= 1) {
                        // All six posts use the same delay and run in posting order, so the title
                        // ends on the label of the last filled slot.
                        handler.postDelayed(showFirstAppTask, 500);
                    } else {
                        stopRequested = true;
                    }

                    if (remainingCount >= 2) {
                        handler.postDelayed(showSecondAppTask, 500);
                    } else {
                        stopRequested = true;
                    }

                    if (remainingCount >= 3) {
                        handler.postDelayed(showThirdAppTask, 500);
                    } else {
                        stopRequested = true;
                    }

                    if (remainingCount >= 4) {
                        handler.postDelayed(showFourthAppTask, 500);
                    } else {
                        stopRequested = true;
                    }

                    if (remainingCount >= 5) {
                        handler.postDelayed(showFifthAppTask, 500);
                    } else {
                        stopRequested = true;
                    }

                    if (remainingCount >= 6) {
                        handler.postDelayed(showSixthAppTask, 500);
                    } else {
                        stopRequested = true;
                    }
                } catch (Exception e) {
                    stopRequested = true;
                }
            }
        }
    }

    /**
     * Starts the ripple pulse 500 ms after onCreate. CompletionTask clears it and hides the
     * ripple.
     */
    class ShowRippleTask implements Runnable {
        @Override
        public void run() {
            rippleImage.startAnimation(pulseAnim);
            rippleImage.setVisibility(View.VISIBLE);
        }
    }

}
