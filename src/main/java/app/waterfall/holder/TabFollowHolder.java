/*
 * Shows a row with a tab indicator above a grid of media cards, both filled from one
 * WaterfallRowObject. bind loads the tab titles and calls selectTab for the indicator's selected
 * tab. selectTab refills tabData from the row's map, keyed by that tab's entry, and notifies the
 * grid adapter, which was given tabData in the constructor. Focus rules keep left and right
 * movement inside the grid and send upward focus to the tabs. Clicks copy this row's report fields
 * into the shared ClickReportInfo before handing the item to MediaClickHelper.
 */
package app.waterfall.holder;

import android.funsupport.v7.widget.DefaultItemAnimator;
import android.funsupport.v7.widget.GridLayoutManager;
import android.funsupport.v7.widget.RecyclerView;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.core.GlobalApplication;
import app.home.section.tab.content.TabContentAdapter;
import app.rank.tab.HomeTabAdapter;
import app.media.click.MediaClickHelper;
import app.report2.ClickReportInfo;
import tv.fun.orange.base.bean.WaterfallRowObject;
import tv.fun.orange.commonres.widget.TvFocusListener;
import tv.fun.orange.commonres.widget.TvTabIndicator;
import tv.fun.orange.commonres.widget.recyclerview.BaseViewHolder;
import tv.fun.orange.commonres.widget.recyclerview.RecyclerViewExt;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.waterfall.R;
import tv.fun.orange.waterfall.WaterfallLayoutManager;

