/*
 * Runs the two-column "recommend" tab of a home waterfall and folds insert-advert data into its
 * rows. The advert data arrives by a sticky EventBus event and the page data through bindData.
 * Each path sets its own flag and calls mergeAdsIntoRows, so whichever comes second does the
 * merge. The merge rewrites entries under the first "orange_slide" row and notifies the adapter.
 * When a floating advert starts or ends, the top holders are slid sideways by one shared offset,
 * and the left slide's end listener carries on the flow. reloadData can then replace the page or
 * append more rows, depending on the load type HomeInitDataManager reports.
 */
package tv.fun.orange.ui.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import org.greenrobot.eventbus.Subscribe;

import app.waterfall.holder.WaterfallPairHolder;

import app.waterfall.holder.WaterfallCellHolder;
import app.waterfall.holder.MediaViewHolder;
import app.waterfall.holder.VideoPlayItem;
import app.waterfall.holder.Refreshable;
import app.playback.config.CommonConfig;
import app.report2.ReportUtil;
import app.core.GlobalApplication;
import app.common.util.DimenUtils;
import app.nav.PageRouter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import tv.fun.advert.bean.AdItemBean;
import tv.fun.advert.bean.DeliverBean;
import tv.fun.advert.bean.HomeInsertAdvertBean;
import tv.fun.funactivity.FunActivity;
import tv.fun.orange.R;
import tv.fun.orange.base.bean.WaterfallDataObject;
import tv.fun.orange.base.bean.WaterfallRowObject;
import tv.fun.orange.base.event.HomeAdvertDataEvent;
import tv.fun.orange.base.initdata.HomeInitDataManager;
import tv.fun.orange.event.AdH5ClickEvent;
import tv.fun.orange.event.HomeRecommendDataParseEvent;
import tv.fun.orange.event.HomeTopAdvertEvent;
import tv.fun.orange.event.StartAdvertAnimEndEvent;
import tv.fun.orange.media.bean.IJsonDataObject;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.player.utils.PlayUtil;

/**
 * Shared state: advertLoaded, dataLoaded and insertAdvert gate the merge, topAdvertShown limits
 * the top advert to one post per advert event, and isFirstEnter steers resumePlay. The EventBus
 * subscription lives from onCreateView to onDestroyView.
 */
@SuppressLint("NewApi")
public class RecommendWaterfallFragment extends BasePlayWaterfallFragment {
    /**
     * Set only by homeAdvertLoadEvent, and set even when that event carries no bean, so the merge
     * then still waits on insertAdvert.
     */
    public volatile boolean advertLoaded;
    /**
     * Mirrors whether the last bindData call got non-null data; false blocks the merge.
     */
    public volatile boolean dataLoaded;
    /**
     * Cleared on every advert event and set once the "ftv_child_inlet" advert has been posted, so
     * repeated merges for the same advert data do not post or report it again.
     */
    public volatile boolean topAdvertShown;
    /**
     * True from onCreateView until the first onResume clears it; resumePlay passes its negation to
     * schedulePlayDelayed.
     */
    public boolean isFirstEnter = true;
    /**
     * Latest advert bean from HomeAdvertDataEvent; read by the merge and by the H5 click lookup.
     * It is kept when a later event has no bean.
     */
    public HomeInsertAdvertBean insertAdvert;
    /**
     * Fallback used by both slide methods when the given duration is zero or negative.
     */
    public static long defaultAnimDuration = 1500;
    /**
     * Fallback used by both slide methods when the given offset is 200 or less; for example, an
     * offset of 150 becomes 400.
     */
    public static int defaultAnimOffset = 400;

    public RecommendWaterfallFragment() {
        super();

        // Passed as the tab argument of loadInitPageData in reloadData.
        this.tabType = "recommend";
        this.blankMode = false;

        Log.d("Home", "RecommendWaterfallFragment new instance");
    }

    @Override
    public int getColumnCount() {
        return 2;
    }
    @Override
    public int getPlayTabPosition() {
        return 0;
    }

    /**
     * Schedules play after 1600 ms, but only when this fragment is the activity's current one and
     * the activity is neither sleeping after hide nor in locked tab mode. In any other state it
     * does nothing.
     */
    public final void replayWhenRefreshData() {
        HomeActivity activity = (HomeActivity) getActivity();
        if(activity != null && activity.getCurrentFragment() == this && 
                !activity.isSleepAfterHide() && !activity.isLockedTabMode()) {
            Log.i("RecWaterfallFragment", "replayWhenRefreshData");
            schedulePlay(1600L, true);
        }
    }

