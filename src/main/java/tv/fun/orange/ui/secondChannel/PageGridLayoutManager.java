/*
 * Lays out a grid in fixed pages of mItemCountPerPage items and scrolls when D-pad focus moves a
 * child past the viewport edge. requestChildRectangleOnScreen computes each scroll distance and
 * extends it with computeFlingDeviation toward a page edge. It then updates mCurrentPage from the
 * resulting position and notifies the page listener. onScrollStateChanged later reads mCurrentPage
 * to move focus onto that page's first or last row. Focus is held on the current child while a
 * scroll runs, and reaching the last item downward or rightward triggers the bottom-out listener.
 */
package tv.fun.orange.ui.secondChannel;

import android.content.Context;
import android.funsupport.v7.widget.RecyclerView;
import android.graphics.Rect;
import android.util.Log;
import android.view.FocusFinder;
import android.view.View;
import android.view.animation.Interpolator;

import app.common.util.DimenUtils;

import tv.fun.orange.R;
import tv.fun.orange.commonres.widget.recyclerview.IGridLayoutManager;
import tv.fun.orange.waterfall.WaterfallLayoutManager;

public class PageGridLayoutManager extends BaseGridLayoutManager {
    public static final String TAG = "PageGridLayoutManager";
    public int mItemCountPerPage;
    /**
     * Rows per page in a vertical grid (columns when horizontal), by integer division: 12 items
     * over 4 spans give 3, and any remainder is dropped.
     */
    public int mSpanPerPage;
    /**
     * Index of the page last scrolled to; written only in requestChildRectangleOnScreen and read
     * when a scroll settles to pick the refocus target.
     */
    public int mCurrentPage;

    public WaterfallLayoutManager.OnBeforeScrollListener onBeforeScrollListener;
    public WaterfallLayoutManager.OnScrollToTopListener onScrollToTopListener;

    public PageGridLayoutManager(Context context, int spanCount, int itemCountPerPage) {
        super(context, spanCount);
        mItemCountPerPage = itemCountPerPage;
        mSpanPerPage  = itemCountPerPage / spanCount;
        // Default offsets come from dimension resources; the setters inherited from the base class
        // can replace them afterwards.
        mScrollBottomOffset = DimenUtils.getDimen(R.dimen.dimen_180px);
        mScrollTopOffset = DimenUtils.getDimen(R.dimen.dimen_200px);
    }

    public void setItemCountPerPage(int itemCountPerPage) {
        mItemCountPerPage = itemCountPerPage;
        // Uses the span count at call time; a later span count change does not recompute
        // mSpanPerPage.
        mSpanPerPage  = itemCountPerPage / getSpanCount();
    }

    public void setOnBeforeScrollListener(WaterfallLayoutManager.OnBeforeScrollListener listener) {
        onBeforeScrollListener = listener;
    }

    public void setOnScrollToTopListener(WaterfallLayoutManager.OnScrollToTopListener listener) {
        this.onScrollToTopListener = listener;
    }

