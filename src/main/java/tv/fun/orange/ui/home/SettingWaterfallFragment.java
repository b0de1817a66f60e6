/*
 * Builds and keeps current the personal page of the home screen as a list of waterfall rows: a VIP
 * entry row, an optional action banner, favorite anchors, favorite videos, watch history, a
 * settings row, an optional mini-program ad and a guessed-content row. Local favorites and history
 * are read through HandleDbManager callbacks, each of which sets one bit of loadState; once all
 * three bits are set, refreshData clears and rebuilds every row on the main thread and hands the
 * result to loadRefreshData. Two JsonLoader requests fetch guess and recommended-anchor rows that
 * are merged in later. EventBus subscriptions on login, VIP, favorite, history and banner changes
 * patch or rebuild rows. buildSettingRows must run before any refresh, since refreshData does
 * nothing until dataReady is set.
 */
package tv.fun.orange.ui.home;

import android.funsupport.v7.widget.RecyclerView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;

import org.greenrobot.eventbus.Subscribe;

import activity.ActionDataManager;
import app.core.AppConfig;
import app.core.GlobalApplication;
import app.common.device.StrategyConfig;
import app.playback.config.CommonConfig;
import app.partner.AppType;
import app.api.url.UrlBuilder;
import app.user.UserManager;
import app.login.request.UserInfoCache;
import app.waterfall.holder.ActionBannerItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import tv.fun.orange.R;
import tv.fun.orange.base.bean.WaterfallDataObject;
import tv.fun.orange.base.bean.WaterfallRowObject;
import tv.fun.orange.base.event.ActionBannerDataChangeEvent;
import tv.fun.orange.base.initdata.GlobalDataManager;
import tv.fun.orange.bean.FavData;
import tv.fun.orange.bean.MiniProgramConfig;
import tv.fun.orange.common.jsonloader.JsonLoadObserver;
import tv.fun.orange.common.jsonloader.JsonLoader;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.mediavip.bean.UserVipData;
import tv.fun.orange.mediavip.event.LoginEvent;
import tv.fun.orange.mediavip.event.LogoutEvent;
import tv.fun.orange.mediavip.event.UserVipInfoEvent;
import tv.fun.orange.storage.db.HandleDbManager;
import tv.fun.orange.storage.event.FavoriteChangeEvent;
import tv.fun.orange.storage.event.HistoryChangeEvent;

public class SettingWaterfallFragment extends CommonWaterfallFragment {
    private static final String TAG = "SettingFragment";

    /**
     * Bit mask of finished local queries, written under lock by the query callbacks. Only the
     * three DATA_ bits below are ever ORed in, so its largest value is 7, and the checks loadState
     * >= DATA_READY hold only when all three bits are set.
     */
    public volatile byte loadState = 0x00;
    private static final byte DATA_FAVORITE_VIDEO = 0x01;
    private static final byte DATA_FAVORITE_ANCHOR = 0x02;
    private static final byte DATA_HISTORY = 0x04;
    /**
     * Equals 0x07, the three bits combined. For example, both favorite kinds loaded with history
     * still pending gives 0x03, which fails the >= check.
     */
    private static final byte DATA_READY = (DATA_FAVORITE_VIDEO | DATA_FAVORITE_ANCHOR | DATA_HISTORY);

    /**
     * Page model created once in buildSettingRows and passed to setTabData; refreshData reuses it,
     * clearing and refilling its row list in place.
     */
    public WaterfallDataObject dataObject;
    /**
     * Built once by buildSettingRows and re-added on every refresh. addUserInfoRows and
     * updateVipEntryRow edit its entry list by adding or removing the viprecord head and the
     * myabout tail.
     */
    public WaterfallRowObject settingRow;
    /**
     * Set from the global cache or by the guess loader; both refreshData and the loader callback
     * place it through addGuessRow.
     */
    public WaterfallRowObject guessRow;
    /**
     * Created lazily by addActionBannerRow. A flooridx of -1 marks it as absent from the row list,
     * and onActionBannerDataChange uses that mark to choose between insert, remove and update.
     */
    public WaterfallRowObject actionBannerRow;
    /**
     * Source of anchors used to pad the favorite anchor row. It stays null until the recommend
     * loader returns a non-empty row, and fillRecommendAnchors does nothing while it is null.
     */
    public WaterfallRowObject recommendAnchorRow;
    /**
     * Parsed results of the last favorite and history queries. Each is null when its query
     * returned nothing or failed to parse, and refreshData then leaves out that row.
     */
    public FavData favVideoData;
    public FavData favAnchorData;
    public FavData historyData;
    /**
     * List set as the data of the favorite anchor row. refreshData and the delayed task in
     * updateFavAnchorsAsync clear and refill it rather than replace it.
     */
    public ArrayList<MediaExtend> favAnchorList;

    public JsonLoader guessLoader;
    public JsonLoader recommendLoader;
    /**
     * Guards writes to loadState and the three FavData fields made by the query callbacks.
     */
    public Object lock = new Object();
    /**
     * Set once buildSettingRows has created dataObject and settingRow; until then refreshData
     * returns at once.
     */
    public boolean dataReady;
    public boolean guessLoading = false;
    /**
     * Set when fresh local data arrives while the page is not shown, or when loadRefreshData
     * fails. onEnter, or onCreateView on view recreation, clears it before calling refreshData.
     */
    public AtomicBoolean pendingRefresh = new AtomicBoolean(false);

    /**
     * True between onStop and onResume. While it is true, a focus request from refreshData is
     * parked in pendingFocus and run by onResume.
     */
    public boolean stopped;
    public boolean pendingFocus;

