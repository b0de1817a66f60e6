/*
 * Hosts a vertically scrolling RecyclerView of media sections for a home tab and manages it around
 * data refresh, focus, scrolling and image memory. createRootView has to run first: it inflates
 * the layout and wires up the recycler, adapter, layout manager, decoration and listeners. Several
 * later methods (onPageShown, onExit, resetScrollPosition) use these without null checks.
 * loadRefreshData checks the incoming data, binds it, hands it to the adapter, restores focus,
 * starts show reporting and then calls onRequestData. onExit and onEnter pair up through
 * onRefreshEnd and onResumeAnim, which post tasks on the shared main handler to mark item images
 * for refresh and later reset that mark. A static view pool is shared by every instance whose root
 * view is created.
 */
package tv.fun.orange.ui.home;

import android.content.Intent;
import android.funsupport.v7.widget.RecyclerView;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.rank.tab.InitialScrollLayoutManager;
import app.rank.tab.MediaItemClickListener;
import app.rank.tab.WaterfallSectionAdapter;
import app.home.section.SectionRecyclerAdapter;
import app.home.section.TemplateFilterHelper;
import app.waterfall.holder.MediaCardViewHolder;
import app.waterfall.holder.MediaViewHolder;
import app.waterfall.holder.WaterfallGridHolder;
import app.prilaria.PrilaRiaItem;
import app.core.AppConfig;
import app.core.GlobalApplication;
import app.common.device.StrategyConfig;
import app.common.image.ImageLoadUtils;
import app.core.util.ThemeUtil;
import app.common.util.DimenUtils;
import app.partner.AppType;
import app.report2.ClickReportInfo;
import app.report2.SettingsStore;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import tv.fun.orange.R;
import tv.fun.orange.base.bean.IWaterfallDataObject;
import tv.fun.orange.base.bean.IWaterfallRowObject;
import tv.fun.orange.commonres.widget.TvFocusListener;
import tv.fun.orange.commonres.widget.recyclerview.BaseViewHolder;
import tv.fun.orange.commonres.widget.recyclerview.RecyclerViewExt;
import tv.fun.orange.event.HomeDataStartRefreshEvent;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.constants.MediaConstant;
import tv.fun.orange.menu.FunMenuConstant;
import tv.fun.orange.menu.MenuActivity;
import tv.fun.orange.waterfall.WaterfallLayoutManager;

/**
 * Generic over the data object, its row type and the item type. Subclasses supply bindData and
 * onRequestData. Item focus changes arrive through onFocusChange because createRootView registers
 * this fragment as the adapter's focus listener.
 */