    @Override
    public View onFocusSearchFailed(RecyclerView parent, View focused, int focusDirection, RecyclerView.Recycler recycler, RecyclerView.State state) {
        Log.d(TAG, "onFocusSearchFailed focused:" + focused +", focusDirection:" + focusDirection);
        // Scroll state 0 is idle; the end-of-list check runs only then, before the base search.
        if(parent != null && parent.getScrollState() == 0) {
            checkBottomOut(parent, focused, focusDirection);
        }
        View view = super.onFocusSearchFailed(parent, focused, focusDirection, recycler, state);

        Log.d(TAG, "super.onFocusSearchFailed ret:" + view);

        // When the base search finds nothing, returning the focused child keeps focus inside the
        // list along the main axis; moving up also re-requests child focus on it. Cross-axis
        // directions return the null result.
        if(view == null ) {
            if (getOrientation() == RecyclerView.VERTICAL) {
                if(focusDirection == View.FOCUS_UP || focusDirection == View.FOCUS_DOWN) {
                    if(focusDirection == View.FOCUS_UP) {
                        parent.requestChildFocus(focused, focused);
                    }
                    return focused;
                }
            } else if(focusDirection == View.FOCUS_LEFT || focusDirection == View.FOCUS_RIGHT) {
                return focused;
            }
        }

        return view;
    }

    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        // Searches only inside the RecyclerView; if a target exists, returning null lets the
        // normal search proceed.
        View next = FocusFinder.getInstance().findNextFocus(getRecyclerView(), focused, direction);
        if(next != null) {
            return null;
        }
        // With no target and a scroll still running, focus is kept on the current child.
        if (isScrolling(getRecyclerView())) {
            return focused;
        }
        return null;
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Only the idle state is handled; dragging and settling are ignored.
        if(state != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        //处理RecyclerView scroll状态变化时focusView消失的问题
        View focusedView = getFocusedChild();
        if(focusedView != null) {
            View nextFocusedView = null;
            if (getOrientation() == RecyclerView.VERTICAL) {
                int top = focusedView.getTop();
                int bottom = focusedView.getBottom();
                int height = getHeight();
                int pos = getPosition(focusedView);
                // A fully visible child just reasserts focus. A child left above the top edge
                // hands focus to the same column on the first row of mCurrentPage, and one below
                // the bottom edge hands it to the last row.
                if(top >= 0 && bottom <= height) {
                    getRecyclerView().requestChildFocus(focusedView, focusedView);
                } else if (top < 0) { // 向下滚动，指定页面第一排
                    // With 4 spans, 12 per page and mCurrentPage 2, focused position 21 gives 24 +
                    // 1 = 25.
                    int nextPos = mCurrentPage * mItemCountPerPage + (pos % getSpanCount());
                    nextFocusedView = findViewByPosition(nextPos);
                } else { // 向上滚动，指定页面最后一排
                    // With 4 spans, 12 per page (3 rows) and mCurrentPage 1, focused position 25
                    // gives 12 + 8 + 1 = 21.
                    int nextPos = mCurrentPage * mItemCountPerPage + (mSpanPerPage - 1) * getSpanCount() + (pos % getSpanCount());
                    nextFocusedView = findViewByPosition(nextPos);
                }
                // findViewByPosition returns null for positions not laid out, and then focus is
                // left as it is.
                if(nextFocusedView != null) {
                    nextFocusedView.requestFocus();
                }
            } else {
                int left = focusedView.getLeft();
                int right = focusedView.getRight();
                int width = getWidth();
                int pos = getPosition(focusedView);
                // Mirrors the vertical case against 0 and the width, without padding, choosing the
                // first or last column of the current page.
                if(left >= 0 && right <= width) {
                    getRecyclerView().requestChildFocus(focusedView, focusedView);
                } else if(left < 0) { // 向后滚动，指定页面第一列
                    int nextPos = mCurrentPage * mItemCountPerPage + (pos % getSpanCount());
                    nextFocusedView = findViewByPosition(nextPos);
                } else { // 向前滚动，指定页面最后一列
                    int nextPos = mCurrentPage * mItemCountPerPage + (mSpanPerPage - 1) * getSpanCount() + (pos % getSpanCount());
                    nextFocusedView = findViewByPosition(nextPos);
                }
                if(nextFocusedView != null) {
                    nextFocusedView.requestFocus();
                }
            }
        }
    }


    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
        int scrollDeviation = 0;

