/*
 * Lays out a vertical grid in which chosen ranges of item positions, each described by a
 * TwoRowsTemplateFilter, form one two-row block: some items in the range span the height of both
 * rows, and the rest sit in a first or second row. layoutChunk looks up the filter covering the
 * current position and scraps that range's attached views. It then rewinds the layout position to
 * the range start, or to its end when filling upward, and calls layoutFirstRow and layoutSecondRow
 * in the order the fill direction needs, passing each the height the other used.
 * ensureAnchorIsInCorrectSpan moves anchors inside a template to its start or end. Filters are
 * kept in a list with a per-position lookup cache, which notifyItemRangeInserted and
 * clearTwoRowsTemplateFilters reset. Focus hooks hold focus in place while scrolling or at the top
 * and bottom edges, and report reaching the last item to an OnBottomOut listener.
 */
package android.funsupport.v7.widget;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.FocusFinder;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;

import tv.fun.orange.commonres.widget.recyclerview.IGridLayoutManager;

public class VerticalGridLayoutManager extends GridLayoutManager {

    public static final String TAG = "VerticalGridLayoutManager";
    public static final boolean isDebug = false;

    /**
     * Notified by doBottomOut when a downward focus search (rightward for horizontal orientation)
     * fails while the last item is visible; null disables the check.
     */
    public IGridLayoutManager.OnBottomOut mOnBottomOutListener;

    /**
     * Describes one run of mItemSize consecutive adapter positions laid out as a two-row block;
     * subclasses decide which relative indexes span both rows and where the others fall.
     */
    public abstract static class TwoRowsTemplateFilter {

        /**
         * Inclusive bounds kept consistent by setPosition: for a start of 10 and mItemSize 5,
         * mEndPosition is 14.
         */
        public int mEndPosition;
        public int mStartPostion;  //the item data index

        /**
         * Flags are indexed relative to mStartPostion, so they stay valid when setPosition shifts
         * the range.
         */
        public ChildHelper.Bucket mTwoRowsItemIndexs = new ChildHelper.Bucket(); //the item data relative index
        public int mItemSize;

        public TwoRowsTemplateFilter(int size) {
            mItemSize = size;
            setPosition(0);
            // This abstract call runs from the constructor, before any subclass field
            // initializers, so implementations can use mItemSize and the bucket but not their own
            // instance fields.
            initTwoRowsItemIndexs();
        }

        /**
         * Inclusive on both ends; with mItemSize of 0 the end sits below the start and no position
         * matches.
         */
        public final boolean filter(int position) {
            return position >= mStartPostion && position <= mEndPosition;
        }

        /**
         * Expects a position that filter already accepted; it converts to a relative index before
         * reading the bucket.
         */
        public final boolean isTwoRowsItem(int position) {
            return mTwoRowsItemIndexs.get(position - mStartPostion);
        }

        public final void setPosition(int startPos) {
            mStartPostion = startPos;
            mEndPosition = mStartPostion + mItemSize - 1;
        }

        public int getStartPostion() {
            return mStartPostion;
        }

        public int getEndPosition() {
            return mEndPosition;
        }

        /**
         * Takes a relative index, the same index that isTwoRowsItem derives by subtracting
         * mStartPostion, not an adapter position.
         */
        public final void setTwoRowsItemIndex(int position) {
            mTwoRowsItemIndexs.set(position);
        }

        public abstract void initTwoRowsItemIndexs();
        public abstract boolean inFirstRow(int position);
        public abstract boolean inSecondRow(int position);
        public abstract int getTotalSpanSizeForSecondRow();  //span size of all item in the second row
        /**
         * Second-row sizes and indexes are looked up by index relative to mStartPostion and
         * written straight into layout params by assignSpansForSecondRow; a size above the grid's
         * span count makes layoutSecondRow throw.
         */
        public abstract int getSpanSizeForSecondRow(int relativeIndex);    //span size in the second row
        public abstract int getSpanIndexForSecondRow(int relativeIndex);
    }

