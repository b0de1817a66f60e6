/*
 * Builds a TV planting-page side menu from an inflated layout: four tabs plus a vertical list
 * whose rows open a friend's planting screen. The host forwards D-pad keys to onKeyDownEvent,
 * which routes them by focus. The tab handler steps mCurTabIdx between 0 and 3 and reloads the
 * list. The list handler moves focus back to the tab or reports border moves to the
 * OnMenuListener. Each tab's loader asks the planting manager for data and passes results to
 * handleMenuListItems, which applies only results for the tab still current; mCurTabIdx,
 * listFocusIndex and selectItem are the state that key handling and focus restoration share.
 */
package tv.fun.orange.growth.planting;

import android.content.Context;
import android.content.Intent;
import android.funsupport.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.GlobalApplication;
import app.common.focus.CenteredLinearLayoutManagerBase;
import app.growth.GrowthManager;
import app.growth.adapter.PlantMenuAdapter;
import app.shared.core.growth.adapter.MultiTypeAdapter;
import growth.model.PlantMenuItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tv.fun.orange.common.requests.callback.OnComCallback;
import tv.fun.orange.commonres.widget.MiddleRecyclerView;
import tv.fun.orange.commonres.widget.recyclerview.GrowthRecyclerView;
import tv.fun.orange.growth.R;
import tv.fun.orange.growth.bean.MenuListItem;
import tv.fun.orange.growth.requests.response.ResGetRank;

/**
 * 种植页的菜单：附近、好友、排行榜、敌人四个tab
 */
public class PlantMenu extends RelativeLayout {
    public final String TAG = "PlantMenu";
    /**
     * Tab indices in the order the up and down keys walk them; a loaded result is applied only
     * when its type equals one of these indices plus one.
     */
    private final static int TAB_NEARBY_IDX = 0;
    private final static int TAB_FREIND_IDX = 1;
    private final static int TAB_RANK_IDX = 2;
    private final static int TAB_ENEMY_IDX = 3;

    /**
     * Index of the current tab, which decides the loader, the headings and which list results are
     * accepted; the step helpers keep it within 0 to 3.
     */
    public int mCurTabIdx = TAB_NEARBY_IDX;

    public RelativeLayout mRoot;
    public MiddleRecyclerView mMenuList;
    public MultiTypeAdapter mAdapter;
    public TextView mTitleTxt;
    public TextView mSecondTitleTxt;

    public RelativeLayout mRankLayout;
    public TextView mTreeRankView;

    public MenuTabView mNearbyTab;
    public MenuTabView mFriendTab;
    public MenuTabView mRankTab;
    public MenuTabView mEnemyTab;

    public CenteredLinearLayoutManagerBase mLayoutManager;
    /**
     * Row view and position last reported as selected by the list; focus restoration returns here
     * and the list key handler compares the position with the row count. Both are cleared when a
     * load arrives with resetFocus set.
     */
    public View selectItem = null;
    public int listFocusIndex = 0;

    /**
     * Notified when focus should leave the menu; every call on it is null-checked.
     */
    public OnMenuListener mListener;

    /**
     * Callbacks for D-pad moves past the menu's edges: up from the first tab or row 0, down from
     * the last tab, and left from any tab.
     */
    public interface OnMenuListener {
        void onBorderUp();

        void onBorderDown();

        void onBorderLeft();
    }

    public PlantMenu(Context context) {
        this(context, null);
    }

