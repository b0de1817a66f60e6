/*
 * Builds a stack of horizontal filter rows from an EduFilterData adapter for D-pad navigation, and
 * turns each row into a small chip in a title strip once the user moves past it. setAdapter
 * creates a vertical row container and a title strip, both at the top of this FrameLayout, plus
 * one FilterRowLayout per row of options. Clicking an item or pressing down fades the focused row
 * out and then shrinks it to zero height (row 0 is only faded), and at that point the row
 * publishes its chosen item as a chip. Pressing up, or entering the widget from below, grows and
 * fades the previous row back in and removes its chip. Key handling, focus routing and the
 * animators share the flags mIsRunScrollAnimator, mMarkKeyEvent and mKeyUpRelease, and height
 * changes are reported to an optional OnSizeChangeListener through posted runnables.
 */
package tv.fun.orange.media.wdiget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.util.DimenUtils;
import app.media.adapter.EduFilterData;

import java.util.ArrayList;
import java.util.List;

import tv.fun.orange.R;
import tv.fun.orange.media.bean.EduFilterObject;

public class FilterLayout extends FrameLayout {

    public static final String TAG = "FilterLayout";
    /**
     * Fade duration in milliseconds for row fade-in, row fade-out and new title chips; removing a
     * chip uses its own 200 ms fade.
     */
    public static final long ALPHA_DURATION = 300;
    /**
     * Duration in milliseconds of the height grow and shrink animations of rows other than row 0.
     */
    public static final long SCROLL_DURATION = 200;

    /**
     * Each row is tagged with this prefix plus its index, e.g. "filter_row_layout_2", so a
     * neighbour row can be found with findViewWithTag from the index alone.
     */
    public static final String FILTER_ROW_LAYOUT_TAG_PREFIX = "filter_row_layout_";
    /**
     * Title chips are tagged with this prefix plus their row index, which keeps at most one chip
     * per row.
     */
    public static final String TITLE_LAYOUT_ITEM_TAG_PREFIX = "title_layout_item_";
    public static final String TITLE_LAYOUT_TAG = "title_layout";

    /**
     * Height of every row and of the title strip; it is also the end value of the grow animator
     * and the start value of the shrink animator.
     */
    public int mRowHeight;
    /**
     * Used as the left padding of both the title strip and each row's item container, so chips
     * line up with the row items.
     */
    public int mRowMarginLeft;
    public int mFilterItemFontSize;
    public int mFilterFontPaddingLeftAndRight;
    public int mFilterFontPaddingTopAndBottom;

    public EduFilterData mAdapter;
    /**
     * True after setAdapter found at least one row, even if every row's option list turned out to
     * be null.
     */
    public boolean mHasValidData;
    /**
     * Row count reported by the adapter; the last index (count - 1) decides when down leaves the
     * widget and when a hide blocks all keys.
     */
    public int mFilterRowCount;
    /**
     * Vertical column of FilterRowLayout children; it stays null without rows, and that null is
     * what switches key and focus handling back to the defaults.
     */
    public LinearLayout mRowContainer;
    /**
     * Horizontal strip of chips, one per hidden row; added after mRowContainer, so it draws over
     * the top of the rows.
     */
    public LinearLayout mTitleLayout;
    public OnSizeChangeListener mOnSizeChangeListener;

    public OnFilterItemClickListener mOnFilterItemClickListener;
    /**
     * Set when a show or hide sequence starts and cleared only when its last step calls
     * markAnimatorStopped.
     */
    public boolean mIsRunScrollAnimator;

    // 用于标识第一次按下键盘的action为down
    // 当出现一直按着不放的情况，这个标志位可以屏蔽后续出现的down事件
    // 直到action为up了，才会再次打开
    public boolean mKeyUpRelease = true;
    // 这个标志位用来做标记，最后一行正在做隐藏动画时，
    // 屏蔽所有后续的按键事件，直到动画结束
    public boolean mMarkKeyEvent;

    public FilterLayout(Context context) {
        this(context, null);
    }

    public FilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setClipChildren(false);
        setClipToPadding(false);

