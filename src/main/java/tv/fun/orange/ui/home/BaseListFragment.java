/*
 * Base fragment for waterfall lists. It builds a RecyclerViewExt with a shared view pool, a
 * FragmentWaterfallAdapter, a HomeWaterfallLayoutManager and per-holder offsets, then fills the
 * list from ListDataObject refreshes. Subclasses supply bindData, called before the adapter gets
 * new data, and onDataLoaded, called after. Entering and leaving the page drive image handling
 * through two main-handler runnables, and a pending runnable of the other kind is removed first.
 * Scroll state pauses image loading while settling and resumes it once idle, and item-show
 * callbacks send a one-time show report per item.
 */
package tv.fun.orange.ui.home;

import android.content.Intent;
import android.funsupport.v7.widget.RecyclerView;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import app.core.GlobalApplication;
import app.common.image.ImageLoadUtils;
import app.common.util.DimenUtils;
import app.rank.tab.FragmentWaterfallAdapter;
import app.rank.tab.HomeWaterfallLayoutManager;
import app.rank.tab.MediaItemClickListener;
import app.waterfall.holder.MediaCardViewHolder;
import app.waterfall.holder.MediaViewHolder;
import app.report2.ClickReportInfo;
import app.report2.ReportUtil;
import app.report2.SettingsStore;

import java.util.ArrayList;

import tv.fun.orange.R;
import tv.fun.orange.bean.ListDataObject;
import tv.fun.orange.commonres.widget.TvScrollLayout;
import tv.fun.orange.commonres.widget.recyclerview.BaseViewHolder;
import tv.fun.orange.commonres.widget.recyclerview.RecyclerViewExt;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.constants.MediaConstant;
import tv.fun.orange.menu.FunMenuConstant;
import tv.fun.orange.menu.MenuActivity;
import tv.fun.orange.waterfall.WaterfallLayoutManager;

/**
 * 封装瀑布流切图相关操作的基类
 */
public abstract class BaseListFragment extends BaseFragment<ListDataObject> implements BaseViewHolder.OnFocusChangeListener {

    public RecyclerViewExt recyclerView;
    public WaterfallLayoutManager layoutManager;

    public FragmentWaterfallAdapter adapter;
    public ItemOffsetDecoration itemDecoration;

    /**
     * Static, so every instance of every subclass shares these recycled holders, and
     * recycleScrapImages marks holders left by any of them. View types 2012 and 3001 may each keep
     * up to 8 spare holders.
     */
    public static RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();

    static {
        recycledViewPool.setMaxRecycledViews(2012, 8);
        recycledViewPool.setMaxRecycledViews(3001, 8);
    }

    /**
     * Gates the image restore on enter and the image recycling on exit; both also require
     * isRefreshed().
     */
    public boolean shouldRefreshOnShow = true;

    // 检查可视部分item的图片
    public Runnable checkImagesRunnable = new Runnable() {
        @Override
        public void run() {
            ImageLoadUtils.resumeRequests();
            checkItemsImage();
        }
    };

    // 回收可视部分item的图片
    public Runnable recycleImagesRunnable = new Runnable() {
        @Override
        public void run() {
            recycleItemsImage();
        }
    };

    /**
     * itemViewType and itemViewStyle are only passed on to the adapter created in createRootView.
     */
    public int itemViewType;
    public int itemViewStyle;


    public BaseListFragment(String tabType, int itemViewType, int itemViewStyle) {
        super(tabType, ListDataObject.class);
        this.itemViewType = itemViewType;
        this.itemViewStyle = itemViewStyle;
    }

    /**
     * Always answers false. Before that, it resets the list, scrolls it to the top, and shows
     * scrollLayout again if it was hidden.
     */
    @Override
    public boolean isCacheEnabled() {
        if (recyclerView != null) {
            recyclerView.reset();
            recyclerView.scrollToPosition(0);
        }

        if (scrollLayout != null && scrollLayout.getVisibility() != View.VISIBLE) {
            scrollLayout.setVisibility(View.VISIBLE);
            scrollLayout.onShow();
        }

        return false;
    }