        if(getOrientation() == VERTICAL) {
            int top = child.getTop();
            int bottom = child.getBottom();
            int height = getHeight();
            int pos = getPosition(child);
            int contentTop = getPaddingTop();
            int contentBottom = height - getPaddingBottom();
            // rect is the area the child asks to show, in the child's own coordinates; its top is
            // the threshold the child's top is compared with below.
            scrollDeviation = rect.top;
            int logicBottom = rect.bottom;

            // Both listeners fire only while item 0 is still fully visible: the first when the
            // child extends below the content area, the second when it sits at or above the
            // content top.
            if(findFirstCompletelyVisibleItemPosition() == 0 && getBottomOnScreen(child) > contentBottom) {
                if(onBeforeScrollListener != null) {
                    onBeforeScrollListener.onBeforeScroll();
                }
            }

            if(findFirstCompletelyVisibleItemPosition() == 0 && top <= contentTop) {
                if (onScrollToTopListener !=null) {
                    onScrollToTopListener.scrolledToTop();
                }
            }

            // Only a child reaching past the content area is scrolled here; the bottom test uses
            // screen coordinates via getBottomOnScreen.
            if(top < contentTop || getBottomOnScreen(child) > contentBottom) {
                int scrollBy = 0;
                DeviationResult result = new DeviationResult();
                if (top < scrollDeviation) { // 元素从下面滚动上来
                    // Puts the child's bottom mScrollBottomOffset short of the view's bottom, so
                    // bottom 1000, height 1080 and offset 180 give 100. A row-0 child gets a
                    // negative deviation, so subtracting it adds one child size.
                    scrollBy = bottom - height + mScrollBottomOffset;
                    if(computeFlingDeviation(child, pos, false, result)) {
                        scrollBy -= result.scrollOffset;
                        pos = result.positon;
                    }
                } else {// 元素从上面滚动下来
                    // Puts the child's top mScrollTopOffset below the top edge, past its
                    // decoration, so top 1100, offset 200 and no decoration give 900.
                    scrollBy = top - mScrollTopOffset - getTopDecorationHeight(child);
                }
                // The page follows the position after deviation, and the listener receives the old
                // and new page indexes.
                if(mCurrentPage != pos / mItemCountPerPage)  {
                    int previous = mCurrentPage;
                    mCurrentPage = pos / mItemCountPerPage;
                    if(mOnPageScrollListener != null) {
                        mOnPageScrollListener.onPageScroll(previous, mCurrentPage);
                    }
                }
                // Stops any running scroll before starting the new one, so the two do not overlap.
                parent.stopScrollersInternal();
                // An immediate request jumps at once; otherwise the animation uses mDuration and,
                // when set, mInterpolator.
                if(immediate) {
                    parent.scrollBy(0, scrollBy);
                } else {
                    if (mInterpolator != null) {
                        parent.smoothScrollBy(0, scrollBy, mDuration, mInterpolator);
                    } else {
                        parent.smoothScrollBy(0, scrollBy, mDuration);
                    }
                }
                // Returning true reports the request as handled, so the base handling is skipped.
                return true;
            }
        } else {
            int left = child.getLeft();
            int right = child.getRight();
            int width = getWidth();
            int pos = getPosition(child);

            // The visibility test compares against 0 and the width, but the distances below
            // include padding and decoration.
            if(left < 0 || right > width) {
                int scrollBy = 0;
                DeviationResult result = new DeviationResult();
                if(left < 0) { // 向后滚动
                    // Aligns the child's right edge with the padded right edge; the backward
                    // deviation then shortens the distance.
                    scrollBy = right - width + getPaddingRight() + getRightDecorationWidth(child);
                    if(computeFlingDeviation(child, pos, false, result)) {
                        scrollBy -= result.scrollOffset;
                        pos = result.positon;
                    }
                } else {
                    // Aligns the child's left edge with the padded left edge; a forward deviation
                    // is added.
                    scrollBy = left - getPaddingLeft() - getLeftDecorationWidth(child);
                    if(computeFlingDeviation(child, pos, true, result)) {
                        scrollBy += result.scrollOffset;
                        pos = result.positon;
                    }
                }

                if(mCurrentPage != pos / mItemCountPerPage)  {
                    int previous = mCurrentPage;
                    mCurrentPage = pos / mItemCountPerPage;
                    if(mOnPageScrollListener != null) {
                        mOnPageScrollListener.onPageScroll(previous, mCurrentPage);
                    }
                }

                parent.stopScrollersInternal();
                if(immediate) {
                    parent.scrollBy(scrollBy, 0);
                } else {
                    if (mInterpolator != null) {
                        parent.smoothScrollBy(scrollBy, 0, mDuration, mInterpolator);
                    } else {
                        parent.smoothScrollBy(scrollBy, 0, mDuration);
                    }
                }
                return true;
            }
        }
        // The child needs no scroll here; during a smooth scroll or fling, returning false keeps
        // the base class from starting another one.
        if(isScrolling(parent))
        {
            return false;
        }
        return super.requestChildRectangleOnScreen(parent, child, rect, immediate);
    }

    private void checkBottomOut(RecyclerView parent, View focusedChild, int focusDirection) {
        if (getOrientation() == RecyclerView.VERTICAL) {
            if(focusDirection == View.FOCUS_DOWN) {
                final int itemCount = getItemCount();
                // getChildCount guards an empty list; a last visible position of at least
                // itemCount - 1 means the end is on screen.
                if(getChildCount() > 0 && findLastVisibleItemPosition() >= itemCount - 1) {
                    doBottomOut(focusedChild, itemCount);
                }
            }
        } else {
            if(focusDirection == View.FOCUS_RIGHT) {
                final int itemCount = getItemCount();
                if(getChildCount() > 0 && findLastVisibleItemPosition() >= itemCount - 1) {
                    doBottomOut(focusedChild, itemCount);
                }
            }
        }
    }

    private void doBottomOut(View view, int itemCount) {
        if(mOnBottomOutListener != null) {
            mOnBottomOutListener.onBottomOut(view, itemCount);
        }
    }


    /**
     * Returns true and fills result when extra scroll is needed to reach a page edge.
     * result.scrollOffset is pixels, result.positon is the position reached, clamped to [0,
     * getItemCount() - 1].
     */
    public boolean computeFlingDeviation(View child, int position, boolean down, DeviationResult result) {
        // Sums the sizes of the laid-out rows between the child and the page edge in the given direction
        final int firstPos = position / mItemCountPerPage * mItemCountPerPage;
        // With 4 spans and 12 per page, position 17 gives firstPos 12, offset 5 and rowOnPage 1.
        int posOffsetOnPage = position - firstPos;
        int rowOnPage = posOffsetOnPage / getSpanCount();
        int dev = 0, temp = position;

        // Forward: a row-0 child yields nothing. Otherwise the child's size and each following
        // row's size on the page are added, stopping at the first row not laid out, and position
        // advances one span per row. With 3 rows, position 17 adds the sizes of 17 and 21 and ends
        // at 25.
        if(down) {
            if(rowOnPage <= 0) {
                dev = 0;
            } else {
                dev += getViewDecoratedSizeForDeviation(child);
                position += getSpanCount();

                for (int cnt = rowOnPage + 1; cnt < mSpanPerPage; cnt++) {
                    View next = findViewByPosition(temp + getSpanCount() * (cnt - rowOnPage));
                    if (next == null) {
                        break;
                    }
                    dev += getViewDecoratedSizeForDeviation(next);
                    position += getSpanCount();
                }
            }

        } else {
            // Backward: a child on the page's last row yields nothing, and a row-0 child returns
            // at once with minus its own size.
            if(rowOnPage >= mSpanPerPage - 1) {
                dev = 0;
            } else {
                if(rowOnPage == 0) {
                    if(result == null) {
                        result = new DeviationResult();
                    }

                    if(position < 0) {
                        position = 0;
                    } else if(position >= getItemCount()) {
                        position = getItemCount();
                    }
                    result.scrollOffset = -getViewDecoratedSizeForDeviation(child);
                    result.positon = position;
                    return true;
                }
                // Otherwise the child and the rows above it are summed, so position 17 adds the
                // sizes of 17 and 13 and ends at 9.
                dev += getViewDecoratedSizeForDeviation(child);
                position -= getSpanCount();
                for (int cnt = rowOnPage - 1; cnt >= 0; cnt--) {
                    View prev = findViewByPosition(temp - getSpanCount() * (rowOnPage - cnt));
                    if (prev == null) {
                        break;
                    }
                    dev += getViewDecoratedSizeForDeviation(prev);
                    position -= getSpanCount();
                }
            }
        }
        // A zero total, including when all measured sizes are zero, returns false and writes
        // nothing to result.
        if(dev > 0) {
            if(result == null) {
                result = new DeviationResult();
            }
            int pos = position;
            if(pos < 0) {
                pos = 0;
            } else if(pos >= getItemCount()) {
                pos = getItemCount() - 1;
            }
            result.scrollOffset = dev;
            result.positon = pos;
            return true;
        }

        return false;
    }

    private int getViewDecoratedSizeForDeviation(View child) {
        // Decorated size includes item decorations: height when vertical, width when horizontal.
        return getOrientation() == RecyclerView.VERTICAL ? getDecoratedMeasuredHeight(child) : getDecoratedMeasuredWidth(child);
    }

    private boolean isScrolling(RecyclerView view) {
        // Counts a running smooth scroller or a settling fling; a drag in progress is not counted.
        return isSmoothScrolling() || (view != null && view.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING);
    }

    /**
     * Out-parameter filled by computeFlingDeviation and read by requestChildRectangleOnScreen.
     */
    public static class DeviationResult {
        public int scrollOffset;
        public int positon;
    }
}
