/*
 * Lets a TV user pick which home channels are shown and reorder them. refreshData fills the
 * TabManagerLayout grid with one toggle view per tab, skipping "search" and offline tabs; selected
 * tabs come first in saved order. setupTabLists splits the saved types into an editable row and a
 * locked row of offline tabs. The layout's add and delete callbacks keep displayedTabs and its
 * adapter in step with the grid, and Enter toggles a move mode in which left and right swap the
 * focused card. onDestroy saves locked plus displayed tabs and reports the change, and a
 * TabDataChangeEvent rebuilds both parts.
 */
package tv.fun.orange.ui.home.tab;

import android.funsupport.v7.widget.LinearLayoutManager;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.greenrobot.eventbus.Subscribe;

import app.tabs.select.TabSelectAdapter;
import app.tabs.select.TabItemViewHolder;
import app.tabs.select.TabSelectViewHolder;
import app.common.focus.FocusInterceptLayout;
import app.common.focus.CenteredLinearLayoutManagerBase;
import app.report2.ReportUtil;
import app.report2.ChannelInfo;
import app.prefs2.OrangePrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import tv.fun.orange.R;
import tv.fun.orange.base.BaseUMActivity;
import tv.fun.orange.base.bean.HomeTabDataObject;
import tv.fun.orange.base.event.TabDataChangeEvent;
import tv.fun.orange.base.initdata.TabManager;
import tv.fun.orange.commonres.widget.MiddleRecyclerView;
import tv.fun.orange.commonres.widget.recyclerview.RecyclerViewExt;
import tv.fun.orange.event.TabSelectionChangeEvent;
import tv.fun.orange.utils.BackgroundHelper;