    @Override
    public void bindData(Object data) {
        // The flag is set before the merge below reads it, so bound data plus an earlier advert
        // event merge right here.
        dataLoaded = data != null;
        super.bindData(data);
        Log.d("RecWaterfallFragment", "beforeRefreshData");
        // The merge runs after super.bindData, so it edits the data just bound; reloadData then
        // may replace that data or append rows to it.
        mergeAdsIntoRows();
        reloadData();

    }

    @Override
    public boolean onEnter(boolean mode, BaseFragment<WaterfallDataObject> preFragment, boolean menuInside) {
        // Refreshes the visible Refreshable holders before the base class handles the enter.
        dispatchVisibleHolders();
        return super.onEnter(mode, preFragment, menuInside);
    }

    @Override
    public void onExit(boolean menuInside) {
        super.onExit(menuInside);
    }

    @Override
    public void onPlayStarted() {
        // The delayed message 1001 is removed only when the host is a HomeActivity and auto-play
        // is enabled. It pairs with onPlayStopped, which posts the same message.
        if (getActivity() instanceof HomeActivity && CommonConfig.isAutoPlayEnabled()) {
            Log.d("RecWaterfallFragment", "onPlayStart------------");
            ((HomeActivity)getActivity()).removeDelayedMessage(1001);
        }
    }

    @Override
    public void onPlayStopped() {
        // Posts message 1001 to fire after 120000 ms (two minutes) unless a later play start
        // removes it first.
        if (getActivity() instanceof HomeActivity && CommonConfig.isAutoPlayEnabled()) {
            Log.d("RecWaterfallFragment", "onPlayStop------------");
            ((HomeActivity)getActivity()).sendDelayedMessage(1001, 120000L);
        }
    }

    @Override
    public void resumePlay() {
        // Nothing is scheduled until playback has started at least once.
        if(!this.hasStartedPlay) {
            Log.d("RecWaterfallFragment", "startToPlayOnResume return, because has not played");
            return;
        }

        // Before the first onResume clears isFirstEnter this passes false, and after that it
        // passes true.
        this.schedulePlayDelayed(!isFirstEnter);
    }

