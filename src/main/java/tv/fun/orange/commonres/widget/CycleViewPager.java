/*
 * Shows the views an ItemAdapter creates as stacked pages, with one visible at a time, and fades
 * from one page to the next on a timer. setAdapter registers a DataSetObserver and calls init,
 * which rebuilds the children and shows page 0. startAutoCycle posts a delayed message to
 * CycleHandler, whose handleMessage runs runCycleAnimator and reposts itself every period until
 * stopAutoCycle removes the message. runCycleAnimator and the animation listeners share curIndex,
 * curChild and nextChild, and the listeners read them only when an animation starts or ends.
 */
package tv.fun.orange.commonres.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import app.common.focus.ItemAdapter;

import java.lang.ref.WeakReference;

public class CycleViewPager extends RelativeLayout {
    public static final String TAG = "CycleViewPager";

    public static final int ALPHA_OUT_DURATION = 300;
    public static final int ALPHA_IN_DURATION = 800;

    public static final int MAX_PAGE_SIZE = 3;

    public static final int CYCLE_PERIOD = 5000;
    public static final int CYCLE_DELAY = 3 * 1000;
    public static final int ANIMATOR_TYPE_FOLLOW = 1;
    public static final int ANIMATOR_TYPE_SWITCH = 2;


    public static final int CYCLE_WHAT = 2016;

    public ItemAdapter pagerAdapter;

    public int size;
    public int curIndex;
    public int alphaOutDuration = ALPHA_OUT_DURATION;
    public int alphaInDuration = ALPHA_IN_DURATION;
    public int cycleAnimatorType = ANIMATOR_TYPE_FOLLOW;

    public CycleHandler handler = new CycleHandler(this, CYCLE_PERIOD);

    /**
     * Both animations are built on the first cycle and then reused, so their durations are taken
     * from alphaOutDuration and alphaInDuration as they stood at that moment.
     */
    public Animation alphaOut;
    public Animation alphaIn;

    public DataSetObserver dataSetObserver;
    public View curChild;
    public View nextChild;

    public OnPageChangeListener listener;