    /**
     * Created lazily by addTwoRowsTemplateFilter and searched in list order, so when ranges
     * overlap the earlier filter wins; notifyItemRangeInserted relies on ascending start order.
     */
    public ArrayList<TwoRowsTemplateFilter> mTwoRowsTemplateFilters;
    /**
     * Maps a position to the filter found for it. Only hits are stored, so positions outside every
     * range are rescanned each time. It must be cleared whenever filter positions change.
     */
    public SparseArray<TwoRowsTemplateFilter> mTemplateFilterCache = new SparseArray<>();

    public VerticalGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public int scrollBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return super.scrollBy(dy, recycler, state);
    }

    /**
     * True while a smooth scroller runs or while the list settles after a fling; with a null view
     * only the smooth scroller is checked.
     */
    public boolean isScrolling(RecyclerView recyclerView) {
        return  isSmoothScrolling() || (recyclerView != null && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An IndexOutOfBoundsException from the inherited layout pass is printed and not rethrown,
        // so the pass ends early instead of crashing.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onInterceptFocusSearch(View focused, int direction){
        // When no view in the list can take focus in this direction and the list is still
        // scrolling, returning the focused view keeps focus where it is; null lets the normal
        // search continue.
        if ((FocusFinder.getInstance().findNextFocus(getRecyclerView(), focused, direction) == null)
                && isScrolling(getRecyclerView())){
            return focused;
        }else{
            return null;
        }
    }

    @Override
    public View onFocusSearchFailed(RecyclerView recyclerView, View focused, int direction, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The bottom-out check runs only when the list is idle, so a failed search during a scroll
        // never fires the listener.
        if(recyclerView != null && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE){
            checkBottomOut(recyclerView, focused, direction);
        }

        View view = super.onFocusSearchFailed(recyclerView, focused, direction, recycler, state);
        if (view == null && (direction == View.FOCUS_UP || direction == View.FOCUS_DOWN)){
            // keep focus in place when nothing is found above or below
            return focused;
        }
        return view;
    }

    public void setOnBottomOutListener(IGridLayoutManager.OnBottomOut listener) {
        mOnBottomOutListener = listener;
    }

    /**
     * Fires only when the last adapter item is visible: with 20 items, findLastVisibleItemPosition
     * must return at least 19. The listener receives the item count, not the last position. An
     * empty list never fires, because getChildCount must be positive.
     */
    private void checkBottomOut(RecyclerView recyclerView, View view, int direction) {
        if (mOnBottomOutListener == null) {
            return;
        }
        if (getOrientation() == VERTICAL) {
            if (direction == View.FOCUS_DOWN) {
                final int itemCount = getItemCount();
                if (getChildCount() > 0 && findLastVisibleItemPosition() >= (itemCount - 1)) {
                    doBottomOut(view, itemCount);
                }
            }
        } else {
            if (direction == View.FOCUS_RIGHT) {
                final int itemCount = getItemCount();
                if (getChildCount() > 0 && findLastVisibleItemPosition() >= (itemCount - 1)) {
                    doBottomOut(view, itemCount);
                }
            }
        }
    }

    private void doBottomOut(View focused, int position) {
        if (mOnBottomOutListener != null) {
            mOnBottomOutListener.onBottomOut(focused, position);
        }
    }

    /**
     * Only filters that start at or after positionStart are shifted. An insert inside or before the
     * first filter's range leaves that filter's start unchanged, and the size of each filter stays
     * fixed.
     */
    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        Log.d(TAG, "notifyItemRangeInserted positionStart:" + positionStart + ", itemCount:" + itemCount);
        // Cached lookups point at the old ranges, so the cache is dropped even when no filter
        // moves.
        mTemplateFilterCache.clear();
        if (mTwoRowsTemplateFilters == null) {
            return;
        }
        int filterIndex = -1;
        final int size = mTwoRowsTemplateFilters.size();
        // The first filter whose start is at or after the insert point marks where shifting
        // begins. For example, filters at 10 and 30 with 3 items inserted at 15 leave 10 alone and
        // move 30 to 33.
        for (int index = 0; index < size; index++) {
            if (positionStart <= mTwoRowsTemplateFilters.get(index).getStartPostion()) {
                filterIndex = index;
                break;
            }
        }
        if (filterIndex < 0) {
            return;
        }
        // Every filter from that list index on is shifted, whatever its own start.
        for (int index = filterIndex; index < size; index++) {
            TwoRowsTemplateFilter templateFilter = mTwoRowsTemplateFilters.get(index);
            templateFilter.setPosition(templateFilter.getStartPostion() + itemCount);
        }
    }

    @Override
    public void layoutChunk(RecyclerView.Recycler recycler, RecyclerView.State state, LayoutState layoutState, LayoutChunkResult result) {
        // Item direction, not layout direction, decides whether the template is rebuilt from its
        // start or from its end.
        final boolean layingDown = layoutState.mItemDirection == LayoutState.ITEM_DIRECTION_TAIL;
        // Caps how many spans the first row may take; this is the full span count unless filling
        // backwards outside a template.
        int remainingSpan = mSpanCount;  // change handle reverse span index

        int currentItemIndex = layoutState.mCurrentPosition;
        // A chunk that touches any position of a template lays out the whole template, so this
        // lookup chooses between template handling and a plain row.
        TwoRowsTemplateFilter templateFilter = findFilterByPosition(currentItemIndex);
        // check need remove detach the item in the two row range
        if (templateFilter != null) {
            int startOffset = Integer.MIN_VALUE;
            int endOffset = Integer.MIN_VALUE;
            // Scrapping every attached view in the range lets next() hand them back in order for a
            // fresh two-row layout. The edge offsets are read during the loop because
            // findViewByPosition no longer finds scrapped views. startOffset comes only from the
            // first item and endOffset only from the last, each only if attached; a one-item
            // template sets only startOffset.
            for (int index = templateFilter.getStartPostion(); index <= templateFilter.getEndPosition(); index++) {
                View view = this.findViewByPosition(index);
                if (view != null) {
                    if (index == templateFilter.getStartPostion()) {
                        startOffset = mOrientationHelper.getDecoratedStart(view);
                    } else if (index == templateFilter.getEndPosition()) {
                        endOffset = mOrientationHelper.getDecoratedEnd(view);
                    }
                    detachAndScrapView(view, recycler);
                }
            }

            //check is the set the start position to template start
            if (layingDown) {
                // Filling down always restarts at the template start. If the fill arrived in the
                // second row, the offset is already past the first row, so it is pulled back to
                // the end of the item before the template or, failing that, to the recorded top of
                // the template; if neither exists it stays unchanged.
                layoutState.mCurrentPosition = templateFilter.getStartPostion();
                if (templateFilter.inSecondRow(currentItemIndex)) {
                    View view = this.findViewByPosition(layoutState.mCurrentPosition - 1);
                    if (view != null) {
                        layoutState.mOffset = mOrientationHelper.getDecoratedEnd(view);
                    }else if (startOffset != Integer.MIN_VALUE) {
                        layoutState.mOffset = startOffset;
                    }
                }
            } else {
                // Filling up restarts at the template end. Arriving in the first row means the
                // offset already sits above the second row, so it is reset to the start of the
                // item after the template, or else to the recorded bottom of the template.
                layoutState.mCurrentPosition = templateFilter.getEndPosition();
                if (templateFilter.inFirstRow(currentItemIndex)) {
                    View view = this.findViewByPosition(layoutState.mCurrentPosition + 1);
                    if (view != null) {
                        layoutState.mOffset = mOrientationHelper.getDecoratedStart(view);
                    } else if (endOffset != Integer.MIN_VALUE) {
                        layoutState.mOffset = endOffset;
                    }
                }
            }
        }

        if (!layingDown) {
            // backwards, start span index
            if (templateFilter != null) {
               templateFilter.getSpanIndexForSecondRow(layoutState.mCurrentPosition - templateFilter.mStartPostion);
               templateFilter.getSpanSizeForSecondRow(layoutState.mCurrentPosition - templateFilter.mStartPostion);
            } else {
                // Outside a template, a backwards row ends where the current item ends: with 4
                // spans and the current item at span index 2 with span size 1, the row may use 3
                // spans.
                remainingSpan = getSpanIndex(recycler, state, layoutState.mCurrentPosition) + getSpanSize(recycler, state, layoutState.mCurrentPosition);
            }
        }

        // fill rows by layout direction
        if (templateFilter != null) {
            // Filling down lays out the first row, then places the second row below it using the
            // first row's height. Filling up lays out the second row first and passes its height
            // so the first row stacks above it.
            if (layingDown) {
                int firstRowConsumed = layoutFirstRow(recycler, state, layoutState, result, templateFilter, layingDown, remainingSpan, 0);
                layoutSecondRow(recycler, state, layoutState, result, templateFilter, layingDown, firstRowConsumed);
            } else {
                int secondRowConsumed = layoutSecondRow(recycler, state, layoutState, result, templateFilter, layingDown, 0);
                layoutFirstRow(recycler, state, layoutState, result, templateFilter, layingDown, remainingSpan, secondRowConsumed);
            }

        } else {
            // Without a template a chunk is one ordinary grid row, and layoutFirstRow treats the
            // null filter as plain items.
            layoutFirstRow(recycler, state, layoutState, result, templateFilter, layingDown, remainingSpan, 0);
        }

    }

    /**
     * Collects items by their inherited span sizes until the span budget runs out, measures them,
     * and sets plain items to the tallest plain height and two-row items to the tallest two-row
     * height. It returns the plain row height, while result.mConsumed takes the two-row height
     * when any two-row item exists. secondRowConsumed lifts the row when laying out toward the
     * start.
     */
    private int layoutFirstRow(RecyclerView.Recycler recycler, RecyclerView.State state, LayoutState layoutState, LayoutChunkResult result, TwoRowsTemplateFilter templateFilter
            , boolean layingDown, int remainingSpan, int secondRowConsumed) {
        int count = 0;
        while (count < mSpanCount && layoutState.hasMore(state) && remainingSpan > 0) {
            int pos = layoutState.mCurrentPosition;
            final int spanSize = getSpanSize(recycler, state, pos);
            // An item wider than the whole grid can never be placed, so it throws at once.
            if (spanSize > mSpanCount) {
                throw new IllegalArgumentException("layoutFirstRow position:" + pos + " span size over " + mSpanCount);
            }
            remainingSpan -= spanSize;
            // Breaking before next() leaves this item unconsumed, so it starts the following
            // chunk.
            if (remainingSpan < 0) {
                break; // item did not fit into this row or column
            }
            View view = next(recycler, layoutState);
            if (view == null) {
                break;
            }
            mSet[count] = view;
            count++;
        }
        if (count == 0) {
            // if we didn't find anything, it means we didn't have enough space
            result.mFinished = true;
            return 0;
        }

        assignSpans(recycler, state, count, layingDown);

        int maxSize = 0;
        int maxTwoRowsSize = 0;

        for (int i = 0; i < count; i++) {
            View view = mSet[i];
            if (layoutState.mScrapList == null) {
                if (layingDown) {
                    addView(view);
                } else {
                    addView(view, 0);
                }
            } else {
                if (layingDown) {
                    addDisappearingView(view);
                } else {
                    addDisappearingView(view, 0);
                }
            }
            LayoutParams lp = (LayoutParams) view.getLayoutParams();
            final int spanIndex = lp.getSpanIndex();
            final int spanSize = lp.getSpanSize();
            // The item's width is the distance between the border at its first span and the border
            // after its last span.
            int widthSize = mCachedBorders[spanIndex + spanSize] - mCachedBorders[spanIndex];
            final int wSpec = getChildMeasureSpec(widthSize, mOrientationHelper.getModeInOther(), 0, lp.width, false);
            final int hSpec = getChildMeasureSpec(mOrientationHelper.getTotalSpace(), mOrientationHelper.getMode(), 0, lp.height,
                    true);
            final boolean hasMeasured = lp.height == ViewGroup.LayoutParams.MATCH_PARENT;
            measureChildWithDecorationsAndMargin(view, wSpec, hSpec, hasMeasured, false);
            final int baseLineMeasurement = mOrientationHelper.getDecoratedMeasurement(view);
            // Two-row items are tracked separately so they neither stretch nor shrink the plain
            // first-row height.
            if (templateFilter != null && templateFilter.isTwoRowsItem(getPosition(view))) {
                maxTwoRowsSize = baseLineMeasurement > maxTwoRowsSize ? baseLineMeasurement : maxTwoRowsSize;
            } else {
                maxSize = baseLineMeasurement > maxSize ? baseLineMeasurement : maxSize;
            }
        }

        //measure the view to the same height and width
        int maxSizeSpec = View.MeasureSpec.makeMeasureSpec(maxSize, View.MeasureSpec.EXACTLY);
        // twoRowsSpec stays 0 outside a template, where no view uses it.
        int twoRowsSpec = 0;
        if (templateFilter != null) {
            twoRowsSpec = View.MeasureSpec.makeMeasureSpec(maxTwoRowsSize, View.MeasureSpec.EXACTLY);
        }
        for (int i = 0; i < count; i++) {
            View view = mSet[i];
            int chosenSpecLen = maxSize;
            int chosenSpec = maxSizeSpec;
            if (templateFilter != null && templateFilter.isTwoRowsItem(getPosition(view))) {
                chosenSpec = twoRowsSpec;
                chosenSpecLen = maxTwoRowsSize;
            }
            // Only views whose decorated height differs from their target are measured again, this
            // time with an exact width and height.
            if (mOrientationHelper.getDecoratedMeasurement(view) != chosenSpecLen) {
                LayoutParams lp = (LayoutParams) view.getLayoutParams();
                int widthSize = mCachedBorders[lp.getSpanIndex() + lp.getSpanSize()] - mCachedBorders[lp.getSpanIndex()];
                final int wSpec = getChildMeasureSpec(widthSize, View.MeasureSpec.EXACTLY, 0, lp.width, false);
                final int hSpec = chosenSpec;
                measureChildWithDecorationsAndMargin(view, wSpec, hSpec, true, true);
            }
        }

        // With a two-row item present, the chunk advances by the full template height, otherwise
        // by the row height: a plain height of 200 and a two-row height of 410 give 410.
        result.mConsumed = maxTwoRowsSize > 0 ? maxTwoRowsSize : maxSize;
        int left, right, top, bottom, secondRowTop = 0, secondRowBottom = 0;
        // Filling toward the end at offset 100 with plain height 200 and two-row height 410, plain
        // items cover 100 to 300 and two-row items 100 to 510. Toward the start, the row sits
        // above the secondRowConsumed the second row already used, and two-row items end at the
        // offset.
        if (layoutState.mLayoutDirection == LayoutState.LAYOUT_START) {
            bottom = layoutState.mOffset - secondRowConsumed;
            top = bottom - maxSize;
            if (templateFilter != null) {
                secondRowBottom = layoutState.mOffset;
                secondRowTop = layoutState.mOffset - maxTwoRowsSize;
            }
        } else {
            top = layoutState.mOffset;
            bottom = top + maxSize;
            if (templateFilter != null) {
                secondRowTop = top;
                secondRowBottom = top + maxTwoRowsSize;
            }
        }
        for (int i = 0; i < count; i++) {
            View view = mSet[i];
            LayoutParams params = (LayoutParams) view.getLayoutParams();
            // Horizontal placement comes only from the span index: left padding plus the border of
            // the first span.
            left = getPaddingLeft() + mCachedBorders[params.getSpanIndex()];
            right = left + mOrientationHelper.getDecoratedMeasurementInOther(view);
            // two-row items cover the height of both rows
            if (templateFilter != null && templateFilter.isTwoRowsItem(getPosition(view))) {
                layoutDecoratedWithMargins(view, left, secondRowTop, right, secondRowBottom);
            } else {
                layoutDecoratedWithMargins(view, left, top, right, bottom);
            }
            // Consume the available space if the view is not removed OR changed
            if (params.isItemRemoved() || params.isItemChanged()) {
                result.mIgnoreConsumed = true;
            }
            result.mFocusable |= view.isFocusable();
        }
        // Clearing the shared buffer drops the view references before layoutSecondRow or the next
        // chunk reuses it.
        Arrays.fill(mSet, null);
        // Returning the plain height, not mConsumed, lets layoutSecondRow start directly below the
        // plain first-row items.
        return maxSize;
    }

    /**
     * Places the rest of the template in a second row, using span sizes and indexes from the
     * filter instead of the inherited span lookup. It never sets result.mConsumed, so the chunk's
     * advance comes from layoutFirstRow. Toward the end the row starts secondRowOffset below the
     * offset; toward the start it sits directly above the offset.
     */
    private int layoutSecondRow(RecyclerView.Recycler recycler, RecyclerView.State state, LayoutState layoutState, LayoutChunkResult result, TwoRowsTemplateFilter templateFilter
            , boolean layingDown, int secondRowOffset) {
        if (templateFilter == null) {
            return 0;
        }
        int count = 0;
        // The budget is the template's declared second-row total; for example, three items of span
        // 1 give 3.
        int remainingSpan = templateFilter.getTotalSpanSizeForSecondRow();  // change handle reverse span index
        while (count < mSpanCount && layoutState.hasMore(state) && remainingSpan > 0) {
            int pos = layoutState.mCurrentPosition;
            final int spanSize = templateFilter.getSpanSizeForSecondRow(pos - templateFilter.mStartPostion);
            if (spanSize > mSpanCount) {
                throw new IllegalArgumentException("layoutSecondRow position:" + pos + " span size over " + mSpanCount);
            }
            remainingSpan -= spanSize;
            if (remainingSpan < 0) {
                break; // item did not fit into this row or column
            }
            View view = next(recycler, layoutState);
            if (view == null) {
                break;
            }
            mSet[count] = view;
            count++;
        }
        if (count == 0) {
            // if we didn't find anything, it means we didn't have enough space
            result.mFinished = true;
            return 0;
        }
        // we ignore the direction here
        assignSpansForSecondRow(templateFilter, count);
        int maxSize = 0;

        for (int i = 0; i < count; i++) {
            View view = mSet[i];
            if (layoutState.mScrapList == null) {
                if (layingDown) {
                    addView(view);
                } else {
                    addView(view, 0);
                }
            } else {
                if (layingDown) {
                    addDisappearingView(view);
                } else {
                    addDisappearingView(view, 0);
                }
            }
            LayoutParams lp = (LayoutParams) view.getLayoutParams();
            final int spanIndex = lp.getSpanIndex();
            final int spanSize = lp.getSpanSize();
            int widthSize = mCachedBorders[spanIndex + spanSize] - mCachedBorders[spanIndex];
            final int wSpec = getChildMeasureSpec(widthSize, mOrientationHelper.getModeInOther(), 0, lp.width, false);
            final int hSpec = getChildMeasureSpec(mOrientationHelper.getTotalSpace(), mOrientationHelper.getMode(), 0, lp.height,
                    true);
            final boolean hasMeasured = lp.height == ViewGroup.LayoutParams.MATCH_PARENT;
            measureChildWithDecorationsAndMargin(view, wSpec, hSpec, hasMeasured, false);
            final int baseLineMeasurement = mOrientationHelper.getDecoratedMeasurement(view);
            maxSize = baseLineMeasurement > maxSize ? baseLineMeasurement : maxSize;
        }

        //measure the view to the same height and width
        int maxSizeSpec = View.MeasureSpec.makeMeasureSpec(maxSize, View.MeasureSpec.EXACTLY);

        for (int i = 0; i < count; i++) {
            View view = mSet[i];
            if (mOrientationHelper.getDecoratedMeasurement(view) != maxSize ) {
                LayoutParams lp = (LayoutParams) view.getLayoutParams();
                int widthSize = mCachedBorders[lp.getSpanIndex() + lp.getSpanSize()] - mCachedBorders[lp.getSpanIndex()];
                final int wSpec = getChildMeasureSpec(widthSize, View.MeasureSpec.EXACTLY, 0, lp.width, false);
                final int hSpec = maxSizeSpec;
                measureChildWithDecorationsAndMargin(view, wSpec, hSpec, true, true);
            }
        }

        int left, bottom, top;

        if (layoutState.mLayoutDirection == LayoutState.LAYOUT_START) {
            bottom = layoutState.mOffset;
            top = bottom - maxSize;
        } else {
            // Offset 100 plus a first-row height of 200 puts the second row's top at 300.
            top = layoutState.mOffset + secondRowOffset;
            bottom = top + maxSize;
        }

        for (int i = 0; i < count; i++) {
            View view = mSet[i];
            LayoutParams params = (LayoutParams) view.getLayoutParams();
            left = getPaddingLeft() + mCachedBorders[params.getSpanIndex()];
            int right = left + mOrientationHelper.getDecoratedMeasurementInOther(view);
            layoutDecoratedWithMargins(view, left, top, right, bottom);

            // Consume the available space if the view is not removed OR changed
            if (params.isItemRemoved() || params.isItemChanged()) {
                result.mIgnoreConsumed = true;
            }
            result.mFocusable |= view.isFocusable();
        }
        Arrays.fill(mSet, null);
        // The returned height lets layoutFirstRow place itself above this row when filling upward.
        return maxSize;
    }

    /**
     * Duplicates are detected with equals and ignored. The list keeps insertion order, which both
     * the lookup and the insert shifting depend on.
     */
    public void addTwoRowsTemplateFilter(TwoRowsTemplateFilter filter) {
        if (mTwoRowsTemplateFilters == null) {
            mTwoRowsTemplateFilters = new ArrayList<TwoRowsTemplateFilter>();
        }

        if (mTwoRowsTemplateFilters.contains(filter)) {
            return;
        }

        mTwoRowsTemplateFilters.add(filter);
    }

    /**
     * The cache is dropped together with the list so findFilterByPosition cannot return removed
     * filters.
     */
    public void clearTwoRowsTemplateFilters() {
        if (mTwoRowsTemplateFilters != null) {
            mTwoRowsTemplateFilters.clear();
        }
        mTemplateFilterCache.clear();
    }

    /**
     * Checks the cache first, then scans in list order, and caches the first filter whose range
     * contains the position.
     */
    private TwoRowsTemplateFilter findFilterByPosition(int position) {
        if (mTwoRowsTemplateFilters == null) {
            return null;
        }
        TwoRowsTemplateFilter templateFilter = mTemplateFilterCache.get(position);
        if (templateFilter == null) {
            for (TwoRowsTemplateFilter filter: mTwoRowsTemplateFilters) {
                if (filter.filter(position)) {
                    templateFilter = filter;
                    mTemplateFilterCache.put(position, templateFilter);
                    break;
                }
            }
        }
        return templateFilter;
    }

    /**
     * Gives each collected view its span size and consecutive span indexes from 0 in ascending
     * adapter position. When filling up, mSet holds views in descending position, so it is walked
     * from the end. Spans of 1, 2 and 1 get indexes 0, 1 and 3.
     */
    private void assignSpans(RecyclerView.Recycler recycler, RecyclerView.State state, int count, boolean layingDown) {
        // spans are always assigned from 0 to N
        int span, spanDiff, start, end, diff;
        // make sure we traverse from min position to max position
        if (layingDown) {
            start = 0;
            end = count;
            diff = 1;
        } else {
            start = count - 1;
            end = -1;
            diff = -1;
        }
        span = 0;
        spanDiff = 1;
        for (int i = start; i != end; i += diff) {
            View view = mSet[i];
            LayoutParams params = (LayoutParams) view.getLayoutParams();
            params.setSpanSize(getSpanSize(recycler, state, getPosition(view)));
            params.setSpanIndex(span);
            span += spanDiff * params.getSpanSize();
        }
    }

    /**
     * Direction does not matter here because each index comes from the filter, not from the view's
     * place in mSet.
     */
    private void assignSpansForSecondRow(TwoRowsTemplateFilter templateFilter, int count) {
        // span sizes and indexes come from the template filter
        for (int i = 0; i < count; i++) {
            View view = mSet[i];
            LayoutParams params = (LayoutParams) view.getLayoutParams();
            int position = getPosition(view);
            int relativeIndex = position - templateFilter.mStartPostion;
            params.setSpanSize(templateFilter.getSpanSizeForSecondRow(relativeIndex));
            params.setSpanIndex(templateFilter.getSpanIndexForSecondRow(relativeIndex));
        }
    }

    @Override
    public void ensureAnchorIsInCorrectSpan(RecyclerView.Recycler recycler, RecyclerView.State state, AnchorInfo anchorInfo, int itemDirection) {
        final boolean layingDown = itemDirection == LayoutState.ITEM_DIRECTION_TAIL;
        int span = getSpanIndex(recycler, state, anchorInfo.mPosition);
        if (layingDown) {
            // move the anchor to the template start
            TwoRowsTemplateFilter templateFilter = findFilterByPosition(anchorInfo.mPosition);
            if (templateFilter != null) {
                if (templateFilter.inSecondRow(anchorInfo.mPosition)) {
                    View view = this.findViewByPosition(templateFilter.getStartPostion());
                    if (view != null) {
                        anchorInfo.assignFromViewAndKeepVisibleRect(view);
                    }
                }
                anchorInfo.mPosition = templateFilter.getStartPostion(); // reset the position to template start
                return;
            }
            // Outside templates, walk back to the first item of the row, stopping at span index 0
            // or at position 0: with index 0 at position 6 and index 1 at position 7, anchor 7
            // moves to 6.
            while (span > 0 && anchorInfo.mPosition > 0) {
                anchorInfo.mPosition--;
                span = getSpanIndex(recycler, state, anchorInfo.mPosition);
            }

        } else {
            TwoRowsTemplateFilter templateFilter = findFilterByPosition(anchorInfo.mPosition);
            if (templateFilter != null) {
                // Mirrors the downward case: the anchor becomes the template end, and it takes the
                // end view's coordinates when it started in the first row.
                if (templateFilter.inFirstRow(anchorInfo.mPosition)) {
                    View view = this.findViewByPosition(templateFilter.getEndPosition());
                    if (view != null) {
                        anchorInfo.assignFromViewAndKeepVisibleRect(view);
                    }
                }
                anchorInfo.mPosition = templateFilter.getEndPosition(); // reset the position to template end
                return;
            }

            final int maxPos = state.getItemCount() - 1;
            int pos = anchorInfo.mPosition;
            // Walk forward while span indexes keep rising, reaching the last item of the row: with
            // indexes 0, 1 and 2 at positions 5, 6 and 7 and 0 at position 8, anchor 6 moves to 7.
            while (pos < maxPos) {
                int nextSpan = getSpanIndex(recycler, state, pos + 1);
                if (nextSpan <= span) {
                    break;
                }
                pos++;
                span = nextSpan;
            }
            anchorInfo.mPosition = pos;
        }
    }

    @Override
    public int fill(RecyclerView.Recycler recycler, LayoutState layoutState, RecyclerView.State state, boolean stopOnFocusable) {
        return super.fill(recycler, layoutState, state, stopOnFocusable);
    }

}