    public UserVipData vipData;
    /**
     * vipEntryIndex is the slot of the VIP entry row and bannerIndex the slot of the banner behind
     * it. For the special brand checked throughout, the banner goes to bannerIndex - 1, that is 0.
     */
    public int vipEntryIndex = 0;
    public int bannerIndex = 1;

    /**
     * Icons for the settings entries by position: 0 viprecord, 1 mysetting, 2 myupgrade, 3
     * myabout. They are used in buildSettingRows and wherever the viprecord entry is put back.
     */
    public static final int[] entry_res_ids = new int[]{R.drawable.vip_record_entry_icon2,
            R.drawable.my_setting,
            R.drawable.my_upgrade,
            R.drawable.my_about};

    // 账户变化不能太频繁
    private static final int REFRESH_USERINFO_LOCK = 1001;
    /**
     * Clears refreshingUserInfo five seconds after onEnter starts a user info request, so repeated
     * entries within that window send no new request.
     */
    public UnlockHandler unlockHandler = new UnlockHandler(this);
    public volatile AtomicBoolean refreshingUserInfo = new AtomicBoolean(false);

    public SettingWaterfallFragment() {
        super("my");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A rootView that is already present means this is a recreated view of the same fragment.
        // The initial build and loads are then skipped, and only a pending refresh is run.
        boolean firstCreate = true;
        if (this.rootView != null) {
            firstCreate = false;
        }
        setUseDefaultData(true);
        View view = super.onCreateView(inflater, container, savedInstanceState);

        if (firstCreate) {
            // Builds dataObject and settingRow and sets dataReady before the asynchronous loads
            // start, so their callbacks can refresh at once. All three local queries pass isInit
            // true, so the last one to finish triggers refreshData even while the page is hidden.
            buildSettingRows();
            loadRecommendAnchorData();
            loadGuessData();
            loadFavoriteData("anchor", true);
            loadFavoriteData("vplay_vtopic", true);
            loadHistoryData(true);

        } else if (this.pendingRefresh.get()) {
            this.pendingRefresh.set(false);
            refreshData();
        }

        // Registration is paired with unregister in onDestroyView; the check keeps a second
        // register call from throwing in EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return view;
    }

    @Override
    public boolean onEnter(boolean directly, BaseFragment<WaterfallDataObject> lastFragment, boolean right) {
        // The refresh, user info and history steps below run only when the base class reports that
        // the page was entered.
        boolean isEnter = super.onEnter(directly, lastFragment, right);
        Log.d(TAG, "onEnter result:" + isEnter + ", mPendingRefresh:" + this.pendingRefresh.get());
        if (isEnter) {
            // Runs a refresh that was deferred while the page was hidden, or after a failed
            // loadRefreshData.
            if (this.pendingRefresh.get()) {
                this.pendingRefresh.set(false);
                refreshData();
            }

            Log.i(TAG, "mRefreshUserInfoLocked:" + this.refreshingUserInfo.get());
            // User info is requested only when the user is logged in, no request was started in
            // the last five seconds, and no unlock message is queued. The flag is set before the
            // request and cleared by UnlockHandler after 5000 ms.
            if (UserManager.getInstance().isLogin() && !refreshingUserInfo.get()) {
                if (unlockHandler != null && !unlockHandler.hasMessages(REFRESH_USERINFO_LOCK)) {
                    refreshingUserInfo.set(true);
                    unlockHandler.sendEmptyMessageDelayed(REFRESH_USERINFO_LOCK, 5 * 1000);
                    UserInfoCache.getInstance().requestUserInfo();
                }
            }

            // Tells the banner holder the page is active, then reloads history with isInit true,
            // so the rows are rebuilt with the latest history once the query returns.
            setFirstSectionActive(true);
            loadHistoryData(true);
        }

        return isEnter;
    }

    @Override
    public void onExit(boolean directly) {
        Log.d(TAG, "onExit");
        super.onExit(directly);
        // Mirrors onEnter by telling the banner holder the page is no longer active.
        setFirstSectionActive(false);
    }

    /**
     * Holds the fragment through a WeakReference so a queued message does not keep a destroyed
     * fragment alive. The no-argument Handler constructor binds it to the Looper of the thread
     * that creates the fragment.
     */
    public static class UnlockHandler extends Handler {
        public WeakReference<SettingWaterfallFragment> fragmentRef;

        public UnlockHandler(SettingWaterfallFragment fragment) {
            super();
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            SettingWaterfallFragment fragment = fragmentRef.get();
            // The fragment may already be collected; the message is then dropped.
            if (fragment == null) {
                return;
            }

            if (msg.what == REFRESH_USERINFO_LOCK) {
                Log.i(TAG, "receiver msg unlock:" + fragment.refreshingUserInfo.get());
                fragment.refreshingUserInfo.set(false);
                // Drops any further queued unlock messages, since the flag has just been cleared.
                if (this.hasMessages(REFRESH_USERINFO_LOCK)) {
                    this.removeMessages(REFRESH_USERINFO_LOCK);
                }
            }
        }
    }

    @Override
    public void onRequestData() {

    }

    @Override
    public void bindData(Object data) {

    }

    /**
     * Inserts the banner row at bannerIndex, or one slot earlier for the special brand, and only
     * when ActionDataManager reports a banner. It runs after addUserInfoRows so that index 1 lies
     * within the list: for example, [vip] becomes [vip, banner].
     */
    public final void addActionBannerRow() {

        if (actionBannerRow == null) {
            actionBannerRow = new WaterfallRowObject();
            actionBannerRow.setStyle_template("action_banner");
            actionBannerRow.setFlooridx(-1);
            actionBannerRow.setDataExtra(TAG);
        }

        if (ActionDataManager.getInstance().hasBanner()) {
            if (!"jsyd_orange".equals(AppConfig.brand)) {
                actionBannerRow.setFlooridx(bannerIndex);
                dataObject.getData().getRows().add(bannerIndex, actionBannerRow);
            } else {
                actionBannerRow.setFlooridx(bannerIndex - 1);
                dataObject.getData().getRows().add(bannerIndex - 1, actionBannerRow);
            }

        }
    }