public class TabManagerActivity extends BaseUMActivity
        implements TabManagerLayout.onAddCallback, TabManagerLayout.onDeleteCallback {
    private static final String TAG = "TabManagerActivity";
    public static final String KEY_DESKTOP_MODE = "desktop_mode";
    public TabSelectAdapter selectAdapter;
    public TabManager tabManager;
    public TabManagerLayout tabManagerLayout;
    public TextView selectTitleView, allTabTitleView;
    public List<HomeTabDataObject.TabData> displayedTabs;//正在展示的频道数据列表
    public List<HomeTabDataObject.TabData> disabledTabs;//未上线频道数据列表
    /**
     * Snapshot of the tab data JSON taken in refreshData; onDestroy saves the user's choice only
     * if the current JSON still equals it.
     */
    public String initialTabJson;
    public MiddleRecyclerView selectTabRecycler;
    public RecyclerViewExt lockTabRecycler;
    public FocusInterceptLayout lockLayoutManager;
    public TextView noSelectText;
    public TabSelectAdapter lockAdapter;
    public CenteredLinearLayoutManagerBase selectLayoutManager;
    public int focusPosition;//记录当前选中的卡片在数据列表中的索引
    /**
     * Pixel cap from a dimension resource, applied to each scroll made after a card moves.
     */
    public int scrollStep;//记录每次滑动的最大距离
    public TabItemViewHolder movingHolder;//记录当前正在移动的卡片ViewHolder
    /**
     * True while the focused card in the select row is being moved: left and right swap it with a
     * neighbour, and up and down are swallowed.
     */
    public boolean editMode = false;

    /**
     * Set by any move, add or delete; onDestroy then writes a preference flag, even if the saved
     * selection ends up unchanged.
     */
    public boolean tabsChanged = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_tab_manager_layout);
        getWindow().setBackgroundDrawable(BackgroundHelper.getDefaultBackground(this));

        tabManager = TabManager.INSTANCE;
        selectTitleView = findViewById(R.id.select_tab_title);
        allTabTitleView = findViewById(R.id.all_tab_title);
        tabManagerLayout = findViewById(R.id.tab_manager);//所有可添加到selectList中或从selectList中删除的频道列表
        // The layout counts its selected children before each add and calls this listener once 50
        // are already selected.
        tabManagerLayout.setSelectLimit(50, new TabManagerLayout.TabSelectListener() {
            @Override
            public void arriveSelectLimit() {
                Toast.makeText(TabManagerActivity.this, "最多只能选择50个栏目", Toast.LENGTH_SHORT).show();
            }
        });
        tabManagerLayout.setOnAddCallback(this);
        tabManagerLayout.setOnDeleteCallback(this);

        SpannableStringBuilder actionBuilder = new SpannableStringBuilder(getResources().getString(R.string.app_tab_manager_title));
        // Characters 0-2 and 5-end are dimmed and 2-5 highlighted, so the string resource must be
        // at least 5 characters long or setSpan throws.
        actionBuilder.setSpan(new ForegroundColorSpan(0xccEEEEEE), 0, 2,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        actionBuilder.setSpan(new ForegroundColorSpan(0xffffd237), 2, 5,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        actionBuilder.setSpan(new ForegroundColorSpan(0xccEEEEEE), 5, actionBuilder.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        selectTitleView.setText(actionBuilder);

        actionBuilder = new SpannableStringBuilder(getResources().getString(R.string.tab_manager_all_tab_title));
        actionBuilder.setSpan(new ForegroundColorSpan(0xccEEEEEE), 0, 2,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        actionBuilder.setSpan(new ForegroundColorSpan(0xffffd237), 2, 5,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        actionBuilder.setSpan(new ForegroundColorSpan(0xccEEEEEE), 5, actionBuilder.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        allTabTitleView.setText(actionBuilder);

        // Both rows are horizontal lists; their layout managers must be set before setupTabLists
        // attaches the adapters.
        selectTabRecycler = findViewById(R.id.select_tab);
        selectLayoutManager = new CenteredLinearLayoutManagerBase(this, LinearLayoutManager.HORIZONTAL,
                false);
        selectTabRecycler.setLayoutManager(selectLayoutManager);
        lockTabRecycler = findViewById(R.id.lock_tab);
        lockLayoutManager = new FocusInterceptLayout(this, LinearLayoutManager.HORIZONTAL,
                false);
        lockTabRecycler.setLayoutManager(lockLayoutManager);
        noSelectText = findViewById(R.id.no_select_text);

        // refreshData builds the toggle grid and setupTabLists builds the two rows from the same
        // TabManager state.
        refreshData();
        setupTabLists();

        scrollStep = getResources().getDimensionPixelSize(R.dimen.dimen_200px);
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public final void setupTabLists() {
        // Fresh lists on every call, so a rebuild after a data change drops earlier edits that
        // were not yet saved.
        disabledTabs = new ArrayList<>();
        displayedTabs = new ArrayList<>();
        List<String> tabTypeList = tabManager.getDisplayedTabs();
        List<HomeTabDataObject.TabData> allTabList = tabManager.getAllTabDataList();
        // Walks the saved types in order and takes the first TabData of each type. Types missing
        // from the full list are dropped. For example, saved [news, kids, old] where kids is
        // offline and old is unknown gives displayed [news] and locked [kids].
        for (String type : tabTypeList) {
            for (HomeTabDataObject.TabData tabData : allTabList) {
                if (TextUtils.equals(tabData.getType(), type)) {
                    if (tabData.getIs_off() == 1) {
                        disabledTabs.add(tabData);//未上线频道，放进锁定列表
                    } else {
                        displayedTabs.add(tabData);//正常频道，放进可编辑列表
                    }
                    break;
                }
            }
        }
        selectAdapter = new TabSelectAdapter(this, displayedTabs);
        selectTabRecycler.setAdapter(selectAdapter);
        // Posted so that it runs after the new adapter is laid out; an empty row is hidden behind
        // the hint text, otherwise the row takes focus.
        selectTabRecycler.post(new Runnable() {
            @Override
            public void run() {
                if (getDisplayedTabList(TabManagerActivity.this).size() == 0) {
                    getSelectTabRecycler(TabManagerActivity.this).setVisibility(View.INVISIBLE);
                    getNoSelectTextView(TabManagerActivity.this).setVisibility(View.VISIBLE);
                } else {
                    getSelectTabRecycler(TabManagerActivity.this).requestFocus();
                }
            }
        });
        lockAdapter = new TabSelectAdapter(this, disabledTabs);
        lockTabRecycler.setAdapter(lockAdapter);
        // Shows the hint at once; the posted runnable above hides the row later.
        if (displayedTabs.size() == 0) {
            noSelectText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static accessors used by the anonymous Runnables posted to the select row.
     */
    public static List getDisplayedTabList(TabManagerActivity activity) {
        return activity.displayedTabs;
    }

    public static MiddleRecyclerView getSelectTabRecycler(TabManagerActivity activity) {
        return activity.selectTabRecycler;
    }

    public static TextView getNoSelectTextView(TabManagerActivity activity) {
        return activity.noSelectText;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // On key-up in move mode, focusPosition may just have changed, so the arrows on the moving
        // card are refreshed to match its new place.
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            if (editMode) {
                updateFocusState();
            }
            return super.dispatchKeyEvent(keyEvent);
        }
        int keyCode = keyEvent.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // Consumed in move mode so that focus cannot leave the row while a card is
                // carried.
                if (editMode) {
                    return true;
                } else {
                    return super.dispatchKeyEvent(keyEvent);
                }
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (!editMode) {
                    return super.dispatchKeyEvent(keyEvent);
                }
                Log.d(TAG, "dispatchKeyEvent, position: " + focusPosition);
                // Swaps the card with its left neighbour in both the list and the adapter. For
                // example, focusPosition 3 swaps items 3 and 2 and becomes 2. At position 0 the
                // key goes to default handling instead.
                if (focusPosition > 0) {
                    if (movingHolder != null) {
                        // Both arrows shown while moving; the key-up call to updateFocusState
                        // narrows them once the new position is known.
                        movingHolder.showBothIcons();
                    }
                    Collections.swap(displayedTabs, focusPosition, focusPosition - 1);
                    selectAdapter.notifyItemMoved(focusPosition, focusPosition - 1);
                    --focusPosition;
                } else {
                    return super.dispatchKeyEvent(keyEvent);
                }
                // Scrolls by the focused child's offset, clamped to plus or minus scrollStep. With
                // scrollStep 200, an offset of 350 becomes 200, -350 becomes -200, and -50 stays
                // -50.
                int dx = FocusInterceptLayout.getScrollOffset(selectTabRecycler.getFocusedChild());
                if (dx > 0 && Math.abs(dx) > scrollStep) {
                    dx = scrollStep;
                } else if (dx < 0 && Math.abs(dx) > scrollStep) {
                    dx = -scrollStep;
                }
                Log.d(TAG, "dispatchKeyEvent, dx:" + dx);
                selectTabRecycler.scrollBy(dx, 0);
                tabsChanged = true;
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (!editMode) {
                    return super.dispatchKeyEvent(keyEvent);
                }
                Log.d(TAG, "dispatchKeyEvent, position: " + focusPosition);
                // Mirror of the left case: the card can move right until it is the last adapter
                // item.
                if (focusPosition < selectAdapter.getItemCount() - 1) {
                    if (movingHolder != null) {
                        movingHolder.showBothIcons();
                    }
                    Collections.swap(displayedTabs, focusPosition, focusPosition + 1);
                    selectAdapter.notifyItemMoved(focusPosition, focusPosition + 1);
                    ++focusPosition;
                } else {
                    return super.dispatchKeyEvent(keyEvent);
                }
                dx = FocusInterceptLayout.getScrollOffset(selectTabRecycler.getFocusedChild());
                if (dx > 0 && Math.abs(dx) > scrollStep) {
                    dx = scrollStep;
                } else if (dx < 0 && Math.abs(dx) > scrollStep) {
                    dx = -scrollStep;
                }
                Log.d(TAG, "dispatchKeyEvent, dx:" + dx);
                selectTabRecycler.scrollBy(dx, 0);
                tabsChanged = true;
                return true;
            case KeyEvent.KEYCODE_BACK:
                // Back first leaves move mode and is consumed; only a Back outside move mode
                // reaches default handling, which can close the activity.
                if (editMode) {
                    if (movingHolder != null) {
                        movingHolder.hideIcons();
                    }
                    editMode = false;
                    SpannableStringBuilder actionBuilder = new SpannableStringBuilder(getResources().getString(R.string.app_tab_manager_title));
                    actionBuilder.setSpan(new ForegroundColorSpan(0xccEEEEEE), 0, 2,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    actionBuilder.setSpan(new ForegroundColorSpan(0xffffd237), 2, 5,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    actionBuilder.setSpan(new ForegroundColorSpan(0xccEEEEEE), 5, actionBuilder.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    selectTitleView.setText(actionBuilder);
                    return true;
                } else {
                    return super.dispatchKeyEvent(keyEvent);
                }
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // Enter toggles move mode only while the select row holds focus; elsewhere, such
                // as on the grid, it keeps its normal click meaning.
                if (selectTabRecycler == null || !selectTabRecycler.hasFocus()) {
                    return super.dispatchKeyEvent(keyEvent);
                }
                if (!editMode) {
                    editMode = true;
                    SpannableStringBuilder actionBuilder = new SpannableStringBuilder(getResources().getString(R.string.tab_manager_change_title));
                    actionBuilder.setSpan(new ForegroundColorSpan(0xccEEEEEE), 0, 2,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    actionBuilder.setSpan(new ForegroundColorSpan(0xffffd237), 2, 5,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    // This title highlights two ranges, 2-5 and 15-18, so the string must be at
                    // least 18 characters long.
                    actionBuilder.setSpan(new ForegroundColorSpan(0xccEEEEEE), 5, 15,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    actionBuilder.setSpan(new ForegroundColorSpan(0xffffd237), 15, 18,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    actionBuilder.setSpan(new ForegroundColorSpan(0xccEEEEEE), 18, actionBuilder.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    selectTitleView.setText(actionBuilder);
                    // Takes the adapter index of the focused card and its holder; all later swaps
                    // move this same holder.
                    focusPosition = selectTabRecycler.getChildAdapterPosition(selectTabRecycler.getFocusedChild());
                    movingHolder = (TabItemViewHolder) selectTabRecycler.findViewHolderForAdapterPosition(focusPosition);
                    updateFocusState();
                } else {
                    if (movingHolder != null) {
                        movingHolder.hideIcons();
                    }
                    editMode = false;
                    SpannableStringBuilder actionBuilder = new SpannableStringBuilder(getResources().getString(R.string.app_tab_manager_title));
                    actionBuilder.setSpan(new ForegroundColorSpan(0xccEEEEEE), 0, 2,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    actionBuilder.setSpan(new ForegroundColorSpan(0xffffd237), 2, 5,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    actionBuilder.setSpan(new ForegroundColorSpan(0xccEEEEEE), 5, actionBuilder.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    selectTitleView.setText(actionBuilder);
                }
                return true;
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    /**
     * Offline tabs never get a toggle view, so they can't be added or removed here; the position
     * argument is not read.
     */
    public final void addTabView(final HomeTabDataObject.TabData data, boolean selected, int position) {
        if (data.getIs_off() == 1) {
            return;
        }
        // Each view is bound to its tab and appended to the layout, which reads the holder back
        // from the view's tag on click.
        TabSelectViewHolder holder = new TabSelectViewHolder(this, tabManagerLayout);
        holder.setSelected(selected);
        holder.bind(data);
        tabManagerLayout.addChild(holder.getItemView());
    }

    public final void refreshData() {
        Log.d(TAG, "refreshData");

        // Cleared first so that a rebuild after a data change does not duplicate views.
        tabManagerLayout.removeAllViews();

        initialTabJson = tabManager.getAllTabDataJson();

        List<HomeTabDataObject.TabData> allTabList = tabManager.getAllTabDataList();
        List<String> selectedTabList = tabManager.getDisplayedTabs();

        int size = allTabList.size();
        List<HomeTabDataObject.TabData> unSelectedTabList = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            HomeTabDataObject.TabData tabData = allTabList.get(i);
            // The search tab is never offered as a toggle; onDestroy adds it back at the front
            // when needed.
            if (!"search".equals(tabData.getType())) {
                unSelectedTabList.add(tabData);
            }
        }
        int i = 1;
        // Selected types come first in saved order. Each match is removed from the candidates, so
        // the remaining tabs follow unselected. For example, all [a, b, c, search] with saved [c,
        // a] gives c and a selected, then b.
        for (String tabId : selectedTabList) {
            for (HomeTabDataObject.TabData tabData : unSelectedTabList) {
                if (TextUtils.equals(tabData.getType(), tabId)) {
                    addTabView(tabData, true, i++);
                    // Removing during the for-each loop is only allowed because of the break right
                    // after it; going on would throw ConcurrentModificationException.
                    unSelectedTabList.remove(tabData);
                    break;
                }
            }
        }
        for (HomeTabDataObject.TabData tabData : unSelectedTabList) {
            addTabView(tabData, false, i++);
        }
        tabManagerLayout.requestLayout();
        tabManagerLayout.requestFocus();
        // Reports the state shown on opening.
        reportTabState(true, selectedTabList, null, null);
    }

    /**
     * Joins each list with "-", so [a, b, c] becomes "a-b-c" and an empty list becomes "". When
     * isPop is false, addList and delList must be non-null.
     */
    public final void reportTabState(boolean isPop, List<String> selectedTabs,
                                List<String> addList, List<String> delList) {
        ChannelInfo channelInfo = new ChannelInfo();
        channelInfo.setTitle("桌面频道");
        if (isPop) {
            channelInfo.setAuthor("桌面频道弹出");
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < selectedTabs.size(); ++i) {
                builder.append(selectedTabs.get(i));
                if (i < selectedTabs.size() - 1) {
                    builder.append("-");
                }
            }
            channelInfo.setSubtitle(builder.toString());
        } else {
            channelInfo.setAuthor("桌面频道操作");
            StringBuilder builderOne = new StringBuilder();
            StringBuilder builderTwo = new StringBuilder();
            StringBuilder builderThree = new StringBuilder();
            for (int i = 0; i < selectedTabs.size(); ++i) {
                builderOne.append(selectedTabs.get(i));
                if (i < selectedTabs.size() - 1) {
                    builderOne.append("-");
                }
            }
            for (int i = 0; i < addList.size(); ++i) {
                builderTwo.append(addList.get(i));
                if (i < addList.size() - 1) {
                    builderTwo.append("-");
                }
            }
            for (int i = 0; i < delList.size(); ++i) {
                builderThree.append(delList.get(i));
                if (i < delList.size() - 1) {
                    builderThree.append("-");
                }
            }
            // Selected, added and deleted tabs are placed in the subtitle, file name and file path
            // fields of the report.
            channelInfo.setSubtitle(builderOne.toString());
            channelInfo.setFileName(builderTwo.toString());
            channelInfo.setFilePath(builderThree.toString());
        }
        ReportUtil.reportOperation(channelInfo);
    }

    /**
     * At index 0 only the right arrow shows, and at the last index only the left arrow. A single
     * card is at index 0, so it shows the right arrow.
     */
    public final void updateFocusState() {
        if (movingHolder == null) {
            return;
        }
        if (focusPosition == 0) {
            movingHolder.showRightIcon();
        } else if (focusPosition == selectAdapter.getItemCount() - 1) {
            movingHolder.showLeftIcon();
        } else {
            movingHolder.showBothIcons();
        }
    }

    @Override
    public void onAdd(HomeTabDataObject.TabData tabData) {
        // New tabs always go to the end of the row, which is scrolled to show them.
        displayedTabs.add(tabData);
        selectAdapter.notifyItemInserted(displayedTabs.size() - 1);
        selectTabRecycler.scrollToPosition(displayedTabs.size() - 1);
        // Posted so that the hint is swapped for the row after the insert is laid out.
        selectTabRecycler.post(new Runnable() {
            @Override
            public void run() {
                if (getDisplayedTabList(TabManagerActivity.this).size() > 0 &&
                        getNoSelectTextView(TabManagerActivity.this).getVisibility() == View.VISIBLE) {
                    getNoSelectTextView(TabManagerActivity.this).setVisibility(View.GONE);
                    getSelectTabRecycler(TabManagerActivity.this).setVisibility(View.VISIBLE);
                }
            }
        });
        tabsChanged = true;
    }

    @Override
    public void onDelete(HomeTabDataObject.TabData tabData) {
        // A tab not in the row leaves the list untouched, but tabsChanged is still set below.
        int position = selectAdapter.indexOf(tabData);
        if (position >= 0) {
            // Scrolls to the card before it is removed so the row stays near the removed slot.
            selectTabRecycler.scrollToPosition(position);
            displayedTabs.remove(tabData);
            selectAdapter.notifyItemRemoved(position);
            selectTabRecycler.post(new Runnable() {
                @Override
                public void run() {
                    if (getDisplayedTabList(TabManagerActivity.this).size() == 0 &&
                            getNoSelectTextView(TabManagerActivity.this).getVisibility() == View.GONE) {
                        getNoSelectTextView(TabManagerActivity.this).setVisibility(View.VISIBLE);
                        getSelectTabRecycler(TabManagerActivity.this).setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
        tabsChanged = true;
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        EventBus.getDefault().unregister(this);
        boolean changed = false;
        // Saves only when the tab data is unchanged since the last refreshData, so choices made
        // against stale data are not written.
        if (TextUtils.equals(initialTabJson, tabManager.getAllTabDataJson()) && tabManagerLayout != null) {
            List<HomeTabDataObject.TabData> selectedTabs = new ArrayList<>();
            // Locked tabs go before displayed tabs in the saved order, and search, when enabled,
            // is put at index 0 ahead of all of them.
            selectedTabs.addAll(disabledTabs);
            selectedTabs.addAll(displayedTabs);
            if (tabManager.showSearchPage()) {
                //搜索页在第一位
                HomeTabDataObject.TabData searchTabData = new HomeTabDataObject.TabData();
                searchTabData.setType("search");
                selectedTabs.add(0, searchTabData);
            }
            // The save reports whether the stored selection differs; only then are listeners told
            // through a TabSelectionChangeEvent.
            changed = tabManager.saveUserTabSelection(selectedTabs);
            if (changed) {
                tabManager.userChangeTabSelection();
                EventBus.getDefault().post(new TabSelectionChangeEvent());
            }
        }
        // Read after the save, so the report carries the newly stored order.
        List<String> displayList = tabManager.getDisplayedTabs();
        List<String> addList = tabManagerLayout.getAddTabs();
        List<String> delList = tabManagerLayout.getDelTabs();
        if (changed) {
            reportTabState(false, displayList, addList, delList);
        }
        if (tabsChanged) {
            OrangePrefs.getInstance().putInt("key_desktop_manager_change", 3);
        }
        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabDataChange(final TabDataChangeEvent event) {
        Log.d(TAG, "TabDataChangeEvent ");
        if (isFinishing()) return;
        refreshData();
        setupTabLists();
    }
}
