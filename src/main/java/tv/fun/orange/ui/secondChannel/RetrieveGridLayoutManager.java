/*
 * Pages a grid RecyclerView for focus-driven (remote-control style) navigation, with
 * mItemCountPerPage items per page and mSpanPerPage lines per page. When a focused child must come
 * on screen, requestChildRectangleOnScreen works out the scroll and the new page. In the
 * horizontal case it uses computeFlingDeviation to jump a whole page, and it then notifies the
 * page listener. onFocusSearchFailed and onInterceptFocusSearch keep focus on the current child at
 * edges or while a scroll runs. onScrollStateChanged moves focus back into view once scrolling
 * stops, using mCurrentPage.
 */
package tv.fun.orange.ui.secondChannel;

import android.content.Context;
import android.funsupport.v7.widget.RecyclerView;
import android.graphics.Rect;
import android.util.Log;
import android.view.FocusFinder;
import android.view.View;

import app.common.util.DimenUtils;

import tv.fun.orange.R;
import tv.fun.orange.waterfall.WaterfallLayoutManager;

/**
 * Relies on inherited fields from BaseGridLayoutManager such as the scroll offsets, the duration,
 * the interpolator and the page and bottom-out listeners.
 */
public class RetrieveGridLayoutManager extends BaseGridLayoutManager {

    public static final String TAG = "PageGridLayoutManager";

    /**
     * Expected to be a multiple of the span count, since mSpanPerPage drops any remainder.
     */
    public int mItemCountPerPage;
    /**
     * Number of lines (rows in vertical, columns in horizontal) per page; for 12 items and 3 spans
     * this is 4.
     */
    public int mSpanPerPage;
    /**
     * Page of the last child scrolled into view, set in requestChildRectangleOnScreen and read in
     * onScrollStateChanged to choose a refocus target.
     */
    public int mCurrentPage;

    /**
     * Both listeners are only called from the vertical branch of requestChildRectangleOnScreen,
     * and only while item 0 is fully visible.
     */
    public WaterfallLayoutManager.OnBeforeScrollListener onBeforeScrollListener;
    public WaterfallLayoutManager.OnScrollToTopListener onScrollToTopListener;

    /**
     * Keep itemCountPerPage and spanCount nonzero, because both are divisors here and in the
     * paging math.
     */
    public RetrieveGridLayoutManager(Context context, int spanCount, int itemCountPerPage) {
        super(context, spanCount);
        mItemCountPerPage = itemCountPerPage;
        mSpanPerPage = mItemCountPerPage / spanCount;

        // These margins set the limits near the bottom and top edges in the vertical branch of
        // requestChildRectangleOnScreen, unless the padding is larger.
        mScrollBottomOffset = DimenUtils.getDimensionPixelSize(R.dimen.dimen_180px);
        mScrollTopOffset = DimenUtils.getDimensionPixelSize(R.dimen.dimen_200px);

    }

    /**
     * 检测是否到达底部
     *
     * @param parent
     * @param fousedChild
     * @param focusDirection
     */
    private void checkBottomOut(RecyclerView parent, View fousedChild, int focusDirection) {
        // Only the forward direction along the scroll axis counts as leaving the bottom; other
        // directions are ignored.
        if (getOrientation() == RecyclerView.VERTICAL) {
            if (focusDirection == View.FOCUS_DOWN) {
                final int itemCount = getItemCount();
                // Fires once the last adapter item is laid out, even if it is only partly visible;
                // with no children nothing is reported.
                if (getChildCount() > 0 && findLastVisibleItemPosition() >= (itemCount - 1)) {
                    doBottomOut(fousedChild, itemCount);
                }
            }
        } else {
            if (focusDirection == View.FOCUS_RIGHT) {
                final int itemCount = getItemCount();
                if (getChildCount() > 0 && findLastVisibleItemPosition() >= (itemCount - 1)) {
                    doBottomOut(fousedChild, itemCount);
                }
            }
        }
    }

    /**
     * Passes the focused view and the current item count; with no listener set this does nothing.
     */
    private void doBottomOut(View view, int itemCount) {
        if (mOnBottomOutListener != null)
            mOnBottomOutListener.onBottomOut(view, itemCount);
    }

    /**
     * Size along the scroll axis, including item decorations, so summed line sizes match real
     * scroll distances.
     */
    private int getViewDecoratedSizeForDeviation(View view) {
        if (getOrientation() == RecyclerView.VERTICAL) {
            return getDecoratedMeasuredHeight(view);
        } else {
            return getDecoratedMeasuredWidth(view);
        }
    }