    // 将一组View向左平移，结束后按广告开始或结束分别处理
    public void slideViewsLeft(final boolean advertStart, View[] views,long duration,int offset) {
        if (views != null && views.length >= 1) {
            // Callers pass a pixel size for dimen_700px; only offsets of 200 or less fall back to
            // the default.
            if (offset <= 200) {
                offset = defaultAnimOffset;
            }

            // Callers pass 200 ms, which is kept because only values of zero or less are replaced.
            if (duration <= 0) {
                duration = defaultAnimDuration;
            }

            AnimatorSet animatorSet = new AnimatorSet();
            for (View view : views) {
                if (view == null) {
                    continue;
                }
                ObjectAnimator txAnim = ObjectAnimator.ofFloat(view, "translationX",
                        view.getTranslationX(), view.getTranslationX() - offset);
                txAnim.setDuration(duration);
                animatorSet.play(txAnim);
            }
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            // The listener is added before start(), so an end callback that comes right away,
            // as it does for an empty set, is not missed.
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    // A cancelled slide still reaches the end handling, so the advert-start event
                    // or the reset is not lost when the set is cancelled.
                    onAnimationEnd(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // At the start of an advert, the end of the left slide posts
                    // StartAdvertAnimEndEvent. At the end of an advert, it snaps every holder's
                    // translation back to 0 and then checks activity info.
                    if (advertStart) {
                        Log.i("RecWaterfallFragment", "advert start to left onAnimationEnd");
                        EventBus.getDefault().post(new StartAdvertAnimEndEvent());
                    } else {
                        Log.d("RecWaterfallFragment","==onAnimationEnd 浮层广告播放结束，展示活动或者开始播放==");
                        resetItemTranslations();
                        FunActivity.getInstance().checkActivityInfo();
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    if (advertStart) {
                        Log.i("RecWaterfallFragment", "advert start to left onAnimationStart");
                    } else {
                        Log.i("RecWaterfallFragment", "advert end to left onAnimationStart");
                    }
                }
            });
            animatorSet.start();

        } else {
            Log.e("RecWaterfallFragment", "anim view size error");
        }
    }

    /**
     * Mirror of slideViewsLeft with the offset added, and it has no listener. Callers always pair
     * it with a slideViewsLeft call, whose listener carries the follow-up step.
     */
    public void slideViewsRight(boolean advertStart, View[] views, long duration, int offset) {
        if (views != null && views.length >= 1) {
            if (offset <= 200) {
                offset = defaultAnimOffset;
            }

            if (duration <= 0) {
                duration = defaultAnimDuration;
            }
            
            AnimatorSet animatorSet = new AnimatorSet();
            for (View view : views) {
                if (view == null) {
                    continue;
                }
                ObjectAnimator txAnim = ObjectAnimator.ofFloat(view, "translationX",
                        view.getTranslationX(), view.getTranslationX() + offset);
                txAnim.setDuration(duration);
                animatorSet.play(txAnim);
            }
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.start();
            
        } else {
            Log.e("RecWaterfallFragment", "anim view size error");
        }
    }

    /**
     * Animates each tracked holder's translationX back to 0 over 50 ms, so views are left in place
     * even if a slide was cut short. Holder positions depend on home mode. Mode 1 uses the video
     * item at 0, pair holders at 1 and 2, and cells at 3 to 6. Any other mode uses the video item
     * at 0, a pair holder at 1, and cells at 2 to 5.
     */
    public void resetItemTranslations() {
        try{
            WaterfallCellHolder viewHolder1 = null;
            WaterfallCellHolder viewHolder2 = null;
            WaterfallCellHolder viewHolder3 = null;
            WaterfallCellHolder viewHolder4 = null;
            VideoPlayItem videoPlayItem = null;
            WaterfallPairHolder pairViewHolder1 = null;
            WaterfallPairHolder pairViewHolder2 = null;
            // These positions match the ones animateAdvertStart and animateAdvertEnd move.
            if(MediaViewHolder.getHomeMode() == 1){
                viewHolder1 = (WaterfallCellHolder) recyclerView.findViewHolderForAdapterPosition(3);
                viewHolder2 = (WaterfallCellHolder) recyclerView.findViewHolderForAdapterPosition(4);
                viewHolder3 = (WaterfallCellHolder) recyclerView.findViewHolderForAdapterPosition(5);
                viewHolder4 = (WaterfallCellHolder) recyclerView.findViewHolderForAdapterPosition(6);
                videoPlayItem = (VideoPlayItem) recyclerView.findViewHolderForAdapterPosition(0);
                pairViewHolder1 = (WaterfallPairHolder) recyclerView.findViewHolderForAdapterPosition(1);
                pairViewHolder2 =  (WaterfallPairHolder) recyclerView.findViewHolderForAdapterPosition(2);
            }else{
                viewHolder1 = (WaterfallCellHolder) recyclerView.findViewHolderForAdapterPosition(2);
                viewHolder2 = (WaterfallCellHolder) recyclerView.findViewHolderForAdapterPosition(3);
                viewHolder3 = (WaterfallCellHolder) recyclerView.findViewHolderForAdapterPosition(4);
                viewHolder4 = (WaterfallCellHolder) recyclerView.findViewHolderForAdapterPosition(5);
                videoPlayItem = (VideoPlayItem) recyclerView.findViewHolderForAdapterPosition(0);
                pairViewHolder1 = (WaterfallPairHolder) recyclerView.findViewHolderForAdapterPosition(1);
            }
            
            // Logs the current translation of each cell holder before the reset.
            Log.d("RecWaterfallFragment","==viewHolder1=="+(viewHolder1==null?"vh1 is null":viewHolder1.itemView.getTranslationX()));
            Log.d("RecWaterfallFragment","==viewHolder2=="+(viewHolder2==null?"vh2 is null":viewHolder2.itemView.getTranslationX()));
            Log.d("RecWaterfallFragment","==viewHolder3=="+(viewHolder3==null?"vh3 is null":viewHolder3.itemView.getTranslationX()));
            Log.d("RecWaterfallFragment","==viewHolder4=="+(viewHolder4==null?"vh4 is null":viewHolder4.itemView.getTranslationX()));
            
            if(null != videoPlayItem){
                VideoPlayItem vh = videoPlayItem;
                // In mode 0 the animations moved the player and play-list containers rather than
                // the whole item, so those sub-views are reset. Any other mode resets the item
                // view.
                if(MediaViewHolder.getHomeMode() == 0){
                    if(null != vh.playerContainer && vh.playerContainer.getTranslationX() != 0){
                        ObjectAnimator txAnim = ObjectAnimator.ofFloat(vh.playerContainer, "translationX",
                                vh.playerContainer.getTranslationX(), 0);
                        txAnim.setDuration(50);
                        txAnim.start();
                    }
                    
                    if(null != vh.playListContainer && vh.playListContainer.getTranslationX() != 0){
                        ObjectAnimator txAnim = ObjectAnimator.ofFloat(vh.playListContainer, "translationX",
                                vh.playListContainer.getTranslationX(), 0);
                        txAnim.setDuration(50);
                        txAnim.start();
                    }
                }else{
                    if(null != vh.itemView && vh.itemView.getTranslationX() != 0){
                        ObjectAnimator txAnim = ObjectAnimator.ofFloat(vh.itemView, "translationX",
                                vh.itemView.getTranslationX(), 0);
                        txAnim.setDuration(50);
                        txAnim.start();
                    }
                }
                
            }
            
            // A view already at 0 is left alone, so no animation starts for it.
            if(null != pairViewHolder1 && pairViewHolder1.itemView.getTranslationX() != 0){
                ObjectAnimator txAnim = ObjectAnimator.ofFloat(pairViewHolder1.itemView, "translationX",
                        pairViewHolder1.itemView.getTranslationX(), 0);
                txAnim.setDuration(50);
                txAnim.start();
            }
            
            if(null != pairViewHolder2 && pairViewHolder2.itemView.getTranslationX() != 0){
                ObjectAnimator txAnim = ObjectAnimator.ofFloat(pairViewHolder2.itemView, "translationX",
                        pairViewHolder2.itemView.getTranslationX(), 0);
                txAnim.setDuration(50);
                txAnim.start();
            }
            
            // The cell holders are used without a null check; any exception from these steps goes
            // to the catch below.
            if(viewHolder1.itemView.getTranslationX() != 0){
                ObjectAnimator txAnim = ObjectAnimator.ofFloat(viewHolder1.itemView, "translationX",
                        viewHolder1.itemView.getTranslationX(), 0);
                txAnim.setDuration(50);
                txAnim.start();
            }
            
            if(viewHolder2.itemView.getTranslationX() != 0){
                ObjectAnimator txAnim = ObjectAnimator.ofFloat(viewHolder2.itemView, "translationX",
                        viewHolder2.itemView.getTranslationX(), 0);
                txAnim.setDuration(50);
                txAnim.start();
            }
            
            if(viewHolder3.itemView.getTranslationX() != 0){
                ObjectAnimator txAnim = ObjectAnimator.ofFloat(viewHolder3.itemView, "translationX",
                        viewHolder3.itemView.getTranslationX(), 0);
                txAnim.setDuration(50);
                txAnim.start();
            }
            
            if(viewHolder4.itemView.getTranslationX() != 0){
                ObjectAnimator txAnim = ObjectAnimator.ofFloat(viewHolder4.itemView, "translationX",
                        viewHolder4.itemView.getTranslationX(), 0);
                txAnim.setDuration(50);
                txAnim.start();
            }
            
        }catch (Exception e){
            // checkActivityInfo is still called here, so the flow that the normal path ends with
            // goes on even when the reset fails.
            e.printStackTrace();
            Log.e("RecWaterfallFragment", "==浮层广告结束动画显示异常==");
            FunActivity.getInstance().checkActivityInfo();
        }
    }

    /**
     * Calls refresh on each visible holder that implements Refreshable; onEnter and onResume call
     * it.
     */
    public final void dispatchVisibleHolders() {
        // If nothing is laid out, both positions are -1, so the loop finds no holder.
        int start = layoutManager.findFirstVisiblePosition();
        int end = layoutManager.findLastVisibleItemPosition();

        // The end index is included, so the last visible holder is refreshed too. If nothing is
        // visible, both indexes are -1 and no holder is found.
        for(int i = start; i <= end; ++i) {
            // Positions without a bound holder give null, which fails the instanceof test and is
            // skipped.
            MediaViewHolder holder = (MediaViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
            if(holder instanceof Refreshable) {
                ((Refreshable) holder).refresh();
            }
        }
    }
    

    /**
     * 查找单元数据在list中的下标
     */
    public int indexOfRowTemplate(List<MediaExtend> list, String templateId) {
        // Returns the first match, comparing case-insensitively; a row with a null template never
        // matches. templateId must not be null, since the comparison is called on it.
        for(int i = 0; i < list.size(); ++i) {
            if (templateId.equalsIgnoreCase(list.get(i).getStyle_template())) {
                return i;
            }
        }

        return -1;
    }

    /**
     * 查找单元数据
     */
    public MediaExtend findRowByTemplate(List<MediaExtend> list, String templateId) {
        // Same search as indexOfRowTemplate, but returns the row object itself, or null when no
        // row matches.
        for(MediaExtend row : list) {
            if (templateId.equalsIgnoreCase(row.getStyle_template())) {
                return row;
            }
        }

        return null;
    }
    
    /**
     * Runs only once both flags are set and insertAdvert has data. The two callers can reach it in
     * either order, and synchronized keeps two merges from editing the rows at the same time. Each
     * deliver bean is handled by its ap value. "ftv_child_inlet" posts a sticky top-advert event.
     * "ftv_child_f" inserts the first ad into "slide_row". "ftv_child_remd" replaces items in
     * "topic_row" or "recommend_row". Beans with an empty ad list are skipped.
     */
    public synchronized void mergeAdsIntoRows() {
        if(!this.advertLoaded ||
                !this.dataLoaded ||
                this.insertAdvert == null || this.insertAdvert.isDataNull()) {
            return;
        }

        WaterfallDataObject.WaterfallData data = this.waterfallData.getData();
        List<WaterfallRowObject> rows = data.getRows();
        List<MediaExtend> specialItems = null;
        int slideIndex = 0;

        for(int i = 0; i < rows.size(); ++i) {
            // Only the first "orange_slide" row is used; its data is the list of sub-rows searched
            // by template below.
            if ("orange_slide".equalsIgnoreCase(rows.get(i).getStyle_template())) {
                specialItems = rows.get(i).getData();
                slideIndex = i;
                break;
            }
        }

        if(null != specialItems){
            for(int i = 0; i < insertAdvert.getData().size(); ++i){
                DeliverBean deliverBean = insertAdvert.getData().get(i);
                List<AdItemBean> adItemBeans = deliverBean.getAd_list();
                if (adItemBeans == null || adItemBeans.size() == 0){
                    continue;
                }
                if(!topAdvertShown && "ftv_child_inlet".equalsIgnoreCase(deliverBean.getAp())){
                    // Sticky, so a subscriber that registers later still gets the top-advert
                    // items. Only the first ad item's view monitor is reported.
                    EventBus.getDefault().postSticky(new HomeTopAdvertEvent(adItemBeans));
                    if (adItemBeans.get(0) != null && adItemBeans.get(0).getMonitor() != null) {
                        ReportUtil.reportTopAdShow(adItemBeans.get(0).getMonitor().getView(),
                                                true,false);
                    }
                    topAdvertShown = true;
                }else if("ftv_child_f".equalsIgnoreCase(deliverBean.getAp())){
                    MediaExtend orangeRowObject = findRowByTemplate(specialItems, "slide_row");
                    if (orangeRowObject != null) {
                        MediaExtend extend =  new MediaExtend();
                        // Only the first ad item of this bean is used; the others are ignored.
                        PlayUtil.fillFromAdItem(extend, adItemBeans.get(0));
                        // Whether the item is already present depends on MediaExtend equality.
                        // This keeps a second merge of the same advert from inserting it twice;
                        // otherwise it goes in at index 1.
                        if(!orangeRowObject.getItems().contains(extend)){
                            orangeRowObject.getItems().add(1, extend);
                            int orangeRowIndex = indexOfRowTemplate(specialItems, "slide_row");
                            // The item list was changed in place, so this writes the same row
                            // object back at its own index.
                            if(orangeRowIndex >= 0)
                                specialItems.set(orangeRowIndex, orangeRowObject);
                        }

                    }
                }else if("ftv_child_remd".equalsIgnoreCase(deliverBean.getAp())){
                    for(int j = 0; j < adItemBeans.size(); ++j){
                        if(adItemBeans.get(j) != null){
                            // 由广告位置计算要替换的行和行内下标
                            String location = adItemBeans.get(j).getLocation();
                            int loc = 0;
                            try {
                                // A location that is missing or not a number is skipped, as is
                                // one that gives a negative loc after the decrement, because
                                // Java's % keeps the sign.
                                loc = Integer.parseInt(location);
                            } catch (NumberFormatException e) {
                                continue;
                            }
                            // Worked mapping from location: "1" gives loc 0 and "2" gives loc 1,
                            // both in "topic_row" at positions 0 and 1. "3" to "6" give loc 2 to
                            // 5, which go to "recommend_row" at positions 3, 2, 1 and 0. "7" wraps
                            // to loc 0 again.
                            loc--;
                            loc = loc % 6;
                            if (loc < 0) {
                                continue;
                            }
                            MediaExtend orangeRowObject = findRowByTemplate(specialItems, loc <= 1 ? "topic_row" : "recommend_row");
                            if (orangeRowObject == null) {
                                continue;
                            }

                            MediaExtend extend = new MediaExtend();
                            PlayUtil.fillFromAdItem(extend, adItemBeans.get(j));

                            // For loc 2 to 5, 5 - loc reverses the order, so loc 2 lands on
                            // position 3 and loc 5 on position 0.
                            int pos = loc > 1 ? (5 - loc) : loc;
                            // An ad whose position is beyond the row's current item count is
                            // dropped and nothing is replaced.
                            if(orangeRowObject.getItems().size() > pos){
                                orangeRowObject.getItems().set(pos, extend);
                                int orangeRowIndex = indexOfRowTemplate(specialItems, loc <= 1 ? "topic_row" : "recommend_row");
                                if(orangeRowIndex >= 0)
                                    specialItems.set(orangeRowIndex, orangeRowObject);
                            }
                        }
                    }
                }
            }
        }
        // When no "orange_slide" row was found, nothing was merged and the rows stay as they are.
        if (null == specialItems) {
            return;
        }
        // The edited sub-row list is written back to the "orange_slide" row and the data is set
        // again. Only adapter positions 0 to 4 are marked changed.
        WaterfallRowObject specialRow = data.getRows().get(slideIndex);
        specialRow.setData(specialItems);
        this.waterfallData.setData(data);
        this.adapter.notifyItemRangeChanged(0, 5);
    }
    
    /**
     * Acts only when HomeInitDataManager has a non-empty URL. Load type 0 reloads the page through
     * loadRefreshData, and load type 2 appends the fetched rows. Any other type does nothing.
     * After a successful load the type is set to -1, so later bindData calls do not fetch again.
     */
    public void reloadData() {
        Log.d("RecWaterfallFragment", "reloadData");
        String url = HomeInitDataManager.getInstance().getTabType();
        if(!TextUtils.isEmpty(url)) {
            final int reloadType = HomeInitDataManager.getInstance().getLoadType();
            Log.d("RecWaterfallFragment", "reloadData reload type is " + reloadType + ", reload url:" + url);
            if(reloadType == 0) {
                // The load type is appended as a query parameter, so the URL is expected to
                // already contain a query string.
                url += "&loadtype=0";
                HomeInitDataManager.getInstance().loadInitPageData(reloadType, tabType, url, new HomeInitDataManager.LoadCallback() {
                    @Override
                    public void onLoadFinish(boolean success, boolean cache, boolean remote, IJsonDataObject data) {
                        Log.d("RecWaterfallFragment", "reload init page finish, success:" + success);
                        if (success) {
                            HomeInitDataManager.getInstance().setLoadType(-1);
                            // The result is handed to the main thread before the view state or
                            // adapter is touched.
                            GlobalApplication.getInstance().runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadRefreshData(data);
                                }
                            });
                        }
                    }
                });
            } else if(reloadType == 2) {
                url += "&loadtype=2";
                HomeInitDataManager.getInstance().loadInitPageData(reloadType, tabType, url, new HomeInitDataManager.LoadCallback() {
                    @Override
                    public void onLoadFinish(boolean success, boolean cache, boolean remote, IJsonDataObject data) {
                        Log.d("RecWaterfallFragment", "reload init page finish, success:" + success);
                        if(success) {
                            HomeInitDataManager.getInstance().setLoadType(-1);
                            GlobalApplication.getInstance().runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    // 通知数据刷新
                                    WaterfallDataObject moreWaterfallData = (WaterfallDataObject) data;
                                    // Rows are added only when the response has some. The whole
                                    // adapter is then notified because the appended rows change
                                    // its size.
                                    if (moreWaterfallData.getRowCount() > 0) {
                                        Log.d("RecWaterfallFragment", "reload init more page, notify data change");
                                        waterfallData.getData().getRows().addAll(moreWaterfallData.getData().getRows());
                                        adapter.notifyDataSetChanged();
                                        // Replays only if playback had started earlier and no item
                                        // is playing now.
                                        if (hasStartedPlay && !isItemPlaying()) {
                                            Log.d("RecWaterfallFragment", "reload init more page, play is stop, to replay");
                                            replayWhenRefreshData();
                                        }
                                    }
                                }
                            });
                        }
                    }
                });
            }
        }
    }
    
    /**
     * Reverses animateAdvertStart: each group slides back the opposite way by the same offset over
     * 200 ms. It first clears the pull animation flag and resets pull state. The left slide's end
     * listener then snaps all translations to 0 and checks activity info. Any exception also ends
     * in checkActivityInfo, so that step runs either way.
     */
    public void animateAdvertEnd() {
        try {
            pullAnimRunning = false;
            resetPullState();
            final int offset = DimenUtils.getPixelSize(R.dimen.dimen_700px);
            if (MediaViewHolder.getHomeMode() == 1) {
                VideoPlayItem viewHolder0 = (VideoPlayItem) recyclerView.findViewHolderForAdapterPosition(0);
                WaterfallCellHolder viewHolder1 = (WaterfallCellHolder) recyclerView
                        .findViewHolderForAdapterPosition(3);
                WaterfallCellHolder viewHolder2 = (WaterfallCellHolder) recyclerView
                        .findViewHolderForAdapterPosition(4);
                WaterfallPairHolder pairViewHolder1 = (WaterfallPairHolder) recyclerView
                        .findViewHolderForAdapterPosition(1);
                WaterfallPairHolder pairViewHolder2 = (WaterfallPairHolder) recyclerView
                        .findViewHolderForAdapterPosition(2);
                WaterfallCellHolder viewHolder3 = (WaterfallCellHolder) recyclerView
                        .findViewHolderForAdapterPosition(5);
                WaterfallCellHolder viewHolder4 = (WaterfallCellHolder) recyclerView
                        .findViewHolderForAdapterPosition(6);

                // In mode 1, the video item and cells 3 and 4 go right and the other group goes
                // left, the opposite of animateAdvertStart.
                slideViewsRight(false, new View[] { null == viewHolder0 ? null : viewHolder0.getRootView(),
                        null == viewHolder1 ? null : viewHolder1.getRootView(),
                        null == viewHolder2 ? null : viewHolder2.getRootView() }, 200, offset);
                slideViewsLeft(false, new View[] { null == pairViewHolder1 ? null : pairViewHolder1.getRootView(),
                        null == pairViewHolder2 ? null : pairViewHolder2.getRootView(),
                        null == viewHolder3 ? null : viewHolder3.getRootView(),
                        null == viewHolder4 ? null : viewHolder4.getRootView() }, 200, offset);
            } else {
                VideoPlayItem viewHolder0 = (VideoPlayItem) recyclerView.findViewHolderForAdapterPosition(0);
                WaterfallPairHolder pairViewHolder1 = (WaterfallPairHolder) recyclerView
                        .findViewHolderForAdapterPosition(1);
                if (null != viewHolder0) {
                    // Removes the 36 px left margin that animateAdvertStart set; the play-list
                    // container's layout params must be margin params for this cast.
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewHolder0.playListContainer.getLayoutParams();
                    layoutParams.leftMargin = 0;
                    viewHolder0.playListContainer.setLayoutParams(layoutParams);
                }

                WaterfallCellHolder viewHolder1 = (WaterfallCellHolder) recyclerView
                        .findViewHolderForAdapterPosition(2);
                WaterfallCellHolder viewHolder2 = (WaterfallCellHolder) recyclerView
                        .findViewHolderForAdapterPosition(3);
                WaterfallCellHolder viewHolder3 = (WaterfallCellHolder) recyclerView
                        .findViewHolderForAdapterPosition(4);
                WaterfallCellHolder viewHolder4 = (WaterfallCellHolder) recyclerView
                        .findViewHolderForAdapterPosition(5);

                // In this mode only the player container of the video item moves right; its
                // play-list container moves left with the pair holder and cells 4 and 5.
                slideViewsRight(false, new View[] { null == viewHolder0 ? null : viewHolder0.playerContainer,
                        null == viewHolder1 ? null : viewHolder1.getRootView(),
                        null == viewHolder2 ? null : viewHolder2.getRootView() }, 200, offset);
                slideViewsLeft(false, new View[] { null == viewHolder0 ? null : viewHolder0.playListContainer,
                        null == pairViewHolder1 ? null : pairViewHolder1.getRootView(),
                        null == viewHolder3 ? null : viewHolder3.getRootView(),
                        null == viewHolder4 ? null : viewHolder4.getRootView() }, 200, offset);
            }
        }catch (Exception e) {
            e.printStackTrace();
            Log.e("RecWaterfallFragment", "==浮层广告结束动画显示异常==");
            FunActivity.getInstance().checkActivityInfo();
        }
    }

    /**
     * Stops playback first, then slides the video item and the first cells left and the other
     * holders right by the dimen_700px offset over 200 ms. The left slide posts
     * StartAdvertAnimEndEvent when it ends. If any step throws, no event is posted and play is
     * scheduled instead.
     */
    public void animateAdvertStart() {
        stopToPlay();
        final int offset = DimenUtils.getPixelSize(R.dimen.dimen_700px);
        try {
            if (MediaViewHolder.getHomeMode() == 1) {
                VideoPlayItem viewHolder0 = (VideoPlayItem) recyclerView.findViewHolderForAdapterPosition(0);
                WaterfallCellHolder viewHolder1 = (WaterfallCellHolder) recyclerView
                        .findViewHolderForAdapterPosition(3);
                WaterfallCellHolder viewHolder2 = (WaterfallCellHolder) recyclerView
                        .findViewHolderForAdapterPosition(4);
                WaterfallPairHolder pairViewHolder1 = (WaterfallPairHolder) recyclerView
                        .findViewHolderForAdapterPosition(1);
                WaterfallPairHolder pairViewHolder2 = (WaterfallPairHolder) recyclerView
                        .findViewHolderForAdapterPosition(2);
                WaterfallCellHolder viewHolder3 = (WaterfallCellHolder) recyclerView
                        .findViewHolderForAdapterPosition(5);
                WaterfallCellHolder viewHolder4 = (WaterfallCellHolder) recyclerView
                        .findViewHolderForAdapterPosition(6);
                slideViewsLeft(true, new View[] { null == viewHolder0 ? null : viewHolder0.getRootView(),
                        null == viewHolder1 ? null : viewHolder1.getRootView(),
                        null == viewHolder2 ? null : viewHolder2.getRootView() }, 200, offset);
                slideViewsRight(true, new View[] { null == pairViewHolder1 ? null : pairViewHolder1.getRootView(),
                        null == pairViewHolder2 ? null : pairViewHolder2.getRootView(),
                        null == viewHolder3 ? null : viewHolder3.getRootView(),
                        null == viewHolder4 ? null : viewHolder4.getRootView() }, 200, offset);
            } else {
                VideoPlayItem viewHolder0 = (VideoPlayItem) recyclerView.findViewHolderForAdapterPosition(0);
                if (null != viewHolder0) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewHolder0.playListContainer.getLayoutParams();
                    // Gives the play-list container a 36 px left margin while the advert is shown;
                    // animateAdvertEnd sets it back to 0.
                    layoutParams.leftMargin = DimenUtils.getPixelSize(R.dimen.dimen_36px);
                    viewHolder0.playListContainer.setLayoutParams(layoutParams);
                }

                WaterfallPairHolder pairViewHolder1 = (WaterfallPairHolder) recyclerView
                        .findViewHolderForAdapterPosition(1);
                WaterfallCellHolder viewHolder1 = (WaterfallCellHolder) recyclerView
                        .findViewHolderForAdapterPosition(2);
                WaterfallCellHolder viewHolder2 = (WaterfallCellHolder) recyclerView
                        .findViewHolderForAdapterPosition(3);
                WaterfallCellHolder viewHolder3 = (WaterfallCellHolder) recyclerView
                        .findViewHolderForAdapterPosition(4);
                WaterfallCellHolder viewHolder4 = (WaterfallCellHolder) recyclerView
                        .findViewHolderForAdapterPosition(5);
                slideViewsLeft(true, new View[] { null == viewHolder0 ? null : viewHolder0.playerContainer,
                        null == viewHolder1 ? null : viewHolder1.getRootView(),
                        null == viewHolder2 ? null : viewHolder2.getRootView() }, 200, offset);
                // The play-list container moves right while the player container moves left, so
                // the two parts of the video item separate.
                slideViewsRight(true, new View[] { null == viewHolder0 ? null : viewHolder0.playListContainer,
                        null == pairViewHolder1 ? null : pairViewHolder1.getRootView(),
                        null == viewHolder3 ? null : viewHolder3.getRootView(),
                        null == viewHolder4 ? null : viewHolder4.getRootView() }, 200, offset);
            }
        }catch (Exception e) {
            e.printStackTrace();
            Log.e("RecWaterfallFragment", "==浮层广告开始动画显示异常,直接播放==");
            schedulePlayDelayed(true);
        }
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so a destroyed view receives no more
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomeRecommendDataParseEvent event) {
        // Rebuilds the default data when a parse event for the home recommend data is posted.
        refreshDefaultData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // EventBus throws if a subscriber registers twice, so a recreated view checks first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Reset for each new view, so the first onResume after it sees the first-enter state.
        isFirstEnter = true;

        return view;
    }

    @Override
    public void onResume() {
        Log.d("RecWaterfallFragment", "onResume isFirstEnter=" + isFirstEnter);

        // The flag is cleared only after super.onResume, so anything that runs inside it still
        // sees the first entry.
        super.onResume();
        if(isFirstEnter){
            isFirstEnter = false;
        }

        dispatchVisibleHolders();
    }

    /**
     * Sticky, so the last advert event posted before registration is delivered at registration.
     * Every event allows the top advert to be posted again and marks adverts as loaded.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void homeAdvertLoadEvent(HomeAdvertDataEvent event) {
        topAdvertShown = false;
        advertLoaded = true;

        // A null bean leaves the previous insertAdvert in place and skips the merge.
        if(event.getInsertAdvertBean() == null){
            return;
        }

        this.insertAdvert = event.getInsertAdvertBean();
        mergeAdsIntoRows();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onH5AdClickEvent(AdH5ClickEvent event) {
        Log.e("RecWaterfallFragment", "==焦点位落地页广告点击==");
        // An id of 0 or no advert data ends the lookup at once.
        if (event.getAdId() == 0
                || insertAdvert == null
                || insertAdvert.getData() == null
                || insertAdvert.getData().size() == 0) {
            return;
        }

        for(DeliverBean advert : insertAdvert.getData()) {
            // Only deliver beans whose ap matches the event's ad type, ignoring case, and that
            // pass isNotNull are searched.
            if (!event.getAdType().equalsIgnoreCase(advert.getAp()) || !advert.isNotNull()) {
                continue;
            }

            for(AdItemBean adItem : advert.getAd_list()){
                // The first ad item with a matching id opens its link with its monitor, and the
                // method returns, so any later duplicate ids are never used.
                if(event.getAdId() == adItem.getAdId()){
                    PageRouter.openWebviewWithMonitor(
                            GlobalApplication.getApplication(),
                            adItem.getLink(),
                            adItem.getMonitor(),
                            event.getAdType());
                    return;
                }
            }
        }
    }
}
