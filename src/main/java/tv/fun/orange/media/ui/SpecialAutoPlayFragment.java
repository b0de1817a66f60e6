/*
 * Plays the items of one topic in sequence in a small player window beside a vertical list,
 * resumes from the saved history entry, and lets the user favorite the topic. setPlayData must run
 * before onCreate, because onCreate, onCreateView and the lifecycle methods all stop early when
 * mediaData is null or has no items. onCreateView builds the views, picks the player and positions
 * the list. Clicking the player area starts windowed playback or switches it to full screen. The
 * player then reports back through the PlayerStatusListener callbacks, and playerToPlay moves the
 * list and the info bar to the item now playing. onPause saves history and stops the player, and
 * onResume starts it again; the shared flags playingIndex, paused, pipPlaying and inBackground
 * carry that state between the callbacks.
 */
package tv.fun.orange.media.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.funsupport.v7.widget.LinearLayoutManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.util.YoukuPlayerLoader;
import app.core.GlobalApplication;
import app.common.device.StrategyConfig;
import app.common.util.DimenUtils;
import app.ui.drawable.StateDrawablePainter;
import app.common.image.ImageLoadUtils;
import app.common.image.ImageLoaderWrapper;
import app.core.util.DeviceUtil;
import app.common.focus.DividerItemDecoration;
import app.partner.AppType;
import app.media.adapter.AutoPlayAdapter;
import special.item.SpecialAutoPlayItemHolder;
import app.report2.ActivityActionTracker;
import app.report2.ClickReportInfo;
import app.report2.ReportUtil;
import app.report2.SettingsStore;
import app.nav.PageRouter;
import app.pay.entry.PayEntry;
import org.greenrobot.eventbus.Subscribe;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import tv.fun.orange.R;
import tv.fun.orange.bean.SpecialMediaObject;
import tv.fun.orange.common.utils.BitMapUtil;
import tv.fun.orange.commonres.widget.TvRecyclerView;
import tv.fun.orange.commonres.widget.TvTextView;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.bean.SpecialMediaData;
import tv.fun.orange.media.bean.SvideoInfo;
import tv.fun.orange.media.constants.MediaConstant;
import tv.fun.orange.media.event.ShowHomeEvent;
import tv.fun.orange.media.listener.SpecialDataCallback;
import tv.fun.orange.media.wdiget.TvMiddleRecyclerView;
import tv.fun.orange.mediavip.event.LoginEvent;
import tv.fun.orange.mediavip.event.PayEndEvent;
import tv.fun.orange.player.ui.PlayerFrameLayout;
import tv.fun.orange.playerview.AbsPlayerFrameLayout;
import tv.fun.orange.storage.db.HandleDbManager;

/**
 * 自动连播播放器
 */
@SuppressLint({"LongLogTag", "NewApi"})
public class SpecialAutoPlayFragment extends BaseFragment implements AbsPlayerFrameLayout.PlayerStatusListener {
    private static final String TAG = "SpecialAutoPlayFragment";
    public static final String INTENT_URL = "url";
    /* 播放界面布局 */
    public RelativeLayout specialPlayerLayout;
    public RelativeLayout youkuPlayerContainer;
    public AbsPlayerFrameLayout youkuPlayer;
    public PlayerFrameLayout playerLayout;
    public TvMiddleRecyclerView playList;
    // The player that every playback call goes through, either youkuPlayer or playerLayout, chosen
    // once in onCreateView from useYoukuPlayer.
    public AbsPlayerFrameLayout currentPlayer = null;
    /** True from onPause until the fragment is resumed again. */
    public boolean inBackground;
    public TextView specialTitle;
    public TextView favoriteButton;
    public TextView playingItemTitle, playingItemSubtitle, playingItemTime, playingItemDuration;
    public AutoPlayAdapter adapter;
    public LinearLayoutManager layoutManager;
    public int itemHeight;
    public SpecialMediaData mediaData;
    public String specialName;
    public String specialId;
    public String specialStill;
    public String specialType;
    public String specialMtype;
    public TvTextView relativeVideoText;
    // Finishes the activity on a standby broadcast; registered in onActivityCreated and
    // unregistered in onDestroyView.
    public StandbyReceiver standbyReceiver = new StandbyReceiver();

    // Index into mediaData's items of the item the player last reported through playerToPlay; -1
    // means none, and saveHistory skips saving while it is out of range.
    public int playingIndex = -1;