    /**
     * A running smooth scroller or a settling RecyclerView both count as scrolling.
     */
    private boolean isScrolling(RecyclerView parent) {
        return isSmoothScrolling() || (parent != null && parent.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING);
    }

    /**
     * 计算需要滑动的距离
     */
    public boolean computeFlingDeviation(View pageFirstView, int location, boolean backward, DeviationResult result) {
        int scrollOffset = 0;
        int nextLocation;
        // 当前在页内第几行
        int locationInPage = ((location - (location / mItemCountPerPage) * mItemCountPerPage) / getSpanCount());
        // Worked example: 12 items per page with 3 spans puts location 17 in page 1, line
        // (17-12)/3 = 1.
        if (backward) { // 向后寻找需要滑出的距离
            if (locationInPage <= 0) {
                return false;
            }

            scrollOffset = getViewDecoratedSizeForDeviation(pageFirstView);
            nextLocation = location + getSpanCount();
            for (int i = (locationInPage + 1); i < mSpanPerPage; i++) {
                int prevLocation = location + getSpanCount() * (i - locationInPage);
                View nextView = findViewByPosition(prevLocation);
                if (nextView == null) {
                    break;
                }
                scrollOffset += getViewDecoratedSizeForDeviation(nextView);
                nextLocation += getSpanCount();
            }
        } else { // 向前查找需要滑入的距离
            if (locationInPage >= (mSpanPerPage - 1)) {
                return false;
            }

            // On the first line of a page the result is minus one line size, with the position
            // kept as is. The position is limited to the range 0 to getItemCount().
            if (locationInPage == 0) {
                if (result == null) {
                    result = new DeviationResult();
                }
                if (location < 0) {
                    location = 0;
                } else if (location >= getItemCount()) {
                    location = getItemCount();
                }
                result.scrollOffset = -getViewDecoratedSizeForDeviation(pageFirstView);
                result.positon = location;
                return true;
            }

            scrollOffset = getViewDecoratedSizeForDeviation(pageFirstView);
            nextLocation = location - getSpanCount();
            for (int i = locationInPage - 1; i >= 0; i--) {
                int prevLocation = location - getSpanCount() * (locationInPage - i);
                View nextView = findViewByPosition(prevLocation);
                if (nextView == null) {
                    break;
                }
                scrollOffset += getViewDecoratedSizeForDeviation(nextView);
                nextLocation -= getSpanCount();
            }
        }
        // The target position is limited to a valid adapter index before both values go into
        // result.
        if (scrollOffset > 0) {
            if (result == null) {
                result = new DeviationResult();
            }
            if (nextLocation < 0) {
                nextLocation = 0;
            } else if (nextLocation >= getItemCount()) {
                nextLocation = getItemCount() - 1;
            }
            result.scrollOffset = scrollOffset;
            result.positon = nextLocation;
            return true;
        }
        return false;
    }


    @Override
    public View onFocusSearchFailed(RecyclerView parent, final View focused, final int focusDirection, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The bottom-out check runs only when the list is idle, so a key held during a scroll does
        // not report it.
        Log.d(TAG, "onFocusSearchFailed focused:" + focused + ", focusDirection:" + focusDirection);
        if (parent != null && parent.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            checkBottomOut(parent, focused, focusDirection);
        }

        View view = super.onFocusSearchFailed(parent, focused, focusDirection, recycler, state);
        Log.d(TAG, "super.onFocusSearchFailed ret:" + view);
        // When the base search finds nothing along the scroll axis, the focused view is returned
        // so focus stays put instead of leaving the list.
        if (view == null) {
            if (getOrientation() == RecyclerView.VERTICAL) {
                if (focusDirection == View.FOCUS_UP || focusDirection == View.FOCUS_DOWN) {
                    if (focusDirection == View.FOCUS_UP) {
                        // RecyclerView.requestChildFocus goes back through
                        // requestChildRectangleOnScreen, so on UP the focused child is scrolled
                        // into place again.
                        parent.requestChildFocus(focused, focused);
                    }
                    return focused;
                }
            } else {
                if (focusDirection == View.FOCUS_LEFT || focusDirection == View.FOCUS_RIGHT) {
                    return focused;
                }
            }
        }
        return view;
    }


    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        // If a normal focus target exists inside the RecyclerView, the search is not intercepted.
        View nextView = FocusFinder.getInstance().findNextFocus(getRecyclerView(), focused, direction);
        if (nextView != null) {
            return null;
        }

