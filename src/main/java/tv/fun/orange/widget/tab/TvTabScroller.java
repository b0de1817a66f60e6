/*
 * Runs a focusable RecyclerView tab strip kept in step with a ViewPager. When focus lands on a
 * tab, requestChildFocus and updateSelection set that tab's selected flag and switch the pager
 * page; a page chosen in the pager comes back through onPageSelected and selectTab. The selected
 * tab is tracked by the inherited lastFocusHolder, with selectedPosition as the fallback index.
 * dispatchKeyEvent throttles D-pad presses and, when tab changes come faster than once per second,
 * defers the page switch until the key is released. setViewPagerToTargetItem and
 * onPageScrollStateChanged use viewPager without a null check, so they rely on bindViewPager
 * having run.
 */
package tv.fun.orange.widget.tab;

import android.content.Context;
import android.funsupport.v7.widget.LinearLayoutManager;
import android.funsupport.v7.widget.RecyclerView;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;

import app.core.AppConfig;
import app.core.GlobalApplication;
import app.common.image.ImageLoadUtils;
import app.shared.core.tab.modify.TabModifyAdapter;
import app.common.focus.recycler.BaseRecyclerAdapter;
import app.ui.animation.ViewUtils;
import app.waterfall.holder.MediaViewHolder;

import tv.fun.orange.commonres.widget.TvFocusListener;
import tv.fun.orange.commonres.widget.TvTabIndicator;
import tv.fun.orange.commonres.widget.recyclerview.RecyclerViewExt;

public class TvTabScroller extends RecyclerViewExt implements ViewPager.OnPageChangeListener {


    /**
     * Base type accepted by bindViewPager and swapAdapter; its holders are MediaViewHolders, so
     * focusItem can reach their root views.
     */
    public static abstract class TabAdapter extends BaseRecyclerAdapter<MediaViewHolder> {
    }

    public interface OnTvTabLostFocusListener {
        void onLostFocus();
    }

    private static final String TAG = "TvTabScroller";
    public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_RIGHT = 1;

    public ViewPager viewPager;
    /**
     * Index of the tab to restore when no holder is tracked; bindViewPager and swapAdapter clamp
     * it to the adapter size, but focus changes never move it.
     */
    public int selectedPosition;
    /**
     * Time of the last immediate page switch in updateSelection; every key release resets it to 0,
     * so the next tab change switches at once.
     */
    public long lastSwitchTime = 0;
    /**
     * Tab index the pager should show; while longClicked is set, each tab move updates it, and it
     * is applied only on key release.
     */
    public int targetPosition;
    public ViewPager.OnPageChangeListener pageChangeListener;
    public TvFocusListener.OnFocusLostListener focusLostListener;
    public TvFocusListener.OnFocusGainListener focusGainListener;
    public TvTabIndicator.OnItemSelectedListener itemSelectedListener;
    /**
     * -1 means no target; otherwise it holds the tab index set by scrollToTarget, on which left
     * and right keys are swallowed.
     */
    public int pendingPosition = -1;
    public OnTvTabLostFocusListener lostFocusListener;
    /**
     * True while page switches are deferred because tab changes came within 1000 ms of the last
     * switch.
     */
    public boolean longClicked = false;

    public String targetTag;

