/*
 * Opens GridLayoutManager's package-private layout steps to other packages. It lives in the
 * library's package, overrides each step and forwards it to a public method of the same name.
 * Library state objects are wrapped in open copies: the bridge pulls the library's values into the
 * copy, and the public method pushes them back before it calls the library and pulls the result
 * after. The bridge then pushes the final copy back. syncFields refreshes the open field copies
 * before each step, so overrides see the current span count and views.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A GridLayoutManager whose package-private layout steps (laying out one chunk of rows, fixing the
 * anchor's span, fill, scrollBy, span lookups and the measure of a child) are opened to subclasses
 * outside this package, for android.funsupport.v7.widget.GridLayoutManager and the grids built on it.
 * The library calls the opened steps, so an override of them takes part in every layout pass.
 */
public class OpenGridLayoutManager extends GridLayoutManager {
    private static final String TAG = "OpenGridLayoutManager";

    /** The library's fields, copied at the start of each opened step. */
    protected OrientationHelper mOrientationHelper;
    protected View[] mSet;
    protected int[] mCachedBorders;
    protected int mSpanCount;

    public OpenGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public OpenGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public OpenGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The fields declared here hide the library fields of the same name, so the reads go through
     * super or through a cast to the library's LinearLayoutManager. Arrays are shared by
     * reference, so writes into mSet reach the library's array; assigning a field or changing
     * mSpanCount here does not.
     */
    private void syncFields() {
        mOrientationHelper = ((LinearLayoutManager) this).mOrientationHelper;
        mSet = super.mSet;
        mCachedBorders = super.mCachedBorders;
        mSpanCount = super.mSpanCount;
    }

    /** The state of one fill pass, as the layout of a chunk reads and moves it. */
    public static class LayoutState {
        /**
         * These mirror the library's direction values: -1 toward the start or head, 1 toward the
         * end or tail.
         */
        public static final int LAYOUT_START = -1;
        public static final int LAYOUT_END = 1;
        public static final int ITEM_DIRECTION_HEAD = -1;
        public static final int ITEM_DIRECTION_TAIL = 1;

        public int mOffset;
        public int mCurrentPosition;
        public int mItemDirection;
        public int mLayoutDirection;
        public List<RecyclerView.ViewHolder> mScrapList;
        final LinearLayoutManager.LayoutState mState;

        LayoutState(LinearLayoutManager.LayoutState state) {
            mState = state;
            pull();
        }

        /**
         * Copies the library's values in; call it after the library has moved the state.
         */
        void pull() {
            mOffset = mState.mOffset;
            mCurrentPosition = mState.mCurrentPosition;
            mItemDirection = mState.mItemDirection;
            mLayoutDirection = mState.mLayoutDirection;
            mScrapList = mState.mScrapList;
        }

        /**
         * Writes the copy back; call it before handing the state to the library, or changes made
         * on the copy are lost.
         */
        void push() {
            mState.mOffset = mOffset;
            mState.mCurrentPosition = mCurrentPosition;
            mState.mItemDirection = mItemDirection;
            mState.mLayoutDirection = mLayoutDirection;
            mState.mScrapList = mScrapList;
        }

        public boolean hasMore(RecyclerView.State state) {
            // True while the position lies inside the adapter's range, for example 0 to 9 with ten
            // items.
            return mCurrentPosition >= 0 && mCurrentPosition < state.getItemCount();
        }
    }

    /** The anchor a layout pass starts from. */
    public static class AnchorInfo {
        public int mPosition;
        final LinearLayoutManager.AnchorInfo mInfo;

        AnchorInfo(LinearLayoutManager.AnchorInfo info) {
            mInfo = info;
            // mPosition reaches the library anchor only through onAnchorReady, after
            // ensureAnchorIsInCorrectSpan.
            mPosition = info.mPosition;
        }

        /** Anchors at the given child, keeping the visible rectangle where it is. */
        public void assignFromViewAndKeepVisibleRect(View child) {
            mInfo.assignFromViewAndKeepVisibleRect(child,
                    ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition());
            // The library call moves its own anchor, so the position is copied back into the open
            // one.
            mPosition = mInfo.mPosition;
        }
    }

    /** The grid's layout params, with the span set by the layout of a chunk. */
    public static class LayoutParams extends GridLayoutManager.LayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(RecyclerView.LayoutParams source) {
            super(source);
        }

