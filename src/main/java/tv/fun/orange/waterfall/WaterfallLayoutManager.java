/*
 * Decides how far a vertical grid scrolls when a child asks to be brought on screen, and reports
 * which items are fully visible once scrolling settles. When the focused child is already fully
 * inside the viewport, the request goes to the base grid logic. Otherwise it computes its own
 * offset from padding and the configured top and bottom offsets, then scrolls with the configured
 * duration and interpolator. Each such scroll re-arms a delayed main-thread report of the first
 * and last fully visible adapter positions. Screen coordinates are read through one shared int
 * buffer.
 */
package tv.fun.orange.waterfall;

import android.content.Context;
import android.funsupport.v7.widget.RecyclerView;
import android.funsupport.v7.widget.VerticalGridLayoutManager;
import android.graphics.Rect;
import android.os.Parcelable;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import app.core.GlobalApplication;
import app.common.image.ImageLoadUtils;

import tv.fun.orange.commonres.widget.recyclerview.IGridLayoutManager;

public class WaterfallLayoutManager extends VerticalGridLayoutManager implements IGridLayoutManager {
    public static final String TAG = "WaterfallLayoutManager";
    /**
     * Default scroll animation length in milliseconds, used as mDuration and as the cap while
     * images are trimming.
     */
    public static final int DEFAULT_ANIMATION_DURATION = 100;
    /**
     * Delay in milliseconds between the latest scroll and the visible-range report.
     */
    public static final int DEFAULT_SHOW_DURATION = 1500;

    public int mDuration = DEFAULT_ANIMATION_DURATION;
    public Interpolator mInterpolator = new DecelerateInterpolator();
    public int mScrollTopOffset;
    public int mScrollBottomOffset;
    public int mScrollTopPadding;
    /**
     * Shared output buffer for getLocationOnScreen; getTopOnScreen and getBottomOnScreen overwrite
     * it on every call, so use their return values, not this array.
     */
    public int mLocation[] = new int[2];
    public OnPageScrollListener mOnPageScrollListener;
    public OnBottomOut mOnBottomOutListener;
    public OnItemShowListener mOnItemShowListener;
    public String tabType;

    public Runnable mShowItemRunnable;
    public OnBeforeScrollListener onBeforeScrollListener;

    public WaterfallLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * Scans children from the last index down to 0 and returns the adapter position of the first
     * fully visible one, or -1; with no children it calls (-1, -1) and gets null.
     */
    private int findLastVisiblePosition() {
        View child = findOneVisibleChild(getChildCount() - 1, -1);
        if (child != null) {
            return getPosition(child);
        } else {
            return -1;
        }
    }

    public int findFirstVisiblePosition() {
        View child = findOneVisibleChild(0, getChildCount());
        if (child != null) {
            return getPosition(child);
        } else {
            return -1;
        }
    }

    /**
     * Walks child indices from fromIndex toward toIndex, excluding toIndex. A child counts when
     * its on-screen top is at least 0 and its bottom, made relative to the RecyclerView top, is at
     * most getHeight(). Example: height 1000, parentTop 100, bottom on screen 1050 gives 950,
     * which fits.
     */
    public View findOneVisibleChild(int fromIndex, int toIndex) {
        final int start = 0;
        final int end = getHeight();
        final int parentTop = getRecyclerView() == null ? 0 : getRecyclerView().getTop();

        // When fromIndex equals toIndex the loop body never runs, so empty ranges return null.
        int next = toIndex > fromIndex ? 1 : -1;
        for (int i = fromIndex; i != toIndex; i += next) {
            final View child = getChildAt(i);
            final int childStart = getTopOnScreen(child);
            final int childEnd = getBottomOnScreen(child) - parentTop;

            if (childStart >= start && childEnd <= end) {
                return child;
            }
        }
        return null;
    }

    /**
     * Takes the larger of the on-screen bottom and the layout bottom, so the child is only
     * considered inside when both fit.
     */
    public int getBottomOnScreen(View view) {
         view.getLocationOnScreen(mLocation);
        return Math.max(mLocation[1] + view.getHeight(), view.getBottom());
    }

    /**
     * Ignores the view type and returns the single configured bottom offset.
     */
    public int getScrollBottomOffsetByItemViewType(int itemViewType) {
        return mScrollBottomOffset;
    }

