/*
 * Passes count, items, ids and row views straight through to the wrapped adapter and adds only the
 * slide-in. Each getView hands the finished row to the inner RowAnimator. The animator remembers
 * the highest position it has animated and the time of its first animation, and staggers start
 * times from that moment. setListView must be called before the first row is built, because the
 * stagger is measured from the list's first visible position.
 */
package bramevia.my_android_mobile_sim_location_information.taskmanger.animation.animation.animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ListView;

/**
 * Wraps another adapter and slides each row in from the left the first time its position is
 * shown. The rows of the first screen start one after another, the first after the initial
 * delay; rows scrolled in later start at once.
 */
public class AnimatedProcessAdapter extends BaseAdapter {
    /**
     * Each slide lasts 300 ms, and rows of one screen start 100 ms apart.
     */
    private static final int ROW_DURATION = 300;
    private static final int ROW_STEP = 100;

    private final BaseAdapter adapter;
    private final RowAnimator animator = new RowAnimator();
    private ListView listView;

    public AnimatedProcessAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    public RowAnimator getAnimator() {
        return animator;
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = adapter.getView(position, convertView, parent);
        // The row is returned whether or not it was animated, and convertView reaches the wrapped
        // adapter unchanged.
        animator.animateIfNew(position, view);
        return view;
    }

    public class RowAnimator {
        private int initialDelay;
        /**
         * This is the highest position animated so far. Rows at or below it are never animated
         * again, so scrolling back up shows them still. Rows skipped over by a long jump are never
         * animated at all.
         */
        private int lastAnimated = -1;
        /**
         * This is the time of the first animation, or -1 until one has run. Later offsets count
         * back from it, so rows built later do not wait out the whole stagger again.
         */
        private long firstStart = -1;

        public void setInitialDelay(int initialDelay) {
            this.initialDelay = initialDelay;
        }

        void animateIfNew(int position, View view) {
            if (position <= lastAnimated) {
                return;
            }
            lastAnimated = position;
            Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f);
            animation.setDuration(ROW_DURATION);
            long now = AnimationUtils.currentAnimationTimeMillis();
            if (firstStart < 0) {
                firstStart = now;
            }
            // The row's place below the top visible row, clamped at 0 for a row above it.
            int shown = Math.max(0, position - listView.getFirstVisiblePosition());
            // Example: initialDelay is 200 and the first row was built at time T. Row 2 of the
            // first screen, built at T+5, gets 200 + 2·100 − 5 = 395 ms, so it starts at T+400. A
            // row scrolled in seconds later gives a negative sum and starts at once.
            animation.setStartOffset(Math.max(0, initialDelay + shown * ROW_STEP - (now - firstStart)));
            view.startAnimation(animation);
        }
    }
}