        public void setSpanIndex(int spanIndex) {
            mSpanIndex = spanIndex;
        }

        public void setSpanSize(int spanSize) {
            mSpanSize = spanSize;
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Every child gets this class's params, so a chunk layout can cast them and call
        // setSpanIndex and setSpanSize.
        return new LayoutParams(super.generateDefaultLayoutParams());
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new LayoutParams(c, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return new LayoutParams(super.generateLayoutParams(lp));
    }

    @Override
    void layoutChunk(RecyclerView.Recycler recycler, RecyclerView.State state,
                     LinearLayoutManager.LayoutState layoutState, LayoutChunkResult result) {
        // Runs whenever the library's fill asks for a chunk. The subclass's override runs between
        // the pull and the push, and the push hands the moved offset and position back to the
        // library.
        syncFields();
        LayoutState open = new LayoutState(layoutState);
        layoutChunk(recycler, state, open, result);
        open.push();
    }

    /** Lays out the next chunk (one row of spans by default) from the layout state. */
    public void layoutChunk(RecyclerView.Recycler recycler, RecyclerView.State state,
                            LayoutState layoutState, LayoutChunkResult result) {
        // Push first so that a subclass's changes to the copy reach the library, and pull after so
        // that the copy sees the advanced position and offset.
        layoutState.push();
        super.layoutChunk(recycler, state, layoutState.mState, result);
        layoutState.pull();
    }

    /** The next view to lay out, moving the layout state's position on. */
    public View next(RecyclerView.Recycler recycler, LayoutState layoutState) {
        layoutState.push();
        // The library returns the view at mCurrentPosition, taken from mScrapList when that list
        // is set, and steps the position by mItemDirection.
        View view = layoutState.mState.next(recycler);
        layoutState.pull();
        return view;
    }

    @Override
    int fill(RecyclerView.Recycler recycler, LinearLayoutManager.LayoutState layoutState, RecyclerView.State state,
             boolean stopOnFocusable) {
        syncFields();
        LayoutState open = new LayoutState(layoutState);
        // The library calls layoutChunk repeatedly from inside fill, so an override of either is
        // used.
        int filled = fill(recycler, open, state, stopOnFocusable);
        open.push();
        return filled;
    }

    public int fill(RecyclerView.Recycler recycler, LayoutState layoutState, RecyclerView.State state,
                    boolean stopOnFocusable) {
        layoutState.push();
        // Returns the space the library filled along the layout direction.
        int filled = super.fill(recycler, layoutState.mState, state, stopOnFocusable);
        layoutState.pull();
        return filled;
    }

    @Override
    public int scrollBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Made public so that subclasses in other packages can override it and still receive the
        // library's own scroll calls.
        return super.scrollBy(dy, recycler, state);
    }

    @Override
    void onAnchorReady(RecyclerView.Recycler recycler, RecyclerView.State state,
                       LinearLayoutManager.AnchorInfo anchorInfo, int itemDirection) {
        // Saved before the library's anchor adjustment moves it.
        final int position = anchorInfo.mPosition;
        super.onAnchorReady(recycler, state, anchorInfo, itemDirection);
        // Only a non-empty pass outside pre-layout is redone; otherwise the library's result
        // stands.
        if (state.getItemCount() > 0 && !state.isPreLayout()) {
            // the span fix-up is the overridable one below, from the anchor as it came
            anchorInfo.mPosition = position;
            syncFields();
            AnchorInfo open = new AnchorInfo(anchorInfo);
            ensureAnchorIsInCorrectSpan(recycler, state, open, itemDirection);
            // Only the position goes back to the library anchor; its other fields stay as the
            // library left them.
            anchorInfo.mPosition = open.mPosition;
        }
    }

    /** Moves the anchor to the first item of its row (laying toward the tail) or to the last one. */
    public void ensureAnchorIsInCorrectSpan(RecyclerView.Recycler recycler, RecyclerView.State state,
                                            AnchorInfo anchorInfo, int itemDirection) {
        // Trace with 3 spans and rows of span indices 0, 1, 2. Toward the tail, anchor 5 (span 2)
        // steps back to 4 (span 1) and then to 3 (span 0). Toward the head, anchor 3 walks on to 4
        // and 5 and stops there, since item 6 has span 0, which is no more than 2.
        int span = getSpanIndex(recycler, state, anchorInfo.mPosition);
        if (itemDirection == LayoutState.ITEM_DIRECTION_TAIL) {
            while (span > 0 && anchorInfo.mPosition > 0) {
                anchorInfo.mPosition--;
                span = getSpanIndex(recycler, state, anchorInfo.mPosition);
            }
        } else {
            // The walk stops at the last item, so an anchor in a final partial row ends on that
            // row's last item.
            final int indexLimit = state.getItemCount() - 1;
            int pos = anchorInfo.mPosition;
            while (pos < indexLimit) {
                int next = getSpanIndex(recycler, state, pos + 1);
                if (next <= span) {
                    break;
                }
                pos++;
                span = next;
            }
            anchorInfo.mPosition = pos;
        }
    }

