/*
 * Keeps one remembered item, selectedView, in a RecyclerView and makes the selected state follow
 * focus. Focus arriving from outside reaches the list as a whole and is handed to the remembered
 * child. Whenever a child gains focus, requestChildFocus moves the selected state to it.
 * selectItemAt, selectNextItem and the refresh methods move selectedView directly. When the list
 * lacks focus, selectItemAt and selectNextItem scroll the item by an offset from the layout
 * manager, which several methods cast to CenteredLinearLayoutManagerBase. Key handling adds an
 * Enter hook and can stop the last item from passing focus on.
 */
package tv.fun.orange.commonres.widget;

import android.content.Context;
import android.funsupport.v7.widget.RecyclerView;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import app.core.AppConfig;
import app.common.focus.ScaleAnimators;
import app.common.focus.CenteredLinearLayoutManagerBase;
import app.ui.animation.ViewUtils;

import java.util.ArrayList;

import tv.fun.orange.commonres.holder.PlayerItemHolder;
import tv.fun.orange.commonres.widget.recyclerview.RecyclerViewExt;

/**
 * 需要定位选中项的RecyclerView
 */
public class MiddleRecyclerView extends RecyclerViewExt {
    /**
     * When true, focusSearch returns the parent's result unchanged, so DOWN may leave a vertical
     * list.
     */
    public boolean needDownFocus = false;
    /**
     * Only controls whether views get the selected state; selectedView is tracked either way.
     */
    public boolean selectable = true;
    /**
     * 默认按键右移过最后一个元素焦点消失
     * 最后一个元素右按是否需要屏蔽掉
     */
    public boolean lostFocusAtLastPos = true;
    /**
     * The remembered child, used to restore focus. It is written by selectItemAt,
     * requestChildFocus, the refresh methods, selectNextItem and setmLastSelected.
     */
    public View selectedView;
    public OnEnterClickListener enterClickListener;

    /**
     * Focus entering the list goes back to the remembered child if it is still attached. A
     * detached or null child falls back to the default search.
     */
    @Override
    public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        if (selectedView != null && indexOfChild(selectedView) != -1) {
            return selectedView.requestFocus();
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    public void setNeedDownFocus (boolean needDownFocus) {
        this.needDownFocus = needDownFocus;
    }

    /**
     * Making the list itself focusable lets addFocusables offer it as a single target.
     */
    public MiddleRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setFocusable(true);
    }

    public void setSelectAble(boolean selectAble) {
        this.selectable = selectAble;
    }

    /**
     * While nothing inside has focus, only the list is offered to focus search. Focus then enters
     * through onRequestFocusInDescendants instead of landing on the geometrically nearest child.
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
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        // With the global skip flag set, scrolling does not change the selection.
        if (AppConfig.skipAutoSelect) {
            return;
        }
        selectItemAt(position);
    }

    /**
     * The work is posted so it runs after the scroll has laid out the target. If no view is
     * attached at that position when it runs, nothing changes.
     */
    public void selectItemAt(final int position) {
        post(new Runnable() {
            @Override
            public void run() {
                View view = getLayoutManager().findViewByPosition(position);
                if (view == null) {
                    return;
                }
                if (selectedView != null) {
                    selectedView.setSelected(false);
                }
                selectedView = view;
                if (selectable) {
                    view.setSelected(true);
                }
                // With focus, requesting focus on the child also runs requestChildFocus. Without
                // focus, the list scrolls by the layout manager's offset for the view; orientation
                // 1 scrolls on y, anything else on x.
                if (hasFocus()) {
                    selectedView.requestFocus();
                } else if (((CenteredLinearLayoutManagerBase) getLayoutManager()).getOrientation() == 1) {
                    // 1: vertical
                    int dy = ((CenteredLinearLayoutManagerBase) getLayoutManager()).verticalOffset(view);
                    scrollBy(0, dy);
                } else {
                    int dx = ((CenteredLinearLayoutManagerBase) getLayoutManager()).horizontalOffset(view);
                    scrollBy(dx, 0);
                }
            }
        });
    }

    /**
     * Selection follows focus: the old child is cleared and the child now holding focus is marked.
     * child is the direct child containing the focused view.
     */
    @Override
    public void requestChildFocus(final View child, View focused) {
        if (selectedView != null) {
            selectedView.setSelected(false);
        }
        if (selectable && child != null) {
            child.setSelected(true);
        }
        if (child != selectedView) {
            selectedView = child;
        }
        super.requestChildFocus(child, focused);
    }