    public boolean favorited = false;
    // Static, so setPlayData on any instance changes it for every instance of this fragment.
    public static boolean favoriteVisible = true;
    // Item clicks arriving less than this many milliseconds after lastClickTime are dropped by the
    // list click listener.
    public static long clickIgnoreInterval = 1000;//ms
    public long lastClickTime = 0;

    public SvideoInfo.PositiveInfo currentPositiveInfo = null; // 当前正片信息
    // The user's pause choice, kept in step with the adapter through setPaused; playerOnPrepare
    // and onResume read it to decide whether playback may run.
    public boolean paused = false;
    // True once startToPlay has begun windowed playback, so repeated calls do nothing;
    // stopPlayback, playerError and onResume clear it.
    public boolean pipPlaying = false;

    public boolean useYoukuPlayer = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginCall(LoginEvent loginEvent) {
        Log.e(TAG, "==LoginCall==" + loginEvent.toString());
    }

    public void entryDetailPage(){
        Log.i(TAG, "entryDetailPage");
        // Opens the detail page only when there is current main-feature info with a non-empty
        // media id; otherwise the click does nothing.
        if (currentPositiveInfo != null && !TextUtils.isEmpty(currentPositiveInfo.getMedia_id())) {
            Log.i(TAG, "entryDetailPage onClick, mediaId:" + currentPositiveInfo.getMedia_id());
            PageRouter.openDetailDefault(getActivity(), currentPositiveInfo.getMedia_id());
        }
    }

    // Flips the stored favorite state of the topic and restyles the button to match: orange
    // un-favorite text when saved, white favorite text when removed. Does nothing until mediaData
    // is set.
    public final void toggleFavorite() {
        Log.i(TAG, "favorited");
        if (mediaData == null) {
            return;
        }
        if (favorited) {
            Log.i(TAG, "==favorited,removeSpecialInfo");
            HandleDbManager.getInstance().removeSpecialInfo(mediaData.getTopic_id());
            favoriteButton.setText(R.string.special_favorite);
            favoriteButton.setTextColor(getResources().getColor(android.R.color.white));
            favorited = false;
        } else {
            Log.i(TAG, "==favorited,saveSpecialInfo");
            String title = mediaData.getName();
            String still = mediaData.getStill();
            String poster = mediaData.getPoster();
            String specialType = mediaData.getType();
            String mtype = mediaData.getMtype();
            // When the topic has no still image, the first item's still is saved instead, so the
            // favorite entry still has a picture.
            if (TextUtils.isEmpty(still) && mediaData.getItems() != null && mediaData.getItems().length > 0) {
                still = mediaData.getItems()[0].getStill();
            }
            HandleDbManager.getInstance().saveSpecialInfo(mediaData.getTopic_id(), specialType, title, mtype, still, poster);
            favoriteButton.setText(R.string.un_favorited);
            favoriteButton.setTextColor(getResources().getColor(R.color.orange_color));
            favorited = true;
        }
    }