    @Override
    public boolean onEnter(boolean firstEnter, BaseFragment<ListDataObject> lastFragment, boolean isReEnter) {
        if (!super.onEnter(firstEnter, lastFragment, isReEnter)) {
            return false;
        }
        if (recyclerView == null || adapter == null) {
            return false;
        }

        if (recyclerView.getScrolledY() != 0) {
            recyclerView.scrollToPosition(0);

        }

        if (scrollLayout != null && scrollLayout.getVisibility() != View.VISIBLE) {
            scrollLayout.setVisibility(View.VISIBLE);
            scrollLayout.onShow();
        }

        // 只有就刷新数据 才做图片的解码还原
        if (shouldRefreshOnShow && isRefreshed()) {
            // Cancelling the pending recycle first keeps a quick exit-then-enter from marking
            // holders after they were restored; the restore itself waits 200 ms.
            GlobalApplication.getInstance().getMainHandler().removeCallbacks(recycleImagesRunnable);
            GlobalApplication.getInstance().getMainHandler().removeCallbacks(checkImagesRunnable);
            GlobalApplication.getInstance().getMainHandler().postDelayed(checkImagesRunnable, 200);
        }
        layoutManager.startItemShowReport();

        return true;
    }

    @Override
    public void onExit(boolean isVoluntary) {
        super.onExit(isVoluntary);
        if (recyclerView.getScrolledY() != 0) {
            recyclerView.scrollToPosition(0);
        }

        if (shouldRefreshOnShow && isRefreshed()) {
            recycleScrapImages();

            GlobalApplication.getInstance().getMainHandler().removeCallbacks(checkImagesRunnable);
            GlobalApplication.getInstance().getMainHandler().removeCallbacks(recycleImagesRunnable);
            GlobalApplication.getInstance().getMainHandler().postDelayed(recycleImagesRunnable, 300);
        }
        layoutManager.stopItemShowReport();
    }