public abstract class BaseWaterfallFragment<WaterfallData extends IWaterfallDataObject<WaterfallRow>,
        WaterfallRow extends IWaterfallRowObject<WatefallItem>, WatefallItem>
        extends BaseFragment<WaterfallData> implements BaseViewHolder.OnFocusChangeListener {

    /**
     * Static, so view holders recycled by one tab's list can be reused by another tab's list once
     * both call setRecycledViewPool on it; the static block caps how many holders of each listed
     * view type it keeps.
     */
    public static RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
    static {
        // In extreme-memory mode every listed view type is capped at zero, so holders of those
        // types are dropped instead of pooled. Otherwise caps of two to six apply, and the one
        // type set only in this branch keeps the pool's default cap.
        if (StrategyConfig.useExtremeMemory()) {
            recycledViewPool.setMaxRecycledViews(5001, 0);
            recycledViewPool.setMaxRecycledViews(4001, 0);
            recycledViewPool.setMaxRecycledViews(2003, 0);
            recycledViewPool.setMaxRecycledViews(2101, 0);
            recycledViewPool.setMaxRecycledViews(2008, 0);
            recycledViewPool.setMaxRecycledViews(2004, 0);

            recycledViewPool.setMaxRecycledViews(3001, 0);
        } else {
            recycledViewPool.setMaxRecycledViews(5001, 4);
            recycledViewPool.setMaxRecycledViews(4001, 6);
            recycledViewPool.setMaxRecycledViews(2003, 3);
            recycledViewPool.setMaxRecycledViews(2101, 2);
            recycledViewPool.setMaxRecycledViews(2008, 3);
            recycledViewPool.setMaxRecycledViews(2004, 2);
        }
    }

    /**
     * Kept apart from the base class field so loadRefreshData can check the runtime type of incoming
     * data.
     */
    public Class<WaterfallData> dataClass2;

    /**
     * Passed to the adapter together with dataClass2 when createRootView builds it.
     */
    public Class<WatefallItem> itemClass;

    /**
     * Created in createRootView but attached to the recycler only on the first loadRefreshData;
     * loadRefreshData assumes it is non-null.
     */
    public WaterfallSectionAdapter<?, ?, ?> adapter;

    public ItemOffsetDecoration itemDecoration;

    public WaterfallLayoutManager layoutManager;

    public RecyclerViewExt recyclerView;

    /**
     * Gates onRefreshEnd and onResumeAnim: when false, neither the pool marking nor the image
     * recycle and check tasks are scheduled.
     */
    public boolean cacheEnabled = true;

    /**
     * Keeps both class objects locally as well as passing the data class to the base, because the
     * adapter constructor and the instance check in loadRefreshData need them.
     */
    public BaseWaterfallFragment(String tabType, Class<WaterfallData> dataClass, Class<WatefallItem> ItemClass) {
        super(tabType, dataClass);
        this.dataClass2 = dataClass;
        this.itemClass = ItemClass;
    }

    /**
     * True only when a layout manager exists and the first fully visible position is past 0,
     * meaning the list is scrolled away from its top. Returns false before createRootView, and
     * when nothing is fully visible (-1).
     */
    @Override
    public boolean shouldDeferLoad() {
        return layoutManager != null && layoutManager.findFirstCompletelyVisibleItemPosition() > 0;
    }

    /**
     * The return value is always false, but the call has side effects: it clears the recycler's
     * scroll state, returns the list to its resting padding and top position, and re-shows the
     * scroll layout if it was hidden.
     */
    @Override
    public boolean isCacheEnabled() {
        if (recyclerView != null) {
            recyclerView.resetScrollState();
            resetScrollPosition();
        }
        // reset tv scroll layout visibility with initial values.
        if (scrollLayout != null && scrollLayout.getVisibility() != View.VISIBLE) {
            scrollLayout.setVisibility(View.VISIBLE);
            scrollLayout.onShow();
        }
        return false;
    }

    /**
     * Returns false without touching views if the fragment is detached or its root view was never
     * created; otherwise binds the data and returns true.
     */
    @Override
    public boolean loadRefreshData(Object data) {
        if (isDetached()) {
            Log.d("BaseWaterfallFragment", "onRefresh fragment is detached, return");
            return false;
        }
        if (rootView == null) {
            Log.d("BaseWaterfallFragment", "onRefresh fragment is not create view, return");
            return false;
        }
        // A data object of the wrong type throws. Null data also fails isInstance, and then throws
        // NullPointerException while the message is being built from data.getClass().
        if (!dataClass2.isInstance(data)) {
            throw new IllegalArgumentException("BaseWaterfallFragment: OnRefresh data type not match, WaterfallDataClassType is "
                    + dataClass2 + ", but data type is " + String.valueOf(data.getClass()));
        }
        // bindData runs first; then the adapter receives the same object, and template filters are
        // applied to the adapter and layout manager before the list is made visible.
        bindData(data);

        adapter.setData(data);

        // add filters
        TemplateFilterHelper.addTemplateFilters(adapter, layoutManager);

        recyclerView.setVisibility(View.VISIBLE);

        // The first refresh attaches the adapter. Later refreshes keep the same adapter and only
        // notify a full data change.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(adapter);
            if (AppType.isOrangeChild()) {
                EventBus.getDefault().post(new HomeDataStartRefreshEvent());
            }
        } else {
            // The focused child and its adapter position are captured before notifyDataSetChanged,
            // because the rebind can move or detach that view.
            final View focused = recyclerView.getFocusedChild();
            final int focusedPosition = focused != null ? layoutManager.getPosition(focused) : -1;

            adapter.notifyDataSetChanged();

            // restore the focus after the refresh, scrolling back to it when it lies below the first rows
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // Posted, so it runs after the layout pass triggered by the data change.
                    if (focused != null && focusedPosition != -1) {

                        // The threshold is 6, or 7 when the holder home mode is 1. For example, a
                        // saved position of 10 scrolls there before requesting focus, while
                        // position 5 skips the scroll and only asks the saved view for focus.
                        int sectionIndex = 6;
                        if (MediaViewHolder.getHomeMode() == 1) {
                            sectionIndex = 7;
                        }

                        if (focusedPosition > sectionIndex) {
                            recyclerView.scrollToPosition(focusedPosition);
                        }
                        focused.requestFocus();
                    }
                }
            });
        }

        // Show reporting is posted so it runs after layout, and it is skipped if the fragment is
        // no longer entered by then.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (!isEntered()) {
                    return;
                }
                layoutManager.startItemShowReport();
            }
        });
        if (isEntered()) {
            hideHeaderView();
        }

        // Called after every successful refresh, once the adapter is attached or notified.
        onRequestData();
        return true;
    }

    public abstract void bindData(Object data);

    @Override
    public void onPullStateChanged(boolean isIn) {
    }


    /**
     * Puts the recycler back into its resting layout: a top margin of dimen_200px, the themed top
     * padding (dimen_24px if the theme lookup throws), dimen_95px bottom padding and a zero parent
     * top offset. The top padding acts as the marker: if it already equals the themed value, the
     * method returns early, so repeated calls do nothing. It finally scrolls to 0 unless position
     * 0 is already fully visible. onBeforeScroll in createRootView sets the opposite layout.
     */
    @Override
    public void resetPullState() {
        if (recyclerView != null) {
            int paddingTop;
            try {
                paddingTop = ThemeUtil.getThemeDimensionPixelSize(getContext().getTheme(), R.attr.home_recycler_padding_top);
            } catch (Exception e) {
                paddingTop = DimenUtils.getPixelSize(R.dimen.dimen_24px);
            }

            if (recyclerView.getPaddingTop() == paddingTop) {
                return;
            }

            // The cast assumes the recycler's layout params are FrameLayout params.
            ViewGroup.MarginLayoutParams lp = (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
            lp.topMargin = DimenUtils.getPixelSize(R.dimen.dimen_200px);
            recyclerView.setLayoutParams(lp);

            recyclerView.setPadding(
                    recyclerView.getPaddingLeft(),
                    paddingTop,
                    recyclerView.getPaddingRight(),
                    DimenUtils.getPixelSize(R.dimen.dimen_95px));
            ((InitialScrollLayoutManager) layoutManager).setParentTopOffset(0);
            if (layoutManager.findFirstCompletelyVisibleItemPosition() != 0) {
                recyclerView.scrollToPosition(0);
            }
        }
    }


    public abstract void onRequestData();

    /**
     * Fixed at 3 here; subclasses may override it.
     */
    public int getColumnCount () {
        return 3;
    }

    /**
     * Opens MenuActivity with a menu type chosen from the focused item. If the recycler has focus
     * and the focused child's holder yields media (the grid's focused media, or bound data that is
     * a MediaExtend) with a play action template, the media is sent as a parcelable and the method
     * returns. If there is focus but no holder or media is found, nothing opens. In every other
     * case, including no focus or a non-play action, it falls through to the generic menu with
     * type 4.
     */
    @Override
    public void onPageShown() {
        super.onPageShown();
        if (recyclerView.hasFocus()) {
            View child = recyclerView.getFocusedChild();
            if (null == child) {
                return;
            }
            MediaViewHolder holder;
            Object data;
            MediaExtend media = null;
            // The child's tag must be a MediaViewHolder or null; any other tag type throws
            // ClassCastException here.
            holder = (MediaViewHolder) child.getTag();
            if (holder == null) {
                return;
            }

            if (holder instanceof WaterfallGridHolder) {
                media = ((WaterfallGridHolder) holder).getFocusedMedia();
            } else {
                data = holder.getBoundData();
                if (data != null && data instanceof MediaExtend) {
                    media = (MediaExtend) data;
                }
            }
            if (null == media) {
                return;
            }

            // Click reporting is reset and the holder's page name is recorded as the floor before
            // the menu is launched.
            ClickReportInfo.getInstance().reset();
            SettingsStore.getInstance().savePlaybackSettings();
            ClickReportInfo.getInstance().setFloor(holder.getPageName());

            if (MediaConstant.isPlayAction(media.getAction_template())) {
                FunMenuConstant.MediaExtendLimtParcelable parcelable = FunMenuConstant.toParcelable(media);
                Intent intent = new Intent(getActivity(), MenuActivity.class);
                // On the "my" tab the menu type depends on the holder's page name: history gives
                // 2, the guess title gives -1 plus the log flag, a recommended anchor gives 3 and
                // anything else gives 1. Other tabs always use -1.
                if ("my".equals(tabType)) {
                    String tab = holder.getPageName();
                    if (GlobalApplication.getApplication().getString(R.string.history_video).equals(tab)) {
                        intent.putExtra("fun_menu_type", 2);
                    } else if (GlobalApplication.getApplication().getString(R.string.guess_title).equals(tab)) {
                        intent.putExtra("fun_menu_type", -1);
                        intent.putExtra("fun_logcat_data", 1);
                    } else if (media.isRecommendAnchor()) {
                        intent.putExtra("fun_menu_type", 3);
                    } else {
                        intent.putExtra("fun_menu_type", 1);
                    }
                } else {
                    intent.putExtra("fun_menu_type", -1);
                }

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
     * Builds the content view, then configures the recycler: left and right focus can't leave it,
     * the shared pool, fixed size, no item animator and remembered focus. It then creates the
     * adapter, layout manager and decoration and attaches the manager and decoration; the adapter
     * is attached later, by loadRefreshData.
     */
    @Override
    public void createRootView(LayoutInflater inflater) {
        createContentView(inflater);

        recyclerView = (RecyclerViewExt) rootView.findViewById(R.id.inner_recyclerview);
        recyclerView.setBlockFocusOutDirections(View.FOCUS_RIGHT, View.FOCUS_LEFT);
        recyclerView.setRecycledViewPool(recycledViewPool);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
        recyclerView.setRememberFocus(true);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
            }

            // While a play subclass reports its play list as focused, only the idle-state restore
            // of the scroll layout runs. Header hiding, image pausing and onScrollStateUpdate are
            // skipped for that change.
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (BaseWaterfallFragment.this instanceof BasePlayWaterfallFragment &&
                        ((BasePlayWaterfallFragment) BaseWaterfallFragment.this).isPlayListFocused()) {
                    Log.d("BaseWaterfallFragment", "video play list view has focus, not scroll");
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // reset tv scroll layout visibility with initial values.
                        Log.e("BaseWaterfallFragment","==onScrollStateChanged==scrollY:"+recyclerView.getScrolledY()+"==firstItem:"+layoutManager.findFirstVisiblePosition());
                        // The scroll layout is re-shown only when the list is back at its top:
                        // first visible position 0 or less, or (API 14+) the recycler can no
                        // longer scroll up. Any remaining scroll offset is cleared first by
                        // scrolling to 0.
                        if (scrollLayout != null && scrollLayout.getVisibility() != View.VISIBLE
                                && (layoutManager.findFirstVisiblePosition() <= 0 ||
                                (Build.VERSION.SDK_INT >= 14 && !recyclerView.canScrollVertically(-1)))) {
                            if (recyclerView.getScrolledY() != 0) {
                                recyclerView.scrollToPosition(0);
                            }
                            scrollLayout.setVisibility(View.VISIBLE);
                            scrollLayout.onShow();
                        }
                    }
                    return;

                }

                // Every state change that reaches this point hides the header.
                hideHeaderView();

                // 滚动停止/开始时 恢复/暂停图片加载
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    ImageLoadUtils.pauseAll();

                    // hide the tv scroll layout while settling
                    if (scrollLayout != null && scrollLayout.getVisibility() == View.VISIBLE) {
                        scrollLayout.setVisibility(View.INVISIBLE);
                        scrollLayout.onHide();
                    }

                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The header reappears when the list is within the platform overfling distance
                    // of its end. For example, extent 1000 + offset 1950 + overfling 60 = 3010,
                    // which is at least a range of 3000, so it shows.
                    ViewConfiguration vc = ViewConfiguration.get(getContext());

                    if (view.computeVerticalScrollExtent() + view.computeVerticalScrollOffset() +
                            vc.getScaledOverflingDistance() >= view.computeVerticalScrollRange()) {
                        showHeaderView();
                    }

                    // Image loading resumes 120 ms later, and only if the recycler is still idle,
                    // so a new fling started in between keeps loading paused.
                    GlobalApplication.getInstance().getMainHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (BaseWaterfallFragment.this.recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                                ImageLoadUtils.resumeAll();
                            }
                        }
                    }, 120);
                    Log.e("BaseWaterfallFragment","==onScrollStateChanged==scrollY:"+recyclerView.getScrolledY()+"==firstItem:"+layoutManager.findFirstVisiblePosition());
                    // reset tv scroll layout visibility with initial values.
                    if (scrollLayout != null && scrollLayout.getVisibility() != View.VISIBLE
                            && (layoutManager.findFirstVisiblePosition() <= 0 ||
                            (Build.VERSION.SDK_INT >= 14 && !recyclerView.canScrollVertically(-1)))) {
                        if (recyclerView.getScrolledY() != 0) {
                            recyclerView.scrollToPosition(0);
                        }
                        scrollLayout.setVisibility(View.VISIBLE);
                        scrollLayout.onShow();
                    }
                }

                // The subclass hook receives every state change except those consumed by the
                // play-list branch above.
                onScrollStateUpdate(newState);

            }

        });

        // In touch mode the recycler fills its parent. Touches over video-play or recommend-play
        // items make that item ask its parents not to intercept, so the item's own gestures keep
        // the touch stream. The listener itself always returns false and never intercepts.
        if (AppConfig.touchMode) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                recyclerView.setLayoutParams(layoutParams);
            }
            recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                    if (rv != null) {
                        View childView = rv.findChildViewUnder(e.getX(), e.getY());
                        if (childView != null) {
                            BaseViewHolder holder = (BaseViewHolder) rv.getChildViewHolder(childView);
                            Log.i("BaseWaterfallFragment", "itemViewType:" + holder.getItemViewType());
                            if ((holder.getItemViewType() == MediaViewHolder.ITEM_TYPE_VIDEO_PLAY)
                                    || (holder.getItemViewType() == MediaViewHolder.ITEM_TYPE_RECOMMEND_PLAY)) {
                                ViewGroup vg = (ViewGroup) childView;
                                vg.requestDisallowInterceptTouchEvent(true);
                            }
                        }
                    }
                    return false;
                }

                @Override
                public void onTouchEvent(RecyclerView rv, MotionEvent e) {

                }

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

                }
            });
        }

        // The fragment is passed to the adapter and registered as its focus listener, so
        // onFocusChange below receives item focus changes.
        adapter = new WaterfallSectionAdapter<>(this, dataClass2, itemClass);
        adapter.setWaterfallPageType(MediaConstant.PageType.HOME);
        adapter.setTabType(tabType);
        adapter.setOnItemClickListener(new MediaItemClickListener(getActivity()));
        adapter.setOnFocusChangeListener(this);

        // Anchor view types use a negative bottom scroll offset of dimen_60px; all other types use
        // the default.
        layoutManager = new InitialScrollLayoutManager(getContext(), 12) {
            @Override
            public int getScrollBottomOffsetByItemViewType(int viewType) {
                if (viewType == MediaViewHolder.ITEM_TYPE_ANCHOR || viewType == MediaViewHolder.ITEM_TYPE_ANCHOR2) {
                    return -DimenUtils.getPixelSize(R.dimen.dimen_60px);
                } else {
                    return super.getScrollBottomOffsetByItemViewType(viewType);
                }
            }
        };

        // When the top padding differs from dimen_224px, this switches to the scrolling layout
        // before a scroll: zero top margin, pullOffsetLarge top padding, dimen_120px bottom
        // padding and a parent offset of pullOffsetSmall. It also tells the scroll layout it is
        // about to hide. resetPullState reverses this.
        layoutManager.setOnBeforeScrollListener(new WaterfallLayoutManager.OnBeforeScrollListener() {
            @Override
            public void onBeforeScroll() {
                if (recyclerView.getPaddingTop() != DimenUtils.getPixelSize(R.dimen.dimen_224px)) {
                    ViewGroup.MarginLayoutParams lp = (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
                    lp.topMargin = 0;
                    recyclerView.setPadding(
                            recyclerView.getPaddingLeft(),
                            pullOffsetLarge,
                            recyclerView.getPaddingRight(),
                            DimenUtils.getPixelSize(R.dimen.dimen_120px));
                    layoutManager.setParentTopOffset(pullOffsetSmall);
                    if (scrollLayout != null) {
                        scrollLayout.beforeHide();
                    }
                }
            }
        });
        layoutManager.setAnimationDuration(500);
        layoutManager.setSpanSizeLookup(new SectionRecyclerAdapter.SectionSpanSizeLookup(adapter, layoutManager));
        ((InitialScrollLayoutManager) layoutManager).setScrollOffset(DimenUtils.getPixelSize(R.dimen.dimen_24px));

        // The top scroll padding is the toolbar height and the bottom offset is dimen_40px;
        // per-type bottom offsets come from the override above.
        layoutManager.setScrollTopPadding(toolbarHeight);
        layoutManager.setScrollBottomOffset(DimenUtils.getPixelSize(R.dimen.dimen_40px));

        layoutManager.setTabType(getTabType());


        itemDecoration = new ItemOffsetDecoration();

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(itemDecoration);


        // When focus leaves the recycler, the layout manager is flagged so its next scroll is
        // treated as a first scroll; null is returned, supplying no replacement view.
        recyclerView.setOnFocusLostListener(new TvFocusListener.OnFocusLostListener() {
            @Override
            public View onFocusLost(int focusDirection) {
                ((InitialScrollLayoutManager) layoutManager).setFirstScrollPending(true);
                return null;
            }
        });
    }

    /**
     * Called on scroll state updated. Do nothing by default.
     * @param state new scroll state
     */
    public void onScrollStateUpdate(int state) {

    }

    /**
     * Inflates with no parent, so the layout's root params are not resolved against a container.
     * An overriding layout must still contain inner_recyclerview, because createRootView looks it
     * up.
     */
    public View createContentView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.app_home_waterfall_fragment_layout, null);
        return rootView;
    }

    /**
     * Marks every attached MediaViewHolder as pending refresh; checkItemsImage clears that mark.
     * Does nothing before createRootView.
     */
    public final void recycleItemsImage() {
        Log.d("BaseWaterfallFragment", "recycleItemsImage:"+getTabType());
        if (recyclerView == null || layoutManager == null) {
            return;
        }
        int childCount = layoutManager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = layoutManager.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
            if (viewHolder != null && viewHolder instanceof MediaViewHolder) {
                ((MediaViewHolder) viewHolder).markPendingRefresh();
            }
        }
    }

    /**
     * Static entry point used by recycleImagesTask.
     */
    public static void recycleFragmentImages(BaseWaterfallFragment fragment) {
        fragment.recycleItemsImage();
    }

    /**
     * Applies the same mark to holders waiting in the shared pool, which are attached to no list,
     * and in extreme-memory mode then empties the pool entirely.
     */
    public final void recycleRecyclerViewPool() {
        SparseArray<ArrayList<RecyclerView.ViewHolder>> scraps = recycledViewPool.getScrap();
        int size = scraps.size();
        for (int i = 0; i < size; i++) {
            ArrayList<RecyclerView.ViewHolder> holders = scraps.valueAt(i);

            if (holders == null) {
                continue;
            }

            for (RecyclerView.ViewHolder holder : holders) {
                if (holder != null && holder instanceof MediaViewHolder) {
                    ((MediaViewHolder) holder).markPendingRefresh();
                }
            }

        }
        if (StrategyConfig.useExtremeMemory()) {
            recycledViewPool.clear();
        }
    }

    /**
     * Reverses recycleItemsImage for the attached holders only; pooled holders keep their mark
     * until they are bound again.
     */
    public void checkItemsImage() {
        Log.d("BaseWaterfallFragment", "checkItemsImage:"+getTabType());
        if (recyclerView == null || layoutManager == null) {
            return;
        }
        int childCount = layoutManager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = layoutManager.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
            if (viewHolder != null && viewHolder instanceof MediaViewHolder) {
                ((MediaViewHolder) viewHolder).resetPendingRefresh();
            }
        }
    }

    /**
     * Resumes image requests, then clears the pending-refresh mark on visible holders;
     * onResumeAnim posts it 430 ms after an enter.
     */
    public Runnable checkImagesTask = new Runnable() {
        @Override
        public void run() {
            ImageLoadUtils.resumeRequests();
            checkItemsImage();
        }
    };

    public Runnable recycleImagesTask = new Runnable() {
        @Override
        public void run() {
            recycleFragmentImages(BaseWaterfallFragment.this);
        }
    };

    /**
     * Runs on exit when caching is on and the data was refreshed. Pooled holders are marked at
     * once and visible ones through a posted task. Both tasks are cancelled first, so only the
     * latest transition's work runs.
     */
    @Override
    public void onRefreshEnd() {
        if (cacheEnabled && isRefreshed()) {
            recycleRecyclerViewPool();
            GlobalApplication.getInstance().getMainHandler().removeCallbacks(checkImagesTask);
            GlobalApplication.getInstance().getMainHandler().removeCallbacks(recycleImagesTask);
            GlobalApplication.getInstance().getMainHandler().post(recycleImagesTask);
        }
    }

    /**
     * Counterpart of onRefreshEnd: it cancels a pending recycle and schedules the check 430 ms
     * later. If the fragment is re-entered before the posted recycle has run, that recycle is
     * dropped.
     */
    @Override
    public void onResumeAnim() {
        if (cacheEnabled && isRefreshed()) {
            GlobalApplication.getInstance().getMainHandler().removeCallbacks(recycleImagesTask);
            GlobalApplication.getInstance().getMainHandler().removeCallbacks(checkImagesTask);
            GlobalApplication.getInstance().getMainHandler().postDelayed(checkImagesTask, 430);
        }
    }

    public void resetRecycler() {
        if (recyclerView != null) {
            recyclerView.reset();
        }
    }

    /**
     * Returns false if the base refuses or the views are not built yet. Otherwise it returns the
     * list to the top, re-shows the scroll layout and schedules the image check.
     */
    @Override
    public boolean onEnter(boolean showing, BaseFragment<WaterfallData> oldFragment, boolean withAnimation) {
        if (!super.onEnter(showing, oldFragment, withAnimation)) {
            return false;
        }
        if (recyclerView != null && adapter != null) {
            resetScrollPosition();
            // reset tv scroll layout visibility with initial values.
            if (scrollLayout != null && scrollLayout.getVisibility() != View.VISIBLE) {
                scrollLayout.setVisibility(View.VISIBLE);
                scrollLayout.onShow();
            }
            onResumeAnim();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Resets the scroll only when there is an offset, then runs onRefreshEnd; recyclerView is not
     * null-checked, so createRootView must have run.
     */
    @Override
    public void onExit(boolean withAnimation) {
        Log.d("Glide","waterfall fragment exit Tab Type is" + tabType);
        super.onExit(withAnimation);
        if (recyclerView.getScrolledY() != 0) {
            resetScrollPosition();
        }
        onRefreshEnd();
    }

    /**
     * Only the two horizontal media types forward focus to the card holder; the cast requires
     * those types to be bound to MediaCardViewHolder.
     */
    @Override
    public void onFocusChange(View view, BaseViewHolder viewHolder, boolean hasFocus) {
        if (viewHolder.getItemViewType() == MediaViewHolder.ITEM_TYPE_MEDIA_H ||
                viewHolder.getItemViewType() == MediaViewHolder.ITEM_TYPE_LIST_MEDIA_H) {
            ((MediaCardViewHolder) viewHolder).updateFocusState(hasFocus);
        }
    }

    public WaterfallSectionAdapter<?, ?, ?> getAdapter() {
        return adapter;
    }

    public RecyclerViewExt getRecyclerView() {
        return recyclerView;
    }

    /**
     * The anchor view's visibility is written only when it differs from the target, in both hide
     * and show.
     */
    public void hideHeaderView() {
        if(anchorView != null && anchorView.getVisibility() != View.GONE) {
            anchorView.setVisibility(View.GONE);
        }
    }
    public void showHeaderView() {
        if(anchorView != null && anchorView.getVisibility() != View.VISIBLE) {
            anchorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * In extreme-memory mode the shared pool is emptied whenever any instance stops, which also
     * affects other tabs using it.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (StrategyConfig.useExtremeMemory()) {
            recycledViewPool.clear();
        }
    }

    /**
     * Acts only on the "shuping" tab: if the first child's tag is a PrilaRiaItem, its focus view
     * is hidden. Other tabs do nothing.
     */
    public void pausePlayingItem() {
        if (recyclerView != null) {
            if ("shuping".equalsIgnoreCase(tabType)) {
                View view = recyclerView.getChildAt(0);
                if (view != null) {
                    Object tag = view.getTag();
                    if (tag instanceof PrilaRiaItem) {
                        ((PrilaRiaItem) tag).hideFocusView();
                    }
                }

            }
        }
    }

    /**
     * Falls back to focusing the recycler itself when nothing is fully visible (-1) or that
     * position has no attached view.
     */
    public void focusFirstVisibleItem() {
        if (recyclerView != null && layoutManager != null) {
            int pos = layoutManager.findFirstCompletelyVisibleItemPosition();
            if (pos >= 0) {
                View childView = layoutManager.findViewByPosition(pos);
                if (childView != null) {
                    childView.requestFocus();
                    return;
                }
            }
            recyclerView.requestFocus();
        }
    }

    public void clearRecyclerFocus() {
        if (recyclerView != null) {
            recyclerView.clearRememberedFocus();
        }
    }

    /**
     * Reports true whenever the recycler holds focus, in addition to the base's own condition.
     */
    @Override
    public boolean isAnimating() {
        return (recyclerView != null && recyclerView.hasFocus()) || super.isAnimating();
    }

    /**
     * Always scrolls to 0, even when resetPullState returned early or skipped its own scroll;
     * requires a non-null recyclerView.
     */
    public void resetScrollPosition() {
        // reset padding if needed, and then scroll to the top
        resetPullState();
        recyclerView.scrollToPosition(0);
    }

    /**
     * Offsets are copied from each holder's own bounds rect, so spacing is decided per holder;
     * every child must be a MediaViewHolder or the cast throws.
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