    // Treats time as seconds since the epoch and prints year-month-day in the Asia/Shanghai zone
    // without zero padding; for example "0" gives "1970-1-1". Empty or null input gives an empty
    // string, and a non-numeric string makes parseLong throw.
    public final String formatDate(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        long seconds = Long.parseLong(time);
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
        cal.setTimeInMillis(seconds * 1000);
        // Calendar months count from 0, hence the +1.
        return cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH);
    }

    // Returns the list position to start from: the item whose media id matches the "carousel_id"
    // stored in this topic's history, or 0 when there is no history, the JSON cannot be read or
    // the key is missing. Requires mediaData to be non-null.
    public final int getInitialIndex() {
        int idx = 0;
        //获取播放历史进度进行播放
        String last = HandleDbManager.getInstance().getSpecialHistory(mediaData.getTopic_id(), specialType);
        if (last != null) {
            try {
                JSONObject lastObj = new JSONObject(last);
                String carouselId = lastObj.getString("carousel_id");
                Log.d(TAG, "==有播放历史==" + carouselId);
                idx = indexOfMediaId(carouselId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return idx;
    }

    // Linear search for the first item with this media id; returns 0 for an empty id or when
    // nothing matches, so callers cannot tell a miss from a hit on the first item.
    public final int indexOfMediaId(String mediaId) {
        if (TextUtils.isEmpty(mediaId)) {
            return 0;
        }
        for (int i = 0; i < mediaData.getItems().length; i++) {
            if (mediaId.equals(mediaData.getItems()[i].getMedia_id())) {
                return i;
            }
        }
        return 0;
    }

    public void onSpecialDataDownloaded(String url, boolean isSuc, SpecialMediaObject mediaObject) {
        Log.i(TAG, "downloadSpecialData, url:" + url + ", isSuc:" + isSuc);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEndCall(PayEndEvent payEndEvent) {
        Log.e(TAG, "==payEndCall==" + payEndEvent.isSuccess());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.e(TAG, "==onActivityCreated==");
        // Guards against registering twice, because EventBus throws if the same subscriber is
        // registered again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        registerStandbyReceiver();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty or missing item list cannot be played, so the hosting activity is closed at
        // once; onCreateView returns no view in the same case.
        if (mediaData == null || mediaData.getItems() == null || mediaData.getItems().length == 0) {
            Log.e(TAG, "init first in, special data invalid!");
            getActivity().finish();
            return;
        }
        setPaused(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mediaData == null || mediaData.getItems() == null || mediaData.getItems().length == 0) {
            return null;
        }
        final View root = inflater.inflate(R.layout.special_auto_play_activity, container, false);
        // On this box type the root clips its children, so children cannot draw past its bounds.
        if (StrategyConfig.isSpecialBox()){
            ((ViewGroup)root).setClipChildren(true);
        }
        specialTitle = (TextView) root.findViewById(R.id.special_title);
        favoriteButton = (TextView) root.findViewById(R.id.special_player_favorite);
        playingItemTitle = (TextView) root.findViewById(R.id.playing_item_title);
        playingItemSubtitle = (TextView) root.findViewById(R.id.playing_item_subtitle);
        playingItemTime = (TextView) root.findViewById(R.id.playing_item_time);
        playingItemDuration = (TextView) root.findViewById(R.id.playing_item_duration);
        loadBackground(mediaData.getBg_img_spec(), mediaData.getName());

        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFavorite();
            }
        });

        if (!favoriteVisible) {
            favoriteButton.setVisibility(View.GONE);
        } else {
            favorited = HandleDbManager.getInstance().isSpecialFavorited(mediaData.getTopic_id());
            Log.d(TAG, "==查询该专题是否已收藏==" + favorited);
            if (favorited) {
                favoriteButton.setText(R.string.un_favorited);
                favoriteButton.setTextColor(getResources().getColor(R.color.orange_color));
            } else {
                favoriteButton.setText(R.string.special_favorite);
                favoriteButton.setTextColor(getResources().getColor(android.R.color.white));
            }
        }

        // The info bar first shows item 0 whatever item history resumes at; playerToPlay replaces
        // it once the player reports the real item.
        playingItemTitle.setText(mediaData.getItems()[0].getName());
        playingItemSubtitle.setText(mediaData.getItems()[0].getAword());
        if (TextUtils.isEmpty(mediaData.getItems()[0].getAword())) {
            playingItemSubtitle.setVisibility(View.GONE);
        }
        playingItemTime.setText(formatDate(mediaData.getItems()[0].getCreate_time()));

        // Sets shared click-report fields for this page; onPause clears the video class again.
        ClickReportInfo.getInstance().setPlayType("1");
        ClickReportInfo.getInstance().setVideoClass(mediaData.getName());
        specialName = mediaData.getName();
        specialStill = mediaData.getStill();
        specialType = mediaData.getType();
        specialId = mediaData.getTopic_id();
        specialMtype = mediaData.getMtype();

        relativeVideoText = (TvTextView) root.findViewById(R.id.watch_relative_video_text);
        relativeVideoText.setTypeface(DimenUtils.getIconTypeface());
        relativeVideoText.setText("\ue676" + " " + getResources().getString(R.string.watch_relative_video));
        relativeVideoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG,"relativeVideoText onClick");
                entryDetailPage();
            }
        });

        // Loads the tab settings held by SettingsStore; startToPlay later calls saveRecentSettings
        // on the same store.
        SettingsStore.getInstance().loadTabConfig();

        new WeakSpecialInfoHandler(this);

        /** 初始化PlayerFrameLayout */
        playerLayout = (PlayerFrameLayout) root.findViewById(R.id.player_layout);
        // youkuPlayer is created only for this app type: sized from the special-player dimensions,
        // kept unfocusable and hidden with a black background until it is chosen as currentPlayer.
        if (AppType.isOrangeApp()){
            youkuPlayerContainer = (RelativeLayout) root.findViewById(R.id.rl_youku_player_container);
            youkuPlayer = (AbsPlayerFrameLayout) YoukuPlayerLoader.createPlayerLayout(getActivity());
            youkuPlayerContainer.addView(youkuPlayer);

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) youkuPlayer.getLayoutParams();
            lp.width = DimenUtils.getDimenPixel(R.dimen.special_player_video_view_width);
            lp.height = DimenUtils.getDimenPixel(R.dimen.special_player_video_view_height);
            youkuPlayer.setDynamicLayoutParams(lp.width, lp.height, 0, 0);
            youkuPlayer.setLayoutParams(lp);

            youkuPlayer.setFocusable(false);
            youkuPlayer.setFocusableInTouchMode(false);
            youkuPlayer.setVisibility(View.GONE);
            youkuPlayer.setBackgroundColor(Color.parseColor("#000000"));
        }

        // useYoukuPlayer must be true only when the branch above created youkuPlayer, because
        // currentPlayer is used at once on the next lines.
        currentPlayer = useYoukuPlayer ? youkuPlayer : playerLayout;
        currentPlayer.setVisibility(View.VISIBLE);
        currentPlayer.setPlayerPage("special_auto_play");

        playList = (TvMiddleRecyclerView) root.findViewById(R.id.special_play_list);
        playList.setHasFixedSize(true);
        // Five rows per page, which is the window size the first-visible-row calculation below
        // assumes.
        playList.setNumPerPage(5);
        playList.setNeedRefreshNoScrap(true);
        itemHeight = getResources().getDimensionPixelOffset(R.dimen.dimen_150px) + 1;
        playList.setItemHeight(itemHeight);

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        playList.setLayoutManager(layoutManager);
        playList.setFocus(new StateDrawablePainter(GlobalApplication.getApplication().getResources(),
                R.drawable.special_player_view_bg));
        playList.addItemDecoration(new DividerItemDecoration(getActivity(), 0, R.drawable.vertical_list_divider));
        playList.setNeedClipBound(true);

        adapter = new AutoPlayAdapter(getActivity(), Arrays.asList(mediaData.getItems()));
        adapter.setOnItemClickListener(new TvRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Log.i(TAG, "mListView onItemClick, index:" + position);
                // Debounce: a click sooner than clickIgnoreInterval after lastClickTime is
                // ignored.
                if (SystemClock.elapsedRealtime() - lastClickTime < clickIgnoreInterval) {
                    Log.i(TAG, "mListView onItemClick, ignore");
                    return;
                }

                // Clicking the row that is already playing toggles pause and resume and redraws
                // that row's play state; clicking any other row asks the player to switch to that
                // index and reports the click.
                if (playingIndex == position) {
                    if (isPaused()) {
                        setPaused(false);
                        currentPlayer.start();
                    } else {
                        setPaused(true);
                        currentPlayer.pause();
                    }
                    ((SpecialAutoPlayItemHolder) itemView.getTag()).setItemPlayStatus();
                } else {
                    // Only asks the player to switch here; playingIndex and the info bar change
                    // later, when the player calls playerToPlay.
                    currentPlayer.playSpecialIndexVideo(position);
                    if (mediaData != null && mediaData.getItems() != null) {
                        try {
                            MediaExtend currentMediaInfo = mediaData.getItems()[position];
                            if (currentMediaInfo != null) {
                                ClickReportInfo.getInstance().setClickType("1");
                                ClickReportInfo.getInstance().setPlayFlag(currentMediaInfo.getSource());
                                ClickReportInfo.getInstance().setContentId(currentMediaInfo.getMedia_id());
                                ClickReportInfo
                                        .getInstance()
                                        .setVideo(
                                                MediaConstant.isVideoTemplate(currentMediaInfo.getAction_template()) ? "1"
                                                        : "2");
                                ReportUtil.reportDefaultClick();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        // Selection only recolors the row's text; the colors also depend on whether the list
        // itself has focus.
        adapter.setOnItemSelectedListener(new TvRecyclerView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View itemView, int position) {
                ((SpecialAutoPlayItemHolder) itemView.getTag()).updateTextColor(playList.hasFocus(), true);
            }

            @Override
            public void onItemLostSelected(View itemView, int position) {
                ((SpecialAutoPlayItemHolder) itemView.getTag()).updateTextColor(playList.hasFocus(), false);
            }
        });
        playList.setAdapter(adapter);

        // Picks the first visible row so the resume item appears near the middle of a five-row
        // page, or the last page is full when the item is near the end. For example, with 10 items
        // and initIdx 8, 10-1-8=1 is at most 2, so firstIdx is 10-5=5; with initIdx 4, 10-1-4=5,
        // so firstIdx is 4-2=2.
        final int initIdx = getInitialIndex();
        int firstIdx;
        if ((mediaData.getItems().length - 1 - initIdx) <= 2) {
            firstIdx = mediaData.getItems().length - 5;
        } else {
            firstIdx = initIdx - 2;
        }
        // Lists shorter than five rows, or a resume item near the top, would give a negative first
        // row; for example 3 items with initIdx 0 give 3-5=-2, clamped to 0.
        if (firstIdx < 0) {
            firstIdx = 0;
        }
        if (firstIdx != 0) {
            layoutManager.scrollToPositionWithOffset(firstIdx, 0);
        }
        Log.i(TAG, "setCurrentIdx, initIdx:" + initIdx + ", firstIdx:" + firstIdx);
        // Tells the list which row is current and which is first so its selection matches the
        // scroll.
        playList.setIndexes(initIdx, firstIdx);

        specialPlayerLayout = (RelativeLayout) root.findViewById(R.id.special_player_layout);
        specialPlayerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "mVideoViewLayout onClick");
                // 切换到视频播放，切换全屏并播放视频
                if (pipPlaying) {
                    if (!currentPlayer.isPlaying()) {
                        currentPlayer.start();
                    }
                    setPaused(false);
                    playList.updatePlayStatus();
                    currentPlayer.setFullScreen();

                    if(!currentPlayer.checkCurrentAdIsLanding()){
                        //此处增加判断是否是落地页广告，不要立即设置获取焦点
                        currentPlayer.setFocusable(true);
                        currentPlayer.requestFocus();
                    }

                } else {
                    startToPlay();
                }
            }
        });

        // 延时，等Layout填充内容（必须有内容）再设置焦点位置（有内容的为前提）
        playList.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "requestFocus, first:" + playList.getFirstIdx() + ", initIdx:" + initIdx);
                // Only when resuming past the first item does the list move focus to the selected
                // row and update its clip; in every case focus then ends on the player area.
                if (initIdx != 0) {
                    View curView = playList.getSelectView();
                    if (curView != null) {
                        curView.requestFocus();
                    } else {
                        playList.requestFocus();
                    }
                    playList.updateClipRect();
                }
                specialPlayerLayout.requestFocus();
            }
        });

        // From here on the player drives this fragment through the PlayerStatusListener callbacks
        // below.
        currentPlayer.setPlayerStatusListener(this);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.v(TAG, "onDestroy");

        // When the data was invalid, onCreateView built no player, so there is nothing to release.
        if (mediaData == null || mediaData.getItems() == null || mediaData.getItems().length == 0) {
            return;
        }

        standbyReceiver = null;

        if (currentPlayer != null) {
            // Releases the references held by the active player and then releases youkuPlayer
            // itself when it exists, whichever player was in use.
            currentPlayer.releaseReference();
        }

        if (youkuPlayer != null){
            youkuPlayer.releasePlayer();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(TAG, "onDestroyView==");

        // Unregisters before stopping playback so no event arrives for a view that is going away;
        // the receiver check skips unregistering after onDestroy has cleared it.
        EventBus.getDefault().unregister(this);

        if (standbyReceiver != null) {
            unregisterStandbyReceiver();
        }
        stopPlayback();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.i(TAG, "onDetach");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowHomeEvent event) {
        Log.i(TAG, "onEventMainThread");
        stopPlayback();
        // A home event stops playback, which also saves history, and closes the hosting activity
        // unless it is already closing.
        if (!getActivity().isFinishing()) {
            getActivity().finish();
        }
    }

    @Override
    public void onFirstFrame(){
        Log.d(TAG,"onFirstFrame: ");
    }

    @Override
    public void onPause() {
        Log.v(TAG, "onPause==");
        ClickReportInfo.getInstance().setVideoClass("");
        super.onPause();

        if (mediaData == null || mediaData.getItems() == null || mediaData.getItems().length == 0) {
            return;
        }

        // 保存当前播放信息
        saveHistory();

        inBackground = true;
        // Marks the player as in the background before stopping it; onResume clears this mark when
        // it finds the player released.
        if (currentPlayer != null) {
            currentPlayer.setActBg(true);
            currentPlayer.stopPlayback(true);
        }

        // 保存当前播放信息
        saveHistory();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This log line runs before the data check and before the null checks below, so it
        // guards currentPlayer itself for an invalid-data or view-less fragment.
        Log.v(TAG, "onResume==" + !isPaused() + "==" + inBackground + "==" + (currentPlayer != null && currentPlayer.isRelease()));

        if (mediaData == null || mediaData.getItems() == null || mediaData.getItems().length == 0) {
            return;
        }

        // Coming back from the background with playback not paused restarts windowed playback;
        // pipPlaying is cleared first so startToPlay does not return early.
        if (inBackground && !isPaused() && currentPlayer != null) {
            pipPlaying = false;
            startToPlay();
        }
        // A released player is also restarted, after its background mark is cleared.
        if (null != currentPlayer && currentPlayer.isRelease()) {
            pipPlaying = false;
            currentPlayer.setActBg(false);
            startToPlay();
        }
        inBackground = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.v(TAG, "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i(TAG, "onStop");
    }

    @Override
    public void playerWantHighClarity(String mediaId) {
        Log.d(TAG, "playerWantHighClarity mediaId:" + mediaId);
        // A non-VIP media type opens the purchase page with parameters, otherwise the plain VIP
        // purchase page opens; both pass 1 as the last argument, where playerPayToSkipAd passes 2.
        if (!MediaConstant.isVipType(currentPlayer.mVipType)) {
            PayEntry.startVipBuyWithParams(getContext(), currentPlayer.Mtype, mediaId, PayEntry.getMediaSource(useYoukuPlayer),
                    currentPlayer.mVipType, 1);
        } else {
            PayEntry.startVipBuy(getContext(), currentPlayer.Mtype, mediaId, PayEntry.getMediaSource(useYoukuPlayer),
                    currentPlayer.mVipType, 1);
        }
    }

    @Override
    public void playerNoAuthority(int i, String mediaId) {
        Log.d(TAG, "==playerNoAuthority mediaId:" + mediaId);
        // Logs a no-authority event before opening the default VIP purchase page for this media.
        ActivityActionTracker.getInstance().trackEvent(ActivityActionTracker.NO_AUTHORITY_EVENT);
        PayEntry.startVipBuyDefault(getContext(), currentPlayer.Mtype, mediaId, PayEntry.getMediaSource(useYoukuPlayer),
                currentPlayer.mVipType);
    }

    @Override
    public void playerPayToSkipAd(String mediaId) {
        Log.d(TAG, "playerPayToSkipAd mediaId:" + mediaId);

        if (!MediaConstant.isVipType(currentPlayer.mVipType)) {
            PayEntry.startVipBuyWithParams(getContext(), currentPlayer.Mtype, mediaId,PayEntry.getMediaSource(useYoukuPlayer),currentPlayer.mVipType,2);
        } else {
            PayEntry.startVipBuy(getContext(), currentPlayer.Mtype, mediaId,PayEntry.getMediaSource(useYoukuPlayer), currentPlayer.mVipType,2);
        }
    }

    @Override
    public void playerError() {
        Log.i(TAG, "playerError");
        pipPlaying = false;
    }

    @Override
    public void playerOnPrepare() {
        // A video that becomes ready while the activity is in the background, or while the user
        // has paused, is paused at once, so it does not start unseen or against the user's choice.
        if (inBackground) {
            Log.i(TAG, "onPrepared, but activity retreated backstage, pause player");
            currentPlayer.pause();
        }
        if (isPaused()) {
            currentPlayer.pause();
        }
        // The returned flag is not used here.
        currentPlayer.isAdverting();
    }

    @Override
    public boolean playerComplete() {
        Log.e(TAG, "==playerComplete==");
        // Moves on to the next item automatically; returning true tells the player the completion
        // was handled.
        currentPlayer.playSpecialNext();
        return true;
    }

    @Override
    public void videoInChildBlack(String position, String channel) {
        // Names the blocked channel in the toast when one is given, uses the generic message
        // otherwise, then skips to the next item.
        if (!TextUtils.isEmpty(channel)) {
            Toast.makeText(getActivity(), getResources().getString(R.string.cannot_play_in_black_content_with_name, channel), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.cannot_play_in_black_content), Toast.LENGTH_LONG).show();
        }
        currentPlayer.playSpecialNext();
    }

    @Override
    public void playerChangeToWindow() {
        Log.i(TAG, "playerChangeToWindow");
        // Leaving full screen gives focus back to the list and makes the player unfocusable again,
        // the reverse of the player-area click.
        playList.requestFocus();
        currentPlayer.setFocusable(false);
    }

    @Override
    public void playerExit() {
        Log.d(TAG,"playerExit");
        if (!getActivity().isFinishing()) {
            getActivity().finish();
        }
    }

    @Override
    public void playerToPlay(String mediaId, int duration, int relativeIndex) {
        Log.i(TAG, "playerToPlay, relative_index:" + relativeIndex + ", playingIndex:" + playingIndex + ", mListView.getCurrentIdx():" + playList.getCurrentIdx());
        // Repeated reports for the item already playing, reports after detach and reports while
        // the activity is finishing are all ignored.
        if (relativeIndex == playingIndex) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (!getActivity().isFinishing()) {
            if (mediaData == null || mediaData.getItems() == null) {
                return;
            }

            setPaused(false);
            adapter.setPlayingMediaId(mediaId);

            // 判断列表播放还是切换下集
            int size = mediaData.getItems().length;
            // An index past the end of the list is dropped before it is used to read items.
            if (relativeIndex >= size) {
                Log.i(TAG, "playerToPlay, IndexOutOfBounds");
                return;
            }

            // Plain advance from the row the list already shows as current: the list moves focus
            // to the next row when it has focus, otherwise only the selection moves.
            if (relativeIndex == (playingIndex + 1) && playingIndex == playList.getCurrentIdx()) {
                // 播放向下滚动一项
                Log.i(TAG, "==playerToPlay, ListView setNextItemFocus:" + playList.hasFocus());
                // 把焦点移向listview，如果焦点本来就在listview上，则移动，否则设置播放的为下个
                if (playList.hasFocus()) {
                    playList.setNextItemFocus();
                } else {
                    playList.setNextItemSelect();
                }
            } else if (relativeIndex == 0 && playingIndex == playList.getCurrentIdx() && (playingIndex == (--size))) {
                // 播放到最后一集，跳转到第一集
                Log.i(TAG, "playerToPlay, ListView resetListview");
                playList.resetListView();
            }
            playList.updatePlayStatus();
            playList.resetItems();

            // Stored only after the list is moved, because the checks above compare the new index
            // with the previous playingIndex.
            playingIndex = relativeIndex;
            final MediaExtend currentMediaInfo = mediaData.getItems()[relativeIndex];

            // 设置底部状态栏
            String aword = currentMediaInfo.getAword();
            playingItemTitle.setText(currentMediaInfo.getName());
            playingItemSubtitle.setText(aword);
            // The subtitle is hidden when the item has no aword and shown again otherwise, because
            // an earlier item may have hidden it.
            if (TextUtils.isEmpty(aword)) {
                playingItemSubtitle.setVisibility(View.GONE);
            } else {
                playingItemSubtitle.setVisibility(View.VISIBLE);
            }
            playingItemTime.setText(formatDate(currentMediaInfo.getCreate_time()));
            playingItemDuration.setText(currentMediaInfo.getDuration());

        }
    }

    @Override
    public void playerAdPosition(String adMediaId, String adId, AbsPlayerFrameLayout.AdPositionInfo adPositionInfo) {

    }

    public boolean isPaused(){
        return paused;
    }

    // Keeps the adapter's pause flag equal to paused so the rows draw the right play state; safe
    // to call before the adapter exists.
    public void setPaused(boolean pause) {
        this.paused = pause;
        if (adapter != null) {
            adapter.setPause(paused);
        }
    }

    public boolean handleKeyUp(int i, KeyEvent event) {
        // Consumes MENU key-up only while playing in the window, not in full screen; every other
        // key is left to the caller.
        if (currentPlayer != null && !currentPlayer.isFullScreen() && i == KeyEvent.KEYCODE_MENU) {// 只在window播放时焦点才会切换到左边，进行响应
            Log.i(TAG, "KEYCODE_MENU onKeyUp");
            return true;
        }
        return false;
    }

    public final void registerStandbyReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.funshion.android.intent.action.STANDBY_ON");
        getActivity().registerReceiver(standbyReceiver, intentFilter);
    }

    public final void unregisterStandbyReceiver() {
        getActivity().unregisterReceiver(standbyReceiver);
    }

    // Writes the playing item, position, duration and episode id to this topic's history, which
    // getInitialIndex reads back through the item's media id. Saves nothing while playingIndex is
    // out of range, an ad is playing or the player is released.
    public final void saveHistory() {
        Log.i(TAG, "saveHistory action_template:" + specialType + ", special_id:" + specialId);
        if (mediaData != null) {
            if ((playingIndex >= 0) && (playingIndex <= mediaData.getItems().length - 1) && !currentPlayer.isAdverting() && !currentPlayer.isRelease()) {
                final MediaExtend mediaInfo = mediaData.getItems()[playingIndex];
                final String playId = mediaInfo.getMedia_id();
                final String playName = mediaInfo.getName();
                final int playPosition = currentPlayer.getSpecialPosistion();
                final int duration = currentPlayer.getDuration();
                final String episodeId = currentPlayer.getCurrentEpisodeId();
                Log.i(TAG, "==saveHistory playPosition:" + playPosition + ",duration:" + duration + ",episodeId:" + episodeId);

                // A topic without its own still takes the playing item's still, and that value is
                // kept for later saves.
                if (TextUtils.isEmpty(specialStill)) {
                    specialStill = mediaInfo.getStill();
                }

                HandleDbManager.getInstance().saveSpecialHistory(specialId, specialName, specialType, playId, playName, episodeId,
                        playPosition, duration, specialMtype, specialStill);
            }
        }
    }

    // With a URL, hides the text title and loads the image as the window background, resized to
    // the screen or to 80% of it on some chips, so 1920x1080 becomes 1536x864. Without one, shows
    // the title and decodes the bundled background on a worker thread.
    public final void loadBackground(String url, final String bgTitle) {
        if (!TextUtils.isEmpty(url)) {
            specialTitle.setVisibility(View.GONE);
            int screenWidth = GlobalApplication.getInstance().getScreenWidth();
            int screenHeight = GlobalApplication.getInstance().getScreenHeight();
            if (DeviceUtil.isChipType338Or358()) {
                url = ImageLoaderWrapper.resizeUrl(url, (int) (screenWidth * 0.8f), (int) (screenHeight * 0.8f));
            } else {
                url = ImageLoaderWrapper.resizeUrl(url, screenWidth, screenHeight);
            }
            ImageLoadUtils.loadBackgroundImage(getActivity(), getActivity().getWindow(), url);
        } else {
            specialTitle.setText(bgTitle);
            GlobalApplication.getInstance().runWork(new Runnable() {
                @Override
                public void run() {
                    BitmapFactory.Options opt = new BitmapFactory.Options();
                    // Sample size 2 decodes at half width and half height.
                    opt.inSampleSize = 2;
                    BitMapUtil.decodeResource(R.drawable.special_player_bg, opt, new BitMapUtil.DecodeCallback() {
                        @Override
                        public void OnDecode(final Bitmap bitmap) {
                            if (bitmap != null) {
                                GlobalApplication.getInstance().postMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The decode finishes later on the main thread, so the
                                        // background is set only while the activity is still
                                        // present and not finishing.
                                        if (getActivity() != null && !getActivity().isFinishing()) {
                                            getActivity().getWindow().setBackgroundDrawable(
                                                    new BitmapDrawable(getResources(), bitmap));
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            });
        }
    }

    // Starts windowed playback once: it continues the player's existing list if one was set up, or
    // else starts this topic from the history index.
    public final void startToPlay() {
        Log.i(TAG, "startToPlay");
        if (pipPlaying) {
            Log.i(TAG, "startToPlay, isPipPlaying, do nothing");
            return;
        }
        pipPlaying = true;
        SettingsStore.getInstance().saveRecentSettings();
        if (currentPlayer.hasInitRelative()) {
            currentPlayer.playSpecialContinue();
        } else {
            currentPlayer.playSpecial(mediaData, specialType, 2, getInitialIndex());
        }
    }

    public final void stopPlayback() {
        Log.i(TAG, "stopPlayback");
        // History has to be saved before playingIndex is reset, because saveHistory skips any
        // index below 0.
        saveHistory();

        playingIndex = -1;
        pipPlaying = false;
        currentPlayer.stopPlayback(true);

    }

    // Must be called before the fragment is created; the playList argument is not stored.
    public void setPlayData(SpecialMediaData mediaData, String playList,boolean visible,boolean useYoukuPlayer) {
        this.mediaData = mediaData;
        favoriteVisible = visible;
        this.useYoukuPlayer = useYoukuPlayer;
    }

    // Holds the fragment only weakly, so a late data callback neither keeps it alive nor reaches
    // it after it has been collected.
    public static class WeakSpecialInfoHandler implements SpecialDataCallback.SpecialInfoHandle {
        public WeakReference<SpecialAutoPlayFragment> fragmentRef;

        public WeakSpecialInfoHandler(SpecialAutoPlayFragment fragment) {
            fragmentRef = new WeakReference<SpecialAutoPlayFragment>(fragment);
        }

        @Override
        public void handleSpecialInfo(String url, boolean isSuc, SpecialMediaObject mediaObject) {
            final SpecialAutoPlayFragment frag = fragmentRef.get();
            if (null == frag) {
                return;
            }
            frag.onSpecialDataDownloaded(url, isSuc, mediaObject);
        }
    }

    public class StandbyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "StandbyReceiver finish playing activity, action:" + intent.getAction());
            // Standby closes the hosting activity unless it is already finishing.
            if (!getActivity().isFinishing()) {
                getActivity().finish();
            }
        }
    }


}