    /**
     * Returns false when guessRow is null or findGuessInsertIndex finds no slot. Otherwise it sets
     * the row's template and titles and inserts it just before the history or settings row.
     */
    public final boolean addGuessRow() {

        if (guessRow != null) {
            int insertIdx = findGuessInsertIndex();
            if (insertIdx < 0) {
                return false;
            }

            ArrayList<WaterfallRowObject> rows = dataObject.getData().getRows();
            guessRow.setStyle_template("general18");
            guessRow.setTitle(getString(R.string.guess_title));
            guessRow.setName(getString(R.string.guess_title));
            rows.add(insertIdx, guessRow);

            return true;
        }

        return false;
    }

    public final void addMiniProgramAdRow() {
        // Adds a single-item row at the end whose item uses the mini-program image as both poster
        // and img. The row is skipped when ads are off or the image URL is empty.
        if (MiniProgramConfig.isNeedShowAd() && !TextUtils.isEmpty(MiniProgramConfig.getHomeAdImg())) {
            WaterfallRowObject row = new WaterfallRowObject();
            row.setStyle_template("miniprogram_ad");
            ArrayList<MediaExtend> mediaList = new ArrayList<>();
            MediaExtend data = new MediaExtend();
            data.setAction_template("miniprogram_ad");
            data.setPoster(MiniProgramConfig.getHomeAdImg());
            data.setImg(MiniProgramConfig.getHomeAdImg());
            mediaList.add(data);
            row.setData(mediaList);
            dataObject.getData().getRows().add(row);
        }
    }

    /**
     * Reached for AppType.isOrangeMovie(). It restores the viprecord entry at the head of
     * settingRow unless StrategyConfig hides it. Then an orange_movie_vip_entry row at
     * vipEntryIndex only gets the new vipData, while any other row at that slot is removed and
     * replaced, so the row count stays the same. An empty list gets the row added. Always returns
     * true.
     */
    public boolean updateVipEntryRow() {
        if (settingRow != null && settingRow.getData().size() > 0 && !"viprecord".equals(settingRow.getData().get(0).getAction_template()) && !StrategyConfig.hideVipRecordEntry()) {
            MediaExtend vipRecordEntry = new MediaExtend();
            vipRecordEntry.setTitle(getString(R.string.my_viprecord));
            vipRecordEntry.setAction_template("viprecord");
            vipRecordEntry.setImgResId(entry_res_ids[0]);
            settingRow.getData().add(0, vipRecordEntry);
        }

        ArrayList<WaterfallRowObject> rows = dataObject.getData().getRows();

        if (rows.size() > 0) {
            if ("orange_movie_vip_entry".equals(rows.get(vipEntryIndex).getStyle_template())) {
                rows.get(vipEntryIndex).setDataExtra(vipData);
            } else {
                rows.remove(vipEntryIndex);
                WaterfallRowObject vipRow = new WaterfallRowObject();
                vipRow.setStyle_template("orange_movie_vip_entry");
                vipRow.setDataExtra(vipData);
                rows.add(vipEntryIndex, vipRow);
            }
        } else {
            WaterfallRowObject vipRow = new WaterfallRowObject();
            vipRow.setStyle_template("orange_movie_vip_entry");
            vipRow.setDataExtra(vipData);
            rows.add(vipEntryIndex, vipRow);
        }

        return true;
    }

