/*
 * Changes how the home waterfall list scrolls to bring a focused child into view.
 * requestChildRectangleOnScreen computes its own scroll for a child that crosses the top or bottom
 * edge. Otherwise it hands over to the base manager, unless a scroll is already running.
 */
package app.rank.tab;

import android.content.Context;
import android.funsupport.v7.widget.RecyclerView;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.Interpolator;

import tv.fun.orange.commonres.widget.recyclerview.IGridLayoutManager;
import tv.fun.orange.waterfall.WaterfallLayoutManager;

public class HomeWaterfallLayoutManager extends WaterfallLayoutManager {

    public HomeWaterfallLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
        // Stretches the requested rectangle to the child's full height, so the whole item is
        // tested against the edges.
        rect.bottom = child.getHeight();

        int parentTop = getPaddingTop();
        int parentBottom = getHeight() - getPaddingBottom();
        int childTop = child.getTop() + rect.top - child.getScrollY();
        int childBottom = childTop + rect.height();

        int dx = 0;
        int dy = 0;
        int topSpace = childTop - parentTop;
        int bottomSpace = (childBottom - parentBottom);
        // Example: with parentTop 0, parentBottom 1000 and a 300-tall child at top 900, topSpace
        // is 900, bottomSpace 200 and dist 200, so dy is 900 minus mScrollTopPadding (or parentTop
        // when that is not positive). A child at top -100 gives dist -100 and dy = 200 - 1000 plus
        // the bottom offset for its view type. A child that fits inside, or starts exactly at the
        // top, leaves dist at 0 and skips this custom scroll.
        int dist = Math.min(0, topSpace);
        if (dist == 0) {
            dist = Math.min(topSpace, Math.max(0, bottomSpace));
        }
        if (dist != 0) {
            if (dist > 0) {
                dy = (childTop - (mScrollTopPadding > 0 ? mScrollTopPadding : parentTop));
            } else {
                dy = -(parentBottom - childBottom) + getScrollBottomOffsetByItemViewType(getItemViewType(child));
            }
            parent.stopScrollersInternal();
            if (immediate) {
                parent.scrollBy(dx, dy);
            } else {
                Interpolator interpolator = mInterpolator;
                if (interpolator != null) {
                    parent.smoothScrollBy(dx, dy, mDuration, interpolator);
                } else {
                    parent.smoothScrollBy(dx, dy, mDuration);
                }
            }

            startItemShowReport();

            IGridLayoutManager.OnPageScrollListener pageScrollListener = mOnPageScrollListener;
            if (pageScrollListener != null) {
                pageScrollListener.onPageScroll(0, 0);
            }

            return true;
        }
        // 动画执行过程中不响应其他的focus拦截

        if (isScrolling(parent)) {
            return false;
        }
        return superRequestChildRectangleOnScreen(parent, child, rect, immediate);
    }
}