        // Attributes are read only when inflated from XML; any value left at 0 or below falls back
        // to the dimension defaults below, so an explicit 0 in XML also gets the default.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FilterLayout);
            mRowHeight = a.getDimensionPixelSize(R.styleable.FilterLayout_rowHeight, 0);
            mRowMarginLeft = a.getDimensionPixelSize(R.styleable.FilterLayout_rowMarginLeft, 0);
            mFilterItemFontSize = a.getDimensionPixelSize(R.styleable.FilterLayout_fontSize, 0);
            mFilterFontPaddingLeftAndRight = a.getDimensionPixelSize(R.styleable.FilterLayout_textPaddingLeftAndRight, 0);
            mFilterFontPaddingTopAndBottom = a.getInt(R.styleable.FilterLayout_textPaddingTopAndBottom, 0);
            a.recycle();
        }
        if (mRowHeight <= 0) {
            mRowHeight = DimenUtils.getPixelSize(R.dimen.dimen_82px);
        }
        if (mRowMarginLeft <= 0) {
            mRowMarginLeft = DimenUtils.getPixelSize(R.dimen.dimen_80px);
        }
        if (mFilterItemFontSize <= 0) {
            mFilterItemFontSize = DimenUtils.getPixelSize(R.dimen.dimen_32px);
        }
        if (mFilterFontPaddingLeftAndRight <= 0) {
            mFilterFontPaddingLeftAndRight = DimenUtils.getPixelSize(R.dimen.dimen_35px);
        }
        if (mFilterFontPaddingTopAndBottom <= 0) {
            mFilterFontPaddingTopAndBottom = DimenUtils.getPixelSize(R.dimen.dimen_10px);
        }
    }

    public boolean hasValidData() {
        return mHasValidData;
    }

    public boolean isRunScrollAnimator() {
        return mIsRunScrollAnimator;
    }

    public boolean markKeyEvent() {
        return mMarkKeyEvent;
    }

    /**
     * Ends an animation sequence; clearing mMarkKeyEvent here is what lets keys flow again after
     * the last row finishes hiding.
     */
    private void markAnimatorStopped() {
        mIsRunScrollAnimator = false;
        mMarkKeyEvent = false;
    }

    private void markAnimatorStarted() {
        mIsRunScrollAnimator = true;
    }

    /**
     * Rebuilds all children from the adapter. Passing the same adapter again returns early, so
     * rows, selections and chips survive; a different adapter discards everything, chips included.
     */
    public void setAdapter(EduFilterData adapter) {
        if (mAdapter == adapter) {
            return;
        }
        removeAllViews();

        mAdapter = adapter;

        // With zero rows neither container is created, so mRowContainer is null.
        // dispatchKeyEvent and requestFocus check for that null and fall back to default
        // behaviour.
        mFilterRowCount = mAdapter.getRowCount();
        if (mFilterRowCount > 0) {
            addFilterRowContainer();
            // The title strip is added second so it lies above the row container in drawing order.
            addTitleLayout();

            for (int i = 0; i < mFilterRowCount; ++i) {
                List<EduFilterObject.FilterOption> data = mAdapter.getRowOptions(i);
                // A null option list skips that row but it still counts toward mFilterRowCount, so
                // row tags can have a gap at that index.
                if (data != null) {
                    addFilterRow(i, data);
                }
            }

            mHasValidData = true;
        }
        else {
            mRowContainer = null;
            mTitleLayout = null;
            mHasValidData = false;
        }

    }

    /**
     * WRAP_CONTENT height lets the container shrink as rows collapse, which is what the size
     * listener reacts to.
     */
    private void addFilterRowContainer() {
        mRowContainer = new LinearLayout(getContext());
        mRowContainer.setClipChildren(false);
        mRowContainer.setClipToPadding(false);
        mRowContainer.setOrientation(LinearLayout.VERTICAL);
        addView(mRowContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * The strip is one row tall and sits at the top where row 0 is; row 0 is faded but never
     * collapsed, so the chips show in its space.
     */
    private void addTitleLayout() {
        mTitleLayout = new LinearLayout(getContext());
        mTitleLayout.setOrientation(LinearLayout.HORIZONTAL);
        mTitleLayout.setGravity(Gravity.CENTER_VERTICAL);
        mTitleLayout.setTag(TITLE_LAYOUT_TAG);
        mTitleLayout.setPadding(mRowMarginLeft, 0, 0, 0);
        addView(mTitleLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                mRowHeight));
    }

    /**
     * Creates one row, tags it by index and wires its callbacks: a click moves focus down and
     * hides the clicked row, and each hide or show of the row adds or removes its chip.
     */
    private void addFilterRow(int rowIdx, List<EduFilterObject.FilterOption> data) {
        FilterRowLayout row = new FilterRowLayout(getContext());
        row.setTag(FILTER_ROW_LAYOUT_TAG_PREFIX + rowIdx);
        row.setItemSelectionListener(new FilterItemSelectionListener() {
            @Override
            public void onItemClick(FilterRowLayout row, int rowIdx, int rowItemIdx, String
                    rowItemName) {
                Log.d(TAG, "onItemClick rowIdx:" + rowIdx + ", rowItemIdx:" + rowItemIdx + ", " +
                        "itemName:" + rowItemName);
                // Focus moves before the hide starts. For the last row no next tag exists, so a
                // focus search from the row sends focus out of this widget downward.
                View nextRow = findViewWithTag(FILTER_ROW_LAYOUT_TAG_PREFIX + (rowIdx + 1));
                if (nextRow != null) {
                    nextRow.requestFocus(FOCUS_DOWN);
                } else {
                    View nextRow2 = row.focusSearch(FOCUS_DOWN);
                    if (nextRow2 != null) {
                        nextRow2.requestFocus(FOCUS_DOWN);
                    }
                }
                hideFilterRow(row);
            }

            @Override
            public void onItemSelectStateChange(int rowIdx, int rowItemIdx, String rowItemName,
                                                boolean selected) {
                Log.d(TAG, "onItemSelectStateChange rowIdx:" + rowIdx + ", rowItemIdx:" + rowItemIdx + "," +
                        " itemName:" + rowItemName + ", selected:" + selected);
                // selected true comes from a row that finished fading out; false comes from a row
                // that is fading back in.
                if (selected) {
                    addFilterItemToTitleLayout(rowIdx, rowItemIdx, rowItemName);
                } else {
                    removeFilterItemFromTitleLayout(rowIdx);
                }
            }
        });
        row.init(rowIdx, data);
        mRowContainer.addView(row, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, mRowHeight));
    }

    /**
     * Fades the row's chip out over 200 ms and removes it. Removal also runs on cancel, so a chip
     * whose fade is interrupted still leaves the strip.
     */
    private void removeFilterItemFromTitleLayout(int rowIdx) {
        final TextView titleLayoutItem = (TextView) mTitleLayout.findViewWithTag(TITLE_LAYOUT_ITEM_TAG_PREFIX + rowIdx);
        if (titleLayoutItem != null) {
            // Stops any fade still running on this chip before starting the fade-out.
            titleLayoutItem.animate().cancel();
            titleLayoutItem.animate().alpha(0).setDuration(200)
                    .setInterpolator(new AccelerateInterpolator())
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            mTitleLayout.removeView(titleLayoutItem);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            mTitleLayout.removeView(titleLayoutItem);
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    })
                    .start();
        } else {
            Log.e(TAG, "removeFilterItemFromTitleLayout can't find item rowIdx:" + rowIdx);
        }
    }

    /**
     * Keeps one chip per row: if the row already has one, only its text is replaced; otherwise a
     * new chip with a check icon on its right is appended, starting transparent and fading in.
     * Chips appear in the order rows are hidden, not in row order.
     */
    private void addFilterItemToTitleLayout(int rowIdx, int rowItemIdx, String rowItemName) {
        TextView item = (TextView) mTitleLayout.findViewWithTag(TITLE_LAYOUT_ITEM_TAG_PREFIX + rowIdx);
        if (item != null) {
            item.setText(rowItemName);
        } else {
            item = new TextView(getContext());
            item.setCompoundDrawablePadding(DimenUtils.getPixelSize(R.dimen.dimen_12px));
            item.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.filter_check, 0);
            item.setAlpha(0);
            item.setBackgroundResource(R.drawable.filter_selected_item_bg);
            item.setTag(TITLE_LAYOUT_ITEM_TAG_PREFIX + rowIdx);
            item.setText(rowItemName);
            item.setTextColor(0xFF000000);
            item.setTextSize(TypedValue.COMPLEX_UNIT_PX, mFilterItemFontSize);
            item.setPadding(mFilterFontPaddingLeftAndRight, mFilterFontPaddingTopAndBottom,
                    mFilterFontPaddingLeftAndRight, mFilterFontPaddingTopAndBottom);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, DimenUtils.getPixelSize(R.dimen.dimen_20px), 0);
            mTitleLayout.addView(item, params);
            item.animate().cancel();
            item.animate().alpha(1.f).setDuration(ALPHA_DURATION).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).start();
        }
    }

    public void setOnSizeChangeListener(OnSizeChangeListener listener) {
        mOnSizeChangeListener = listener;
    }

    /**
     * Posts the notification instead of calling it directly, so the listener runs on a later turn
     * of the UI thread after the current layout change; during an animation each frame posts one
     * runnable.
     */
    private void doSizeChange(final boolean animated) {
        post(new Runnable() {
            @Override
            public void run() {
                if (mOnSizeChangeListener != null) {
                    mOnSizeChangeListener.onSizeChange(animated);
                }
            }
        });

    }

    /**
     * Handles vertical D-pad movement between rows. With 3 rows and row 1 focused: down hides row
     * 1 and focuses row 2; down on row 2 hides it, sets mMarkKeyEvent and falls through to super
     * so normal focus search leaves the widget; up from row 1 shows row 0 and focuses it.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        if (mRowContainer == null) {
            return super.dispatchKeyEvent(event);
        }
        if (mMarkKeyEvent) {
            return true;
        }
        // Only up and down pass through the repeat filter, so holding left or right still moves
        // across items.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (mKeyUpRelease) {
                    mKeyUpRelease = false;
                } else {
                    return true;
                }
            }
            else if (event.getAction() == KeyEvent.ACTION_UP) {
                mKeyUpRelease = true;
            }
        }

        FilterRowLayout row;
        if (KeyEvent.ACTION_DOWN == event.getAction()) {
            int keyCode = event.getKeyCode();
            Log.d(TAG, "dispatchKeyEvent keycode:" + keyCode);
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                // getFocusedChild gives the row that holds focus; null means focus is not inside
                // the rows, and the key gets default handling.
                View view = mRowContainer.getFocusedChild();
                if (view != null) {
                    row = (FilterRowLayout) view;
                    hideFilterRow(row);
                    int rowIdx = row.getRowIdx();
                    // Only rows before the last consume the key; on the last row the hide has
                    // already started and the key falls through to super.
                    if (rowIdx < mFilterRowCount - 1) {
                        View nextRow = findViewWithTag(FILTER_ROW_LAYOUT_TAG_PREFIX + (rowIdx + 1));
                        if (nextRow != null) {
                            nextRow.requestFocus();
                        }
                        // Consumed even if no row carries the next tag.
                        return true;
                    }
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                View view = mRowContainer.getFocusedChild();
                if (view != null) {
                    row = (FilterRowLayout) view;
                    int rowIdx = row.getRowIdx();
                    // Row 0 has nothing above it, so up falls through to default handling there.
                    if (rowIdx > 0) {
                        View preRow = findViewWithTag(FILTER_ROW_LAYOUT_TAG_PREFIX + (rowIdx - 1));
                        if (preRow != null) {
                            showFilterRow((FilterRowLayout) preRow);
                            preRow.requestFocus();
                        }
                        return true;
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * While unfocused, this widget offers only itself and only for up and down searches, so focus
     * arriving from outside always goes through requestFocus below; once focus is inside, normal
     * descendants are offered.
     */
    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        if (!hasFocus()) {
            if (direction == View.FOCUS_UP || direction == View.FOCUS_DOWN) {
                views.add(this);
            }
        } else {
            super.addFocusables(views, direction, focusableMode);
        }
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        Log.d(TAG, "requestFocus direction:" + direction + ", hasFocus:" + hasFocus());
        if (!hasFocus() && mRowContainer != null) {
            if(direction == View.FOCUS_DOWN) {
                if (mTitleLayout != null && mTitleLayout.getChildCount() > 0) {
                    reset();
                }

                if (mRowContainer.getChildCount() > 0) {
                    View view = mRowContainer.getChildAt(0);
                    // The row's own requestFocus puts focus back on its remembered item, or on
                    // item 0 the first time.
                    view.requestFocus(direction);
                    return true;
                }
            } else if (direction == View.FOCUS_UP) {
                View view = mRowContainer.getChildAt(mRowContainer.getChildCount() - 1);
                showFilterRow((FilterRowLayout) view);
                view.requestFocus(direction);
                return true;
            }
        }
        return false;
    }

    /**
     * Counts chips in the strip, including any still fading out before removal.
     */
    public int getSelectedItemCount() {
        if (mTitleLayout != null) {
            return mTitleLayout.getChildCount();
        }
        return 0;
    }

    /**
     * Clears every chip at once and puts each row back to visible, opaque and full height, then
     * reports a non-animated size change. The item selected in each row is kept.
     */
    public void reset() {
        Log.d(TAG, "reset");

        if (mTitleLayout != null) {
            mTitleLayout.removeAllViews();
        }

        if (mRowContainer != null) {
            int count = mRowContainer.getChildCount();
            for (int i = 0; i < count; ++i) {
                View row = mRowContainer.getChildAt(i);
                row.setVisibility(View.VISIBLE);
                row.setAlpha(1.f);
                ViewGroup.LayoutParams params = row.getLayoutParams();
                params.height = mRowHeight;
                row.setLayoutParams(params);
            }
            requestLayout();
            doSizeChange(false);
        }

        markAnimatorStopped();
    }

    /**
     * Every row's pending animation is forced to finish first, so only one show sequence drives
     * the layout.
     */
    private void showFilterRow(FilterRowLayout row) {
        cancelRowsAnimator();
        if (row != null) {
            row.runShowAnimator();
        }
    }

    /**
     * As with showFilterRow, other rows' animations are forced to finish before this hide begins.
     */
    private void hideFilterRow(FilterRowLayout row) {
        cancelRowsAnimator();
        if (row != null) {
            row.runHideAnimator();
        }
    }

    /**
     * Assumes mRowContainer is non-null; its callers reach it only after rows exist.
     */
    private void cancelRowsAnimator() {
        FilterRowLayout row;
        int count = mRowContainer.getChildCount();
        for (int i = 0; i < count; ++i) {
            row = (FilterRowLayout) mRowContainer.getChildAt(i);
            row.cancelLastAnimator();
        }
    }

    public interface OnSizeChangeListener {
        void onSizeChange(boolean animated);
    }

    public void setOnFilterItemClickListener(OnFilterItemClickListener listener) {
        mOnFilterItemClickListener = listener;
    }

    public interface OnFilterItemClickListener {
        void onFilterItemClick(List<String> line);
    }

    /**
     * Collects the selected tag id of each row in row order, skipping rows with no selection or an
     * empty id, so the list can be shorter than the row count. Example: 3 rows with picks in rows
     * 0 and 2 give a 2-entry list. Returns null when there are no rows.
     */
    private List<String> getSelectedFilterIds() {
        List<String> filters = null;
        String id = null;

        if (mRowContainer != null) {
            filters = new ArrayList<>(mFilterRowCount);
            int rowCount = mRowContainer.getChildCount();
            FilterRowLayout row;
            for (int i = 0; i < rowCount; ++i) {
                row = (FilterRowLayout) mRowContainer.getChildAt(i);
                id = row.getSelectedFilterId();
                if (!TextUtils.isEmpty(id)) {
                    filters.add(id);
                }
            }
        }
        return filters;
    }

    /**
     * Callbacks from a row to this layout: onItemClick after a click, and onItemSelectStateChange
     * when the row's chip should appear (selected true) or go away (false).
     */
    public interface FilterItemSelectionListener {

        void onItemClick(FilterRowLayout row, int rowIdx, int rowItemIdx, String
                rowItemName);

        void onItemSelectStateChange(int rowIdx, int rowItemIdx, String rowItemName, boolean
                selected);
    }

    /**
     * Inner, non-static class: it reads the outer sizes and flags and calls doSizeChange and the
     * mark methods directly, so each instance belongs to one FilterLayout.
     */
    public class FilterRowLayout extends FilterHorizontalScrollView implements OnClickListener {

        public int mRowIdx;

        public LinearLayout mContainer;

        public List<EduFilterObject.FilterOption> mRowData;
        public FilterItemSelectionListener mItemSelectionListener;
        /**
         * Descendant that last took focus, recorded by requestChildFocus; focus re-enters the row
         * there.
         */
        public View mLastFocusChild;

        public FilterRowLayout(Context context) {
            this(context, null);
        }

        public FilterRowLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
            setClipChildren(false);
            setClipToPadding(false);
            setScrollPadding(DimenUtils.getPixelSize(R.dimen.dimen_300px));
        }

        /**
         * While unfocused, the row offers only itself in any direction, so focus coming in goes
         * through requestFocus and lands on the remembered item rather than the nearest one.
         */
        @Override
        public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
            if (!hasFocus()) {
                views.add(this);
            } else {
                super.addFocusables(views, direction, focusableMode);
            }
        }

        @Override
        public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
            // The first entry goes to item 0; an empty row falls back to default handling.
            if (mLastFocusChild == null) {
                if (mContainer.getChildCount() > 0) {
                    View child = mContainer.getChildAt(0);
                    child.requestFocus(direction);
                    return true;
                } else {
                    return super.requestFocus(direction, previouslyFocusedRect);
                }
            } else {
                mLastFocusChild.requestFocus(direction);
                return true;
            }
        }

        @Override
        public void requestChildFocus(View child, View focused) {
            super.requestChildFocus(child, focused);
            mLastFocusChild = focused;
        }

        public void setItemSelectionListener(FilterItemSelectionListener listener) {
            mItemSelectionListener = listener;
        }

        public void onVisibilityChange(boolean visible) {
            // When shown, the row clears its chip in the title strip. When hidden, it publishes
            // its selected item, or item 0 if none is selected, so a hidden row always has a chip.
            // With no items, getChildAt(0) is null and nothing is published.
            if (visible) {
                if (mItemSelectionListener != null) {
                    mItemSelectionListener.onItemSelectStateChange(mRowIdx, 0, "", false);
                }
            } else {
                int childCount = mContainer.getChildCount();
                for (int i = 0; i < childCount; ++i) {
                    View view = mContainer.getChildAt(i);
                    if (view.isSelected()) {
                        if (mItemSelectionListener != null) {
                            mItemSelectionListener.onItemSelectStateChange(mRowIdx, i, ((TextView)
                                    view).getText().toString(), true);
                        }
                        return;
                    }
                }

                // 默认第一个选中
                View view = mContainer.getChildAt(0);
                if (view != null && mItemSelectionListener != null) {
                    mItemSelectionListener.onItemSelectStateChange(mRowIdx, 0, ((TextView)
                            view).getText().toString(), true);
                }
            }
        }

        /**
         * Cancels the row's running property animation, which runs that animation's cancel branch,
         * then ends the stored height animator so it jumps to its final value and runs its end
         * branch; the tag is cleared afterwards.
         */
        private void cancelLastAnimator() {
            animate().cancel();
            Object lastAnimator = getTag(R.integer.tag_animator);
            if (lastAnimator != null && lastAnimator instanceof Animator) {
                Animator animator = (Animator) lastAnimator;
                if(animator.isRunning()) {
                    animator.end();
               }
                setTag(R.integer.tag_animator, null);
            }
        }

        /**
         * Row 0 is never collapsed, so it only fades in. Other rows grow from 0 to mRowHeight over
         * SCROLL_DURATION, reporting a size change on each frame, then fade in; with mRowHeight 82
         * the height climbs from 0 to 82 and is pinned at 82 on end or cancel.
         */
        public void runShowAnimator() {
            markAnimatorStarted();

            setVisibility(View.VISIBLE);
            if (mRowIdx == 0) {
                runAlphaInAnimator(true);
            } else {
                ValueAnimator anim = ValueAnimator.ofInt(0, mRowHeight);
                anim.setTarget(this);
                // Stored on the row so cancelLastAnimator can find and end it.
                setTag(R.integer.tag_animator, anim);
                anim.setDuration(SCROLL_DURATION);
                anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int value = (Integer) animation.getAnimatedValue();
                        ViewGroup.LayoutParams params = getLayoutParams();
                        params.height = value;
                        FilterRowLayout.this.setLayoutParams(params);
                        FilterRowLayout.this.requestLayout();
                        doSizeChange(false);
                    }
                });
                anim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ViewGroup.LayoutParams params = FilterRowLayout.this.getLayoutParams();
                        params.height = mRowHeight;
                        FilterRowLayout.this.setLayoutParams(params);
                        FilterRowLayout.this.requestLayout();
                        doSizeChange(false);
                        runAlphaInAnimator(true);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        ViewGroup.LayoutParams params = FilterRowLayout.this.getLayoutParams();
                        params.height = mRowHeight;
                        FilterRowLayout.this.setLayoutParams(params);
                        FilterRowLayout.this.requestLayout();
                        doSizeChange(false);
                        // On cancel the fade is skipped and alpha is set to 1 straight away.
                        runAlphaInAnimator(false);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                anim.start();
            }
        }

        /**
         * Fades the row to transparent, then collapses it. If the fade is cancelled, the row goes
         * straight to its collapsed state with no height animation.
         */
        public void runHideAnimator() {
            markAnimatorStarted();
            if (mRowIdx == mFilterRowCount - 1) {
                // 标记正在做动画
                mMarkKeyEvent = true;
            }
            Log.d(TAG, "runHideAnimator");
            animate().alpha(0).setDuration(ALPHA_DURATION).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    Log.d(TAG, "runHideAnimator end");
                    // Row 0 gets no height animation: it stays full height but transparent,
                    // leaving its space to the title strip.
                    runScrollOutAnimator(mRowIdx != 0);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    setAlpha(0);
                    runScrollOutAnimator(false);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).start();
        }

        /**
         * Removes the row's chip first, then fades the row in; both branches end the sequence with
         * markAnimatorStopped.
         */
        private void runAlphaInAnimator(boolean needAnimator) {
            onVisibilityChange(true);
            if (needAnimator) {
                animate().alpha(1.f).setDuration(ALPHA_DURATION).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        markAnimatorStopped();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        markAnimatorStopped();
                        setAlpha(1.f);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).start();
            } else {
                markAnimatorStopped();
                setAlpha(1.f);
            }
        }

        /**
         * Publishes the row's chip first, then collapses the row to zero height and GONE. The
         * non-animated branch does this at once, except for row 0, which keeps its height and
         * visibility.
         */
        private void runScrollOutAnimator(boolean needAnimator) {
            onVisibilityChange(false);
            Log.d(TAG, "runScrollOutAnimator needAnimator:" + needAnimator);
            if (needAnimator) {
                // Runs from full height down to 0, calling doSizeChange(true) on each frame.
                ValueAnimator anim = ValueAnimator.ofInt(mRowHeight, 0);
                anim.setTarget(this);
                setTag(R.integer.tag_animator, anim);
                anim.setDuration(SCROLL_DURATION);
                anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int value = (Integer) animation.getAnimatedValue();
                        ViewGroup.LayoutParams params = getLayoutParams();
                        params.height = value;
                        FilterRowLayout.this.setLayoutParams(params);
                        FilterRowLayout.this.requestLayout();
                        doSizeChange(true);
                    }
                });

                anim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The last frame has already set the height to 0, so only the visibility
                        // changes here.
                        FilterRowLayout.this.setVisibility(View.GONE);
                        markAnimatorStopped();

                        Log.d(TAG, "runScrollOutAnimator end");
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        ViewGroup.LayoutParams params = FilterRowLayout.this.getLayoutParams();
                        params.height = 0;
                        FilterRowLayout.this.setLayoutParams(params);
                        FilterRowLayout.this.requestLayout();
                        FilterRowLayout.this.setVisibility(View.GONE);
                        doSizeChange(true);

                        markAnimatorStopped();
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                anim.start();

            } else {
                if (mRowIdx != 0) {
                    ViewGroup.LayoutParams params = FilterRowLayout.this.getLayoutParams();
                    params.height = 0;
                    FilterRowLayout.this.setLayoutParams(params);
                    FilterRowLayout.this.requestLayout();
                    FilterRowLayout.this.setVisibility(View.GONE);
                    doSizeChange(true);
                }

                markAnimatorStopped();
            }
        }

        /**
         * Builds one focusable, clickable TextView per option, in list order; getSelectedFilterId
         * depends on child indexes matching mRowData indexes.
         */
        public void init(int rowIdx, List<EduFilterObject.FilterOption> data) {
            removeAllViews();

            mRowIdx = rowIdx;
            mRowData = data;

            mContainer = new LinearLayout(getContext());
            mContainer.setOrientation(LinearLayout.HORIZONTAL);
            mContainer.setGravity(Gravity.CENTER_VERTICAL);
            mContainer.setClipChildren(false);
            mContainer.setClipToPadding(false);
            // Left padding equals mRowMarginLeft so the first item lines up with the title strip's
            // first chip.
            mContainer.setPadding(mRowMarginLeft, 0, DimenUtils.getPixelSize(R.dimen.dimen_20px), 0);
            addView(mContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                    .LayoutParams.MATCH_PARENT));

            int size = data.size();
            for (int i = 0; i < size; i++) {
                TextView filterItem = new TextView(getContext());
                filterItem.setBackgroundResource(R.drawable.filter_item_bg);
                filterItem.setFocusable(true);
                filterItem.setClickable(true);
                filterItem.setOnClickListener(this);
                filterItem.setText(data.get(i).getName());
                filterItem.setTextColor(getResources().getColorStateList(R.color.filter_item_text_color));
                filterItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, mFilterItemFontSize);
                filterItem.setPadding(mFilterFontPaddingLeftAndRight, mFilterFontPaddingTopAndBottom,
                        mFilterFontPaddingLeftAndRight, mFilterFontPaddingTopAndBottom);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                mContainer.addView(filterItem, params);
                // A focused item grows to 110% over 150 ms; losing focus snaps it back at once.
                filterItem.setOnFocusChangeListener(new OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        v.animate().cancel();
                        if (hasFocus) {
                            v.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150)
                                    .setInterpolator(new AccelerateDecelerateInterpolator())
                                    .start();
                        } else {
                            v.setScaleX(1.f);
                            v.setScaleY(1.f);
                        }
                    }
                });
            }
        }

        public int getRowIdx() {
            return mRowIdx;
        }

        /**
         * Marks the item selected, then tells this layout (which moves focus and hides the row),
         * then reports every row's ids, so the reported list already includes this click.
         */
        @Override
        public void onClick(View v) {
            Log.d(TAG, "onClick v:" + v);
            TextView filterItem = (TextView) v;
            setItemSelected(filterItem);

            // callback
            int itemIdx = mContainer.indexOfChild(v);
            if (mItemSelectionListener != null) {
                mItemSelectionListener.onItemClick(this, mRowIdx, itemIdx, filterItem.getText().toString());
            }

            // report the selected filter ids of all rows
            if (mOnFilterItemClickListener != null) {
                List<String> filterIds = getSelectedFilterIds();
                mOnFilterItemClickListener.onFilterItemClick(filterIds);
            }
        }

        /**
         * Returns the tag id of the first selected item, or null when none is selected; the child
         * index is used as the index into mRowData.
         */
        public String getSelectedFilterId() {
            String id1 = null;
            int childCount = mContainer.getChildCount();
            for (int i = 0; i < childCount; ++i) {
                View view = mContainer.getChildAt(i);
                if (view.isSelected()) {
                    id1 = mRowData.get(i).getTag_id();
                    break;
                }
            }

            return id1;
        }


        /**
         * Leaves exactly one item selected in the row. The chosen item gets a check icon on its
         * left, its left padding cut by the 10px dimension (clamped at 0) and side margins of that
         * dimension; e.g. padding 35 with a cut of 10 gives left padding 25, and padding 8 gives
         * 0. Every other item goes back to plain padding and no margins.
         */
        private void setItemSelected(TextView filterItem) {
            filterItem.setSelected(true);
            filterItem.setCompoundDrawablePadding(DimenUtils.getPixelSize(R.dimen.dimen_8px));
            filterItem.setCompoundDrawablesWithIntrinsicBounds(R.drawable.filter_check, 0, 0, 0);
            final int leftPadding = mFilterFontPaddingLeftAndRight - DimenUtils.getPixelSize(R.dimen.dimen_10px);
            filterItem.setPadding(leftPadding < 0 ? 0 : leftPadding,
                    mFilterFontPaddingTopAndBottom,
                    mFilterFontPaddingLeftAndRight, mFilterFontPaddingTopAndBottom);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) filterItem.getLayoutParams();
            lp.setMargins(DimenUtils.getPixelSize(R.dimen.dimen_10px), 0, DimenUtils.getPixelSize(R.dimen.dimen_10px), 0);

            filterItem.setLayoutParams(lp);

            // 取消掉其他item样式
            int childCount = mContainer.getChildCount();
            for (int i = 0; i < childCount; ++i) {
                TextView childAt = (TextView) mContainer.getChildAt(i);
                if (childAt != filterItem) {
                    childAt.setSelected(false);
                    childAt.setCompoundDrawablePadding(0);
                    childAt.setCompoundDrawables(null, null, null, null);
                    childAt.setPadding(mFilterFontPaddingLeftAndRight, mFilterFontPaddingTopAndBottom,
                            mFilterFontPaddingLeftAndRight, mFilterFontPaddingTopAndBottom);
                    LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) childAt.getLayoutParams();
                    lp2.setMargins(0, 0, 0, 0);
                    childAt.setLayoutParams(lp2);
                }
            }
        }
    }
}