        // With no target and a scroll running, keeping focus on the current view stops it jumping
        // while items are still moving.
        if (isScrolling(getRecyclerView())) {// 如果当前在滚动，强制拦截底层
            return focused;
        }
        return null;
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Once scrolling stops, a focused child cut off by an edge gives its focus to a view in
        // the same column of the current page.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            View focusView = getFocusedChild();
            if (focusView != null) {
                if (getOrientation() == RecyclerView.VERTICAL) {
                    int top = focusView.getTop();
                    int bottom = focusView.getBottom();
                    int height = getHeight();
                    int location = getPosition(focusView);
                    if (top < 0 || bottom > height) {
                        View newFocusView;
                        if (top < 0) { // upScroll
                            // Worked example: page 2, 12 items per page, 3 spans and location 17
                            // give column 2. The first line target is 24+2 = 26 and the last line
                            // target is 24+3*3+2 = 35.
                            newFocusView = findViewByPosition(mCurrentPage * mItemCountPerPage + (location % getSpanCount()));
                        } else {
                            newFocusView = findViewByPosition(mCurrentPage * mItemCountPerPage + (mSpanPerPage - 1) * getSpanCount() + (location % getSpanCount()));
                        }
                        if (newFocusView != null) {
                            newFocusView.requestFocus();
                        }
                    } else {
                        // A fully visible child is run through the rectangle request again so its
                        // position matches the page rules.
                        getRecyclerView().requestChildFocus(focusView, focusView);
                    }
                } else {
                    int left = focusView.getLeft();
                    int right = focusView.getRight();
                    int width = getWidth();
                    int location = getPosition(focusView);
                    if (left < 0 || right > width) {
                        View newFocusView;
                        if (left < 0) { // up
                            newFocusView = findViewByPosition(mCurrentPage * mItemCountPerPage + (location % getSpanCount()));
                        } else { // down
                            newFocusView = findViewByPosition(mCurrentPage * mItemCountPerPage + (mSpanPerPage - 1) * getSpanCount() + (location % getSpanCount()));
                        }
                        if (newFocusView != null) {
                            newFocusView.requestFocus();
                        }
                    } else {
                        getRecyclerView().requestChildFocus(focusView, focusView);
                    }
                }
            }
        }
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child,
                                                 Rect rect, boolean immediate) {
        if (getOrientation() == RecyclerView.VERTICAL) {
            int top = child.getTop();
            int bottom = child.getBottom();
            int height = getHeight();
            int position = getPosition(child);

            int paddingTop = getPaddingTop();
            int paddingBottom = getPaddingBottom();


            // The usable band lies between these limits: the larger of padding and configured
            // offset at each edge.
            int topLimit = Math.max(paddingTop, mScrollTopOffset);
            int bottomLimit = height - Math.max(paddingBottom, mScrollBottomOffset);


            // slideToRight is the distance still scrollable toward the end; when it is 0, no
            // scroll down is started.
            int scroll = parent.computeVerticalScrollOffset();
            int slideToRight = parent.computeVerticalScrollRange() - parent.computeVerticalScrollExtent() - scroll;

            int scrollBy = 0;
            boolean hasData = slideToRight > 0;

            int bottomOnScreen = getBottomOnScreen(child);
            // While item 0 is fully visible, a child past the lower limit fires onBeforeScroll;
            // otherwise, a child at or above the top limit fires scrolledToTop.
            if (this.findFirstCompletelyVisibleItemPosition() == 0 && ((bottom > bottomLimit || bottomOnScreen > height)) && onBeforeScrollListener != null) {
                onBeforeScrollListener.onBeforeScroll();
            } else if (this.findFirstCompletelyVisibleItemPosition() == 0 && top <= topLimit && onScrollToTopListener != null) {
                onScrollToTopListener.scrolledToTop();
            }

            // Upward, the child's bottom moves to bottomLimit, capped at -scroll so it never goes
            // past the start. With scroll=100, bottom=300 and bottomLimit=900, the scroll is
            // max(-100, -600) = -100.
            if (top < topLimit) {
                scrollBy = Math.max(-scroll, bottom - bottomLimit);
            } else if ((bottom > bottomLimit) && hasData) {
                scrollBy = top - topLimit;
            }

            if (scrollBy != 0) {
                parent.stopScrollersInternal();
                if (immediate) {
                    parent.scrollBy(0, scrollBy);
                } else {
                    if (mInterpolator != null) {
                        parent.smoothScrollBy(0, scrollBy, mDuration, mInterpolator);
                    } else {
                        parent.smoothScrollBy(0, scrollBy, mDuration);
                    }

                    // The page is tracked only for animated scrolls; an immediate scroll leaves
                    // mCurrentPage unchanged.
                    int currentPage = mCurrentPage;
                    int newPage = position / mItemCountPerPage;

                    if (newPage != currentPage) {
                        mCurrentPage = newPage;
                        if (mOnPageScrollListener != null) {
                            mOnPageScrollListener.onPageScroll(currentPage, newPage);
                        }
                    }
                }
            }

            // The vertical branch always reports the request handled, so the base implementation
            // is never used for it.
            return true;
        } else {
            int left = child.getLeft();
            int right = child.getRight();
            int width = getWidth();
            int position = getPosition(child);
            // Only children past the left or right edge are scrolled here; the others go to the
            // base class unless a scroll is running.
            if (left < 0 || right > width) {
                DeviationResult deviationResult = new DeviationResult();
                int scrollBy = 0;
                if (left < 0) {
                    // This negative scroll places the child's right edge at the inner right edge.
                    // Removing the forward deviation then extends it by the earlier columns of the
                    // same page, and position becomes the deviation's target.
                    scrollBy = right - width + getPaddingRight() + getRightDecorationWidth(child);
                    if (computeFlingDeviation(child, position, false, deviationResult)) {
                        scrollBy -= deviationResult.scrollOffset;
                        position = deviationResult.positon;
                    }
                } else {
                    // This places the child's left edge at the inner left edge. The backward
                    // deviation then adds the remaining columns of the page, so position becomes
                    // the first item of the next page.
                    scrollBy = left - getPaddingLeft() - getLeftDecorationWidth(child);
                    if (computeFlingDeviation(child, position, true, deviationResult)) {
                        scrollBy += deviationResult.scrollOffset;
                        position = deviationResult.positon;
                    }
                }

                // The page comes from the target position, so a jump across a page boundary
                // reports the old and new page numbers.
                int currentPage = mCurrentPage;
                int newPage = position / mItemCountPerPage;
                if (newPage != currentPage) {
                    mCurrentPage = newPage;
                    if (mOnPageScrollListener != null) {
                        mOnPageScrollListener.onPageScroll(currentPage, newPage);
                    }
                }
                parent.stopScrollersInternal();
                if (immediate) {
                    parent.scrollBy(scrollBy, 0);
                } else {
                    if (mInterpolator != null) {
                        parent.smoothScrollBy(scrollBy, 0, mDuration, mInterpolator);
                    } else {
                        parent.smoothScrollBy(scrollBy, 0, mDuration);
                    }
                }
                return true;
            } else {
                // While scrolling, a visible child's request is refused so the running scroll is
                // not disturbed.
                if (isScrolling(parent)) {
                    return false;
                }
                return super.requestChildRectangleOnScreen(parent, child, rect, immediate);
            }
        }
    }

    /**
     * 修改mItemCountPerPage
     *
     * @param mItemCountPerPage
     */
    public void setItemCountPerPage(int mItemCountPerPage) {
        // Lines per page are recomputed with integer division, e.g. 10 items over 3 spans gives 3;
        // mCurrentPage is not changed.
        this.mItemCountPerPage = mItemCountPerPage;
        this.mSpanPerPage = mItemCountPerPage / getSpanCount();
    }


    /**
     * Out-parameter of computeFlingDeviation holding the extra scroll distance and the adapter
     * position it lands on.
     */
    public static class DeviationResult {

        public int scrollOffset;
        public int positon;
    }

    /**
     * Only the vertical paging path in requestChildRectangleOnScreen calls this listener.
     */
    public void setOnBeforeScrollListener(WaterfallLayoutManager.OnBeforeScrollListener onBeforeScrollListener) {
        this.onBeforeScrollListener = onBeforeScrollListener;
    }

    public void setOnScrollToTopListener(WaterfallLayoutManager.OnScrollToTopListener onScrollToTopListener) {
        this.onScrollToTopListener = onScrollToTopListener;
    }
}
