/*
 * Lays out an anchor row that mixes vertical and non-vertical items, marked by each item's
 * is_vertical flag, and keeps the focused item centered horizontally. setItemWidth,
 * setItemSpacing, setContainerWidth and setMediaList supply the sizes and list used for scrolling,
 * and the list is indexed by adapter position. requestChildRectangleOnScreen centers a focused
 * child, adding an extra shift for full-width non-vertical items. smoothScrollToItem computes the
 * scroll from one item to another, and onInterceptFocusSearch limits focus moves inside the row.
 */
package app.anchor.enjoy;

import android.content.Context;
import android.funsupport.v7.widget.RecyclerView;
import android.graphics.Rect;
import android.util.Log;
import android.view.FocusFinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.common.focus.CenteredLinearLayoutManagerBase;

import java.util.List;

import tv.fun.orange.media.bean.MediaExtend;

public class AnchorVerticalLayoutManager extends CenteredLinearLayoutManagerBase {
    public int itemSpacing;
    public int containerWidth;
    public int itemWidth;
    public List<MediaExtend> mediaList;
    public AnchorVerticalLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public int horizontalOffset(View child) {
        // Returns how far to scroll so the child's center meets the parent center, minus
        // mCenterOffset. With left 300, width 400, parent center 960 and offset 0, the result is
        // 300 + 200 - 960 = -460, a scroll to the left.
        if (child == null)
            return 0;
        // The parent center is cached the first time it is needed; while it is 0 it is taken from
        // the current width.
        if (mParentCenter == 0) {
            mParentCenter = getWidth() / 2;
        }
        Log.d("AnchorVerticalLayoutMan", "child.getLeft():" + child.getLeft() + ", child.getWidth():" + child.getWidth() / 2 + ", mParentCenter:" + mParentCenter);
        return child.getLeft() + (child.getWidth() / 2) - mParentCenter - mCenterOffset;
    }

    public void smoothScrollToItem(int originPosition, int position) {
        RecyclerView recyclerView = getRecyclerView();
        // Starting from a non-vertical item: moving to a vertical one scrolls half of three items
        // plus two gaps beyond the container; with item 400, spacing 20 and container 1000, that
        // is (1200 + 40 - 1000) / 2 = 120. Moving to another non-vertical item scrolls one item
        // plus one gap, 420.
        if (mediaList.get(originPosition).getIs_vertical() != 1) {
            int scrollOffset;
            if (mediaList.get(position).getIs_vertical() == 1) {
                scrollOffset = (itemWidth * 3 + itemSpacing * 2 - containerWidth)/2;
            } else {
                scrollOffset = itemWidth + itemSpacing;
            }
            recyclerView.smoothScrollBy( scrollOffset, 0, 50);
        } else {
            // Starting from a vertical item, the target view is found through the layout manager
            // first, then through the view holder. The scroll puts its center at the middle of the
            // list, plus half the container minus half an item when the target is non-vertical.
            // With left 1200, width 400, list width 1920 and container 1000: 1200 + 200 - 960 +
            // 300 = 740.
            int scrollOffset = 0;
            if (mediaList != null && mediaList.get(position).getIs_vertical() != 1){
                scrollOffset = containerWidth/2 - itemWidth/2;
            }
            if (recyclerView == null) return;
            View child = findViewByPosition(position);
            if (child == null) {
                RecyclerView.ViewHolder holder =recyclerView.findViewHolderForAdapterPosition(position);
                if (holder != null) {
                    child = holder.itemView;
                }
            }
            if (child != null) {
                int to = child.getLeft() + (child.getWidth() / 2) - getWidth() / 2 + scrollOffset;
                // A zero distance starts no scroll.
                if (to != 0) {
                    recyclerView.smoothScrollBy( to, 0, 50);
                }
            }
        }
    }

    public void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    public void setContainerWidth(int containerWidth) {
        this.containerWidth = containerWidth;
    }

    public void setMediaList(List<MediaExtend> mediaList) {
        this.mediaList = mediaList;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        // Position 0 is the header; it is only used to check for upward moves out of it.
        ViewGroup child = (ViewGroup) findViewByPosition(0);
        View view = null;
        // Only left and right look for a next view inside the list; up and down always come out as
        // "none found".
        if (direction == View.FOCUS_RIGHT || direction == View.FOCUS_LEFT) {
            view = FocusFinder.getInstance().findNextFocus(getRecyclerView(), focused, direction);
        }
        if (view == null) {//得不到下一个焦点
            // When nothing is found, null is returned only for an upward move from the header;
            // every other case returns the focused view, so focus stays where it is.
            if (child != null && child.hasFocus() && direction == View.FOCUS_UP) {//头部view获得焦点
                return null;
            } else {
                return focused;
            }

        }
        return view;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    // Centers the focused child with a smooth scroll
    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
        int position = parent.getChildLayoutPosition(child);
        int paddingLeft, paddingTop;
        int deltaX = 0;
        // Non-vertical items whose width equals itemWidth get an extra shift of half the container
        // minus half an item. It applies only in the horizontal branch, and only when
        // horizontalOffset is non-zero.
        if (mediaList != null && mediaList.get(position).getIs_vertical() != 1) {
            if (child.getWidth() == itemWidth) {//偏移到中间的位置

                deltaX = containerWidth / 2 - itemWidth / 2;
            }
        }
        // The parent center is cached from the height or width, depending on orientation, the
        // first time it is 0.
        if (mParentCenter == 0) {
            if (orientation == LinearLayout.VERTICAL) {
                mParentCenter = getHeight() / 2;
            } else {
                mParentCenter = getWidth() / 2;
            }
        }
        // Returns true once a scroll has started; a zero offset falls back to the superclass
        // behavior.
        if (orientation == LinearLayout.VERTICAL) {
            paddingTop = verticalOffset(child);
            if (paddingTop != 0) {
                parent.smoothScrollBy(0, paddingTop, mScrollDuration, mScrollInterpolator);
                return true;
            }
        } else {
            paddingLeft = horizontalOffset(child);
            if (paddingLeft != 0) {
                parent.smoothScrollBy(paddingLeft + deltaX, 0,
                        mScrollDuration, mScrollInterpolator);
                return true;
            }
        }
        return super.requestChildRectangleOnScreen(parent, child, rect, immediate);
    }
}
