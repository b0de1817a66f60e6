/*
 * Keeps one selected item in a focusable RecyclerViewExt and moves focus and selection together.
 * requestChildFocus, resetItemsSelection, the deferred step in scrollToPosition and
 * moveSelectionToNext each clear the selected flag on the old selectedView before setting it on
 * the new one. When the list takes focus, onRequestFocusInDescendants sends it back to
 * selectedView if that view is still attached, and addFocusables offers the list itself as the
 * target while it is unfocused. focusSearch tells the listener whether focus stays in the list,
 * and holds focus on a downward exit from a vertical list while blockScrollOut is set.
 */
package tv.fun.orange.widget;

import android.content.Context;
import android.funsupport.v7.widget.RecyclerView;
import android.graphics.Rect;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import app.ui.animation.ViewUtils;
import app.common.focus.CenteredLinearLayoutManagerBase;

import java.util.ArrayList;

import tv.fun.orange.commonres.holder.PlayerItemHolder;
import tv.fun.orange.commonres.widget.recyclerview.RecyclerViewExt;

public class AnchorMiddleRecyclerEx extends RecyclerViewExt {

    /**
     * Told by focusSearch whether the next focus target lies inside this list; it may stay null,
     * since every call is null-checked.
     */
    public AnchorFocusChangeListener focusChangeListener;
    /**
     * The child that last took focus or was chosen as selected; it can be detached later, which is
     * why onRequestFocusInDescendants checks it is still a child before focusing it.
     */
    public View selectedView;
    /**
     * Volatile so a write from another thread is seen by focusSearch on the UI thread; it is only
     * consulted for a FOCUS_DOWN exit from a vertical list.
     */
    public volatile boolean blockScrollOut = false;

    @RequiresApi(api = 23)
    public AnchorMiddleRecyclerEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Making the list itself focusable is what lets addFocusables hand out this view while it
        // has no focus.
        setFocusable(true);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View ret = super.focusSearch(focused, direction);
        // A target outside this hierarchy means focus would leave the list; a null target is
        // treated as leaving too.
        boolean isInView = (ret != null) && ViewUtils.isDescendant(ret, this);
        if (isInView) {
            if (focusChangeListener != null) {
                focusChangeListener.onFocusChange(true);
            }
        } else {
            // A downward exit is never reported as false, whether or not the block below then
            // keeps focus.
            if (direction != View.FOCUS_DOWN) {
                if (focusChangeListener != null) {
                    focusChangeListener.onFocusChange(false);
                }
            }
        }
        // The cast requires a CenteredLinearLayoutManagerBase; any other layout manager throws
        // ClassCastException here, and a null one fails on getOrientation.
        CenteredLinearLayoutManagerBase lm = (CenteredLinearLayoutManagerBase) getLayoutManager();
        int orientation = lm.getOrientation();
        // Example: in a vertical list with blockScrollOut true, pressing down on the last item
        // finds a view outside the list, so the currently focused view is returned and focus
        // stays; up, left and right exits still go through.
        if (!isInView && ret != null && direction == View.FOCUS_DOWN && orientation == RecyclerView.VERTICAL) {
            if (isBlockScrollOut()) {
                Log.d("AnchorMiddleRecyclerEx", "isBlockScrollOut true");
                return focused;
            }
        }