    public PlantMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation uses attachToRoot true, so the returned view is this layout itself and initView
     * finds the children inside it.
     */
    public PlantMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater mInflater = LayoutInflater.from(context);
        View rootView = mInflater.inflate(R.layout.layout_friend, this, true);
        initView(rootView);
    }

    /**
     * Resets to the nearby tab, marks it selected without giving it focus, starts the nearby load
     * with no focus reset or focus request, then shows the menu; rows appear when the callback
     * arrives.
     */
    public void init(List<MenuListItem> items) {
        mCurTabIdx = TAB_NEARBY_IDX;
        setCurTabSelected(true);
        updateMenuTitle(R.string.growth_tab_nearby, false);
        loadNearby(false, false);
        setVisibility(VISIBLE);
    }

    public void setOnMenuListener(OnMenuListener listener) {
        mListener = listener;
    }

    /**
     * Looks up the child views, labels the four tabs, and wires the list to a MultiTypeAdapter
     * that renders PlantMenuItem rows through PlantMenuAdapter.
     */
    private void initView(View rootView) {
        mRoot = (RelativeLayout) rootView.findViewById(R.id.planting_friend_menu);
        mMenuList = (MiddleRecyclerView) rootView.findViewById(R.id.planting_friend_list);
        mTitleTxt = (TextView) rootView.findViewById(R.id.planting_friend_title);
        mSecondTitleTxt = (TextView) rootView.findViewById(R.id.planting_friend_second_title);
        mRankLayout = (RelativeLayout) rootView.findViewById(R.id.planting_friend_rank_layout);
        mTreeRankView = (TextView) rootView.findViewById(R.id.planting_friend_tree_rank);
        mNearbyTab = (MenuTabView) rootView.findViewById(R.id.planting_menu_nearby_tab);
        mFriendTab = (MenuTabView) rootView.findViewById(R.id.planting_menu_friend_tab);
        mRankTab = (MenuTabView) rootView.findViewById(R.id.planting_menu_rank_tab);
        mEnemyTab = (MenuTabView) rootView.findViewById(R.id.planting_menu_enemy_tab);

        mNearbyTab.setTabName(getResources().getString(R.string.growth_tab_nearby));
        mFriendTab.setTabName(getResources().getString(R.string.growth_tab_friend));
        mRankTab.setTabName(getResources().getString(R.string.growth_tab_rank));
        mEnemyTab.setTabName(getResources().getString(R.string.growth_tab_enemy));

        // 1：纵向列表
        mLayoutManager = new CenteredLinearLayoutManagerBase(GlobalApplication.getApplication(), LinearLayoutManager.VERTICAL, false);
        mMenuList.setBlockFocusOutDirections(FOCUS_DOWN);
        mMenuList.setRememberFocus(true);
        mMenuList.setLayoutManager(mLayoutManager);

        mAdapter = new MultiTypeAdapter();
        PlantMenuAdapter adapter = new PlantMenuAdapter();
        // Rows without a menu item do nothing; a row whose id matches the growth manager's mission
        // source only shows a toast, and any other id opens FriendPlantingActivity with it as the
        // tree_id extra.
        adapter.setClickListener(new GrowthRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.d("Orange", "onItemClick pos=" + position);
                if (mAdapter.getItem(position) == null) {
                    return;
                }
                PlantMenuItem itemData = (PlantMenuItem) mAdapter.getItem(position);
                if (itemData.getMenuItem() != null) {
                    String id = itemData.getMenuItem().getId();
                    if (GrowthManager.getInstance().getMissionSource().equals(id)) {
                        GlobalApplication.getInstance().showToast(R.string.growth_plant_menu_click_self);
                    } else {
                        Intent intent = new Intent(getContext(), FriendPlantingActivity.class);
                        intent.putExtra("tree_id", id);
                        getContext().startActivity(intent);
                    }
                }
            }
        });
        // Records each newly selected row so later focus restoration and border checks use the
        // latest position.
        adapter.setSelectedListener(new GrowthRecyclerView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View v, int pos) {
                selectItem = v;
                listFocusIndex = pos;
            }

            @Override
            public void onItemLostSelected(View v, int pos) {

            }
        });
        // PlantMenuItem is the only registered type, so handleMenuListItems wraps every entry in
        // one.
        mAdapter.register(PlantMenuItem.class, adapter);
        mMenuList.setAdapter(mAdapter);
    }

    /**
     * Returns true when the key is consumed. Left-pointing keys move focus to the current tab,
     * right is swallowed, down is swallowed only on the last row, and up on row 0 goes to the
     * listener; other keys return false for the caller's default handling.
     */
    private boolean onMenuListKeyEvent(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                || keyCode == KeyEvent.KEYCODE_DPAD_DOWN_LEFT
                || keyCode == KeyEvent.KEYCODE_DPAD_UP_LEFT) {
            if (getCurTabView() != null) {
                // Every tab's selected mark is cleared before the current tab takes focus.
                setCurTabSelected(false);
                getCurTabView().requestFocus();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // Example with 5 rows: on position 4 down is consumed, on 0 to 3 it falls through.
            // With no rows the last index is -1, so this never matches.
            if (listFocusIndex == mAdapter.getItemCount() - 1)
                return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (listFocusIndex == 0 && mListener != null) {
                mListener.onBorderUp();
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            return true;
        }
        return false;
    }

    /**
     * Right and left keep the current tab marked selected before focus leaves it, for the list or
     * for the outer page. Up and down step the index by one and always consume the key.
     */
    private boolean onTabKeyEvent(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            setCurTabSelected(true);
            requestFocusForFriendList(false);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            setCurTabSelected(true);
            if (mListener != null)
                mListener.onBorderLeft();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            // Example: on index 1, down moves to 2, the rank tab gains focus and loadData(2, true,
            // false) fetches the ranking while focus stays on the tab. On index 0, up leaves the
            // index at 0, so the first edge branch runs instead.
            int preIdx = mCurTabIdx;
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                getNextTabIdx();
            } else {
                getPreviousTabIdx();
            }
            if (preIdx != mCurTabIdx) {
                setCurTabFocused();
                loadData(mCurTabIdx, true, false);

            } else if (mCurTabIdx == TAB_NEARBY_IDX) {
                //已在第一个tab，向上越界交给外层处理
                if (mListener != null)
                    mListener.onBorderUp();
                // The tab is marked selected again after the border callback, so it stays marked
                // while focus is outside the menu.
                setCurTabSelected(true);
            } else if (mCurTabIdx == TAB_ENEMY_IDX) {
                if (mListener != null)
                    mListener.onBorderDown();
                setCurTabSelected(true);
            }
            return true;
        }
        return false;
    }

    /**
     * Returns false when neither a tab nor the list holds focus, leaving the key unhandled.
     */
    public boolean onKeyDownEvent(int keyCode, KeyEvent event) {
        if (isTabFocused()) {
            return onTabKeyEvent(keyCode);
        } else if (isMenuListFocused()) {
            return onMenuListKeyEvent(keyCode);
        }
        return false;
    }

    public boolean isMenuFocused() {
        return isTabFocused() || isMenuListFocused();
    }

    /**
     * False when any of the four tab views is missing, even if another one has focus.
     */
    private boolean isTabFocused() {
        if (mNearbyTab == null || mFriendTab == null
                || mRankTab == null || mEnemyTab == null) {
            return false;
        } else {
            return (mNearbyTab.isFocused()
                    || mFriendTab.isFocused()
                    || mRankTab.isFocused()
                    || mEnemyTab.isFocused());
        }
    }

    private boolean isMenuListFocused() {
        // Because && binds tighter than ||, focus counts as in the list when either the
        // RecyclerView itself or the remembered row has it.
        if (mMenuList != null && mMenuList.isFocused() || selectItem != null && selectItem.isFocused())
            return true;
        return false;
    }

    /**
     * With isBack true, or when the list has no rows, focus goes to the current tab; otherwise it
     * goes to the remembered row. Nothing happens if isBack is false and the adapter is null.
     */
    public void onRequestFocus(boolean isBack) {
        if (isBack) {
            setCurTabFocused();
        } else {
            if (mAdapter != null) {
                if(mAdapter.getItemCount()==0) {
                    setCurTabFocused();
                }else{
                    requestFocusForFriendList(false);
                }
            }
        }
    }

    /**
     * The lookup runs 100 ms later so rows can be laid out after a scroll or a new item set. If
     * the row at listFocusIndex is still not attached, the RecyclerView itself takes focus;
     * selectItem is refreshed from the lookup either way.
     */
    private void requestFocusForFriendList(boolean scrollToFocus) {
        if (scrollToFocus) {
            mLayoutManager.scrollToPositionWithOffset(listFocusIndex, 0);
        }
        mMenuList.postDelayed(new Runnable() {
            @Override
            public void run() {
                selectItem = mLayoutManager.findViewByPosition(listFocusIndex);
                if (selectItem != null) {
                    selectItem.requestFocus();
                } else {
                    mMenuList.requestFocus();
                }
            }
        }, 100);
    }

    private int getPreviousTabIdx() {
        // Decrement, then clamp: from 0 the value goes to -1 and back to 0, which onTabKeyEvent
        // detects as no change.
        mCurTabIdx = Math.max(TAB_NEARBY_IDX, --mCurTabIdx);
        return mCurTabIdx;
    }

    private int getNextTabIdx() {
        // For example 3 becomes 4 and is clamped back to 3.
        mCurTabIdx = Math.min(TAB_ENEMY_IDX, ++mCurTabIdx);
        return mCurTabIdx;
    }

    /**
     * Clears all four tabs first, so at most the current one stays selected; does nothing when the
     * index maps to no tab.
     */
    private void setCurTabSelected(boolean selected) {
        if (getCurTabView() != null) {
            clearTabSelected();
            getCurTabView().setSelected(selected);
        }
    }

    /**
     * Drops every selected mark and gives the current tab focus instead.
     */
    private void setCurTabFocused() {
        if (getCurTabView() != null) {
            clearTabSelected();
            getCurTabView().requestFocus();
        }
    }

    private void clearTabSelected() {
        if (mNearbyTab != null)
            mNearbyTab.setSelected(false);
        if (mFriendTab != null)
            mFriendTab.setSelected(false);
        if (mRankTab != null)
            mRankTab.setSelected(false);
        if (mEnemyTab != null)
            mEnemyTab.setSelected(false);
    }

    /**
     * Applies the result only when type equals mCurTabIdx + 1. For example, with the rank tab
     * current (index 2), only type 3 is applied. Each MenuListItem is wrapped in a PlantMenuItem
     * tagged with the type; a null list yields an empty adapter.
     */
    private void handleMenuListItems(int type, List<MenuListItem> items, boolean resetFocus, boolean needFocus) {
        Log.d(TAG, "type=" + type + " resetFocusPos=" + resetFocus + " needFocus=" + needFocus);
        if (type != mCurTabIdx + 1) {
            return;
        }
        List list = new ArrayList<>();
        if (items != null) {
            Iterator<MenuListItem> iterator = items.iterator();
            while (iterator.hasNext()) {
                PlantMenuItem item = new PlantMenuItem();
                item.setMenuItem(iterator.next());
                item.setType(type);
                list.add(item);
            }
        }
        if (mAdapter != null) {
            // Resetting before setItems makes any focus request after the swap target row 0.
            if (resetFocus) {
                listFocusIndex = 0;
                selectItem = null;
            }
            mAdapter.setItems(list);
            if (needFocus) {
                requestFocusForFriendList(false);
            }
        }
    }

    /**
     * Sets the headings and starts the loader for tabIdx, whose result arrives asynchronously. The
     * ranking block is shown only for the rank tab and the second title only for the enemy tab.
     */
    private void loadData(int tabIdx, boolean resetFocus, boolean needFocus) {
        Log.d(TAG, "loadData tabIdx=" + tabIdx + " resetFocusPos=" + resetFocus + " needFocus=" + needFocus);
        if (tabIdx == TAB_NEARBY_IDX) {
            updateMenuTitle(R.string.growth_friends_nearby, false);
            updateSecondTitle(R.string.growth_friends_nearby, View.GONE);
            loadNearby(resetFocus, needFocus);
        } else if (tabIdx == TAB_FREIND_IDX) {
            updateMenuTitle(R.string.growth_friends_my, false);
            updateSecondTitle(R.string.growth_friends_my, View.GONE);
            loadFriend(resetFocus, needFocus);
        } else if (tabIdx == TAB_RANK_IDX) {
            updateMenuTitle(R.string.growth_rank, true);
            updateSecondTitle(R.string.growth_rank, View.GONE);
            loadRank(resetFocus, needFocus);
        } else if (tabIdx == TAB_ENEMY_IDX) {
            updateMenuTitle(R.string.growth_enemy_my, false);
            updateSecondTitle(R.string.growth_enemy_second_title, View.VISIBLE);
            loadEnemy(resetFocus, needFocus);
        }
    }

    private MenuTabView getCurTabView() {
        return getTabViewByIdx(mCurTabIdx);
    }

    /**
     * Returns null for any index outside 0 to 3, and the callers test for that.
     */
    private MenuTabView getTabViewByIdx(int idx) {
        if (idx == TAB_NEARBY_IDX) {
            return mNearbyTab;
        } else if (idx == TAB_FREIND_IDX) {
            return mFriendTab;
        } else if (idx == TAB_RANK_IDX) {
            return mRankTab;
        } else if (idx == TAB_ENEMY_IDX) {
            return mEnemyTab;
        }
        return null;
    }

    /**
     * A hidden rank block uses INVISIBLE, so it still takes up layout space.
     */
    private void updateMenuTitle(int id, boolean showRank) {
        if (mTitleTxt != null)
            mTitleTxt.setText(id);
        if (mRankLayout != null)
            mRankLayout.setVisibility(showRank ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Text is set only when the title is shown; a hidden second title keeps its old text.
     */
    private void updateSecondTitle(int id, int visibility) {
        mSecondTitleTxt.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            mSecondTitleTxt.setText(id);
        }
    }

    /**
     * Shows the user's own ranking string from the rank response.
     */
    private void updateRanking(String title) {
        if (mTreeRankView != null) {
            mTreeRankView.setText(title);
        }
    }

    //敌人列表
    private void loadEnemy(boolean resetFocus, boolean needFocus) {
        Log.d(TAG, "loadFriend " + " resetFocusPos=" + resetFocus + " needFocus=" + needFocus);
        // The result callback captures the flags from this call. Several fetches may be in flight
        // after fast tab switching; a result for a tab that is no longer current is dropped in
        // handleMenuListItems.
        GrowthManager.getInstance().getPlantingManager().loadEnemies(new OnComCallback<List<MenuListItem>>() {
            @Override
            public void onSuccess(List<MenuListItem> items) {
                if (items != null) {
                    handleMenuListItems(PlantMenuItem.ENEMY, items, resetFocus, needFocus);
                } else {
                    // A null list goes through onFail with an empty message, which produces the
                    // default failure toast.
                    onFail(-1, "");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Falls back to the generic failure string when no message is given and shows it
                // as a toast; the list keeps its previous rows.
                if (TextUtils.isEmpty(msg))
                    msg = getResources().getString(R.string.growth_load_data_fail);
                GlobalApplication.getInstance().showToastText(msg);
            }
        });
    }

    //我的好友列表
    private void loadFriend(boolean resetFocus, boolean needFocus) {
        Log.d(TAG, "loadFriend " + " resetFocusPos=" + resetFocus + " needFocus=" + needFocus);
        // Same flow as loadEnemy, with results tagged as FRIEND.
        GrowthManager.getInstance().getPlantingManager().loadFriends(new OnComCallback<List<MenuListItem>>() {
            @Override
            public void onSuccess(List<MenuListItem> items) {
                if (items != null) {
                    handleMenuListItems(PlantMenuItem.FRIEND, items, resetFocus, needFocus);
                } else {
                    onFail(-1, "");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (TextUtils.isEmpty(msg))
                    msg = getResources().getString(R.string.growth_load_data_fail);
                GlobalApplication.getInstance().showToastText(msg);
            }
        });
    }

    //附近好友列表
    private void loadNearby(boolean resetFocus, boolean needFocus) {
        Log.d(TAG, "loadNearby " + " resetFocusPos=" + resetFocus + " needFocus=" + needFocus);
        // Same flow as loadEnemy, with results tagged as NEARBY.
        GrowthManager.getInstance().getPlantingManager().loadNearbyFriends(new OnComCallback<List<MenuListItem>>() {
            @Override
            public void onSuccess(List<MenuListItem> items) {
                if (items != null) {
                    handleMenuListItems(PlantMenuItem.NEARBY, items, resetFocus, needFocus);
                } else {
                    onFail(-1, "");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (TextUtils.isEmpty(msg))
                    msg = getResources().getString(R.string.growth_load_data_fail);
                GlobalApplication.getInstance().showToastText(msg);
            }
        });
    }


    public int getCurTabIdx() {
        return mCurTabIdx;
    }

    //当前为排行榜tab时刷新排行榜
    public void updateRankingList(boolean needFocus) {
        Log.d(TAG, "updateRankingList needFocus=" + needFocus);
        // resetFocus is false, so the remembered row position survives the refresh; the call does
        // nothing on other tabs.
        if (mCurTabIdx == TAB_RANK_IDX) {
            loadData(mCurTabIdx, false, needFocus);
        }
    }

    //当前为好友tab时刷新好友列表
    public void updateFriendList(boolean needFocus) {
        Log.d(TAG, "updateFriendList needFocus=" + needFocus);
        // Like updateRankingList, this reloads only when the friend tab is current and keeps the
        // remembered row.
        if (mCurTabIdx == TAB_FREIND_IDX) {
            loadData(mCurTabIdx, false, needFocus);
        }
    }

    //排行榜列表
    private void loadRank(final boolean resetFocus, final boolean needFocus) {
        Log.d(TAG, "loadRank " + " resetFocusPos=" + resetFocus + " needFocus=" + needFocus);
        // The response and its info list must both be present. The ranking text is updated before
        // the rows go to handleMenuListItems, which can still drop the rows if the tab has
        // changed.
        GrowthManager.getInstance().getPlantingManager().loadRank(new OnComCallback<ResGetRank.RankData>() {
            @Override
            public void onSuccess(ResGetRank.RankData data) {
                if (data != null && data.getInfos() != null) {
                    updateRanking(data.getMyRanking());
                    handleMenuListItems(PlantMenuItem.RANK, data.getInfos(), resetFocus, needFocus);
                } else onFail(-1, "");
            }

            @Override
            public void onFail(int code, String msg) {
                if (TextUtils.isEmpty(msg))
                    msg = getResources().getString(R.string.growth_load_data_fail);
                GlobalApplication.getInstance().showToastText(msg);
            }
        });
    }

}