    protected int getSpanIndex(RecyclerView.Recycler recycler, RecyclerView.State state, int pos) {
        // Outside pre-layout, the position is already an adapter position.
        if (!state.isPreLayout()) {
            return mSpanSizeLookup.getCachedSpanIndex(pos, super.mSpanCount);
        }
        // The pre-layout cache answers -1 for a position it does not hold.
        final int cached = mPreLayoutSpanIndexCache.get(pos, -1);
        if (cached != -1) {
            return cached;
        }
        final int adapterPosition = recycler.convertPreLayoutPositionToPostLayout(pos);
        // -1 means the pre-layout position has no place after the layout, so span 0 is assumed.
        if (adapterPosition == -1) {
            Log.w(TAG, "Cannot find span index for pre layout position " + pos);
            return 0;
        }
        return mSpanSizeLookup.getCachedSpanIndex(adapterPosition, super.mSpanCount);
    }

    protected int getSpanSize(RecyclerView.Recycler recycler, RecyclerView.State state, int pos) {
        if (!state.isPreLayout()) {
            return mSpanSizeLookup.getSpanSize(pos);
        }
        final int cached = mPreLayoutSpanSizeCache.get(pos, -1);
        if (cached != -1) {
            return cached;
        }
        final int adapterPosition = recycler.convertPreLayoutPositionToPostLayout(pos);
        // Such a position is likewise given a span size of 1.
        if (adapterPosition == -1) {
            Log.w(TAG, "Cannot find span size for pre layout position " + pos);
            return 1;
        }
        return mSpanSizeLookup.getSpanSize(adapterPosition);
    }

    /**
     * Measures a child inside the given specs less its decorations and margins: in the other
     * direction always, in both when capBothSpecs. alreadyMeasured skips a measure that would not
     * change the child.
     */
    protected void measureChildWithDecorationsAndMargin(View child, int widthSpec, int heightSpec,
                                                        boolean capBothSpecs, boolean alreadyMeasured) {
        // Fills mDecorInsets with the child's decoration insets; the margins come from its layout
        // params.
        calculateItemDecorationsForChild(child, mDecorInsets);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        // In a vertical layout the width loses the horizontal insets and margins, and in a
        // horizontal one the height loses the vertical ones.
        if (capBothSpecs || getOrientation() == VERTICAL) {
            widthSpec = specLess(widthSpec, lp.leftMargin + mDecorInsets.left + lp.rightMargin + mDecorInsets.right);
        }
        if (capBothSpecs || getOrientation() == HORIZONTAL) {
            heightSpec = specLess(heightSpec, lp.topMargin + mDecorInsets.top + lp.bottomMargin + mDecorInsets.bottom);
        }
        // alreadyMeasured picks the library's re-measure check instead of its first-measure check.
        final boolean measure = alreadyMeasured
                ? shouldReMeasureChild(child, widthSpec, heightSpec, lp)
                : shouldMeasureChild(child, widthSpec, heightSpec, lp);
        if (measure) {
            child.measure(widthSpec, heightSpec);
        }
    }

    private static int specLess(int spec, int insets) {
        final int mode = View.MeasureSpec.getMode(spec);
        // An UNSPECIFIED spec has no bound to shrink and passes through unchanged, as does any
        // spec when the insets are zero. Example: EXACTLY 300 with insets 12 and 18 gives EXACTLY
        // 270, and AT_MOST 10 with insets of 30 gives AT_MOST 0.
        if (insets == 0 || (mode != View.MeasureSpec.AT_MOST && mode != View.MeasureSpec.EXACTLY)) {
            return spec;
        }
        return View.MeasureSpec.makeMeasureSpec(Math.max(0, View.MeasureSpec.getSize(spec) - insets), mode);
    }
}