    /**
     * Takes the smaller of the on-screen top and the layout top, the stricter value for the >= 0
     * test.
     */
    public int getTopOnScreen(View view) {
        view.getLocationOnScreen(mLocation);
        return Math.min(mLocation[1], view.getTop());
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
        // These are the child's top and bottom in parent coordinates, despite the names.
        final int parentTop = child.getTop();
        final int parentBottom = child.getBottom();

        final int boundsTop = getHeight();
        // The top threshold is the larger of the scroll padding and the real top padding.
        int parentTopOffsetTmp = Math.max(mScrollTopPadding, getPaddingTop());

        // When the child is already fully visible, the request is dropped while the parent is
        // scrolling; otherwise the base class handles it.
        if (parentTop >= parentTopOffsetTmp && getBottomOnScreen(child) - parent.getTop() <= boundsTop) {
            if (isScrolling(parent)) {
                return false;
            }
            return super.requestChildRectangleOnScreen(parent, child, rect, immediate);
        }

        int offset = 0;
        // A child cut off at the top gets its bottom aligned to the viewport bottom. Example:
        // height 1000, bottom 300, and zero padding, offset and decoration give -700, an upward
        // scroll. A child cut off at the bottom gets its top moved to paddingTop +
        // mScrollTopOffset. Example: top 900, padding 20, offset 30 give 850.
        if (parentTop < parentTopOffsetTmp) {
            offset = parentBottom - boundsTop + getPaddingBottom() + getScrollBottomOffsetByItemViewType(getItemViewType(child)) + getBottomDecorationHeight(child);
        } else {
            offset = parentTop - getPaddingTop() - mScrollTopOffset;
        }

        // Halts the running scroll so the new offset is not added to motion still in flight.
        parent.stopScrollersInternal();
        // add smooth scroll
        if (mInterpolator != null) {
            // With an interpolator set, the immediate flag is ignored and the scroll is always
            // smooth.
            parent.smoothScrollBy(0, offset, mDuration, mInterpolator);
        } else {
            if (immediate) {
                parent.scrollBy(0, offset);
            } else {
                // While image trimming is active, the duration is capped at
                // DEFAULT_ANIMATION_DURATION.
                if (ImageLoadUtils.isTrimming()) {
                    parent.smoothScrollBy(0, offset, Math.min(DEFAULT_ANIMATION_DURATION, mDuration));
                } else {
                    parent.smoothScrollBy(0, offset, mDuration);
                }
            }
        }

        // Restarts the 1500 ms show-report countdown, so the report follows the last of a series
        // of scrolls.
        startItemShowReport();

        if (mOnPageScrollListener != null) {
            // Always passes (0, 0), whatever the offset.
            mOnPageScrollListener.onPageScroll(0, 0);
        }
        return true;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {}

    /**
     * Goes straight to the base implementation, skipping the offset logic above.
     */
    public boolean superRequestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
        return super.requestChildRectangleOnScreen(parent, child, rect, immediate);
    }

    /**
     * 设置滚动动画时间
     */
    public void setAnimationDuration(int duration) {
        mDuration = duration;
    }

    /**
     * 设置动画插补器
     * 传null，添加的效果就没了。不会使用缺省的插补器。
     */
    public void setAnimationInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    public void setOnBeforeScrollListener(OnBeforeScrollListener onBeforeScrollListener) {
        this.onBeforeScrollListener = onBeforeScrollListener;
    }

    @Override
    public void setOnBottomOutListener(final IGridLayoutManager.OnBottomOut listener) {
        // Kept both in the base class and locally; the page-scroll listener below is kept only
        // locally.
        super.setOnBottomOutListener(listener);
        mOnBottomOutListener = listener;
    }

    public void setOnItemShowListener(OnItemShowListener listener) {
        mOnItemShowListener = listener;
    }

    @Override
    public void setOnPageScrollListener(IGridLayoutManager.OnPageScrollListener listener) {
        mOnPageScrollListener = listener;
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    public volatile int parentTopOffset;


    public void setParentTopOffset(int parentTopOffset) {
        this.parentTopOffset = parentTopOffset;
    }

    @Override
    public void setScrollBottomOffset(int scrollBottomOffset) {
        this.mScrollBottomOffset = scrollBottomOffset;
    }

    @Override
    public void setScrollTopOffset(int scrollTopOffset) {
        this.mScrollTopOffset = scrollTopOffset;
    }

    @Override
    public void setScrollTopPadding(int padding) {
        mScrollTopPadding = padding;
    }

    public interface OnScrollToTopListener {
        void scrolledToTop();
    }

    public interface OnItemShowListener {
        void itemShowPosition(int start, int end);
    }

    public class ShowItemRunnable implements Runnable {
        @Override
        public void run() {
            if (mOnItemShowListener != null) {
                int start = findFirstVisiblePosition();
                int end = findLastVisiblePosition();
                // Nothing is reported when no child is fully visible.
                if (start >= 0 && end >= 0) {
                    mOnItemShowListener.itemShowPosition(start, end);
                }
            }
        }
    }

    /**
     * The runnable is created once and reused, so removeCallbacks can find the pending post; at
     * most one report is pending at a time.
     */
    public void startItemShowReport() {
        if (mShowItemRunnable == null) {
            mShowItemRunnable = new ShowItemRunnable();
        }
        GlobalApplication.getInstance().getMainHandler().removeCallbacks(mShowItemRunnable);
        GlobalApplication.getInstance().getMainHandler().postDelayed(mShowItemRunnable, DEFAULT_SHOW_DURATION);
    }

    /**
     * Does nothing if a report was never started.
     */
    public void stopItemShowReport() {
        if (mShowItemRunnable == null) {
            return;
        }
        GlobalApplication.getInstance().getMainHandler().removeCallbacks(mShowItemRunnable);
    }

    public interface OnBeforeScrollListener {
        void onBeforeScroll();
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }
}