    public TvTabScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHasFixedSize(true);
        setItemAnimator(null);
        setRememberFocus(true);
    }

    /**
     * Entering the deferred state pauses image requests; leaving it does not resume them here.
     */
    private void setLongClickState(boolean flag) {
        longClicked = flag;
        if(longClicked) {
            ImageLoadUtils.pauseRequests();
        }
    }

    public void setupWithViewPager(ViewPager viewPager, TabAdapter adapter, int selectedIndex) {
        bindViewPager(viewPager, adapter, selectedIndex, true);
    }

    public void bindViewPager(ViewPager viewPager, TabAdapter adapter, int selectedIndex,
                                 boolean smoothScroll) {
        if (viewPager == null || adapter == null) {
            return;
        }

        final int itemCount = adapter.getItemCount();
        // An index past the end is clamped to the last tab, e.g. selectedIndex 7 with 5 items
        // gives 4; with no items it becomes -1, and negative values pass through unchanged.
        this.selectedPosition = selectedIndex >= itemCount ? itemCount - 1 : selectedIndex;

        // Removes every listener on the pager before adding this one, so a pager bound twice does
        // not call back twice.
        viewPager.clearOnPageChangeListeners();
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(this);
        this.viewPager.setCurrentItem(selectedPosition);
        setAdapter(adapter);
    }

    public void swapAdapter(TabAdapter adapter, boolean resetToInit) {
        Log.d(TAG, "swapAdapter resetToInit:" + resetToInit);
        if (adapter == null) {
            return;
        }
        final int itemCount = adapter.getItemCount();
        // Keeps the current selection if the new adapter is large enough; otherwise it is clamped,
        // e.g. selected 6 with a new count of 4 becomes 3.
        this.selectedPosition = selectedPosition >= itemCount ? itemCount - 1 : selectedPosition;
        setAdapter(adapter);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent ev) {
        if(ev.getAction() == KeyEvent.ACTION_DOWN) {
            Log.e(TAG, "dispatch action down current time is " + System.currentTimeMillis());
            if(ev.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT ||
                    ev.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                ImageLoadUtils.setScrolling(true);
            }
            // Except for two brand values, a D-pad press within 90 ms of the last accepted
            // key-down is consumed. Only presses that get through stamp lastKeyTime, so repeats
            // every 50 ms from t=0 pass at 0, 100 and 200 and are dropped at 50 and 150.
            if(!"cqyx_orange".equals(AppConfig.brand) && !"xunma".equals(AppConfig.brand)
                    && (ev.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT ||
                    ev.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT ||
                    ev.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP ||
                    ev.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN)) {
                if (System.currentTimeMillis() - lastKeyTime < 90) {
                    return true;
                }
            }
            lastKeyTime = System.currentTimeMillis();
            // While the focused tab is the pending target, left and right are consumed and
            // targetTag is shown as a toast instead of moving focus.
            if(pendingPosition != -1 && lastFocusHolder != null &&
                    lastFocusHolder.getAdapterPosition() == pendingPosition && (ev.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT ||
                    ev.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT)) {
                GlobalApplication.getInstance().showToastText(targetTag);
                return true;
            }
            // For a vertical strip, pressing right with no focusable view beyond the last focused
            // tab (or the current focus if none is tracked) notifies lostFocusListener; the event
            // still goes on to super.
            if (ev.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (lostFocusListener != null && getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
                    View nextView = null;
                    if(lastFocusHolder != null && lastFocusHolder.itemView != null) {
                        nextView = FocusFinder.getInstance().findNextFocus(this, lastFocusHolder.itemView, View.FOCUS_RIGHT);
                    } else {
                        nextView = FocusFinder.getInstance().findNextFocus(this, this.findFocus(), View.FOCUS_RIGHT);
                    }
                    if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
                        if(nextView == null) {
                            lostFocusListener.onLostFocus();
                        }
                    }
                }
            }
        } else if(ev.getAction() == KeyEvent.ACTION_UP) {
            // Key release ends a burst: any deferred page switch is applied without animation, the
            // deferred state is cleared and lastSwitchTime is reset.
            ImageLoadUtils.setScrolling(false);
            if(longClicked) {
                setViewPagerToTargetItem(false);
            }
            setLongClickState(false);
            lastSwitchTime = 0;
        }
        return super.dispatchKeyEvent(ev);
    }

    /**
     * Time of the last key-down that the 90 ms throttle did not consume.
     */
    public long lastKeyTime = 0;
    @Override
    public View focusSearch(View focused, int direction) {
        final View nextView = super.focusSearch(focused, direction);
        View finalNext = null;
        // Moving right off the end of the strip hands focus to the pager.
        if(nextView == null) {
            if(direction ==  View.FOCUS_RIGHT) {
                if(viewPager != null) {
                    finalNext = viewPager;
                }
            }
        } else  {
            finalNext = nextView;
        }
        // When the next view lies outside this strip, focusLostListener may supply its own target,
        // and a null answer keeps the one found; a null search result never reaches the listener.
        if (finalNext != null
                && focusLostListener != null
                && !ViewUtils.isDescendant(finalNext, this)) {
            View view = focusLostListener.onFocusLost(direction);
            if (view != null) {
                return view;
            }
        }
        return finalNext;
    }

    public RecyclerView.ViewHolder getLastFocusViewHolder() {
        if(lastFocusHolder != null) {
            return lastFocusHolder;
        } else {
            return null;
        }
    }

    public View getSeletedChild() {
        if(hasLastFocusHolder()) {
            return lastFocusHolder.itemView;
        } else {
            return null;
        }
    }

    /**
     * Falls back to selectedPosition while no tab holder is tracked.
     */
    public int getSeletedTabIndex() {
        if(hasLastFocusHolder()) {
            return lastFocusHolder.getAdapterPosition();
        } else {
            return selectedPosition;
        }
    }

    /**
     * Only strips with a TabModifyAdapter return a view: the one at the modify position or, if
     * that position is negative or not laid out, the view at the last adapter position, which can
     * still be null when it is off screen.
     */
    public View getTabModifyView() {
        View view = null;
        RecyclerView.Adapter adapter = getAdapter();
        if(adapter != null && adapter instanceof TabModifyAdapter) {
            int modifyIndex = ((TabModifyAdapter)adapter).getModifyPosition();
            if(modifyIndex >= 0) {
                view = getLayoutManager().findViewByPosition(modifyIndex);
            }
            if(view == null) {
                Log.e(TAG, "==getTabModifyView \u93cc\u30e6\u58d8\u93c4\u00af\u7ecc\u8679\u6b91\u951b\u5c7c\u7ca0ViewHolder\u6d93\u00ad\u947e\u5cf0\u5f47==");

                RecyclerView.ViewHolder viewHolder = findViewHolderForAdapterPosition(adapter.getItemCount() - 1);
                if(viewHolder != null) {
                    Log.e(TAG, "==getTabModifyView \u6769\u65bf\u6d16ViewHolder\u9428\u5205iew==");
                    view = viewHolder.itemView;
                }
            }
        }
        return view;
    }

    @Override
    public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // Give the focus to the previously selected item if any, or
        // any child which is focusable.
        if(hasLastFocusHolder()) {
            lastFocusHolder.itemView.requestFocus();
            return true;
        }
        lastFocusHolder = null;
        final int count = getChildCount();
        if (count > 0) {
            if (findViewHolderForAdapterPosition(selectedPosition) == null && selectedPosition >= 0
                    && getAdapter() != null && selectedPosition < getAdapter().getItemCount()) {
                // The selected tab is not laid out yet, so focus goes to it on the next frame.
                scrollToPosition(selectedPosition);
                post(new Runnable() {
                    @Override
                    public void run() {
                        RecyclerView.ViewHolder viewHolder = findViewHolderForAdapterPosition(selectedPosition);
                        if (viewHolder instanceof MediaViewHolder) {
                            ((MediaViewHolder) viewHolder).getRootView().requestFocus();
                        }
                    }
                });
                // Reports focus as taken even though the request only happens on the next frame.
                return true;
            }
            // A false result from focusItem drops through to the first focusable child on screen.
            if (focusItem(selectedPosition)) {
                return true;
            }
            for (int i = 0; i < count; ++i) {
                final View child = getChildAt(i);
                if (child != null && child.isFocusable()) {
                    child.requestFocus();
                    return true;
                }
            }
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    public void blockDescendantFocus() {
        this.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void restoreDescendantFocus() {

        // Only undoes FOCUS_BLOCK_DESCENDANTS, so any other focusability set elsewhere is left
        // alone.
        if (this.getDescendantFocusability() == FOCUS_BLOCK_DESCENDANTS) {
            this.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        }
    }

    public void setCurrentItem(int position) {
        selectTab(position, false);
    }

    /**
     * With no children yet, the index is only stored, and it is used once the strip requests focus
     * for its descendants.
     */
    public void setInitialPosition(int position) {
        selectedPosition = position;
        if (getChildCount() > 0) {
            focusItem(position);
        }
    }

    /**
     * Moves the selected flag without requesting focus or touching the pager; a tab already
     * tracked at this position is left as it is.
     */
    public void selectTab(final int position, boolean smoothScroll) {
        if(hasLastFocusHolder()) {
            if(lastFocusHolder.getAdapterPosition() == position) {
                return;
            }
            lastFocusHolder.itemView.setSelected(false);
        }
        RecyclerView.ViewHolder viewHolder = findViewHolderForAdapterPosition(position);
        if (viewHolder != null) {
            if(viewHolder.itemView != null) {
                viewHolder.itemView.setSelected(true);
            }
            lastFocusHolder = viewHolder;
        }else {
            // The tab is not laid out, so the strip scrolls first and marks it on the next frame,
            // when lastFocusHolder is set even if the holder is still missing.
            scrollToPosition(position);
            post(new Runnable() {
                @Override
                public void run() {
                    RecyclerView.ViewHolder viewHolder = findViewHolderForAdapterPosition(position);
                    if(viewHolder != null && viewHolder.itemView != null) {
                        viewHolder.itemView.setSelected(true);
                    }
                    lastFocusHolder = viewHolder;
                }
            });
        }
    }

    public final void scrollToPositionDelayed(final int position) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Brings the tab after the target into view when one exists, e.g. target 3 of 10
                // scrolls to 4 and target 9 of 10 scrolls to 9; this runs after 500 ms and reads
                // the adapter at that time.
                scrollToPosition(position + 1 < getAdapter().getItemCount() ? (position + 1) : position);
            }
        }, 500);
    }

    /**
     * Stays in effect until clearPendingPosition; syncViewPagerToTab also leaves the pending tab
     * alone.
     */
    public void scrollToTarget(int position, String targetTag) {
        pendingPosition = position;
        this.targetTag = targetTag;
        scrollToPositionDelayed(pendingPosition);
    }

    public void setSelectedIndex(int index) {
        selectedPosition = index;
    }

    private void setViewPagerToTargetItem(boolean now) {
        // The flag is passed as the pager's smoothScroll argument; on the deferred path (false),
        // idle state 0 is reported straight to pageChangeListener.
        viewPager.setCurrentItem(targetPosition, now);
        if(!now && pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(0);
        }
    }

    public final void updateSelection(View child) {
        int selection = getChildAdapterPosition(child);
        // With no tracked holder, the previous index counts as 0, so a first selection of tab 0
        // does not notify itemSelectedListener.
        int lastSelection = 0;
        if(hasLastFocusHolder()) {
            lastSelection = lastFocusHolder.getAdapterPosition();
            lastFocusHolder.itemView.setSelected(false);
        }
        child.setSelected(true);
        lastFocusHolder = getChildViewHolder(child);
        int itemCount = getAdapter().getItemCount();
        // A footer is not a page: with 6 items including a footer, itemCount becomes 5, so
        // selecting position 5 never switches the pager.
        if(getAdapter() instanceof TabModifyAdapter) {
            if (((TabModifyAdapter)getAdapter()).hasFooter()) {
                itemCount--;
            }
        }
        if(viewPager != null && selection != itemCount) {
            if(selection != this.targetPosition) {
                targetPosition = selection;
                // A change more than 1000 ms after the last switch flips the page at once. A
                // quicker one, such as a held key repeating, enters the deferred state, and from
                // then on only targetPosition follows until key release.
                if(!longClicked) {
                    if(System.currentTimeMillis() - lastSwitchTime > 1000) {
                        lastSwitchTime = System.currentTimeMillis();
                        viewPager.setCurrentItem(targetPosition);
                    } else {
                        ImageLoadUtils.setScrolling(true);
                        setLongClickState(true);
                    }
                }
            }
        }

        if (selection != lastSelection && null != itemSelectedListener) {
            itemSelectedListener.onItemSelected(child, lastSelection, selection);
        }
    }

    /**
     * Returns true only when a MediaViewHolder is already laid out. If this strip has focus, the
     * root view requests focus, which reaches updateSelection through requestChildFocus; otherwise
     * updateSelection runs directly.
     */
    public boolean focusItem(int selection) {
        RecyclerView.ViewHolder viewHolder = findViewHolderForAdapterPosition(selection);
        if(viewHolder == null) {
            scrollToPosition(selection);
            // Focus state is captured before posting, so the next frame acts on the state at the
            // time of this call; this path returns false even though the work is only deferred.
            final boolean focused = hasFocus();
            post(new Runnable() {
                @Override
                public void run() {
                    RecyclerView.ViewHolder viewHolder = findViewHolderForAdapterPosition(selection);
                    if(viewHolder != null && viewHolder instanceof MediaViewHolder) {
                        View view = ((MediaViewHolder) viewHolder).getRootView();
                        if(focused) {
                            view.requestFocus();
                        } else {
                            updateSelection(view);
                        }
                    }
                }
            });
            return false;
        }
        if(viewHolder instanceof MediaViewHolder) {
            View view = ((MediaViewHolder) viewHolder).getRootView();
            if(hasFocus()) {
                view.requestFocus();
            } else {
                updateSelection(view);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        Log.i(TAG, "onPageSelected:" + position);
        // A page chosen in the pager selects its tab without moving focus.
        setCurrentItem(position);
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    /**
     * Pulls the strip and the pager back to selectedPosition when the tracked tab has moved away,
     * returning true only then; nothing happens while the tracked tab is the pending target.
     */
    public boolean syncViewPagerToTab() {
        if(hasLastFocusHolder()) {
            if(lastFocusHolder.getAdapterPosition() == pendingPosition) {
                return false;
            }
            if(lastFocusHolder.getAdapterPosition() != selectedPosition) {
                focusItem(selectedPosition);
                if(viewPager != null) {
                    viewPager.setCurrentItem(selectedPosition);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // While the pager animates and holds focus, both the pager and this strip refuse
        // descendant focus; the idle state restores both, the pager unconditionally.
        if (state != ViewPager.SCROLL_STATE_IDLE) {
            if (viewPager.hasFocus()) {
                blockDescendantFocus();
                viewPager.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            }
        } else {
            restoreDescendantFocus();
            viewPager.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        }
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // Focus arriving from outside reports FOCUS_DOWN whatever the real direction was;
        // updateSelection then runs before the superclass records the new focus.
        if (!hasFocus()) {
            if (focusGainListener != null) {
                focusGainListener.onFocusGain(View.FOCUS_DOWN);
            }
        }
        updateSelection(child);
        super.requestChildFocus(child, focused);
    }

    public void clearPendingPosition() {
        pendingPosition = -1;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener changeListener) {
        pageChangeListener = changeListener;
    }

    public void setOnItemSelectedListener(TvTabIndicator.OnItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    @Override
    public void setOnFocusLostListener(TvFocusListener.OnFocusLostListener lostListener) {
        focusLostListener = lostListener;
    }

    @Override
    public void setOnFocusGainListener(TvFocusListener.OnFocusGainListener gainListener) {
        focusGainListener = gainListener;
    }

    public void setOnTvTabLostFocusListener(OnTvTabLostFocusListener listener) {
        lostFocusListener = listener;
    }

    public void onTabChanged(int position) {
    }

}
