/*
 * A focusable RecyclerViewExt that remembers the adapter position of the last focused item and
 * returns focus to it when the list regains focus. requestChildFocus records the position,
 * notifies onItemListener and smoothly scrolls to it; onRequestFocusInDescendants reads it back.
 * focusSearch can hold focus on the current item instead of letting it leave vertically or to the
 * right, and otherwise reports the exit to FocusLostListener. The focused child is drawn last.
 * onItemListener is called without a null check, so it must be set before focus reaches the list.
 */
package tv.fun.orange.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

import tv.fun.orange.commonres.widget.recyclerview.RecyclerViewExt;
import tv.fun.orange.ui.search.SearchViewHolderFactory;

public class FocusSelectRecyclerView extends RecyclerViewExt {
    /**
     * Adapter position to return focus to; starts at 1 and is overwritten by
     * setDefaultFocusPosition and by each recorded focus change.
     */
    public int currentFocusPosition = 1;
    public int defaultFocusPosition = 1;
    public FocusLostListener focusLostListener;
    public FocusGainListener focusGainListener;
    /**
     * When false, requestChildFocus stops recording positions and a FOCUS_LEFT entry picks no
     * target, dropping to the fallbacks.
     */
    public boolean needFocusRecord = true;

    /**
     * False keeps focus on the current item when a rightward search would leave the list, and
     * makes onRequestFocusInDescendants fall back to the existing focused descendant.
     */
    public boolean canFocusOutRightVertical = true;
    /**
     * False keeps focus in place when an up or down search would leave the list.
     */
    public boolean canFocusOutVertical = true;

    public SearchViewHolderFactory.OnItemListener onItemListener;

    public FocusSelectRecyclerView(Context context) {
        this(context, null);
    }