        return ret;
    }

    public View getSelectedView() {
        return selectedView;
    }

    public AnchorFocusChangeListener getmFocusChangeListener() {
        return focusChangeListener;
    }

    @Override
    public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // Restores focus to the remembered item instead of the default first-focusable choice;
        // indexOfChild returns -1 for a view that is no longer attached, which falls back to the
        // normal search.
        if (selectedView != null && indexOfChild(selectedView) != -1) {
            return selectedView.requestFocus();
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    public boolean isBlockScrollOut() {
        return blockScrollOut;
    }

    /**
     * Walks only the attached children, whose tag is expected to hold their ViewHolder; children
     * whose tag is not a PlayerItemHolder are skipped.
     */
    public void refreshPlayingIcons() {
        int childNum = getChildCount();
        for (int i = 0; i < childNum; i++) {
            View childView = getChildAt(i);
            ViewHolder vh = (ViewHolder) childView.getTag();
            if (vh != null && (vh instanceof PlayerItemHolder)) {
                ((PlayerItemHolder) vh).refreshPlayingIcon();
            }
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // Runs on each focus change among the children; clearing the old selection first means
        // that when child equals selectedView it ends up selected again rather than cleared.
        if (selectedView != null) {
            selectedView.setSelected(false);
        }

        if (child != null) {
            child.setSelected(true);
        }

        if (child != selectedView) {
            selectedView = child;
        }
        super.requestChildFocus(child, focused);
    }

    /**
     * selectedIdx is an adapter position compared with each attached child's position; every
     * PlayerItemHolder child is reset with the list's focus state and whether it is the chosen
     * one. If that item is not attached or not a PlayerItemHolder, selectedView is left unchanged.
     */
    public void resetItemsSelection(final int selectedIdx) {
        int childNum = getChildCount();
        for (int i = 0; i < childNum; i++) {
            View childView = getChildAt(i);

            int idx = getChildAdapterPosition(childView);

            ViewHolder vh = (ViewHolder) childView.getTag();
            if (vh != null && (vh instanceof PlayerItemHolder)) {
                ((PlayerItemHolder) vh).resetItem(hasFocus(), idx == selectedIdx);

                if (idx == selectedIdx) {
                    if (selectedView != null)
                        selectedView.setSelected(false);
                    selectedView = childView;
                    selectedView.setSelected(true);
                }
            }
        }
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        // Run after layout so the view at the target position exists.
        post(new Runnable() {
            @Override
            public void run() {
                // If the item is still not laid out when this runs, nothing changes and the old
                // selection stays.
                View view = getLayoutManager().findViewByPosition(position);
                if (view == null)
                    return;
                if (selectedView != null)
                    selectedView.setSelected(false);
                selectedView = view;
                selectedView.setSelected(true);
                // With focus, requestFocus moves focus and, through requestChildFocus, the
                // selection as well; without focus the list only scrolls by the offset the layout
                // manager computes, leaving focus where it is.
                if (hasFocus()) {
                    selectedView.requestFocus();
                } else {
                    CenteredLinearLayoutManagerBase lm = (CenteredLinearLayoutManagerBase) getLayoutManager();
                    int orientation = lm.getOrientation();
                    // Vertical lists scroll along y using verticalOffset, horizontal ones along x
                    // using horizontalOffset.
                    if (orientation == RecyclerView.VERTICAL) {
                        int  dy = ((CenteredLinearLayoutManagerBase) getLayoutManager()).verticalOffset(view);
                        scrollBy(0, dy);
                    } else {
                        int  dx = ((CenteredLinearLayoutManagerBase) getLayoutManager()).horizontalOffset(view);
                        scrollBy(dx, 0);
                    }
                }

            }
        });
    }

    public void setBlockScrollOut(boolean blockScrollOut) {
        this.blockScrollOut = blockScrollOut;
    }

    public void setFocusChangeListener(AnchorFocusChangeListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
    }

    /**
     * Advances the selection by one adapter position, for example from item 4 to item 5, only when
     * item 5 is already attached; with no selection or no attached next item nothing happens.
     * Focus and scroll handling match the deferred block in scrollToPosition.
     */
    public void moveSelectionToNext() {
        if (selectedView == null)
            return;
        int idx = getChildAdapterPosition(selectedView);
        View nextView = getLayoutManager().findViewByPosition(idx+1);
        if (nextView == null)
            return;
        selectedView.setSelected(false);
        selectedView = nextView;
        selectedView.setSelected(true);
        if (hasFocus()) {
            selectedView.requestFocus();
        } else {
            CenteredLinearLayoutManagerBase lm = (CenteredLinearLayoutManagerBase) getLayoutManager();
            int orientation = lm.getOrientation();
            if (orientation == RecyclerView.VERTICAL) {
                int  dy = ((CenteredLinearLayoutManagerBase) getLayoutManager()).verticalOffset(nextView);
                scrollBy(0, dy);
            } else {
                int  dx = ((CenteredLinearLayoutManagerBase) getLayoutManager()).horizontalOffset(nextView);
                scrollBy(dx, 0);
            }

        }
    }

    @Override
    public float getTopFadingEdgeStrength() {
        // Returning 0 removes the top fading edge whatever the scroll state.
        return 0;
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        // While unfocused the list offers only itself, so directional navigation lands on the list
        // and onRequestFocusInDescendants then picks selectedView; once focused, children compete
        // normally.
        if (!hasFocus()) {
            views.add(this);
        } else {
            super.addFocusables(views, direction, focusableMode);
        }
    }

    /**
     * Receives true when a focus search stays inside the list, and false when it leaves in any
     * direction other than down.
     */
    public interface AnchorFocusChangeListener {
        void onFocusChange(boolean isInView);
    }
}