public class TabFollowHolder extends MediaViewHolder implements TvTabIndicator.OnItemSelectedListener,
        BaseViewHolder.OnItemClickListener, BaseViewHolder.OnFocusChangeListener{
    private static final String TAG = "TabFollowHolder";

    public TvTabIndicator tabIndicator;
    public RecyclerViewExt filterRecycler;
    public HomeTabAdapter tabIndicatorAdapter;
    public TabContentAdapter tabContentAdapter;

    public int selectedTab = 0;
    public List<MediaExtend> tabData = new ArrayList<>();

    /**
     * Private report object for this row: it copies isHp from the shared instance at construction
     * and gets the floor on every bind, and its floor and level1 are copied into the shared
     * instance on each click.
     */
    public ClickReportInfo statsReporter;
    public WaterfallLayoutManager layoutManager;

    public TabFollowHolder(View itemView, int viewType) {
        super(itemView, viewType);

        filterRecycler = (RecyclerViewExt) itemView.findViewById(R.id.filter_recycler);
        tabIndicator = (TvTabIndicator) itemView.findViewById(R.id.filter_tab_scroller);

        filterRecycler.addItemDecoration(new TabItemDecoration());
        if (tabIndicatorAdapter == null) {
            tabIndicatorAdapter = new HomeTabAdapter();
        }

        filterRecycler.setBlockFocusOutDirections(View.FOCUS_LEFT, View.FOCUS_RIGHT);
        tabIndicator.setAdapter(tabIndicatorAdapter);
        tabIndicator.setWaterfallChild(true);
        // Returns true only for a rightward boundary hit on the tabs.
        tabIndicator.setOnTriggerBoundaryListener(new TvFocusListener.OnTriggerBoundaryListener() {
            @Override
            public boolean onTriggerBoundary(int direction) {
                return direction == View.FOCUS_RIGHT;
            }
        });
        tabIndicator.setOnItemSelectedListener(this);

        if (tabContentAdapter == null) {
            tabContentAdapter = new TabContentAdapter();
        }
        if (layoutManager == null ) {
            // 12 spans with every item taking 3, so each grid row shows 4 cards.
            layoutManager = new WaterfallLayoutManager(itemView.getContext(), 12);
            layoutManager.setAnimationDuration(500);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 3;
                }
            });
        }

        filterRecycler.setLayoutManager(layoutManager);
        // Focus leaving upward goes to the tabs, and rightward stays in the grid; other directions
        // get null.
        filterRecycler.setOnFocusLostListener(new TvFocusListener.OnFocusLostListener() {
            @Override
            public View onFocusLost(int direction) {
                if (direction == View.FOCUS_UP) {
                    return tabIndicator;
                } else if (direction == View.FOCUS_RIGHT) {
                    return filterRecycler;
                }
                return null;
            }
        });
        tabContentAdapter.setData(tabData, viewType, 3);
        tabContentAdapter.setOnItemClickListener(this);
        tabContentAdapter.setOnFocusChangeListener(this);
        filterRecycler.setAdapter(tabContentAdapter);
        filterRecycler.setItemAnimator(new DefaultItemAnimator());
        statsReporter = new ClickReportInfo();
        statsReporter.setIsHp(ClickReportInfo.getInstance().getIsHp());
    }

    /**
     * Needs a WaterfallRowObject bound and a map entry for the tab at index; a missing entry gives
     * null to addAll, which throws.
     */
    public void selectTab(int index) {
        selectedTab = index;

        tabData.clear();
        WaterfallRowObject data = (WaterfallRowObject) getBoundData();
        tabData.addAll((Collection) data.getTabDataListHashMap().get(data.getTabList().get(selectedTab)));
        tabContentAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean bind(Object data) {
        boolean result = super.bind(data);
        statsReporter.setFloor(getPageName());
        if (data instanceof WaterfallRowObject) {
            WaterfallRowObject rowData = (WaterfallRowObject) data;
            tabIndicatorAdapter.setData(rowData.getTabList());
            // Setting the adapter again after setData makes the indicator rebuild with the new
            // titles; the selected tab index is then reused so a rebind keeps the same tab.
            tabIndicator.setAdapter(tabIndicatorAdapter);
            selectTab(tabIndicator.getSeletedTabIndex());
        }

        return result;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void initBounds() {
        bounds.bottom = 0;
    }

    @Override
    public void onFocusChange(View view, BaseViewHolder viewHolder, boolean hasFocus) {
        ((TabContentItemHolder) viewHolder).onItemFocusChange(hasFocus);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        super.onFocusChange(v, hasFocus);
        if (hasFocus) {
            // A focused TextView gets a shadow with radius 3 and a downward offset of 4px from
            // dimension resources; losing focus removes it.
            int offsetResId = R.dimen.dimen_4px;
            int offset = GlobalApplication.getDimensionPixelSize2(offsetResId);
            if (v instanceof TextView) {
                ((TextView) v).setShadowLayer(3.0f, 0, offset, v.getContext().getResources().getColor(R.color.color_of_selector_tab_shadow));
            }
        } else {
            if (v instanceof TextView) {
                ((TextView) v).setShadowLayer(0, 0, 0, Color.TRANSPARENT);
            }
        }
    }

    @Override
    public void onItemClick(View view, BaseViewHolder viewHolder, int position) {
        Log.d(TAG, "==onClick==" + "position:" + position);
        //复制上报数据，每次点击时都要把结构数据重新加载到report对象内
        ClickReportInfo.getInstance().setFloor(statsReporter.getFloor());
        ClickReportInfo.getInstance().setLevel1(statsReporter.getLevel1());
        ClickReportInfo.getInstance().setAddr(String.valueOf(position));
        ClickReportInfo.getInstance().setSource(null);
        MediaExtend item = tabContentAdapter.getItem(position);
        MediaClickHelper.handleMediaClick(view.getContext(), item);
    }

    @Override
    public void onItemSelected(View view, int prevPosition, int position) {
        // Selecting the tab already shown does nothing, so its list is not reloaded.
        if (position != selectedTab) {
            selectTab(position);
        }
    }

    /**
     * Gives each grid child its own holder's bounds as offsets; every child must be a
     * MediaViewHolder, or the cast throws.
     */
    public static class TabItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View child, RecyclerView parent, RecyclerView.State state) {
            MediaViewHolder holder = (MediaViewHolder) parent.getChildViewHolder(child);
            outRect.left = holder.getBounds().left;
            outRect.top = holder.getBounds().top;
            outRect.right = holder.getBounds().right;
            outRect.bottom = holder.getBounds().bottom;
        }
    }
}
