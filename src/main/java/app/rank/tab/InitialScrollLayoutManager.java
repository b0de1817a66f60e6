/*
 * Customizes how a waterfall list brings a focused child on screen. The first request after
 * creation or re-arming does no alignment: it only jumps to the top when the child is item 0.
 * Later requests compute a vertical scroll that puts the child's top below a padding line or its
 * bottom at the container's bottom, then report item shows and notify the page scroll listener.
 */
package app.rank.tab;

import android.content.Context;
import android.funsupport.v7.widget.RecyclerView;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.Interpolator;

import tv.fun.orange.commonres.widget.recyclerview.IGridLayoutManager;
import tv.fun.orange.player.ui.PlayerAdvertManagerImpl;
import tv.fun.orange.waterfall.WaterfallLayoutManager;

public class InitialScrollLayoutManager extends WaterfallLayoutManager {
    /**
     * Set true again through setFirstScrollPending to make the next request skip alignment.
     */
    public boolean firstScrollPending = true;
    /**
     * Extra top gap kept only while item 0 is the first completely visible item.
     */
    public int scrollOffset;

    public InitialScrollLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    public void setFirstScrollPending(boolean firstScrollPending) {
        this.firstScrollPending = firstScrollPending;
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
        int startLine = findFirstCompletelyVisibleItemPosition();

        if (child == null) {
            return false;
        }

        rect.bottom = child.getHeight();
        // Returns true, reporting the request handled, even when nothing scrolls; a lookup failure
        // is logged and the flag is still cleared.
        if (firstScrollPending) {
            try {
                int pos = parent.getChildAdapterPosition(child);
                if (pos == 0) {
                    scrollToPositionWithOffset(0, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            firstScrollPending = false;
            return true;
        }

        // At the top of the list, a child reaching past the visible bottom triggers
        // onBeforeScroll, except when adRequestCount equals 1.
        if(startLine == 0 && child.getBottom() > (getHeight() - getPaddingBottom())){
            WaterfallLayoutManager.OnBeforeScrollListener onBeforeScrollListener = this.onBeforeScrollListener;
            if(onBeforeScrollListener != null && PlayerAdvertManagerImpl.adRequestCount != 1) {
                onBeforeScrollListener.onBeforeScroll();
            }
        }

        int topBottomPadding = startLine == 0 ? scrollOffset : 0;
        int containerHeight = getHeight() - getPaddingBottom();

        int targetTop = child.getTop() + rect.top - child.getScrollY();
        int targetBottom = child.getBottom();

        int dtop = Math.min(0, targetTop - topBottomPadding);
        int dbtm = Math.max(0, targetBottom - containerHeight);

        // Example with container 1000 and padding 0: a child spanning 900 to 1200 gives dtop 0 and
        // dbtm 200, so dscroll is 200 and the top branch runs; a child spanning -50 to 150 gives
        // dscroll -50 and the bottom branch runs.
        int dscroll = dtop != 0 ? dtop : Math.min(targetTop - topBottomPadding, dbtm);

        if (dscroll != 0) {
            int scrollDy;
            if (dscroll > 0) {
                // align the child's top with the top padding
                scrollDy = (targetTop - topBottomPadding) - mScrollTopPadding - parentTopOffset;
            } else {
                // align the child's bottom with the container bottom
                scrollDy = -(containerHeight - targetBottom) + getScrollBottomOffsetByItemViewType(this.getItemViewType(child));
            }

            // Any running scroll is stopped so the new distance starts from the current position.
            parent.stopScrollersInternal();
            if (immediate) {
                parent.scrollBy(0, scrollDy);
            } else {
                Interpolator mInterpolator = this.mInterpolator;
                if (mInterpolator != null) {
                    parent.smoothScrollBy(0, scrollDy, mDuration, mInterpolator);
                } else {
                    parent.smoothScrollBy(0, scrollDy, mDuration);
                }
            }

            startItemShowReport();

            IGridLayoutManager.OnPageScrollListener mOnPageScrollListener = this.mOnPageScrollListener;
            if (mOnPageScrollListener != null) {
                mOnPageScrollListener.onPageScroll(0, 0);
            }

            return true;
        } else {
            // No scroll needed: while the parent is still moving the request is refused, otherwise
            // the base behavior decides.
            if (isScrolling(parent)) {
                return false;
            }

            return superRequestChildRectangleOnScreen(parent, child, rect, immediate);
        }
    }
}