    /**
     * Runs 200 ms later on the main thread, and only if all three local queries are done and the
     * current rows include a favorite anchor row. It then pads favAnchorData with recommended
     * anchors, copies every entry of favAnchorData into favAnchorList and notifies the adapter.
     * When no padding is added, nothing changes.
     */
    public final void updateFavAnchorsAsync() {
        GlobalApplication.getInstance().runOnMainThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (SettingWaterfallFragment.this.loadState >= SettingWaterfallFragment.DATA_READY) {
                    ArrayList<WaterfallRowObject> rows = SettingWaterfallFragment.this.dataObject.getData().getRows();
                    boolean hasAnchor = false;
                    for (WaterfallRowObject row : rows) {
                        if ("anchor_favority".equals(row.getStyle_template())) {
                            hasAnchor = true;
                            break;
                        }
                    }

                    if (hasAnchor && SettingWaterfallFragment.this.fillRecommendAnchors()) {
                        if (SettingWaterfallFragment.this.favAnchorList != null) {
                            SettingWaterfallFragment.this.favAnchorList.clear();
                            for (MediaExtend data : favAnchorData.getData()) {
                                SettingWaterfallFragment.this.favAnchorList.add(data);
                            }

                            SettingWaterfallFragment.this.adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }, 200);
    }

    /**
     * Chooses the row at vipEntryIndex from the user's VIP data: novip_entry when there is no VIP
     * data or media VIP is off, vip_entry when media VIP is on, and updateVipEntryRow for
     * AppType.isOrangeMovie(). On an empty list, as right after refreshData clears it, the row is
     * added. On a filled list, as in the login, logout and VIP handlers, a row of the wanted
     * template only gets new data and a row of the other template is swapped in place.
     */
    public final boolean addUserInfoRows() {

        Log.d(TAG, "addUserInfoData");
        Log.d(TAG, "isLogin:" + UserManager.getInstance().isLogin());
        vipData = UserManager.getInstance().getUserVipData();
        ArrayList<WaterfallRowObject> rows;
        // Without VIP data, an existing novip_entry or vip_entry row keeps its template and only
        // gets null data; a row of any other template is left alone. The special brand gets no row
        // here.
        if (vipData == null) {
            if (!"jsyd_orange".equals(AppConfig.brand)) {
                rows = dataObject.getData().getRows();
                if (ActionDataManager.getInstance().hasBanner()) {
                    if (rows.size() > 0) {
                        if ("novip_entry".equals(rows.get(vipEntryIndex).getStyle_template())) {
                            rows.get(vipEntryIndex).setDataExtra(vipData);
                        } else if ("vip_entry".equals(rows.get(vipEntryIndex).getStyle_template())) {
                            rows.get(vipEntryIndex).setDataExtra(vipData);
                        }
                    } else {
                        WaterfallRowObject novipRow = new WaterfallRowObject();
                        novipRow.setStyle_template("novip_entry");
                        novipRow.setDataExtra(vipData);
                        rows.add(vipEntryIndex, novipRow);
                    }
                } else {
                    if (rows.size() > 0) {
                        if ("novip_entry".equals(rows.get(vipEntryIndex).getStyle_template())) {
                            rows.get(vipEntryIndex).setDataExtra(vipData);
                        } else if ("vip_entry".equals(rows.get(vipEntryIndex).getStyle_template())) {
                            rows.get(vipEntryIndex).setDataExtra(vipData);
                        }
                    } else {
                        WaterfallRowObject novipRow = new WaterfallRowObject();
                        novipRow.setStyle_template("novip_entry");
                        novipRow.setDataExtra(vipData);
                        rows.add(vipEntryIndex, novipRow);
                    }
                }
            }


        } else {
            // This branch skips both the brand check and the settingRow edits made in the branches
            // below.
            if (AppType.isOrangeMovie()) {
                return updateVipEntryRow();
            } else if (!CommonConfig.isMediaVipEnabled()) {
                // 将vip开头记录放回去
                if (settingRow != null && settingRow.getData().size() > 0 && !"viprecord".equals(settingRow.getData().get(0).getAction_template())) {
                    if (!StrategyConfig.hideVipRecordEntry()) {
                        MediaExtend vipRecordEntry = new MediaExtend();
                        vipRecordEntry.setTitle(getString(R.string.my_viprecord));
                        vipRecordEntry.setAction_template("viprecord");
                        vipRecordEntry.setImgResId(entry_res_ids[0]);
                        settingRow.getData().add(0, vipRecordEntry);
                    }
                }

                // Media VIP is off: a non-null vipData still shows the novip_entry row, and a
                // vip_entry row at the slot is swapped for one.
                if (!"jsyd_orange".equals(AppConfig.brand)) {
                    rows = dataObject.getData().getRows();
                    if (ActionDataManager.getInstance().hasBanner()) {
                        if (rows.size() > 0) {
                            if ("novip_entry".equals(rows.get(vipEntryIndex).getStyle_template())) {
                                rows.get(vipEntryIndex).setDataExtra(vipData);
                            } else if ("vip_entry".equals(rows.get(vipEntryIndex).getStyle_template())) {
                                rows.remove(vipEntryIndex);
                                WaterfallRowObject novipRow = new WaterfallRowObject();
                                novipRow.setStyle_template("novip_entry");
                                novipRow.setDataExtra(vipData);
                                rows.add(vipEntryIndex, novipRow);
                            }
                        } else {
                            WaterfallRowObject novipRow = new WaterfallRowObject();
                            novipRow.setStyle_template("novip_entry");
                            novipRow.setDataExtra(vipData);
                            rows.add(vipEntryIndex, novipRow);
                        }
                    } else {
                        if (rows.size() > 0) {
                            if ("novip_entry".equals(rows.get(vipEntryIndex).getStyle_template())) {
                                rows.get(vipEntryIndex).setDataExtra(vipData);
                            } else if ("vip_entry".equals(rows.get(vipEntryIndex).getStyle_template())) {
                                rows.remove(vipEntryIndex);
                                WaterfallRowObject novipRow = new WaterfallRowObject();
                                novipRow.setStyle_template("novip_entry");
                                novipRow.setDataExtra(vipData);
                                rows.add(vipEntryIndex, novipRow);
                            }
                        } else {
                            WaterfallRowObject novipRow = new WaterfallRowObject();
                            novipRow.setStyle_template("novip_entry");
                            novipRow.setDataExtra(vipData);
                            rows.add(vipEntryIndex, novipRow);
                        }
                    }
                }

                return true;

            } else {
                // Media VIP is on: a vip_entry row replaces a novip_entry row at the same slot.
                // Then the viprecord head and the myabout tail are taken out of settingRow, so
                // [viprecord, mysetting, myupgrade, myabout] becomes [mysetting, myupgrade].
                if (!"jsyd_orange".equals(AppConfig.brand)) {
                    rows = dataObject.getData().getRows();
                    if (ActionDataManager.getInstance().hasBanner()) {
                        if (rows.size() > 0) {
                            if ("vip_entry".equals(rows.get(vipEntryIndex).getStyle_template())) {
                                rows.get(vipEntryIndex).setDataExtra(vipData);
                            } else if ("novip_entry".equals(rows.get(vipEntryIndex).getStyle_template())) {
                                rows.remove(vipEntryIndex);
                                WaterfallRowObject vipRow = new WaterfallRowObject();
                                vipRow.setStyle_template("vip_entry");
                                vipRow.setDataExtra(vipData);
                                rows.add(vipEntryIndex, vipRow);
                            }
                        } else {
                            WaterfallRowObject vipRow = new WaterfallRowObject();
                            vipRow.setStyle_template("vip_entry");
                            vipRow.setDataExtra(vipData);
                            rows.add(vipEntryIndex, vipRow);
                        }
                    } else {
                        if (rows.size() > 0) {
                            if ("vip_entry".equals(rows.get(vipEntryIndex).getStyle_template())) {
                                rows.get(vipEntryIndex).setDataExtra(vipData);
                            } else if ("novip_entry".equals(rows.get(vipEntryIndex).getStyle_template())) {
                                rows.remove(vipEntryIndex);
                                WaterfallRowObject vipRow = new WaterfallRowObject();
                                vipRow.setStyle_template("vip_entry");
                                vipRow.setDataExtra(vipData);
                                rows.add(vipEntryIndex, vipRow);
                            }
                        } else {
                            WaterfallRowObject vipRow = new WaterfallRowObject();
                            vipRow.setStyle_template("vip_entry");
                            vipRow.setDataExtra(vipData);
                            rows.add(vipEntryIndex, vipRow);
                        }
                    }
                }

                if (settingRow != null && settingRow.getData().size() > 0 && "viprecord".equals(settingRow.getData().get(0).getAction_template())) {
                    settingRow.getData().remove(0);
                }

                // 删除关于
                if (settingRow != null && settingRow.getData().size() > 0 && "myabout".equals(settingRow.getData().get(settingRow.getData().size() - 1).getAction_template())) {
                    settingRow.getData().remove(settingRow.getData().size() - 1);
                }
            }
        }

        if ("jsyd_orange".equals(AppConfig.brand)) {
            return true;
        }

        return true;
    }

    /**
     * Pads favAnchorData up to 6 anchors when fewer than 6 are saved, or up to 12 when 7 to 11 are
     * saved; exactly 6, or 12 and more, add nothing. For example, 3 saved gives needCount 3 and 8
     * saved gives needCount 4. Appended anchors are flagged as recommended and stay in
     * favAnchorData's own list, counted as saved, until the next query replaces it. Returns true
     * only when something was appended.
     */
    public final boolean fillRecommendAnchors() {

        if (recommendAnchorRow == null) {
            return false;
        }

        int maxCount = 12;
        int minCount = 6;
        // favAnchorData must be non-null. refreshData checks this first, and updateFavAnchorsAsync
        // calls only after finding the anchor row, which refreshData adds only for a non-empty
        // favAnchorData.
        int curCount = favAnchorData.getData().size();
        // 六个收藏 12个收藏则不填充
        if (curCount >= minCount) {
            if (curCount > minCount) {
                if (curCount < maxCount) {
                    maxCount = minCount * 2;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            maxCount = minCount;
        }

        int needCount = maxCount - curCount;
        List<MediaExtend> lowHeightRows = new ArrayList<>(needCount);
        // Walks the recommendations in order and stops once needCount are taken, so the earliest
        // entries win. A recommendation whose anchor_id matches a saved anchor is skipped.
        for (MediaExtend anchor : recommendAnchorRow.getData()) {
            if (lowHeightRows.size() >= needCount) {
                break;
            }

            boolean exist = false;
            for (MediaExtend item : favAnchorData.getData()) {
                if (anchor.getAnchor_id() == item.getAnchor_id()) {
                    exist = true;
                    break;
                }
            }

            if (!exist) {
                anchor.setIsRecommendAnchor(true);
                lowHeightRows.add(anchor);
            }
        }

        if (lowHeightRows.size() > 0) {
            favAnchorData.getData().addAll(lowHeightRows);
            return true;
        }

        return false;
    }

    /**
     * Does nothing when there is no banner or the list is not built yet. Otherwise it passes
     * active to setShowNextImage on the holder at section 0's adapter position, if that holder is
     * bound and is an ActionBannerItem. Exceptions from the lookup are printed and swallowed.
     */
    public final void setFirstSectionActive(boolean active) {
        if (!ActionDataManager.getInstance().hasBanner()) {
            return;
        }
        if (this.adapter == null || this.recyclerView == null) {
            return;
        }
        int position = adapter.getPositionForSection(0);
        try {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
            if (holder instanceof ActionBannerItem) {
                ActionBannerItem bannerItem = (ActionBannerItem) holder;
                if (bannerItem != null) {
                    bannerItem.setShowNextImage(active);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans from the last row to the first, so the final value is the lowest index of a setting
     * row or of a row named with the history title. Meeting guessRow resets the value to -1.
     * Example: [vip, banner, video, history, setting] gives 3, while [vip, banner, guess, history,
     * setting] gives -1, and addGuessRow then adds nothing.
     */
    public final int findGuessInsertIndex() {
        ArrayList<WaterfallRowObject> rows = dataObject.getData().getRows();
        int count = rows.size();

        int settingIdx = -1;

        String strHistoryVideo = getString(R.string.history_video);
        for (int i = count - 1; i >= 0; i--) {
            WaterfallRowObject row = rows.get(i);
            if ("setting".equals(row.getStyle_template()) ||
                    strHistoryVideo.equals(row.getName())) {
                settingIdx = i;
            } else if (row == guessRow) {
                settingIdx = -1;
            }
        }

        return settingIdx;
    }

    /**
     * Creates the empty page model with retCode 200 and registers it through setTabData. It also
     * builds settingRow with entries in the order viprecord, mysetting, myupgrade, myabout:
     * viprecord and myupgrade only when StrategyConfig does not hide them, and myabout for every
     * brand except the one named in the comment below. The other rows are left to refreshData.
     */
    public final void buildSettingRows() {
        // 构造 settingRow
        dataObject = new WaterfallDataObject();
        dataObject.setRetCode("200");
        WaterfallDataObject.WaterfallData dataData = new WaterfallDataObject.WaterfallData();
        dataData.setRows(new ArrayList<WaterfallRowObject>());
        dataObject.setData(dataData);
        this.setTabData(dataObject);

        settingRow = new WaterfallRowObject();
        settingRow.setStyle_template("setting");
        settingRow.setTitle(getString(R.string.my_entrys));
        settingRow.setName(getString(R.string.my_entrys));
        ArrayList<MediaExtend> settingData = new ArrayList<>();

        if (!StrategyConfig.hideVipRecordEntry()) {
            MediaExtend vipRecordEntry = new MediaExtend();
            vipRecordEntry.setTitle(getString(R.string.my_viprecord));
            vipRecordEntry.setAction_template("viprecord");
            vipRecordEntry.setImgResId(entry_res_ids[0]);
            settingData.add(vipRecordEntry);
        }

        MediaExtend setting = new MediaExtend();
        setting.setTitle(getString(R.string.my_setting));
        setting.setAction_template("mysetting");
        setting.setImgResId(entry_res_ids[1]);
        settingData.add(setting);

        if (!StrategyConfig.hideUpgrade()) {
            MediaExtend upgrade = new MediaExtend();
            upgrade.setTitle(getString(R.string.my_upgrade));
            upgrade.setAction_template("myupgrade");
            upgrade.setImgResId(entry_res_ids[2]);
            settingData.add(upgrade);
        }

        // anhuiyidong_orange 不添加关于项目
        if (!"anhuiyidong_orange".equals(AppConfig.brand)) {
            MediaExtend about = new MediaExtend();
            about.setTitle(getString(R.string.my_about));
            about.setAction_template("myabout");
            about.setImgResId(entry_res_ids[3]);
            settingData.add(about);
        }

        settingRow.setData(settingData);

        // From here on refreshData may run.
        dataReady = true;
    }

    /**
     * Queries saved favorites of one template, with a limit of 8 for vplay_vtopic and vtopic and
     * 12 for anchor; any other template returns without querying. The callback parses the JSON
     * into FavData, and empty or unparsable text gives null, yet the template is still marked as
     * loaded. vtopic passes the check, but its result is not stored and sets no bit.
     */
    public final void loadFavoriteData(final String template, final boolean isInit) {
        Log.d(TAG, "loadFavoriteData template:" + template + ", isInit:" + isInit);
        int max = 8;
        if (!"vplay_vtopic".equals(template)) {
            if ("anchor".equals(template)) {
                max = 12;
            } else if (!"vtopic".equals(template)) {
                return;
            }
        }

        HandleDbManager.getInstance().queryFavoriteByTemplate(new HandleDbManager.CallBack() {
            @Override
            public void call(Object obj) {
                String json = (String) obj;
                FavData data = null;
                if (!TextUtils.isEmpty(json)) {
                    try {
                        data = JSON.parseObject(json, FavData.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The lock keeps each bit set paired with its data field across the three query
                // callbacks.
                synchronized (lock) {
                    if ("vplay_vtopic".equals(template)) {
                        loadState |= DATA_FAVORITE_VIDEO;
                        favVideoData = data;
                    } else if ("anchor".equals(template)) {
                        loadState |= DATA_FAVORITE_ANCHOR;
                        favAnchorData = data;
                    }
                }

                // Once all three bits are set, every later result triggers a full rebuild: at once
                // on the main thread during the initial load or while the page is shown, otherwise
                // through pendingRefresh at the next entry.
                if (loadState >= DATA_READY) {
                    if (isInit || isEntered()) {
                        GlobalApplication.getInstance().runOnMainThread(new Runnable() {

                            @Override
                            public void run() {
                                refreshData();
                            }
                        });

                    } else {
                        // 页面未显示并且不是初始化导致的数据变化则设置刷新标识以便下次进入启动刷新
                        pendingRefresh.set(true);
                    }
                }
            }
        }, template, max);
    }

    /**
     * Reads at most 4 history entries and follows the same parse, bit and refresh rules as
     * loadFavoriteData. It sets DATA_HISTORY even when the result is empty or unparsable.
     */
    public final void loadHistoryData(final boolean isInit) {
        Log.d(TAG, "loadHistoryData isInit:" + isInit);
        HandleDbManager.getInstance().queryHistory(new HandleDbManager.CallBack() {
            @Override
            public void call(Object obj) {
                String json = (String) obj;
                FavData data = null;
                if (!TextUtils.isEmpty(json)) {
                    try {
                        data = JSON.parseObject(json, FavData.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                synchronized (lock) {
                    loadState |= DATA_HISTORY;
                    historyData = data;
                }

                if (loadState >= DATA_READY) {
                    if (isInit || isEntered()) {
                        GlobalApplication.getInstance().runOnMainThread(new Runnable() {

                            @Override
                            public void run() {
                                refreshData();
                            }
                        });

                    } else {
                        // 页面未显示并且不是初始化导致的数据变化则设置刷新标识以便下次进入启动刷新
                        pendingRefresh.set(true);
                    }
                }

            }
        }, 4);
    }

    /**
     * Returns at once while guessLoading is set; it is set before either path below. A guess row
     * cached in GlobalDataManager is reused directly and shown by the next refreshData. Otherwise
     * the guess URL is loaded, unless the loader is already busy.
     */
    public final void loadGuessData() {
        if (guessLoading) {
            return;
        }
        guessLoading = true;

        if (GlobalDataManager.getInstance().getGuessData() != null) {
            guessRow = GlobalDataManager.getInstance().getGuessData();
        } else {
            if (guessLoader == null) {
                guessLoader = new JsonLoader(new JsonLoadObserver() {
                    @Override
                    public void OnLoadStart() {

                    }

                    @Override
                    public boolean OnLoadResult(String cate, String result) {
                        Log.d(TAG, "load guess data:" + result);

                        WaterfallRowObject obj = null;
                        try {
                            obj = JSON.parseObject(result, WaterfallRowObject.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (obj != null && obj.getData() != null && obj.getData().size() > 0) {
                            guessRow = obj;
                            GlobalDataManager.getInstance().setGuessData(SettingWaterfallFragment.this.guessRow);
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public void OnLoadError(String error) {

                    }

                    @Override
                    public void OnLoadEnd(StateCode state) {
                        // On success, the row is inserted and the adapter notified 200 ms later,
                        // but only if local data is complete; otherwise the next refreshData adds
                        // guessRow.
                        if (state == StateCode.SUCCESS) {
                            GlobalApplication.getInstance().runOnMainThreadDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (loadState >= DATA_READY && addGuessRow()) {
                                        adapter.notifyDataSetChanged();
                                    }

                                }
                            }, 200);
                        }
                    }
                }, UrlBuilder.getGuessUrl());
            }

            if (guessLoader.isLoading()) {

                return;
            }

            guessLoader.load();
        }

    }

    /**
     * Fetches recommended anchors when the loader is idle. A non-empty row becomes
     * recommendAnchorRow, and a successful load asks updateFavAnchorsAsync to pad the favorite
     * anchor row already shown.
     */
    public final void loadRecommendAnchorData() {
        if (recommendLoader == null) {
            recommendLoader = new JsonLoader(new JsonLoadObserver() {

                @Override
                public void OnLoadStart() {

                }

                @Override
                public boolean OnLoadResult(String cate, String result) {
                    Log.d(TAG, "load recommend anchor data:" + result);

                    WaterfallRowObject obj = null;
                    try {
                        obj = JSON.parseObject(result, WaterfallRowObject.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (obj != null && obj.getData() != null && obj.getData().size() > 0) {
                        recommendAnchorRow = obj;
                        return true;
                    }
                    return false;
                }

                @Override
                public void OnLoadError(String error) {

                }

                @Override
                public void OnLoadEnd(StateCode state) {
                    if (state == StateCode.SUCCESS) {
                        updateFavAnchorsAsync();
                    }
                }
            }, UrlBuilder.getAnchorGuessUrl());
        }

        if (recommendLoader.isLoading()) {
            return;
        }

        recommendLoader.load();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void login(LoginEvent event) {
        Log.i(TAG, "login");
        if (event != null && event.isQrLogin()) {
            vipData = UserManager.getInstance().getUserVipData();
            if (loadState >= DATA_READY && addUserInfoRows()) {
                adapter.notifyItemRangeChanged(0, adapter.getItemCount());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logout(LogoutEvent event) {
        Log.i(TAG, "logout");
        if (event != null) {
            vipData = UserManager.getInstance().getUserVipData();
            if (loadState >= DATA_READY && addUserInfoRows()) {
                adapter.notifyItemRangeChanged(0, adapter.getItemCount());
            }
        }
    }

    /**
     * Rebuilds the rows from scratch in this order: VIP entry, action banner, favorite anchors,
     * favorite videos, history, settings and mini-program ad. The guess row is then inserted
     * before history or settings. Every caller runs it on the main thread, since it edits the
     * adapter's rows and the RecyclerView.
     */
    public final void refreshData() {
        Log.d(TAG, "refreshData");
        if (!dataReady || dataObject == null) {
            return;
        }

        // Clearing first makes addUserInfoRows take its empty-list branch and put the VIP row at
        // index 0, which addActionBannerRow needs in order to insert at index 1.
        dataObject.getData().getRows().clear();

        /* add UserInfo Data */
        addUserInfoRows();

        addActionBannerRow();

        /* add favorite anchors data */
        if (favAnchorData != null && favAnchorData.getData() != null && favAnchorData.getData().size() > 0) {
            WaterfallRowObject anchorRow = new WaterfallRowObject();
            anchorRow.setStyle_template("anchor_favority");
            anchorRow.setTitle(getString(R.string.favority_anchor));
            anchorRow.setName(getString(R.string.favority_anchor));

            if (favAnchorList == null) {
                favAnchorList = new ArrayList<>();
            } else {
                favAnchorList.clear();
            }

            // Below 12 saved anchors the list is padded first and len is read again. The last slot
            // shown, index 11 or the last entry, becomes a more_anchor item. Example: 3 saved
            // anchors padded to 6 show 5 anchors plus that item, and 12 saved show 11 plus that
            // item.
            int len = favAnchorData.getData().size();
            int max = 12;
            if (len < max) {
                fillRecommendAnchors();
                len = favAnchorData.getData().size();
            }

            // An exception while building this row is printed, and the row is left out, since it
            // is added only at the end.
            try {
                for (int i = 0; i < 12 && i < len; i++) {
                    MediaExtend data = favAnchorData.getData().get(i);
                    if (i == 11 || i == len - 1) {
                        data = new MediaExtend();
                        data.setName(GlobalApplication.getAppContext().getString(R.string.favorite_more_anchor));
                        data.setAction_template("more_anchor");
                    }

                    favAnchorList.add(data);
                }

                anchorRow.setData(favAnchorList);
                dataObject.getData().getRows().add(anchorRow);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /* add favorite vod data */
        if (favVideoData != null && favVideoData.getData() != null && favVideoData.getData().size() > 0) {
            WaterfallRowObject videoRow = new WaterfallRowObject();
            videoRow.setStyle_template("video_favority");
            videoRow.setTitle(getString(R.string.favority_video));
            videoRow.setName(getString(R.string.favority_video));
            ArrayList<MediaExtend> rowData = new ArrayList<>();

            // At most 8 videos are taken, and only with 8 or more is the eighth replaced by a
            // more_video item. So 5 favorites show 5 items, and 10 show 7 items plus the more
            // item.
            int len = favVideoData.getData().size();
            for (int i = 0; i < len && i < 8; i++) {
                MediaExtend data = favVideoData.getData().get(i);
                if (i == 7) {
                    data = new MediaExtend();
                    data.setName(GlobalApplication.getAppContext().getString(R.string.favorite_more));
                    data.setAction_template("more_video");
                }

                rowData.add(data);
            }

            videoRow.setData(rowData);
            dataObject.getData().getRows().add(videoRow);
        }

        /* add history data */
        if (historyData != null && historyData.getData() != null && historyData.getData().size() > 0) {
            WaterfallRowObject historyRow = new WaterfallRowObject();
            historyRow.setStyle_template("video_history");
            historyRow.setTitle(getString(R.string.history_video));
            historyRow.setName(getString(R.string.history_video));
            ArrayList<MediaExtend> rowData = new ArrayList<>();
            // History shows up to 4 items, and the fourth becomes a more_history item. Since the
            // query limit is 4, a full result shows 3 entries plus that item.
            int len = historyData.getData().size();
            for (int i = 0; i < len && i < 4; i++) {
                MediaExtend data = historyData.getData().get(i);
                if (i == 3) {
                    data = new MediaExtend();
                    data.setName(GlobalApplication.getAppContext().getString(R.string.favorite_more));
                    data.setAction_template("more_history");
                }

                rowData.add(data);
            }

            historyRow.setData(rowData);
            dataObject.getData().getRows().add(historyRow);
        }

        /* add setting data */
        if (settingRow != null) {
            dataObject.getData().getRows().add(settingRow);
        }

        // When shown, the ad row goes after the settings row, at the end.
        addMiniProgramAdRow();

        /* add guess data */
        if (guessRow != null) {
            addGuessRow();
        }

        // A false result leaves pendingRefresh set, so the next entry or view recreation tries
        // again.
        if (!loadRefreshData(dataObject)) {
            pendingRefresh.set(true);
            Log.d(TAG, "onRefresh failed");
        } else {
            // After 200 ms the list is reset and scrolled to the top, and a hidden scroll layout
            // is shown. 200 ms after that, focus is handled only if the page is still entered.
            recyclerView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (recyclerView != null) {
                        recyclerView.reset();
                        recyclerView.scrollToPosition(0);
                    }

                    if (scrollLayout != null && scrollLayout.getVisibility() != View.VISIBLE) {
                        scrollLayout.setVisibility(View.VISIBLE);
                        scrollLayout.onShow();
                    }

                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isEntered()) {
                                // If the list holds focus, the first visible item takes it, or,
                                // while stopped, the request waits in pendingFocus for onResume.
                                // Otherwise the home view takes focus unless it already has it.
                                if (recyclerView.hasFocus()) {
                                    if (stopped) {
                                        pendingFocus = true;
                                    } else {
                                        focusFirstVisibleItem();
                                    }
                                } else {
                                    View homeView = getHomeView();
                                    if (homeView != null && !homeView.hasFocus()) {
                                        homeView.requestFocus();
                                    }
                                }
                            }
                        }
                    }, 200);
                }
            }, 200);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFavoriteDataChange(FavoriteChangeEvent event) {
        String template = event.getTemplate();
        if ("vtopic".equals(template)
                || "vplay".equals(template)
                || "mplay".equals(template)
                || "mplay_bestv".equals(template)
                || "mplay_mi".equals(template)) {
            template = "vplay_vtopic";
        }

        loadFavoriteData(template, false);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHistoryDataChange(HistoryChangeEvent event) {
        loadHistoryData(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.pendingFocus && isEntered()) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    focusFirstVisibleItem();
                }
            });
        }

        this.stopped = false;
        this.pendingFocus = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        this.stopped = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshVipState(UserVipInfoEvent event) {
        Log.i(TAG, "refreshVipState");
        if (event != null) {
            vipData = UserManager.getInstance().getUserVipData();
            if (loadState >= DATA_READY && addUserInfoRows()) {
                adapter.notifyItemRangeChanged(0, adapter.getItemCount());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionBannerDataChange(ActionBannerDataChangeEvent event) {
        Log.d(TAG, "onActionBannerDataChange curBannerSize=" + event.getCurBannerCount());
        if (actionBannerRow == null || dataObject == null || adapter == null || recyclerView == null) {
            return;
        }
        int index = actionBannerRow.getFlooridx();
        if (index == -1) {
            if (!"jsyd_orange".equals(AppConfig.brand)) {
                if (event.getCurBannerCount() > 0) {
                    actionBannerRow.setFlooridx(bannerIndex);
                    dataObject.getData().getRows().add(bannerIndex, actionBannerRow);
                    adapter.notifyItemInserted(bannerIndex);
                }
            } else {
                if (event.getCurBannerCount() > 0) {
                    actionBannerRow.setFlooridx(bannerIndex - 1);
                    dataObject.getData().getRows().add(bannerIndex - 1, actionBannerRow);
                    adapter.notifyItemInserted(bannerIndex - 1);
                }
            }

        } else if (index >= 0) {
            if (event.getCurBannerCount() == 0) {
                dataObject.getData().getRows().remove(actionBannerRow);
                actionBannerRow.setFlooridx(-1);
                if (!"jsyd_orange".equals(AppConfig.brand)) {
                    adapter.notifyItemRemoved(bannerIndex);
                } else {
                    adapter.notifyItemRemoved(bannerIndex - 1);
                }
            } else if (event.getCurBannerCount() > 0) {
                int position = 0;
                if (!"jsyd_orange".equals(AppConfig.brand)) {
                    position = adapter.getPositionForSection(bannerIndex);
                } else {
                    position = adapter.getPositionForSection(bannerIndex - 1);
                }
                ActionBannerItem bannerItem =
                        (ActionBannerItem) recyclerView.findViewHolderForAdapterPosition(position);
                // The holder is null when the banner is not bound on screen, and the reload is
                // then skipped.
                if (bannerItem != null) {
                    bannerItem.updateBannerData();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "setting fragment destroyed");
        EventBus.getDefault().unregister(this);
    }
}