    @Override
    public boolean loadRefreshData(final Object obj) {

        Log.d("BaseListFragment", "onRefresh");
        if (isDetached()) {
            Log.d("BaseListFragment", "onRefresh fragment is detached, return");
            return false;
        }

        if (rootView == null) {
            Log.d("BaseListFragment", "onRefresh fragment is not create view, return");
            return false;
        }

        if (obj instanceof ListDataObject) {
            bindData(obj);

            ListDataObject loadDataObject = (ListDataObject) obj;

            adapter.setData(loadDataObject);

            // The first refresh attaches the adapter; later ones only notify it, keeping the same
            // adapter instance.
            if (recyclerView.getAdapter() == null) {
                recyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }

            // Posted so it runs after the new data is laid out, and skipped if the fragment was
            // left in the meantime.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (!isEntered()) {
                        return;
                    }
                    layoutManager.startItemShowReport();
                }
            });
        } else {
            throw new IllegalArgumentException("BaseListFragment: OnRefresh data type not match, need ListDataObject, but data type is " + String.valueOf(obj.getClass()));
        }

        // The spotlight animation starts only for the current tab of a HomeActivity that reports
        // an ad for this tab type; pullAnimRunning is set before it plays.
        if (getActivity() instanceof HomeActivity && isEntered()) {
            HomeActivity activity = (HomeActivity) getActivity();
            if (activity.shouldShowAd(tabType)) {
                Log.d("BaseListFragment", "==onRefresh 检测到有聚光灯广告==");
                pullAnimRunning = true;
                activity.playSpotAnim();
            }
        }

        onDataLoaded();

        return true;
    }

    @Override
    public void onPageShown() {
        super.onPageShown();
        if (recyclerView.hasFocus()) {
            View selectedView = recyclerView.getFocusedChild();
            if (selectedView == null) {
                return;
            }
            MediaViewHolder viewHolder = (MediaViewHolder) selectedView.getTag();
            if (viewHolder == null) {
                return;
            }
            ClickReportInfo.getInstance().reset();
            SettingsStore.getInstance().savePlaybackSettings();
            ClickReportInfo.getInstance().setFloor(viewHolder.getPageName());

            MediaExtend mediaExtend = (MediaExtend) viewHolder.getBoundData();
            if (MediaConstant.isPlayAction(mediaExtend.getAction_template())) {
                FunMenuConstant.MediaExtendLimtParcelable parcelable = FunMenuConstant.toParcelable(mediaExtend);
                Intent intent = new Intent(getActivity(), MenuActivity.class);
                intent.putExtra("fun_menu_type", -1);
                intent.putExtra("fun_media_data", parcelable);
                startActivity(intent);
                return;
            }
        }

        Intent intent = new Intent(getActivity(), MenuActivity.class);
        intent.putExtra("fun_menu_type", 4);
        intent.putExtra("fun_logcat_data", 1);
        startActivity(intent);
    }

    /**
     * Walks only the children currently attached to the layout manager, so off-screen and scrapped
     * holders keep their state.
     */
    public void checkItemsImage() {
        Log.d("BaseListFragment", "checkItemsImage:" + getTabType());
        if (recyclerView == null || layoutManager == null) {
            return;
        }

        int childCount = layoutManager.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View view = layoutManager.getChildAt(i);
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
            if (holder != null && holder instanceof MediaViewHolder) {
                ((MediaViewHolder) holder).resetPendingRefresh();
            }
        }

    }

    /**
     * Counterpart of checkItemsImage: marks every attached MediaViewHolder as pending refresh and
     * skips other holder types.
     */
    public final void recycleItemsImage() {
        Log.d("BaseListFragment", "recycleItemsImage:" + getTabType());
        if (recyclerView == null || layoutManager == null) {
            return;
        }

        int childCount = layoutManager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = layoutManager.getChildAt(i);
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
            if (holder != null && holder instanceof MediaViewHolder) {
                ((MediaViewHolder) holder).markPendingRefresh();
            }
        }
    }

    /**
     * Walks each view type's list in the shared pool and marks every MediaViewHolder in it; null
     * lists are skipped.
     */
    public final void recycleScrapImages() {
        SparseArray<ArrayList<RecyclerView.ViewHolder>> scrap = recycledViewPool.getScrap();
        int count = scrap.size();
        for (int i = 0; i < count; i++) {
            ArrayList<RecyclerView.ViewHolder> views = scrap.valueAt(i);
            if (views == null) {
                continue;
            }
            for (RecyclerView.ViewHolder view : views) {
                if (view != null && view instanceof MediaViewHolder) {
                    ((MediaViewHolder) view).markPendingRefresh();
                }
            }
        }
    }

    @Override
    public boolean isAnimating() {
        if (recyclerView != null && recyclerView.hasFocus()) {
            return true;
        }
        return super.isAnimating();
    }

    @Override
    public void onFocusChange(View item, BaseViewHolder viewHolder, boolean hasFocus) {
        if (viewHolder.getItemViewType() == MediaViewHolder.ITEM_TYPE_MEDIA_H
                || viewHolder.getItemViewType() == MediaViewHolder.ITEM_TYPE_LIST_MEDIA_H) {
            MediaCardViewHolder mediaViewHolder = (MediaCardViewHolder) viewHolder;
            mediaViewHolder.updateFocusState(hasFocus);
        }
    }

    @Override
    public void createRootView(LayoutInflater inflater) {
        // The root view is inflated without a parent.
        rootView = inflater.inflate(R.layout.app_home_waterfall_fragment_layout, null);
        recyclerView = (RecyclerViewExt) rootView.findViewById(R.id.inner_recyclerview);
        recyclerView.setRecycledViewPool(recycledViewPool);
        recyclerView.setHasFixedSize(true);
        // With no item animator, notifyDataSetChanged redraws items without change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Settling pauses all image loading and hides scrollLayout; dragging changes
                // neither.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    ImageLoadUtils.pauseAll();
                    if (scrollLayout != null && scrollLayout.getVisibility() == View.VISIBLE) {
                        scrollLayout.setVisibility(View.INVISIBLE);
                        scrollLayout.onHide();
                    }

                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Resuming waits 120 ms and happens only if the list is still idle, so a quick
                    // new fling keeps loading paused.
                    GlobalApplication.getInstance().getMainHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 延迟后仍停止滚动才恢复图片加载
                            if (BaseListFragment.this.recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                                ImageLoadUtils.resumeAll();
                            }
                        }
                    }, 120);
                    // scrollLayout comes back only when item 0 is completely visible, that is,
                    // when the list is back at the top.
                    if (scrollLayout != null && scrollLayout.getVisibility() != View.VISIBLE && layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                        scrollLayout.setVisibility(View.VISIBLE);
                        scrollLayout.onShow();
                    }

                }

                // Subclasses see every state change, after the built-in handling.
                onListScrollStateChanged(newState);
            }
        });

        adapter = new FragmentWaterfallAdapter(this, itemViewType, itemViewStyle);
        adapter.setOnItemClickListener(new MediaItemClickListener(getActivity()));
        adapter.setOnFocusChangeListener(this);

        // 12 is passed to HomeWaterfallLayoutManager as given; span sizes come from the adapter's
        // lookup.
        layoutManager = new HomeWaterfallLayoutManager(getContext(), 12);
        layoutManager.setAnimationDuration(500);
        layoutManager.setSpanSizeLookup(new FragmentWaterfallAdapter.SpanSizeLookup(adapter));
        layoutManager.setScrollTopPadding(DimenUtils.getDimensionPixelSize(R.dimen.dimen_80px));
        layoutManager.setOnItemShowListener(new WaterfallLayoutManager.OnItemShowListener() {
            @Override
            public void itemShowPosition(int fromPosition, int endPosition) {
                SettingsStore.getInstance().savePlaybackSettings();
                ClickReportInfo clickReportInfo = new ClickReportInfo();
                clickReportInfo.setIsHp(ClickReportInfo.getInstance().getIsHp());
                try {
                    StringBuffer stringBuffer = new StringBuffer();
                    Log.d("BaseListFragment", "fromPosition:" + fromPosition + ", endPosition:" + endPosition);
                    for (int index = fromPosition; index <= endPosition; index++) {
                        MediaExtend recommendInfo = adapter.getMediaItem(index);
                        if (recommendInfo == null) {
                            continue;
                        }
                        clickReportInfo.setPlayFlag(recommendInfo.getSource());
                        String str = MediaConstant.getReportId(recommendInfo.getAction_template(), recommendInfo);
                        if (recommendInfo.isRecommendShow() == false) {
                            stringBuffer.append(recommendInfo.getAction_template());
                            stringBuffer.append(":" + str);
                            stringBuffer.append(":" + recommendInfo.getStp());
                            stringBuffer.append(":" + recommendInfo.getMtype() + "_");
                            recommendInfo.setRecommendShow(true);
                        }
                    }
                    String reportString = stringBuffer.toString();
                    if (!TextUtils.isEmpty(reportString)) {
                        ReportUtil.sendRecommendShow(clickReportInfo, "0", "", reportString);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        itemDecoration = new ItemOffsetDecoration();

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(itemDecoration);


    }

    /**
     * Empty hook; subclasses override it to react to scroll states.
     */
    public void onListScrollStateChanged(int newState) {

    }

    /**
     * Called at the end of every accepted refresh, after the adapter has the data.
     */
    public abstract void onDataLoaded();

    /**
     * Called with the refresh object before the adapter receives it.
     */
    public abstract void bindData(Object obj);

    @Override
    public void onPullStateChanged(boolean refreshing) {

    }

    /**
     * Takes each item's offsets from its holder's bounds, so every child of this list must be a
     * MediaViewHolder.
     */
    public static class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            MediaViewHolder holder = (MediaViewHolder) parent.getChildViewHolder(view);

            outRect.left = holder.getBounds().left;
            outRect.top = holder.getBounds().top;
            outRect.right = holder.getBounds().right;
            outRect.bottom = holder.getBounds().bottom;

        }
    }

}