    /**
     * 通知焦点的控件，不移动焦点只主动刷新节目播放前面
     */
    public void refreshPlayingIcons() {
        // The holder is read from each child's tag. Only PlayerItemHolder children refresh; others
        // are skipped.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) view.getTag();
            if (viewHolder != null && viewHolder instanceof PlayerItemHolder) {
                ((PlayerItemHolder) viewHolder).refreshPlayingIcon();
            }
        }
    }

    /**
     * 通知焦点的控件，不移动焦点只刷新
     *
     * @param position
     */
    public void refreshItemSelection(int position) {
        // Each attached PlayerItemHolder child is reset with the list's focus state and whether it
        // sits at position. The match becomes selectedView without moving focus; if position is
        // not attached, selectedView stays as it was.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            int index = getChildAdapterPosition(view);
            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) view.getTag();
            if (viewHolder != null && viewHolder instanceof PlayerItemHolder) {
                ((PlayerItemHolder) viewHolder).resetItem(hasFocus(), index == position);
                // A child at position whose tag is not a PlayerItemHolder is never chosen here.
                if (index == position) {
                    if (selectedView != null) {
                        selectedView.setSelected(false);
                    }
                    selectedView = view;
                    if (selectable) {
                        selectedView.setSelected(true);
                    }
                }
            }
        }
    }

    /**
     * 通知焦点的控件，移动焦点只主动刷新
     *
     * @param position
     */
    public void refreshItemSelectionAndFocus(int position) {
        // Same pass as refreshItemSelection, but the matching child also takes focus when the list
        // has focus.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            int index = getChildAdapterPosition(view);
            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) view.getTag();
            if (viewHolder != null && viewHolder instanceof PlayerItemHolder) {
                ((PlayerItemHolder) viewHolder).resetItem(hasFocus(), index == position);
                if (index == position) {
                    if (selectedView != null) {
                        selectedView.setSelected(false);
                    }
                    selectedView = view;
                    if (selectable) {
                        selectedView.setSelected(true);
                    }
                    if (hasFocus()) {
                        selectedView.requestFocus();
                    }
                }
            }
        }
    }


    /**
     * Advances one adapter position, e.g. from 4 to the view at 5. It does nothing when nothing is
     * selected or the next position has no attached view, as at the last item.
     */
    public void selectNextItem() {
        if (selectedView == null) {
            return;
        }
        int curPos = getChildAdapterPosition(selectedView);
        View nextView = getLayoutManager().findViewByPosition(curPos + 1);
        if (nextView == null) {
            return;
        }
        selectedView.setSelected(false);
        selectedView = nextView;
        if (selectable) {
            nextView.setSelected(true);
        }
        if (hasFocus()) {
            selectedView.requestFocus();
        } else if (((CenteredLinearLayoutManagerBase) getLayoutManager()).getOrientation() == 1) {
            // 1: vertical
            scrollBy(0, ((CenteredLinearLayoutManagerBase) getLayoutManager()).verticalOffset(nextView));
        } else {
            scrollBy(((CenteredLinearLayoutManagerBase) getLayoutManager()).horizontalOffset(nextView), 0);
        }
    }

    public void setmLastSelected(View mLastSelected) {
        this.selectedView = mLastSelected;
    }

    public View getSelectedView() {
        return selectedView;
    }

    /**
     * Enter or DPAD_CENTER is first offered to enterClickListener; a true result consumes it.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                Log.d("MeddileRecyclerView", "dispatchKeyEvent center press");
                if (enterClickListener != null && enterClickListener.onEnterClick()) {
                    return true;
                }
            }
            if (getLayoutManager() instanceof CenteredLinearLayoutManagerBase) {
                int orientation = ((CenteredLinearLayoutManagerBase) getLayoutManager()).getOrientation();
                // 0: horizontal, 1: vertical
                if ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && orientation == 0)
                        || (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN
                        && orientation == 1)) {
                    // With lostFocusAtLastPos false, RIGHT in a horizontal list or DOWN in a
                    // vertical one on the last item is held back. With 10 items that is position 9
                    // == 10 - 1. The event still passes if the item reports a focusable to its
                    // right.
                    if (!lostFocusAtLastPos && selectedView != null && getAdapter() != null && getChildAdapterPosition(selectedView) == getAdapter().getItemCount() - 1) {
                        if (hasNextFocusRight(selectedView)) {
                            return super.dispatchKeyEvent(event);
                        }
                        // Otherwise the item shakes and the key is consumed, so focus stays.
                        ScaleAnimators.shakeOnKey(selectedView, event);
                        return true;
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * In a vertical list, a DOWN search whose result lies outside this list returns the current
     * view, keeping focus inside. Null results pass through unchanged.
     */
    @Override
    public View focusSearch(View focused, int direction) {
        View ret = super.focusSearch(focused, direction);
        if (needDownFocus) {
            return ret;
        }
        int orientation = ((CenteredLinearLayoutManagerBase) getLayoutManager()).getOrientation();
        if (ret != null && !ViewUtils.isDescendant(ret, this)
                && direction == FOCUS_DOWN && orientation == 1) {
            return focused;
        }
        return ret;
    }

    /**
     * Returning true consumes the Enter or center key.
     */
    public interface OnEnterClickListener {
        boolean onEnterClick();
    }

    public void setOnEnterClickListener(OnEnterClickListener enterClickListener) {
        this.enterClickListener = enterClickListener;
    }

    /**
     * False blocks the forward key on the last item; see dispatchKeyEvent.
     */
    public void setLostFocusAtLastPos(boolean lostFocusAtLastPos) {
        this.lostFocusAtLastPos = lostFocusAtLastPos;
    }

    /**
     * 判断右边是否还有焦点控件
     */
    public static boolean hasNextFocusRight(View view) {
        // Only a FindRelativeLayout can report a focusable child to its right; null and any other
        // view give false.
        if (view == null) {
            return false;
        }
        boolean res = false;
        if (view instanceof FindRelativeLayout) {
            res = ((FindRelativeLayout) view).hasNextFocusChildView(View.FOCUS_RIGHT);
        }
        return res;
    }

}