    public CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
    }

    /**
     * Rebuilds every page from the adapter and resets to page 0. With no adapter, or one that
     * reports no items, it returns and leaves the existing children alone.
     */
    private void init() {
        if (pagerAdapter == null || pagerAdapter.getCount() <= 0) {

            Log.d(TAG, "init params invalid!");
            return;
        }

        // Auto cycling is stopped here and not restarted, so callers must call startAutoCycle
        // again after a rebuild.
        stopAutoCycle();

        removeAllViews();
        curIndex = 0;
        size = pagerAdapter.getCount();

        for (int i = 0; i < size; i++) {
            View child = null;
            // A view whose creation throws or returns null is skipped, so the child count can end
            // up below the adapter count.
            try {
                child = pagerAdapter.createView(CycleViewPager.this, i);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (child == null) {
                continue;
            }
            pagerAdapter.bindView(child, i);
            if (i == 0) {
                child.setVisibility(VISIBLE);
            } else {
                child.setVisibility(INVISIBLE);
            }
            // addViewInLayout adds each child without a layout pass of its own; the single
            // requestLayout after the loop lays them all out.
            addViewInLayout(child, getChildCount(), child.getLayoutParams());
        }
        requestLayout();
        if (listener != null) listener.onPageSelected(curIndex);
    }
    /**
     * Remind:  cur should be set INVISIBLE, next should be set VISIBLE
     */
    private void runCycleAnimator() {
        // Wraps around; with three children and curIndex 2, nextIndex is (2 + 1) % 3 = 0.
        final int nextIndex = (curIndex + 1) % getChildCount();
        // Fades the current page out and the next one in. It advances curIndex and reports the new
        // index straight away, before either animation has finished.
        curChild = getChildAt(curIndex);
        nextChild = getChildAt(nextIndex);
        if (alphaIn == null) {
            alphaIn = new AlphaAnimation(0.0f, 1.0f);
            alphaIn.setDuration(alphaInDuration);
            alphaIn.setInterpolator(new DecelerateInterpolator());

            alphaIn.setAnimationListener(new Animation.AnimationListener() {
                // The next page becomes visible only when its fade-in actually begins, which in
                // switch mode is after the fade-out ends.
                @Override
                public void onAnimationStart(Animation animation) {
                    nextChild.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        if (alphaOut == null) {
            alphaOut = new AlphaAnimation(1.0f, 0.0f);
            alphaOut.setDuration(alphaOutDuration);
            alphaOut.setInterpolator(new AccelerateInterpolator());

            alphaOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                // Hides the outgoing page at the end of its fade. In switch mode the fade-in
                // starts only now, so the two fades run one after the other instead of
                // overlapping.
                @Override
                public void onAnimationEnd(Animation animation) {
                    if (curChild != null) {
                        curChild.setVisibility(View.INVISIBLE);
                    }
                    if (cycleAnimatorType == ANIMATOR_TYPE_SWITCH && nextChild != null) {
                        nextChild.startAnimation(alphaIn);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        curChild.startAnimation(alphaOut);
        // In follow mode both fades start together; with the defaults that is a 300 ms
        // accelerating fade-out against an 800 ms decelerating fade-in.
        if (cycleAnimatorType == ANIMATOR_TYPE_FOLLOW) {
            nextChild.startAnimation(alphaIn);
        }
        curIndex = nextIndex;
        if (listener != null) listener.onPageSelected(nextIndex);
    }

    public int getCurIndex() {
        return curIndex;
    }

    /**
     * Any pending cycle message is removed first, so at most one is ever queued and repeated
     * starts only reset the delay.
     */
    private void sendCycleMessage(int delay) {
        handler.removeMessages(CYCLE_WHAT);
        handler.sendEmptyMessageDelayed(CYCLE_WHAT, delay);
    }

    /**
     * Lays each non-gone child out at the top, with its right edge on the pager's right edge. With
     * a measured width of 400 and a child 300 wide, the child spans 100 to 400.
     */
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                int childl = getMeasuredWidth()-child.getMeasuredWidth();
                int childw = getMeasuredWidth();
                child.layout(childl, 0, childw, child.getMeasuredHeight());
            }
        }

    }

    public void setAdapter(ItemAdapter adapter) {
        // The old observer is unregistered from the old adapter before it is replaced.
        if (dataSetObserver != null && pagerAdapter != null) {
            pagerAdapter.unregisterObserver(dataSetObserver);
        }
        this.pagerAdapter = adapter;
        // If the count is unchanged, onChanged keeps the existing children and rebinds them in
        // place. A different count, or an invalidation, rebuilds everything through init.
        // onChanged always stops auto cycling first.
        dataSetObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                stopAutoCycle();
                int childCount = getChildCount();
                if (pagerAdapter.getCount() != childCount) {
                    init();
                    return;
                }
                for (int position = 0; position < childCount; position++) {
                    pagerAdapter.bindView(getChildAt(position), position);
                }
            }

            @Override
            public void onInvalidated() {
                init();
            }
        };
        pagerAdapter.registerObserver(dataSetObserver);
        init();
    }

    public void setAlphaInDuration(int alphaInDuration) {
        if(alphaInDuration > 0) {
            this.alphaInDuration = alphaInDuration;
        }
    }

    public void setAlphaOutDuration(int alphaOutDuration) {
        if(alphaOutDuration > 0) {
            this.alphaOutDuration = alphaOutDuration;
        }
    }

    public void setAnimatorType(int cycleAnimatorType) {
        this.cycleAnimatorType = cycleAnimatorType;
    }

    /**
     * Zero or negative periods are ignored. A new period applies from the next repost, not to a
     * message that is already queued.
     */
    public void setCyclePeriod(int cyclePeriod) {
        if(cyclePeriod > 0) {
            handler.setPeriod(cyclePeriod);
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void startAutoCycle() {
        startAutoCycle(CYCLE_DELAY);
    }

    public void stopAutoCycle(){
        handler.removeMessages(CYCLE_WHAT);
    }

    /**
     * With one page or none there is nothing to cycle, so nothing is posted. The no-argument
     * overload waits 3000 ms before the first tick.
     */
    public void startAutoCycle(int delay) {
        if(getChildCount() <= 1) return;
        sendCycleMessage(delay);
    }

    public static class CycleHandler extends Handler {
        /**
         * A weak reference, so a pending message does not keep the pager reachable. Once the pager
         * is collected, the tick does nothing and is not reposted.
         */
        public final WeakReference<CycleViewPager> pagerRef;
        public int period;

        public CycleHandler(CycleViewPager cycleViewPager, int period) {
            this.pagerRef = new WeakReference<>(cycleViewPager);
            this.period = period;
        }

        public void setPeriod(int period) {
            this.period = period;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CYCLE_WHAT:
                    CycleViewPager pager = pagerRef.get();
                    if(pager != null) {
                        // Each tick advances one page and queues the next tick period milliseconds
                        // later.
                        pager.runCycleAnimator();
                        pager.sendCycleMessage(period);
                    }
                    break;
            }
        }
    }

    public interface OnPageChangeListener{

        /**
         * Receives 0 after each rebuild and the new index after each advance.
         */
        public void onPageSelected(final int position);
    }
    
}