    public FocusSelectRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // FOCUS_AFTER_DESCENDANTS lets children take focus before the list itself, drawing-order
        // control enables getChildDrawingOrder below, and no item animator means item changes are
        // not animated.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setChildrenDrawingOrderEnabled(true);
        setItemAnimator(null);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        Log.d("FocusKeepRecyclerView", "addFocusables: ");
        getLayoutManager().findViewByPosition(currentFocusPosition);
        // Unfocused, the list offers itself as the only candidate so entry goes through
        // onRequestFocusInDescendants; focused, children compete and onItemNoSelected is called on
        // every such gather.
        if (hasFocus()) {
            Log.d("FocusKeepRecyclerView", "addFocusables: is " + hasFocus());
            super.addFocusables(views, direction, focusableMode);
            onItemListener.onItemNoSelected(null, direction);
        } else {
            Log.d("FocusKeepRecyclerView", "addFocusables: this");
            views.add(this);
        }
    }

    @Override
    public View focusSearch(int direction) {
        return super.focusSearch(direction);
    }

    // Draw the focused child last so it stays on top of its neighbours.
    @Override
    public int getChildDrawingOrder(int childCount, int i) {
        View focus = getFocusedChild();
        if (focus == null) {
            return super.getChildDrawingOrder(childCount, i);
        } else {
            int pivot = indexOfChild(focus);
            if (i == childCount - 1) {
                return pivot;
            }
            // Example: with 5 children and focus at index 2, i = 0..4 maps to 0, 1, 3, 4, 2;
            // indices after the pivot shift down one slot and the pivot takes the last slot.
            return i < pivot ? i : i + 1;
        }
    }


    @Override
    public boolean onRequestFocusInDescendants(int direction,
                                                  Rect previouslyFocusedRect) {
        Log.d("FocusKeepRecyclerView", "onRequestFocusInDescendants: ");
        View target = null;
        // findViewHolderForAdapterPosition returns null when that position is not laid out; the
        // exception from reading itemView is caught here and control moves to the fallbacks below.
        try {
            if (direction == View.FOCUS_LEFT) {
                if (needFocusRecord) {
                    target = findViewHolderForAdapterPosition(currentFocusPosition).itemView;
                    // The default is written before target.requestFocus, which runs
                    // requestChildFocus and, with recording on, stores the target's position
                    // again.
                    currentFocusPosition = defaultFocusPosition;
                }
                onItemListener.onItemSelected(null, null,0);

            } else {
                target = findViewHolderForAdapterPosition(currentFocusPosition).itemView;
                onItemListener.onItemSelected(null, null,0);
            }
            if (target != null) {
                Log.d("FocusKeepRecyclerView", "onRequestFocusInDescendants: " +
                        "mCurrentFocusPosition" + currentFocusPosition + " direction " + direction);
                return target.requestFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no target took focus: with rightward exit blocked, an existing focused
        // descendant is asked to keep focus before the default search runs.
        if (!isCanFocusOutRightVertical()) {
            View focus = findFocus();
            if (focus != null) {
                Log.d("FocusKeepRecyclerView", "onRequestFocusInDescendants: " +  "isCanFocusOutRightVertical()");
                return focus.requestFocus();
            }
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    public boolean isCanFocusOutRightVertical() {
        return canFocusOutRightVertical;
    }

    public boolean isCanFocusOutVertical() {
        return canFocusOutVertical;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        Log.d("FocusKeepRecyclerView", "requestChildFocus: hasFocus " + hasFocus() + " child " + child + " focused " + focused);
        // Called on every child focus change, before the first-entry check.
        onItemListener.onItemSelected(null, null,0);

        // hasFocus is read before super.requestChildFocus, so it is false only when focus first
        // enters the list.
        if (!hasFocus()) {
            if (focusGainListener != null) {
                focusGainListener.onFocusGain(child, focused);
            }
        }
        super.requestChildFocus(child, focused);
        // child is the direct item view, so its holder gives the item's adapter position. The
        // scroll below runs even with recording off, in which case it goes to the last stored
        // position.
        if (needFocusRecord && hasFocus()) {
            Log.d("FocusKeepRecyclerView", "requestChildFocus: hasFocus " + hasFocus());
            currentFocusPosition = getChildViewHolder(child).getAdapterPosition();
        }
        smoothScrollToPosition(currentFocusPosition);
        Log.i("FocusKeepRecyclerView", "focusPos = " + currentFocusPosition);
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View ret = super.focusSearch(focused, direction);
        Log.d("FocusKeepRecyclerView", "focusSearch: view is " + ret);
        Log.d("FocusKeepRecyclerView", "focusSearch: focused is " + focused);
        if (focused == null) {
            return ret;
        }
        if (ret != null) {
            View itemView = findContainingItemView(ret);
            if (itemView == null) {
                // Example: with canFocusOutVertical false, pressing down on the last row finds a
                // view outside the items, so focused is returned and the listener is not called; a
                // left exit is reported whenever a listener is set.
                if (!isCanFocusOutVertical() && (direction == View.FOCUS_DOWN || direction == View.FOCUS_UP)) {
                   return focused;
                }
                if (!isCanFocusOutRightVertical() && (direction == View.FOCUS_RIGHT)) {
                    return focused;
                }
                if (focusLostListener != null) {
                    focusLostListener.onFocusLost(focused, direction);
                }
            }
        }

        return ret;
    }

    public void setCanFocusOutRightVertical(boolean canFocusOutRightVertical) {
        this.canFocusOutRightVertical = canFocusOutRightVertical;
    }

    public void setCanFocusOutVertical(boolean canFocusOutVertical) {
        this.canFocusOutVertical = canFocusOutVertical;
    }

    public void setOnItemListener(SearchViewHolderFactory.OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    /**
     * Also moves the remembered position, so the next entry goes to the new default unless a later
     * focus change records another position.
     */
    public void setDefaultFocusPosition(int defaultPos) {
        defaultFocusPosition = defaultPos;
        currentFocusPosition = defaultFocusPosition;
    }

    public void setFocusLostListener(FocusLostListener focusLostListener) {
        this.focusLostListener = focusLostListener;
    }

    public void setGainFocusListener(FocusGainListener focusGainListener) {
        this.focusGainListener = focusGainListener;
    }

    public void setNeedFocusRecord(boolean needFocusRecord) {
        this.needFocusRecord = needFocusRecord;
    }

    public interface FocusLostListener {
        void onFocusLost(View focused, int direction);
    }

    public interface FocusGainListener {
        void onFocusGain(View child, View focused);
    }
}
