/*
 * Supplies the scrolling settings and hooks that a paged grid subclass reads: a decelerating
 * smooth-scroll animation of 400 ms by default, top and bottom scroll offsets, a top padding, and
 * listeners for running past the last item and for page changes. The setters only store values,
 * and the subclass decides when they apply. Layout passes swallow index errors, and two helpers
 * measure a child's vertical extent on screen.
 */
package tv.fun.orange.ui.secondChannel;

import android.content.Context;
import android.funsupport.v7.widget.GridLayoutManager;
import android.funsupport.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import tv.fun.orange.commonres.widget.recyclerview.IGridLayoutManager;

public abstract class BaseGridLayoutManager extends GridLayoutManager implements IGridLayoutManager {
    public static final boolean DEBUG = false;
    public Interpolator mInterpolator = new DecelerateInterpolator();
    public int mDuration = DEFAULT_ANIMATION_DURATION;
    public static final int DEFAULT_ANIMATION_DURATION = 400;

    public int mScrollTopOffset;
    public int mScrollBottomOffset;
    public int mScrollTopPadding;

    public OnBottomOut mOnBottomOutListener;
    public OnPageScrollListener mOnPageScrollListener;


    public BaseGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setAnimationDuration(int duration) {
        mDuration = duration;
    }

    public void setAnimationInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    @Override
    public void setScrollTopOffset(int offset) {
        mScrollTopOffset = offset;
    }

    @Override
    public void setScrollBottomOffset(int offset) {
        mScrollBottomOffset = offset;
    }

    @Override
    public void setScrollTopPadding(int padding) {
        mScrollTopPadding = padding;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An IndexOutOfBoundsException thrown by the base layout pass is printed and swallowed, so
        // the pass ends early instead of propagating the exception.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setOnBottomOutListener(OnBottomOut listener) {
        mOnBottomOutListener = listener;
    }

    @Override
    public void setOnPageScrollListener(OnPageScrollListener listener) {
        mOnPageScrollListener = listener;
    }

    /**
     * Shared buffer filled by getLocationOnScreen; each call below overwrites it.
     */
    public int[] mLocation = new int[2];

    public int getTopOnScreen(View view) {
        view.getLocationOnScreen(mLocation);
        // Takes the smaller of the screen Y and the parent-relative top, so a screen Y of 150 and
        // a top of 120 give 120.
        return Math.min(mLocation[1], view.getTop());
    }

    public int getBottomOnScreen(View view) {
        view.getLocationOnScreen(mLocation);
        // Takes the larger of the screen bottom and the parent-relative bottom: screen Y 150,
        // height 100 and getBottom 220 give 250.
        return Math.max(mLocation[1] + view.getHeight(), view.getBottom());
    }
}
