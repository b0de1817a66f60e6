/*
 * Drives a TV special-topic screen: a play list of special items, an episode list for the
 * highlighted item, and an embedded player (playerFrameLayout, or the youku player layout when
 * youkuMode is set). Highlighting a play-list row schedules a 150 ms delayed loadEpisode, which
 * serves data from the URL-keyed mediaCache or fetches JSON through JsonLoader, and
 * PlayLoadObserver posts the parsed result to handleCacheData on the main thread. handleCacheData
 * builds or refreshes the episode list and, on the first load, starts playback. Player callbacks
 * then move the episode highlight, advance to the next special item or open VIP purchase.
 * setSpecialMediaData must be called before onCreate, or the host activity is finished.
 */
package tv.fun.orange.media.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import app.account.UserDao;
import app.core.GlobalApplication;
import app.common.image.ImageLoadUtils;
import app.common.image.ImageLoaderWrapper;
import app.common.util.DimenUtils;
import app.core.util.DeviceUtil;
import app.media.adapter.MediaListAdapter;
import app.media.adapter.SpecialEpisodeAdapter;
import app.api.url.UrlBuilder;
import special.item.SpecialTvListHolder;
import special.item.SpecialTvPlayerItemHolder;
import app.partner.AppType;
import app.player.definition.PlayerControllerSupport;
import app.report2.ActivityActionTracker;
import app.report2.ClickReportInfo;
import app.report2.SettingsStore;
import app.user.UserManager;
import app.pay.entry.PayEntry;
import app.common.focus.CenteredLinearLayoutManagerBase;
import app.ui.util.YoukuPlayerLoader;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import tv.fun.orange.R;
import tv.fun.orange.bean.SpecialMediaObject;
import tv.fun.orange.common.jsonloader.JsonLoadObserver;
import tv.fun.orange.common.jsonloader.JsonLoader;
import tv.fun.orange.commonres.widget.MiddleRecyclerView;
import tv.fun.orange.commonres.widget.TvFocusListener;
import tv.fun.orange.commonres.widget.TvRecyclerView;
import tv.fun.orange.media.bean.EpisodesPageInfo;
import tv.fun.orange.media.bean.MediaAuthBean;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.bean.RelateInfo;
import tv.fun.orange.media.bean.SpecialMediaData;
import tv.fun.orange.media.bean.SpecialTvData;
import tv.fun.orange.media.constants.MediaConstant;
import tv.fun.orange.media.event.ShowHomeEvent;
import tv.fun.orange.mediavip.event.LoginEvent;
import tv.fun.orange.mediavip.event.PayEndEvent;
import tv.fun.orange.player.ui.PlayerFrameLayout;
import tv.fun.orange.player.utils.PlayUtil;
import tv.fun.orange.playerview.AbsPlayerFrameLayout;
import tv.fun.orange.storage.db.HandleDbManager;
import tv.fun.orange.storage.favoritedb.FavoriteConfig;
import tv.fun.orange.storage.favoritedb.PlayFavoriteDao;

/**
 * Registered as the player's status listener in onCreateView, and as a favorite-change callback
 * between onResume and onStop. Two indexes run through the class: selectedIndex is the play-list
 * row the user highlights, and playingSpecialIndex is the row whose content plays. They differ
 * until the user clicks an episode of the highlighted row or playback advances.
 */
public class SpecialTvPlayerFragment extends BaseFragment implements AbsPlayerFrameLayout.PlayerStatusListener,
        PlayFavoriteDao.FavoriteChangeCallback {
    private static final String TAG = "SpecialTvPlayerFragment";
    public MiddleRecyclerView playListView;
    public CenteredLinearLayoutManagerBase playListLayoutManager;
    public MediaListAdapter playListAdapter;
    public MiddleRecyclerView episodeListView;
    public CenteredLinearLayoutManagerBase episodeLayoutManager;
    public SpecialEpisodeAdapter episodeAdapter;
    public RelativeLayout videoViewLayout;
    public ImageView pauseIcon;
    /**
     * Supplied by setSpecialMediaData before onCreate. Its items array is the play list, so
     * selectedIndex, playingSpecialIndex and every index passed to getCacheKey, loadEpisode and
     * preloadEpisodeData point into it.
     */
    public SpecialMediaData specialMediaData;
    public AbsPlayerFrameLayout currentPlayer;
    /** True while the screen is in the background (from onStop to onResume). */
    public boolean actBg;
    public PlayerFrameLayout playerFrameLayout;
    public RelativeLayout youkuPlayerContainer;
    public AbsPlayerFrameLayout youkuPlayer;
    public TextView playingItemTitle;
    public View favButton;
    public TextView favoriteText;
    public boolean favorited;
    public String specialName;
    public String specialStill;
    public String specialType;
    public String specialTopicId;
    public String specialMtype;
    /**
     * Static, so the value is shared by every instance. onCreate lowers it to 4 on 338/358 chips,
     * and nothing in this class sets it back. It sizes mediaCache and the preload window, which
     * covers preloadCount - 1 items starting at the loaded index.
     */
    public static int preloadCount = 9;
    /**
     * Keys are request URLs. Movie and vtopic entries hold an items list, and tv or variety
     * entries hold an EpisodesPageInfo. Both observers remove the key when a response is invalid,
     * so the next request fetches it again.
     */
    public LruCache<String, SpecialTvData> mediaCache;
    /**
     * The last AdPositionInfo reported through playerAdPosition. startToPlay hands it to setLastAd
     * for episodic media, and it is cleared whenever a new episode, a login or a pay result
     * restarts playback. The pay event checks it for position 3.
     */
    public AbsPlayerFrameLayout.AdPositionInfo adPosition;
    /**
     * Data for the playing item. It is normally read back from mediaCache with getCurrentData, and
     * PlayLoadObserver also assigns it directly after parsing an episodic response.
     */
    public SpecialTvData playingData;
    /**
     * Set to true by playerNoAuthority, and by LoginCall when the user still cannot watch. It is
     * cleared when playback starts or prepares. While it is true, clicking the video window opens
     * VIP purchase instead of going full screen.
     */
    public boolean currentEpisodeId;
    /**
     * Set by the pay-end event when the ad was at position 3 and episodes remain. startToPlay
     * consumes it, as setContinuePlay for episodic media or as playSpecialNext for movie and
     * vtopic media, and then resets it.
     */
    public boolean playNext;
    /**
     * The id of what is playing: the episode id for tv and variety media, and the related item's
     * media id for movie and vtopic media. While it is empty, startToPlay and the pay-end handler
     * do nothing.
     */
    public String currentEpisodeIdValue;
    /**
     * True once playback in the small window has started. While it is true, startToPlay returns
     * early and a window click goes full screen. stopPlayer, playerError and the resume paths
     * clear it.
     */
    public boolean pipPlaying = false;
    /**
     * The user's pause state from clicking the playing episode again. setItemPaused mirrors it on
     * pauseIcon, and playerOnPrepare re-applies it when a new stream prepares.
     */
    public boolean itemPaused = false;
    /**
     * Position of the playing row in the episode list. -1 means none, so the next click on any row
     * counts as a new episode.
     */
    public int episodeIndex = -1;
    /**
     * The start position computed on the first load. handleCacheData resets it to 0 on every call,
     * so movie and vtopic lists start at their first entry.
     */
    public int currentEpisodeIndex = 0;
    /**
     * -1 until the play list reports its first selection. isPlayingUrl returns false while it is
     * -1.
     */
    public int selectedIndex = -1;
    public int playingSpecialIndex = -1;
    /**
     * handleCacheData starts playback by itself only while this is true, and the first time it
     * does so it sets this to false. Each jump to another special item (playerComplete,
     * videoInChildBlack) sets it back to true, so the next load plays automatically.
     */
    public boolean firstLoad = true;
    /**
     * Set with the data in setSpecialMediaData. It selects the youku player in onCreateView and
     * the youku URLs in loadEpisode.
     */
    public boolean youkuMode = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects a second registration of the same subscriber, so the check lets
        // onCreate run again without throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Without play-list items there is nothing to show, so the host activity is finished.
        // onCreateView, onResume and onStop repeat the same check and return early.
        if (specialMediaData == null || specialMediaData.getItems() == null || specialMediaData.getItems().length == 0) {
            Log.e(TAG, "init first in, special data invalid!");
            getActivity().finish();
            return;
        }

        // pauseIcon is not inflated yet, so only the flag is reset here.
        setItemPaused(false);

        if (DeviceUtil.isChipType338Or358()) {
            preloadCount = 4;
        }
        // Every cached entry counts as one, so the cache holds preloadCount items.
        mediaCache = new LruCache<String, SpecialTvData>(preloadCount) {
            @Override
            public int sizeOf(String key, SpecialTvData value) {
                return 1;
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning no view leaves the fragment empty while the activity that onCreate asked to
        // finish closes.
        if (specialMediaData == null || specialMediaData.getItems() == null || specialMediaData.getItems().length == 0) {
            return null;
        }

        View root = inflater.inflate(R.layout.special_tv_player_fragment, container, false);
        playListView = (MiddleRecyclerView) root.findViewById(R.id.special_play_list);
        pauseIcon = (ImageView) root.findViewById(R.id.pause);
        playListLayoutManager = new CenteredLinearLayoutManagerBase(getActivity(), 1, false);
        playListView.setLayoutManager(playListLayoutManager);
        episodeListView = (MiddleRecyclerView) root.findViewById(R.id.special_episode_list);
        episodeLayoutManager = new CenteredLinearLayoutManagerBase(getActivity(), 1, false);
        episodeListView.setLayoutManager(episodeLayoutManager);
        // Pressing right when focus would leave the episode list lands on the video window. Any
        // other direction is left to the default focus search.
        episodeListView.setOnFocusLostListener(new TvFocusListener.OnFocusLostListener() {
            @Override
            public View onFocusLost(int direction) {
                if (direction == View.FOCUS_RIGHT && videoViewLayout != null) {
                    return videoViewLayout;
                }
                return null;
            }
        });

        loadBackground(specialMediaData.getBg_img_spec());

        ClickReportInfo.getInstance().setPlayType("1");
        SettingsStore.getInstance().loadTabConfig();

        specialName = specialMediaData.getName();
        specialStill = specialMediaData.getStill();
        specialType = specialMediaData.getType();
        specialTopicId = specialMediaData.getTopic_id();
        specialMtype = specialMediaData.getMtype();
        // Adapter positions equal indexes into specialMediaData.getItems(), which getCacheKey,
        // loadEpisode and the player callbacks rely on.
        playListAdapter = new MediaListAdapter(getActivity(), Arrays.asList(specialMediaData.getItems()));
        playListAdapter.setOnItemSelectedListener(new TvRecyclerView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View itemView, final int position) {
                // The tag may be missing on a view that is not bound yet. That throws
                // NullPointerException, which is only logged, so only the row color update is
                // lost.
                try {
                    SpecialTvListHolder holder = (SpecialTvListHolder) itemView.getTag();
                    holder.applyFocusColor(playListView.hasFocus(), true);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                // Re-selecting the same row only repaints it. A new row moves the episode
                // adapter's focus index and schedules a delayed load, but the row does not play
                // until an episode is clicked.
                if (selectedIndex == position) {
                    return;
                }

                if (episodeAdapter != null) {
                    episodeAdapter.setFocusIndex(position);
                }
                selectedIndex = position;

                scheduleSelect(position);
            }

            @Override
            public void onItemLostSelected(View itemView, int position) {
                try {
                    SpecialTvListHolder holder = (SpecialTvListHolder) itemView.getTag();
                    holder.applyFocusColor(playListView.hasFocus(), false);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
        // Restores the row last played in this special from history. With no history, or no match,
        // it is row 0.
        playingSpecialIndex = loadSavedIndex();
        playListAdapter.selectItem(playingSpecialIndex);
        playListView.setAdapter(playListAdapter);
        playListLayoutManager.scrollToPosition(playingSpecialIndex);

        videoViewLayout = (RelativeLayout) root.findViewById(R.id.special_player_layout);
        // If the window is already playing, the click either opens VIP purchase (currentEpisodeId
        // set, the stream is not authorized) or resumes if needed, goes full screen and hands
        // focus to the player. Otherwise it starts playback of the current episode.
        videoViewLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.i(TAG, "mVideoViewLayout onClick");
                if (pipPlaying) {
                    if (currentEpisodeId) {
                        ActivityActionTracker.getInstance().track(ActivityActionTracker.ACTION_CLICK);
                        PayEntry.startVipBuyDefault(getContext(), currentPlayer.Mtype, currentPlayer.mMediaId, PayEntry.getMediaSource(youkuMode), currentPlayer.mVipType);
                    } else {
                        if (!currentPlayer.isPlaying()) {
                            currentPlayer.start();
                        }
                        setItemPaused(false);
                        currentPlayer.setFullScreen();
                        if (!currentPlayer.checkCurrentAdIsLanding()) {
                            currentPlayer.setFocusable(true);
                            currentPlayer.requestFocus();
                        }
                    }
                } else {
                    startToPlay();
                }
            }
        });
        // Posted so that it runs after the list has laid out its rows. Before that,
        // findViewByPosition returns null and nothing is focused. Focus goes to the restored row
        // and then to the video window, so the window is what ends up focused.
        playListView.post(new Runnable() {

            @Override
            public void run() {
                View view = playListLayoutManager.findViewByPosition(playingSpecialIndex);
                if (view == null) {
                    return;
                }
                view.requestFocus();
                videoViewLayout.requestFocus();
            }
        });

        playerFrameLayout = (PlayerFrameLayout) root.findViewById(R.id.player_layout);
        // The youku player is created only in the orange app. It is added to its container at
        // 1133x638 design pixels, kept hidden and unfocusable, and given a black background.
        if (AppType.isOrangeApp()) {
            youkuPlayerContainer = (RelativeLayout) root.findViewById(R.id.rl_youku_player_container);
            youkuPlayer = (AbsPlayerFrameLayout) YoukuPlayerLoader.createPlayerLayout(getActivity());
            youkuPlayerContainer.addView(youkuPlayer);
            RelativeLayout.LayoutParams pyParams = (RelativeLayout.LayoutParams) youkuPlayer.getLayoutParams();
            pyParams.width = DimenUtils.getPixelSize(R.dimen.dimen_1133px);
            pyParams.height = DimenUtils.getPixelSize(R.dimen.dimen_638px);
            youkuPlayer.setDynamicLayoutParams(pyParams.width, pyParams.height, 0, 0);
            youkuPlayer.setLayoutParams(pyParams);
            youkuPlayer.setFocusable(false);
            youkuPlayer.setFocusableInTouchMode(false);
            youkuPlayer.setVisibility(View.GONE);
            youkuPlayer.setBackgroundColor(Color.parseColor("#000000"));
        }

        // The player is chosen once. Every later call goes through currentPlayer, so youkuMode has
        // to be set before onCreateView.
        if (youkuMode) {
            currentPlayer = youkuPlayer;
        } else {
            currentPlayer = playerFrameLayout;
        }
        currentPlayer.setVisibility(View.VISIBLE);
        currentPlayer.setPlayerPage("tv_special_error");
        currentPlayer.setShowProgress();
        currentPlayer.setPlayerStatusListener(this);

        playingItemTitle = (TextView) root.findViewById(R.id.playing_item_title);
        favButton = root.findViewById(R.id.special_fav_btn);
        favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFavorite();
            }
        });

        favoriteText = (TextView) root.findViewById(R.id.special_favorite);

        return root;
    }

    /**
     * Returns null when the playing item has not been loaded yet or was evicted from the LRU
     * cache.
     */
    public final SpecialTvData getCurrentData() {
        String cacheKey = getCacheKey(playingSpecialIndex);
        SpecialTvData cachedData = mediaCache.get(cacheKey);
        return cachedData;
    }

    /**
     * Builds the cache URL for a row: the first topic page for vtopic, the relate URL for an mplay
     * movie, the episode URL for other mplay media, and the youku episode URL for mplay_youku.
     * Other templates give an empty key. isPlayingUrl and isCurrentUrl compare loaded URLs with
     * this key by equality.
     */
    public final String getCacheKey(int position) {
        MediaExtend m = specialMediaData.getItems()[position];
        String cacheKey = "";
        if ("vtopic".equals(m.getAction_template())) {
            cacheKey = MediaConstant.buildPageUrl(UrlBuilder.getTopicUrl(m.getTopic_id()), 1, 60);

        } else if ("mplay".equals(m.getAction_template())) {
            if ("movie".equals(m.getMtype())) {
                cacheKey = UrlBuilder.getMediaRelateV2Url(m.getMedia_id());
            } else {
                cacheKey = UrlBuilder.getMediaEpisodeV2Url(m.getMedia_id());
            }
        } else if ("mplay_youku".equals(m.getAction_template())) {
            cacheKey = UrlBuilder.getYoukuEpisodeUrl(m.getMedia_id());
        }
        return cacheKey;
    }

    /**
     * History for the special is stored as a JSON string holding carousel_id. A parse error or a
     * missing field is logged and gives row 0, and an id that is not found also gives 0 through
     * indexOfId.
     */
    public final int loadSavedIndex() {
        String historyCarouselId = HandleDbManager.getInstance().getHistoryInfoString(specialMediaData.getTopic_id(), specialType);
        if (historyCarouselId != null) {
            try {
                JSONObject json = new JSONObject(historyCarouselId);
                String carouseId = json.getString("carousel_id");
                return indexOfId(carouseId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return 0;
    }

    /**
     * vtopic rows match on topic_id, and mplay or mplay_youku rows match on media_id. The first
     * match wins, rows with other templates never match, and an empty id or no match gives 0.
     */
    public final int indexOfId(String carouseId) {
        if (TextUtils.isEmpty(carouseId)) {
            return 0;
        }

        for (int i = 0; i < specialMediaData.getItems().length; i++) {
            MediaExtend m = specialMediaData.getItems()[i];
            if ("vtopic".equals(m.getAction_template())) {
                if (carouseId.equals(m.getTopic_id())) {
                    return i;
                }
            } else if ("mplay".equals(m.getAction_template()) || "mplay_youku".equals(m.getAction_template())) {
                if (carouseId.equals(m.getMedia_id())) {
                    return i;
                }
            }
        }

        return 0;
    }

    /**
     * Runs on the main thread, after a cache hit in loadEpisode or a parse in PlayLoadObserver. In
     * phase one, a response for the highlighted or the playing row creates or refills the episode
     * list, and a response for a row the user has since scrolled past leaves the list alone. In
     * phase two, when the playing row's cached data has this call's media type, the first load
     * starts playback and the list scrolls to the playing episode.
     */
    public final void handleCacheData(String cacheKey, String mediaName, String mediaId, EpisodesPageInfo mInfo, ArrayList<MediaExtend> mVitems, int mvVipType) {
        if (getActivity() == null) {
            return;
        }
        Log.d(TAG, "==initEpisodeList==" + mediaName + "=url:" + cacheKey);
        currentEpisodeIndex = 0;

        List<EpisodesPageInfo.EpisodeData.Episode> episodes = null;
        // Types 1 (movie) and 4 (vtopic) come with an items list and a null mInfo, so episodes are
        // only read for tv and variety media.
        if (mvVipType != 1 && mvVipType != 4) {
            episodes = mInfo.getData().getEpisodes();
        }
        if (isPlayingUrl(cacheKey) || isCurrentUrl(cacheKey)) {
            Log.d(TAG, "==刷新剧集列表数据==");
            // The adapter and its listeners are created once. Later loads only swap the data
            // through setData, so the click listener below always reads the fragment fields as
            // they are at click time.
            if (episodeAdapter == null) {
                episodeAdapter = new SpecialEpisodeAdapter(getActivity(), mediaId, mVitems, episodes, mvVipType);
                if (mInfo != null && mInfo.getData() != null) {
                    episodeAdapter.setTitle(mInfo.getData().getVip_type());
                    episodeAdapter.setSelectedIndex(mInfo.getData().getEpisodes_pay_nums());
                }

                episodeAdapter.setOnItemSelectedListener(new TvRecyclerView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(View itemView, int position) {
                        Log.i(TAG, "mPlayingList onSelected, position:" + position);
                        try {
                            SpecialTvPlayerItemHolder holder = (SpecialTvPlayerItemHolder) itemView.getTag();
                            holder.applyFocusColor(episodeListView.hasFocus(), true);
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onItemLostSelected(View itemView, int position) {
                        Log.i(TAG, "mPlayingList onDisSelected, position:" + position);
                        try {
                            SpecialTvPlayerItemHolder holder = (SpecialTvPlayerItemHolder) itemView.getTag();
                            holder.applyFocusColor(episodeListView.hasFocus(), false);
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                });

                episodeAdapter.setOnItemClickListener(new TvRecyclerView.OnItemClickListener() {

                    @Override
                    public void onItemClick(View view, int position) {
                        // A click acts on the highlighted row. If that row is not the one playing,
                        // it becomes the playing row: the episode index, the player's related
                        // media and the player's auth state are reset before the clicked episode
                        // is handled.
                        MediaExtend currentMedia = playListAdapter.getMedia(selectedIndex);
                        if (playingSpecialIndex != selectedIndex) {
                            episodeIndex = -1;
                            currentPlayer.resetRelatedMedia();
                            playingSpecialIndex = selectedIndex;
                            playListAdapter.selectItem(playingSpecialIndex);
                            playListView.refreshItemSelection(playingSpecialIndex);
                            logClick(currentMedia);
                            currentPlayer.resetAuthStatus();
                        }
                        // Clicking the episode that is already playing toggles pause. A click
                        // while the player is neither paused by the user nor playing does nothing.
                        if (episodeIndex == position) {
                            if (isItemPaused()) {
                                setItemPaused(false);
                                currentPlayer.start();
                            } else if (currentPlayer.isPlaying()) {
                                setItemPaused(true);
                                currentPlayer.pause();
                            }
                        } else {
                            // A different episode clears the auth and ad state and the pause. The
                            // previous row is redrawn before episodeIndex moves to the clicked
                            // position.
                            authNotified = false;
                            currentEpisodeId = false;
                            setItemPaused(false);
                            adPosition = null;
                            String newEpisodeId = null;
                            episodeAdapter.notifyItemChanged(episodeIndex);
                            episodeIndex = position;
                            // Data comes from the cache for the new playing row. If it has been
                            // evicted, the click returns without playing, and episodeIndex already
                            // points at the clicked row.
                            playingData = getCurrentData();
                            if (playingData == null) {
                                Log.e(TAG, "==mPlayingData == null==");
                                return;
                            }
                            if (PlayerControllerSupport.getInstance().isOrangePlayer(currentPlayer)) {
                                // In child mode, blacklisted media is stopped and playback moves
                                // on to the next play-list row through videoInChildBlack.
                                if (AppType.isOrangeChild() && UserDao.getInstance().isChildBlack(currentMedia.getMedia_id())) {
                                    playerFrameLayout.stopPlayback(false);
                                    videoInChildBlack(currentMedia.getMedia_id(), currentMedia.getName());
                                    return;
                                }
                                // Movie and vtopic rows play from a related list. A list the
                                // player has already built is reused by index, and otherwise the
                                // cached items are handed over with the clicked position. The id
                                // recorded is that item's media id.
                                if (isVtopicOrMovie(currentMedia)) {
                                    if (currentPlayer.hasInitRelative()) {
                                        currentPlayer.playRelativeLayoutIndex(position);
                                    } else {
                                        if ("vtopic".equals(currentMedia.getAction_template())) {
                                            currentPlayer.playRelateOfMoive(playingData.getItems(), 3, position);
                                        } else {
                                            currentPlayer.playRelateOfMoive(playingData.getItems(), 1, position);
                                        }
                                    }
                                    currentEpisodeIdValue = playingData.getItems().get(position).getMedia_id();
                                } else {
                                    // Guards a click on a row beyond the parsed episode list,
                                    // which can happen when the adapter holds more rows than the
                                    // cached data.
                                    if (position >= playingData.getInfo().getData().getEpisodes().size()) {
                                        Log.e(TAG, "==超过最大集数 return==");
                                        return;
                                    }
                                    EpisodesPageInfo.EpisodeData.Episode episode =
                                            playingData.getInfo().getData().getEpisodes().get(position);
                                    if (episode != null) {
                                        newEpisodeId = episode.getEpisode_id();
                                    }
                                    currentEpisodeIdValue = newEpisodeId;
                                    episodeAdapter.setPlaybackState(newEpisodeId, selectedIndex, playingSpecialIndex);
                                    String mediaId = playListAdapter.getMediaId(playingSpecialIndex);
                                    AbsPlayerFrameLayout.PlayEpisodeBuilder builder = new AbsPlayerFrameLayout.PlayEpisodeBuilder();
                                    builder.setMediaId(mediaId);
                                    builder.setVideoType(0);
                                    builder.setEpisodeId(currentEpisodeIdValue);
                                    builder.setContinuePlay(false);
                                    builder.setReverse(true);
                                    builder.setEpisodesPayMums(episodeAdapter.getSelectedIndex());
                                    builder.setVipType(episodeAdapter.getTitle());
                                    Log.e(TAG, "==设置播放信息==");
                                    currentPlayer.playMedia(builder);
                                    episodeListView.refreshItemSelection(episodeIndex);
                                }
                            } else if (PlayerControllerSupport.getInstance().isYoukuPlayer(currentPlayer)) {
                                if (position >= playingData.getInfo().getData().getEpisodes().size()) {
                                    Log.e(TAG, "==超过最大集数 return==");
                                    return;
                                }
                                EpisodesPageInfo.EpisodeData.Episode episode =
                                        playingData.getInfo().getData().getEpisodes().get(position);
                                if (episode != null) {
                                    newEpisodeId = episode.getEpisode_id();
                                }
                                currentEpisodeIdValue = newEpisodeId;
                                episodeAdapter.setPlaybackState(newEpisodeId, selectedIndex, playingSpecialIndex);
                                String mediaId = playListAdapter.getMediaId(playingSpecialIndex);
                                AbsPlayerFrameLayout.PlayEpisodeBuilder builder = new AbsPlayerFrameLayout.PlayEpisodeBuilder();
                                builder.setMediaId(mediaId);
                                builder.setVideoType(0);
                                builder.setEpisodeId(currentEpisodeIdValue);
                                builder.setCanWatch(playingData.getInfo().getData().isCanplay());
                                builder.setContinuePlay(false);
                                builder.setVipType(episodeAdapter.getTitle());
                                builder.setReverse(true);
                                Log.e(TAG, "==设置播放信息==");
                                currentPlayer.playMedia(builder);
                                episodeListView.refreshItemSelection(episodeIndex);
                            }
                            // Playback in the window has started, so a later window click goes
                            // full screen instead of calling startToPlay.
                            pipPlaying = true;
                            refreshFav();
                        }
                    }
                });

                episodeListView.setAdapter(episodeAdapter);
            } else {
                if (mInfo != null && mInfo.getData() != null) {
                    episodeAdapter.setTitle(mInfo.getData().getVip_type());
                    episodeAdapter.setSelectedIndex(mInfo.getData().getEpisodes_pay_nums());
                }
                episodeAdapter.setData(mediaId, mVitems, episodes, mvVipType);
            }
        }

        // Phase two runs for every call, including calls whose URL skipped phase one. It uses the
        // playing row's cached entry, not the data passed in.
        playingData = getCurrentData();
        if (playingData != null && playingData.getMediaType() == mvVipType) {
            if (episodeAdapter != null) {
                if (firstLoad) {
                    firstLoad = false;

                    adPosition = null;
                    currentPlayer.resetAuthStatus();
                    // If the first load arrives before a row was restored, the highlighted row
                    // becomes the playing row.
                    if (playingSpecialIndex == -1) {
                        playingSpecialIndex = selectedIndex;
                    }
                    Log.d(TAG, "downloadDefautFirstTime mPlayingSpecialIndex:" + playingSpecialIndex);
                    ClickReportInfo.getInstance().setAddr(String.valueOf(playingSpecialIndex));

                    currentPlayer.resetRelatedMedia();
                    if (PlayerControllerSupport.getInstance().isOrangePlayer(currentPlayer)) {
                        // Movie (1) and vtopic (4) data start at currentEpisodeIndex, which is 0
                        // here. For movie media that entry is the movie itself, because the
                        // observer puts it at the front of the related list.
                        if (mvVipType == 4 || mvVipType == 1) {
                            episodeIndex = currentEpisodeIndex;
                            if (mvVipType == 4) {
                                currentPlayer.playRelateOfMoive(mVitems, 3, currentEpisodeIndex);
                            } else {
                                currentPlayer.playRelateOfMoive(mVitems, 1, currentEpisodeIndex);
                            }
                            currentEpisodeIdValue = playingData.getItems().get(currentEpisodeIndex).getMedia_id();
                        } else {
                            // The start episode comes from history first. getPreLength is the
                            // fallback position for descending lists, and disabled episodes are
                            // skipped.
                            episodeIndex = currentEpisodeIndex = initPlayIndex(mediaId, mInfo, mInfo.getData().getPreLength());

                            String newEpisodeId = mInfo.getData().getEpisodes().get(currentEpisodeIndex).getEpisode_id();
                            currentEpisodeIdValue = newEpisodeId;
                            episodeAdapter.setPlaybackState(newEpisodeId, selectedIndex, playingSpecialIndex);
                            AbsPlayerFrameLayout.PlayEpisodeBuilder builder = new AbsPlayerFrameLayout.PlayEpisodeBuilder();
                            builder.setMediaId(mediaId);
                            builder.setVideoType(0);
                            builder.setEpisodeId(currentEpisodeIdValue);
                            builder.setContinuePlay(false);
                            builder.setReverse(true);
                            builder.setVipType(mInfo.getData().getVip_type());
                            currentPlayer.playMedia(builder);
                        }
                    } else if (PlayerControllerSupport.getInstance().isYoukuPlayer(currentPlayer)) {
                        episodeIndex = currentEpisodeIndex = initPlayIndex(mediaId, mInfo, mInfo.getData().getPreLength());
                        String newEpisodeId = mInfo.getData().getEpisodes().get(currentEpisodeIndex).getEpisode_id();
                        currentEpisodeIdValue = newEpisodeId;
                        episodeAdapter.setPlaybackState(newEpisodeId, selectedIndex, playingSpecialIndex);
                        AbsPlayerFrameLayout.PlayEpisodeBuilder builder = new AbsPlayerFrameLayout.PlayEpisodeBuilder();
                        builder.setMediaId(mediaId);
                        builder.setVideoType(0);
                        builder.setEpisodeId(currentEpisodeIdValue);
                        builder.setContinuePlay(false);
                        builder.setReverse(true);
                        builder.setVipType(mInfo.getData().getVip_type());
                        currentPlayer.playMedia(builder);
                    }
                }

                pipPlaying = true;

                refreshFav();

                // Only a response for the highlighted row scrolls the list. When that row is not
                // the playing one, the list scrolls to the start index, and otherwise to the
                // playing episode.
                boolean isPlaying = isPlayingUrl(cacheKey);
                if (isPlaying) {
                    Log.d(TAG, "==scrollToPosition==" + currentEpisodeIndex + "==" + episodeIndex + "==" + playingSpecialIndex + "==" + selectedIndex);
                    if (playingSpecialIndex != selectedIndex) {
                        episodeListView.scrollToPosition(currentEpisodeIndex);
                    } else {
                        episodeListView.scrollToPosition(episodeIndex);
                    }
                }
                // Data that arrives after onStop marked the screen as backgrounded restarts
                // playback once. pipPlaying is cleared first because startToPlay returns early
                // while it is set.
                if (actBg) {
                    Log.e(TAG, "==从暂停恢复，准备去播放==");
                    pipPlaying = false;
                    startToPlay();
                    actBg = false;
                }
            }
        }
    }

    /**
     * Returns null when any level of the response is missing or the index is past the end.
     * initPlayIndex uses that null to stop its skip loop at the end of the list.
     */
    public final EpisodesPageInfo.EpisodeData.Episode getEpisode(int index, EpisodesPageInfo info) {
        if (info == null || info.getData() == null || info.getData().getEpisodes() == null) {
            return null;
        }
        if (index >= info.getData().getEpisodes().size()) {
            return null;
        }

        return info.getData().getEpisodes().get(index);
    }

    /**
     * Picks the start episode. The history record's episode_id wins. Without history, a "desc"
     * list starts at position, and any other order starts at 0. Disabled episodes are then skipped
     * forward. For example, a start of 0 with episodes 0 and 1 disabled gives 2. If every
     * episode from the start on is disabled, the start is kept.
     */
    public final int initPlayIndex(String vid, EpisodesPageInfo info, int position) {
        // History is looked up per media id and long-video source. A record whose episode_id
        // cannot be read resets the start to 0.
        String historyRecord = HandleDbManager.getInstance().queryHistoryInfo(vid, info.getData().getLongVideoSource());
        Log.d(TAG, "==initPlayIndex==" + historyRecord);
        if (!TextUtils.isEmpty(historyRecord)) {
            try {
                JSONObject json = new JSONObject(historyRecord);
                String episodeId = json.getString("episode_id");
                position = PlayUtil.indexOfEpisode(episodeId, info);
            } catch (Exception e) {
                e.printStackTrace();
                position = 0;
            }
        } else {
            String order = info.getData().getOrder();
            // For example, with no history, a "desc" list and a passed position of 5 starts at 5,
            // and an "asc" list starts at 0.
            position = order.equalsIgnoreCase("desc") ? position : 0;
        }
        // Skip episodes that are disabled.
        int start = position;
        EpisodesPageInfo.EpisodeData.Episode episode = getEpisode(position, info);
        while (episode != null && episode.getDisable() == 1) {
            episode = getEpisode(++position, info);
        }
        return episode == null ? start : position;
    }

    public boolean isItemPaused() {
        return itemPaused;
    }

    /**
     * Compares the key with the playing row's URL, so a response for the row being played passes.
     */
    public final boolean isCurrentUrl(String cacheKey) {
        if (cacheKey == null) {
            return false;
        }

        return cacheKey.equals(getCacheKey(playingSpecialIndex));
    }

    /**
     * Compares the key with the highlighted row's URL. It is false until some row has been
     * highlighted.
     */
    public final boolean isPlayingUrl(String cacheKey) {
        if (cacheKey == null || selectedIndex == -1) {
            return false;
        }

        return cacheKey.equals(getCacheKey(selectedIndex));
    }

    private static final int MSG_SCHEDULE_SELECT = 1;

    /**
     * A Handler built without a Looper binds to the thread that creates the fragment, so
     * loadEpisode runs on that thread.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SCHEDULE_SELECT:
                    int index = msg.arg1;
                    loadEpisode(index);
                    break;
            }
        }
    };

    // Delays loading so that fast scrolling through the list only loads the last selection.
    public final void scheduleSelect(int position) {
        // Removing the pending message first keeps only the latest request. For example,
        // highlighting row 3 and then row 4 within 150 ms loads only row 4.
        messageHandler.removeMessages(MSG_SCHEDULE_SELECT);
        Message msg = new Message();
        msg.what = MSG_SCHEDULE_SELECT;
        msg.arg1 = position;
        messageHandler.sendMessageDelayed(msg, 150);
    }

    /**
     * On a cache hit that holds the needed part (items, or episode info for episodic media), the
     * data goes straight to handleCacheData and the following rows are preloaded. A miss goes to
     * the network through PlayLoadObserver, and that path does not start a preload. With
     * preloadCount 9 and index 2, preloadRange covers rows 2 through 9, or fewer near the end of
     * the list.
     */
    public final void loadEpisode(int index) {
        Log.d(TAG, "==loadEpisode==" + index);
        MediaExtend m = specialMediaData.getItems()[index];
        String mediaId = m.getMedia_id();
        if ("vtopic".equals(m.getAction_template())) {
            String url = MediaConstant.buildPageUrl(UrlBuilder.getTopicUrl(m.getTopic_id()), 1, 60);
            Log.d(TAG, "==loadEpisode vtopic==url:" + url);
            SpecialTvData cachedData = mediaCache.get(url);

            if (cachedData == null) {
                JsonLoader.load(url, new PlayLoadObserver(m, index));
            } else {
                ArrayList<MediaExtend> cachedItems = cachedData.getItems();
                if (cachedItems != null) {
                    handleCacheData(url, m.getName(), mediaId, null, cachedItems, resolveType(m));
                    preloadRange(index, preloadCount - 1);
                } else {
                    JsonLoader.load(url, new PlayLoadObserver(m, index));
                }
            }
        } else if ("mplay".equals(m.getAction_template()) || "mplay_youku".equals(m.getAction_template())) {
            if ("movie".equals(m.getMtype())) {
                // In youkuMode the youku URLs are used for both mplay and mplay_youku rows, and
                // the same URL is the cache key the response is stored under.
                String url = youkuMode ? UrlBuilder.getYoukuRelateUrl(m.getMedia_id()) : UrlBuilder.getMediaRelateV2Url(m.getMedia_id());
                Log.d(TAG, "==loadEpisode movie==url:" + url);
                SpecialTvData cachedData = mediaCache.get(url);
                if (cachedData == null) {
                    JsonLoader.load(url, new PlayLoadObserver(m, index));
                } else {
                    ArrayList<MediaExtend> cachedItems = cachedData.getItems();
                    if (cachedItems != null) {
                        handleCacheData(url, m.getName(), mediaId, null, cachedItems, resolveType(m));
                        preloadRange(index, preloadCount - 1);
                    } else {
                        JsonLoader.load(url, new PlayLoadObserver(m, index));
                    }
                }
            } else {
                String url = youkuMode ? UrlBuilder.getYoukuEpisodeUrl(mediaId) : UrlBuilder.getMediaEpisodeV2Url(mediaId);
                Log.d(TAG, "==loadEpisode tv 剧集==url:" + url);
                SpecialTvData cachedData = mediaCache.get(url);
                if (cachedData == null) {
                    JsonLoader.load(url, new PlayLoadObserver(m, index));
                } else {
                    EpisodesPageInfo cachedPageInfo = cachedData.getInfo();
                    if (cachedPageInfo != null) {
                        handleCacheData(url, m.getName(), mediaId, cachedPageInfo, null, resolveType(m));
                        preloadRange(index, preloadCount - 1);
                    } else {
                        JsonLoader.load(url, new PlayLoadObserver(m, index));
                    }
                }
            }
        }
    }

    /**
     * Handles a load the user asked for. It parses the response by the row's template, copies auth
     * data into it, stores it in mediaCache under the request URL, and posts handleCacheData to
     * the main thread. Each instance is tied to one row through m and index.
     */
    public class PlayLoadObserver implements JsonLoadObserver {
        public MediaExtend m;
        public int index;

        public PlayLoadObserver(MediaExtend m, int index) {
            this.m = m;
            this.index = index;
        }

        @Override
        public void OnLoadStart() {

        }

        @Override
        public boolean OnLoadResult(final String url, String data) {
            // The log message tests m for null, but the branches below call m without checking.
            Log.d(TAG, "==onDataLoadFinished==" + (m != null ? m.getAction_template() + ",type:" + m.getMtype() : "mMedia为空") + "==data:"
                    + data);
            if ("vtopic".equals(m.getAction_template())) {
                SpecialMediaObject obj = null;
                try {
                    obj = JSON.parseObject(data, SpecialMediaObject.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A missing, empty or non-200 response removes the URL so that a later load
                // fetches it again, and returns false.
                if (obj == null || obj.getData() == null || obj.getData().getItems() == null || obj.getData().getItems().length <= 0
                        || !"200".equalsIgnoreCase(obj.getRetCode())) {
                    Log.e(TAG, "==剧集拉取结果为空1==");
                    mediaCache.remove(url);
                    return false;
                }
                ArrayList<MediaExtend> items = new ArrayList<>();
                for (int i = 0; i < obj.getData().getItems().length; i++) {
                    items.add(obj.getData().getItems()[i]);
                }
                SpecialTvData itemData = new SpecialTvData();
                itemData.setItems(items);
                itemData.setMediaType(resolveType(m));
                // The auth lookup for vtopic rows uses the source "vplay". When a result exists,
                // its pay mode, paid-episode count and canWatch value are copied into the entry's
                // info before caching.
                MediaAuthBean bean = UserManager.getInstance().getMediaAuth(m.getAnchor_id(), m.getMedia_id(), "vplay");
                if (bean != null) {
                    Log.d(TAG, "==拉到剧集后去鉴权，然后存到缓存中==" + bean.getData().toString());
                    itemData.getInfo().getData().setEpisodes_pay_mode(bean.getData().getEpisodesPayMode());
                    itemData.getInfo().getData().setEpisodes_pay_nums(bean.getData().getEpisodesPayNums());
                    itemData.getInfo().getData().setCanplay("1".equals(bean.getData().getCanWatch()));
                }
                mediaCache.put(url, itemData);

                // The fragment may have been detached while the request ran, so the list is only
                // touched if the activity is still alive.
                GlobalApplication.getInstance().postMain(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            handleCacheData(url, m.getName(), m.getMedia_id(), null, items, resolveType(m));
                        }
                    }
                });
            } else if ("mplay".equals(m.getAction_template()) || "mplay_youku".equals(m.getAction_template())) {
                if ("movie".equals(m.getMtype())) {
                    RelateInfo info = null;
                    try {
                        info = JSON.parseObject(data, RelateInfo.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                    if (info == null || !"200".equals(info.getRetCode()) || info.getData() == null) {
                        mediaCache.remove(url);
                        Log.e(TAG, "==剧集拉取结果为空2==");
                        return false;
                    }

                    ArrayList<MediaExtend> items = info.getData();
                    // The related list is stored with the row's own media at position 0.
                    // playerToPlay shifts relative_index by one when the played id is not this
                    // row's media id.
                    items.add(0, m);
                    SpecialTvData itemData = new SpecialTvData();
                    itemData.setItems(items);
                    itemData.setMediaType(resolveType(m));
                    MediaAuthBean bean = UserManager.getInstance().getMediaAuth(m.getAnchor_id(),
                            m.getMedia_id(), PayEntry.getMediaSource(m.isYouku()), m.getVip_type());
                    if (bean != null) {
                        Log.d(TAG, "==2拉到剧集后去鉴权，然后存到缓存中==" + bean.getData().toString());
                        itemData.getInfo().getData().setEpisodes_pay_mode(bean.getData().getEpisodesPayMode());
                        itemData.getInfo().getData().setEpisodes_pay_nums(bean.getData().getEpisodesPayNums());
                        itemData.getInfo().getData().setCanplay("1".equals(bean.getData().getCanWatch()));
                    }
                    mediaCache.put(url, itemData);

                    GlobalApplication.getInstance().postMain(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                handleCacheData(url, m.getName(), m.getMedia_id(), null, items, resolveType(m));
                            }
                        }
                    });
                } else {
                    final EpisodesPageInfo info;
                    try {
                        info = JSON.parseObject(data, EpisodesPageInfo.class);
                    } catch (Exception e) {
                        Log.e(TAG, "==enterPlayer parse json erro:" + e);
                        mediaCache.remove(url);
                        return false;
                    }
                    if (info == null || !"200".equals(info.getRetCode()) || info.getData() == null
                            || info.getData().getEpisodes() == null) {
                        mediaCache.remove(url);
                        Log.e(TAG, "==剧集拉取结果为空3==");
                        return false;
                    }
                    // A single-set series is turned into a movie row, and loadEpisode runs again
                    // on the main thread so it takes the relate URL path. The episode response is
                    // not cached.
                    if (info.getData().getIs_singleset()) {
                        m.setMtype("movie");
                        GlobalApplication.getInstance().postMain(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    loadEpisode(index);
                                }
                            }
                        });
                        return true;
                    }
                    SpecialTvData episodeData = new SpecialTvData();
                    MediaAuthBean bean = UserManager.getInstance().getMediaAuth(m.getAnchor_id(),
                            m.getMedia_id(), PayEntry.getMediaSource(m.isYouku()), m.getVip_type());
                    if (bean != null) {
                        Log.d(TAG, "==3拉到剧集后去鉴权，然后存到缓存中==" + bean.getData().toString());
                        info.getData().setEpisodes_pay_mode(bean.getData().getEpisodesPayMode());
                        info.getData().setEpisodes_pay_nums(bean.getData().getEpisodesPayNums());
                        info.getData().setCanplay("1".equals(bean.getData().getCanWatch()));
                        // The VIP type is taken from the play-list row, and only when an auth
                        // result exists.
                        info.getData().setVip_type(specialMediaData.getItems()[index].getVip_type());
                    }
                    info.getData().initEpisodes();
                    episodeData.setInfo(info);
                    episodeData.setMediaType(resolveType(m));
                    // Assigned before the cache put, even when this row is not the playing one.
                    // handleCacheData reads it again from the cache for the playing row.
                    playingData = episodeData;
                    mediaCache.put(url, episodeData);
                    Log.d(TAG, "==拉取到电视剧剧集==" + (info != null && info.getData() == null ? "EpisodesPageInfo is null" : info.getData().toString()));
                    GlobalApplication.getInstance().postMain(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                handleCacheData(url, m.getName(), m.getMedia_id(), info, null, resolveType(m));
                            }
                        }
                    });
                }
            }
            return true;
        }

        @Override
        public void OnLoadError(String msg) {

        }

        @Override
        public void OnLoadEnd(StateCode code) {

        }
    }

    /**
     * The template is checked before mtype. vtopic gives 4, variety 3, tv 2, movie 1, and anything
     * else 2. For example, an mplay row with mtype "movie" gives 1.
     */
    public final int resolveType(MediaExtend m) {
        int type = 2;
        if ("vtopic".equals(m.getAction_template())) {
            type = 4;
        } else if ("variety".equals(m.getMtype())) {
            type = 3;
        } else if ("tv".equals(m.getMtype())) {
            type = 2;
        } else if ("movie".equals(m.getMtype())) {
            type = 1;
        }

        return type;
    }

    /**
     * The window starts at center itself and is clipped at the list end. For example, center 5,
     * count 8 and ten items preload rows 5 through 9.
     */
    public final void preloadRange(int center, int count) {
        int start = center;
        int end = start + count > specialMediaData.getItems().length ? specialMediaData.getItems().length : start + count;
        for (int i = start; i < end; i++) {
            preloadEpisodeData(i);
        }
    }

    /**
     * Fetches a row only when its entry is missing or lacks the needed part. Only vtopic and mplay
     * rows are handled, always with the non-youku URLs, so mplay_youku rows are not preloaded.
     */
    public final void preloadEpisodeData(int index) {
        MediaExtend m = specialMediaData.getItems()[index];
        String mediaId = m.getMedia_id();
        if ("vtopic".equals(m.getAction_template())) {
            String url = MediaConstant.buildPageUrl(UrlBuilder.getTopicUrl(m.getTopic_id()), 1, 60);
            SpecialTvData cachedData = mediaCache.get(url);
            if (cachedData == null) {
                JsonLoader.load(url, new PreloadObserver(m, index));
            } else {
                ArrayList<MediaExtend> cachedItems = cachedData.getItems();
                if (cachedItems == null) {
                    JsonLoader.load(url, new PreloadObserver(m, index));
                }
            }
        } else if ("mplay".equals(m.getAction_template())) {
            if ("movie".equals(m.getMtype())) {
                String url = UrlBuilder.getMediaRelateV2Url(m.getMedia_id());
                SpecialTvData cachedData = mediaCache.get(url);
                if (cachedData == null) {
                    JsonLoader.load(url, new PreloadObserver(m, index));
                } else {
                    ArrayList<MediaExtend> cachedItems = cachedData.getItems();
                    if (cachedItems == null) {
                        JsonLoader.load(url, new PreloadObserver(m, index));
                    }
                }
            } else {
                String url = UrlBuilder.getMediaEpisodeV2Url(mediaId);
                SpecialTvData cachedData = mediaCache.get(url);
                if (cachedData == null) {
                    JsonLoader.load(url, new PreloadObserver(m, index));
                } else {
                    EpisodesPageInfo cachedPageInfo = cachedData.getInfo();
                    if (cachedPageInfo == null) {
                        JsonLoader.load(url, new PreloadObserver(m, index));
                    }
                }
            }
        }
    }

    /**
     * Fills the cache in the background. Unlike PlayLoadObserver, it does no auth lookup and never
     * calls handleCacheData, so a preload never changes the screen.
     */
    public class PreloadObserver implements JsonLoadObserver {
        public MediaExtend m;
        public int index;

        public PreloadObserver(MediaExtend m, int index) {
            this.m = m;
            this.index = index;
        }

        @Override
        public void OnLoadStart() {

        }

        @Override
        public boolean OnLoadResult(String url, String data) {
            if ("vtopic".equals(m.getAction_template())) {
                SpecialMediaObject obj = null;
                try {
                    obj = JSON.parseObject(data, SpecialMediaObject.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (obj == null || obj.getData() == null || obj.getData().getItems() == null || obj.getData().getItems().length <= 0
                        || !"200".equalsIgnoreCase(obj.getRetCode())) {
                    mediaCache.remove(url);
                    return false;
                }
                ArrayList<MediaExtend> items = new ArrayList<>();
                for (int i = 0; i < obj.getData().getItems().length; i++) {
                    items.add(obj.getData().getItems()[i]);
                }
                SpecialTvData data1 = new SpecialTvData();
                data1.setItems(items);
                data1.setMediaType(resolveType(m));
                mediaCache.put(url, data1);
            } else if ("mplay".equals(m.getAction_template())) {
                if ("movie".equals(m.getMtype())) {
                    RelateInfo info = null;
                    try {
                        info = JSON.parseObject(data, RelateInfo.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mediaCache.remove(url);
                        return false;
                    }
                    if (info == null || !"200".equals(info.getRetCode()) || info.getData() == null) {
                        mediaCache.remove(url);
                        return false;
                    }

                    ArrayList<MediaExtend> items = info.getData();
                    items.add(0, m);
                    SpecialTvData data1 = new SpecialTvData();
                    data1.setItems(items);
                    data1.setMediaType(resolveType(m));
                    mediaCache.put(url, data1);
                } else {
                    EpisodesPageInfo info = null;
                    try {
                        info = JSON.parseObject(data, EpisodesPageInfo.class);
                    } catch (Exception e) {
                        Log.e(TAG, "enterPlayer parse json erro:" + e);
                        mediaCache.remove(url);
                        return false;
                    }
                    if (info == null || !"200".equals(info.getRetCode()) || info.getData() == null) {
                        mediaCache.remove(url);
                        return false;
                    }
                    if (info.getData().getEpisodes() == null) {
                        mediaCache.remove(url);
                        return false;
                    }
                    // A single-set series is turned into a movie row and preloaded again at once
                    // through the relate URL. Nothing is stored for the episode URL.
                    if (info.getData().getIs_singleset()) {
                        m.setMtype("movie");

                        preloadEpisodeData(index);

                        return false;
                    }
                    SpecialTvData data1 = new SpecialTvData();
                    info.getData().initEpisodes();
                    data1.setInfo(info);
                    data1.setMediaType(resolveType(m));
                    mediaCache.put(url, data1);
                }
            }

            return true;
        }

        @Override
        public void OnLoadError(String msg) {

        }

        @Override
        public void OnLoadEnd(StateCode code) {

        }
    }

    /**
     * Updates the title and the favorite label for the playing row. vtopic rows are checked as
     * special info by topic id, and other rows as favorites by media id and source. The label is
     * rewritten only when the stored state differs from favorited.
     */
    public final void refreshFav() {
        Log.d(TAG, "==refreshFav mPlayingSpecialIndex:" + playingSpecialIndex);
        if (playingSpecialIndex != -1 && playListAdapter != null) {
            MediaExtend m = playListAdapter.getMedia(playingSpecialIndex);
            if (m == null) {
                return;
            }
            playingItemTitle.setText(m.getName());

            boolean fav = false;
            Log.d(TAG, "==refreshFav media.getAction_template:" + m.getAction_template() + "=topicId:" + m.getTopic_id() + "=source:"
                    + m.getLongVideoSource());
            if ("vtopic".equals(m.getAction_template())) {
                fav = HandleDbManager.getInstance().isSpecialInfoExist(m.getTopic_id());
            } else {
                fav = HandleDbManager.getInstance().isFavoriteExist(m.getMedia_id(), m.getLongVideoSource());
            }

            if (fav != favorited) {
                favorited = fav;
                updateFavText(favorited);
            }
        }
    }

    public final void saveHistory() {
        Log.i(TAG, "action_template:" + specialType + ", special_id:" + specialTopicId);
        // Saves only for a valid playing row. It skips while an ad plays or after the player was
        // released, since the position and duration then come from the player.
        if (specialMediaData != null && playingSpecialIndex >= 0 && playingSpecialIndex <= specialMediaData.getItems().length - 1) {
            if (currentPlayer.isAdverting() || currentPlayer.isRelease()) {
                return;
            }

            MediaExtend media = specialMediaData.getItems()[playingSpecialIndex];

            String mediaId = media.getMedia_id();
            String special_id = mediaId;
            // vtopic rows are recorded by topic id and other rows by media id. loadSavedIndex maps
            // either kind of id back to a row through indexOfId.
            if ("vtopic".equals(media.getAction_template())) {
                special_id = media.getTopic_id();
            }
            String filmName = media.getName();
            int playPosition = currentPlayer.getSpecialPosistion();
            int duration = currentPlayer.getDuration();
            String episodeId = currentPlayer.getCurrentEpisodeId();
            Log.i(TAG, "==saveHistory playPosition:" + playPosition + ",duration:" + duration + ",episodeId:" + episodeId);

            if (TextUtils.isEmpty(specialStill)) {
                specialStill = media.getStill();
            }

            HandleDbManager.getInstance().saveHistoryRecordSimple(specialTopicId, specialName, specialType,
                    special_id, filmName, episodeId, playPosition, duration, specialMtype, specialStill);
        }
    }

    /**
     * On 338/358 chips the background is requested at 80% of the screen size. For example,
     * 1920x1080 becomes 1536x864.
     */
    public final void loadBackground(String uri) {
        if (!TextUtils.isEmpty(uri)) {
            int screenWidth = GlobalApplication.getInstance().getScreenWidth();
            int screenHeight = GlobalApplication.getInstance().getScreenHeight();
            if (DeviceUtil.isChipType338Or358()) {
                uri = ImageLoaderWrapper.resizeUrl(uri, (int) (screenWidth * 0.8f), (int) (screenHeight * 0.8f));
            } else {
                uri = ImageLoaderWrapper.resizeUrl(uri, screenWidth, screenHeight);
            }

            ImageLoadUtils.loadBackgroundImage(getActivity(), getActivity().getWindow(), uri);
        }
    }

    public final void logClick(MediaExtend m) {
        Log.e(TAG, "==clickReport==" + m.toString());
    }

    /**
     * The flag is flipped before the toast and label update, and the database write follows.
     * vtopic rows are saved as special info under the topic id, and other rows as favorite media
     * under the media id and source.
     */
    public final void toggleFavorite() {
        MediaExtend m = playListAdapter.getMedia(playingSpecialIndex);
        if ("vtopic".equals(m.getAction_template())) {
            favorited = !favorited;

            showFavToast(favorited);

            Log.d(TAG, "==setFav=ACTION_VTOPIC=" + favorited);
            if (!favorited) {
                HandleDbManager.getInstance().removeSpecialInfo(m.getTopic_id());
            } else {
                if (TextUtils.isEmpty(specialStill)) {
                    specialStill = m.getStill();
                }
                HandleDbManager.getInstance().saveSpecialMediaInfo(m.getTopic_id(), m.getAction_template(), m.getName(), "",
                        specialStill, m.getPoster());
            }
        } else {
            favorited = !favorited;

            showFavToast(favorited);

            Log.d(TAG, "==setFav==" + favorited);
            if (!favorited) {
                HandleDbManager.getInstance().removeFavoriteMedia(m.getMedia_id(), m.getLongVideoSource());
            } else {
                HandleDbManager.getInstance().saveFavoriteMedia(m.getFloor_block_id(), m.getMedia_id(), m.getName(), m.getMtype(), m.getStill(),
                        m.getPoster(), m.getLongVideoSource(), m.getUpinfo(), m.isIs_end());
            }
        }
    }

    /**
     * The toast and label follow the favorited field rather than the op argument.
     */
    public final void showFavToast(boolean op) {
        Log.i(TAG, "setFavStatus, fav:" + op);
        if (!favorited) {
            GlobalApplication.getInstance().showToast(R.string.un_cancel_favorited);
        } else {
            GlobalApplication.getInstance().showToast(R.string.un_favorited);
        }
        updateFavText(favorited);
    }

    public final void updateFavText(boolean op) {
        String txt = op ? getResources().getString(R.string.player_menu_fav_done) : getResources().getString(R.string.player_menu_fav_not);
        favoriteText.setText(txt);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume isActBg:" + actBg + "==item pause:" + isItemPaused() + ",currentPlayNuAuth:" + currentEpisodeId);
        if (specialMediaData == null || specialMediaData.getItems() == null || specialMediaData.getItems().length == 0) {
            return;
        }

        // Returning from the background restarts playback unless the user had paused, and only
        // when the player reports no stop scene.
        if (actBg && !isItemPaused()) {
            if (currentPlayer != null && playerFrameLayout.getStopScene() == null) {
                pipPlaying = false;
                startToPlay();
            }

        }
        // A pay or login event while away sets needReplay. The playing row is then reloaded
        // through the delayed load.
        if (actBg && needReplay) {
            needReplay = false;
            scheduleSelect(playingSpecialIndex);
        }

        PlayFavoriteDao.getInstance().registerCallback(this);

        refreshFav();

        // Cleared last, so the actBg branch in handleCacheData does not start playback a second
        // time after this method.
        actBg = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop");
        if (specialMediaData == null || specialMediaData.getItems() == null || specialMediaData.getItems().length == 0) {
            return;
        }

        // History is saved before the stream stops, because the position and duration are read
        // from the running player.
        saveHistory();

        PlayFavoriteDao.getInstance().unregisterCallback(this);

        // Marks the screen as in the background. Data that arrives from now on restarts playback
        // in handleCacheData, and onResume restarts it unless the user had paused.
        actBg = true;
        if (currentPlayer != null) {
            currentPlayer.setActBg(true);
            currentPlayer.stopPlayback(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);

        if (currentPlayer != null) {
            currentPlayer.releaseReference();
        }

    }

    /**
     * Resetting episodeIndex makes the next episode click count as a new episode instead of a
     * pause toggle.
     */
    public final void stopPlayer() {
        Log.i(TAG, "stopPlayback");
        pipPlaying = false;
        episodeIndex = -1;
        currentPlayer.stopPlayback(true);
    }

    /**
     * Safe to call before the view exists. Only the flag changes then, and the icon follows from
     * the next call made after onCreateView.
     */
    public void setItemPaused(boolean pause) {
        itemPaused = pause;

        if (pauseIcon == null) {
            return;
        }

        if (pause) {
            pauseIcon.setVisibility(View.VISIBLE);
        } else {
            pauseIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Must be called before the fragment is created, because onCreate and onCreateView read both
     * values.
     */
    public void setSpecialMediaData(SpecialMediaData data, boolean youku) {
        specialMediaData = data;
        youkuMode = youku;
    }

    /**
     * Runs only when the window is not already playing, a row is playing and an episode id is
     * known. tv and variety media restart the recorded episode with the last ad position, the
     * continue flag and any cached pay data. Movie and vtopic media use the related list the
     * player holds, moving to the next item when playNext is set and continuing otherwise. Without
     * that list nothing plays.
     */
    public final void startToPlay() {
        Log.i(TAG, "startToPlay");
        if (pipPlaying) {
            Log.i(TAG, "startToPlay, isPipPlaying, do nothing");
            return;
        }

        if (playingSpecialIndex == -1 || TextUtils.isEmpty(currentEpisodeIdValue)) {
            return;
        }
        Log.d(TAG, "startToPlay mPlayingSpecialIndex:" + playingSpecialIndex);

        pipPlaying = true;
        currentEpisodeId = false;
        MediaExtend m = specialMediaData.getItems()[playingSpecialIndex];
        String mediaId = m.getMedia_id();
        playingItemTitle.setText(m.getName());

        SettingsStore.getInstance().saveRecentSettings();
        ClickReportInfo.getInstance().setPlayType("1");
        ClickReportInfo.getInstance().setContentId(null);
        ClickReportInfo.getInstance().setVideo(null);
        ClickReportInfo.getInstance().setPayType(null);
        ClickReportInfo.getInstance().setPayPkType(null);
        ClickReportInfo.getInstance().setExtra(null);

        if (!"movie".equals(m.getMtype()) && !"vtopic".equals(m.getAction_template())) {
            AbsPlayerFrameLayout.PlayEpisodeBuilder builder = new AbsPlayerFrameLayout.PlayEpisodeBuilder();
            builder.setMediaId(mediaId);
            builder.setVideoType(0);
            builder.setEpisodeId(currentEpisodeIdValue);
            builder.setContinuePlay(playNext);
            builder.setLastAd(adPosition);
            builder.setReverse(true);
            if (playingData != null) {
                Log.e(TAG, "==startToPlay==");
                builder.setEpisodesPayMode(playingData.getInfo().getData().getEpisodes_pay_mode());
                builder.setEpisodesPayMums(playingData.getInfo().getData().getEpisodes_pay_nums());
                builder.setVipType(playingData.getInfo().getData().getVip_type());
                builder.setCanWatch(playingData.getInfo().getData().isCanplay());
            }

            currentPlayer.playMedia(builder);
            adPosition = null;
            playNext = false;
        } else if (currentPlayer.hasInitRelative()) {
            if (playNext) {
                playNext = false;
                currentPlayer.playSpecialNext();
            } else {
                currentPlayer.playSpecialContinue();
                adPosition = null;
            }
        }
    }

    /**
     * Limits the VIP prompt in playerNoAuthority to one per episode. A new episode click clears
     * it.
     */
    public boolean authNotified;
    /**
     * Set by the pay and login events and consumed by onResume, which reloads the playing row.
     */
    public boolean needReplay;

    /**
     * For example, with 10 episodes, an ad at position 3 and episodeIndex 9, no next episode
     * exists, so only authNotified is set. With episodeIndex 4, playNext is set, so the resume
     * continues to the next episode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayEndEvent event) {
        Log.e(TAG, "==payEndCall==" + event.isSuccess());
        if (playingSpecialIndex == -1 || TextUtils.isEmpty(currentEpisodeIdValue)) {
            return;
        }
        needReplay = true;
        boolean isAd = adPosition != null && adPosition.getPosition() == 3;
        adPosition = null;
        boolean notEnd = episodeIndex < episodeAdapter.getItemCount() - 1;
        if (isAd && !notEnd) {
            authNotified = true;
        } else {
            authNotified = false;
            playNext = isAd;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginCall(LoginEvent event) {
        Log.e(TAG, "==LoginCall==" + event.toString());
        // && binds tighter than ||, so any youku login passes, and a QR login passes only for
        // non-youku media. Events for other media ids are ignored.
        if (!event.isYoukMedia() && event.isQrLogin() || event.isYoukuLogin()) {
            boolean isMatch = currentPlayer.mMediaId.equals(event.getMediaId());
            if (!isMatch) {
                return;
            }
            needReplay = true;
            Log.i(TAG, "canwatch:" + event.isCanWatch());
            // The new canplay value is stored in the playing data so that startToPlay passes it
            // on. A user who still cannot watch keeps the no-auth flag and playback is not
            // restarted.
            playingData.getInfo().getData().setCanplay(event.isCanWatch());
            currentEpisodeId = !event.isCanWatch();
            if (!event.isCanWatch()) {
                return;
            }
            adPosition = null;
            currentEpisodeId = false;
            pipPlaying = false;
            startToPlay();
        }
    }

    @Override
    public void onFirstFrame() {
        Log.d(TAG, "onFirstFrame: ");
    }

    @Override
    public void playerExit() {
        Log.d(TAG, "playerExit");
        if (!getActivity().isFinishing()) {
            getActivity().finish();
        }
    }

    /**
     * Moves to the next play-list row, wrapping to 0 after the last. For example, with 5 rows and
     * row 4 playing, the next row is 0. If the user is looking at the playing row, the highlight
     * moves too. Otherwise only the playing marker changes. firstLoad is set again so the delayed
     * load starts the new row. Returns true.
     */
    @Override
    public boolean playerComplete() {
        Log.i(TAG, "playerComplete");
        int nextTabIndex = 0;
        if (playingSpecialIndex < playListAdapter.getItemCount() - 1) {
            nextTabIndex = playingSpecialIndex + 1;
            Log.i(TAG, "playerComplete, mPlayingSpecialIndex:" + playingSpecialIndex + ", nextTabIndex:" + nextTabIndex);
        }
        if (playingSpecialIndex == selectedIndex) {
            final int toIndex = nextTabIndex;
            GlobalApplication.getInstance().postMain(new Runnable() {
                @Override
                public void run() {
                    // Checked when the posted task runs. When the highlighted row is the last one,
                    // the list is reset to row 0 and scrolled to the top.
                    if (selectedIndex < playListAdapter.getItemCount() - 1) {
                        Log.i(TAG, "playerComplete, mMediaList.setNextItemFocus");
                        playListAdapter.selectItem(toIndex);
                        playListView.selectNextItem();
                        playListView.refreshItemSelection(toIndex);
                        selectedIndex = toIndex;
                    } else {
                        playListAdapter.selectItem(0);
                        playListView.refreshItemSelection(0);
                        playListView.scrollToPosition(0);
                        selectedIndex = 0;
                    }

                    playingSpecialIndex = toIndex;
                    scheduleSelect(playingSpecialIndex);
                    firstLoad = true;
                }
            });
        } else {
            playListAdapter.selectItem(nextTabIndex);
            final int toIndex = nextTabIndex;
            GlobalApplication.getInstance().postMain(new Runnable() {
                @Override
                public void run() {
                    playListView.refreshItemSelection(toIndex);
                    playingSpecialIndex = toIndex;
                    scheduleSelect(playingSpecialIndex);
                    firstLoad = true;
                }
            });
        }
        return true;
    }

    /**
     * On the orange player, a movie row skips to the next related item, and other rows open the
     * VIP prompt once per episode. The youku player opens the prompt on every call.
     */
    @Override
    public void playerNoAuthority(int errorType, String cid) {
        Log.i(TAG, "playerNoAuthority");
        currentEpisodeId = true;
        if (PlayerControllerSupport.getInstance().isOrangePlayer(currentPlayer)) {
            if ("movie".equals(playListAdapter.getMedia(playingSpecialIndex).getMtype())) {
                currentPlayer.playSpecialNext();
            } else {
                if (!authNotified) {
                    authNotified = true;
                    ActivityActionTracker.getInstance().track(ActivityActionTracker.ACTION_CLICK);
                    PayEntry.startVipBuyDefault(getContext(), currentPlayer.Mtype, cid, PayEntry.getMediaSource(youkuMode), currentPlayer.mVipType);
                }
            }
        } else if (PlayerControllerSupport.getInstance().isYoukuPlayer(currentPlayer)) {
            ActivityActionTracker.getInstance().track(ActivityActionTracker.ACTION_CLICK);
            PayEntry.startVipBuyDefault(getContext(), currentPlayer.Mtype, cid, PayEntry.getMediaSource(youkuMode), currentPlayer.mVipType);
        }
    }

    /**
     * Back in window mode, focus returns to the video window and the player stops taking key
     * focus.
     */
    @Override
    public void playerChangeToWindow() {
        Log.i(TAG, "playerChangeToWindow");
        videoViewLayout.requestFocus();
        currentPlayer.setFocusable(false);

    }

    /**
     * A new stream starts playing on prepare, so a pause the user set is applied again here.
     */
    @Override
    public void playerOnPrepare() {
        Log.i(TAG, "playerOnPrepare");
        currentEpisodeId = false;
        if (isItemPaused()) {
            currentPlayer.pause();
        }
    }

    /**
     * Non-VIP media types go to startVipBuyWithParams and VIP types to startVipBuy. The trailing 2
     * here and 1 in playerWantHighClarity are the only differences between the two callbacks.
     */
    @Override
    public void playerPayToSkipAd(final String cid) {
        Log.d(TAG, "playerPayToSkipAd");
        if (!MediaConstant.isVipType(currentPlayer.mVipType)) {
            PayEntry.startVipBuyWithParams(getContext(), currentPlayer.Mtype,
                    cid, PayEntry.getMediaSource(youkuMode), currentPlayer.mVipType, 2);
        } else {

            PayEntry.startVipBuy(getContext(), currentPlayer.Mtype, cid, PayEntry.getMediaSource(youkuMode), currentPlayer.mVipType,
                    2);
        }
    }

    @Override
    public void playerWantHighClarity(final String cid) {
        Log.d(TAG, "playerWantHighClarity");
        if (!MediaConstant.isVipType(currentPlayer.mVipType)) {
            PayEntry.startVipBuyWithParams(getContext(), currentPlayer.Mtype,
                    cid, PayEntry.getMediaSource(youkuMode), currentPlayer.mVipType, 1);
        } else {

            PayEntry.startVipBuy(getContext(), currentPlayer.Mtype, cid, PayEntry.getMediaSource(youkuMode), currentPlayer.mVipType,
                    1);
        }
    }

    /**
     * Clearing the flag lets the next click on the window call startToPlay again.
     */
    @Override
    public void playerError() {
        Log.i(TAG, "playerError");
        pipPlaying = false;
    }

    /**
     * The player announces which item it moves to. The playback mark, the pause state,
     * episodeIndex and currentEpisodeIdValue are synced to it, and the list is moved only when the
     * user is looking at the playing row. For movie and vtopic media, relative_index gains one
     * when the played id differs from the row's own media id. For example, 2 becomes 3. Indexes at
     * or past the adapter count are ignored.
     */
    @Override
    public void playerToPlay(String episodeId, int newIndex, int relative_index) {
        Log.i(TAG, "playerToPlay, toPlayIndex:" + newIndex + ", relative_index:" + relative_index + ", mediaId:" + episodeId);
        if (playingData == null || episodeAdapter == null) {
            return;
        }
        MediaExtend currentMedia = playListAdapter.getMedia(playingSpecialIndex);
        if (isVtopicOrMovie(currentMedia)) {
            if (currentMedia.getMedia_id() != null && !currentMedia.getMedia_id().equals(episodeId)) {
                relative_index = relative_index + 1;
            }
            if (relative_index >= episodeAdapter.getItemCount()) {
                Log.i(TAG, "playerToPlay, IndexOutOfBounds");
                return;
            }
            MediaExtend nextMedia = playingData.getItems().get(relative_index);
            Log.d(TAG, "name:" + nextMedia.getName() + ", relative_index:" + relative_index);
            episodeAdapter.setPlaybackState(nextMedia.getMedia_id(), selectedIndex, playingSpecialIndex);

            if (selectedIndex == playingSpecialIndex) {
                View selectedView = episodeListView.getSelectedView();
                int currentFocusIndex = -1;
                if (selectedView != null) {
                    currentFocusIndex = episodeListView.getChildAdapterPosition(selectedView);
                }
                Log.i(TAG, "playerToPlay, currentFocusIndex:" + currentFocusIndex);

                // Focus follows playback only if the focused row was the playing one. A step to
                // the next item moves focus when the list has it, or scrolls otherwise, and a wrap
                // from the last item to 0 scrolls back to the top.
                if (relative_index == (episodeIndex + 1) && episodeIndex == currentFocusIndex) {
                    Log.i(TAG, "playIndexItem, ListView setNextItemFocus");
                    if (episodeListView.hasFocus()) {
                        episodeListView.selectNextItem();
                    } else {
                        episodeListView.scrollToPosition(relative_index);
                    }
                } else if (relative_index == 0 && episodeIndex == currentFocusIndex && (episodeIndex == episodeAdapter.getItemCount() - 1)) {
                    Log.i(TAG, "playIndexItem, ListView resetListview");
                    episodeListView.scrollToPosition(0);
                }
            }

            setItemPaused(false);
            episodeListView.refreshItemSelection(relative_index);
            episodeIndex = relative_index;
            currentEpisodeIdValue = nextMedia.getMedia_id();
        } else {
            if (newIndex >= episodeAdapter.getItemCount()) {
                Log.i(TAG, "playerToPlay, IndexOutOfBounds");
                return;
            }
            EpisodesPageInfo.EpisodeData.Episode episode = playingData.getInfo().getData().getEpisodes().get(newIndex);
            episodeAdapter.setPlaybackState(episode.getEpisode_id(), selectedIndex, playingSpecialIndex);

            if (selectedIndex == playingSpecialIndex) {
                View selectedView = episodeListView.getSelectedView();
                int currentFocusIndex = -1;
                if (selectedView != null) {
                    currentFocusIndex = episodeListView.getChildAdapterPosition(selectedView);
                }
                Log.i(TAG, "playerToPlay, currentFocusIndex:" + currentFocusIndex);

                if (newIndex == (episodeIndex + 1) && episodeIndex == currentFocusIndex) {
                    Log.i(TAG, "playIndexItem, ListView setNextItemFocus:" + episodeListView.hasFocus());
                    if (episodeListView.hasFocus()) {
                        episodeListView.selectNextItem();
                    } else {
                        episodeListView.scrollToPosition(newIndex);
                    }
                } else if (newIndex == 0 && episodeIndex == currentFocusIndex && (episodeIndex == episodeAdapter.getItemCount() - 1)) {
                    Log.i(TAG, "playIndexItem, ListView resetListview");
                    episodeListView.scrollToPosition(0);
                }
            }

            setItemPaused(false);
            episodeListView.refreshItemSelection(newIndex);
            episodeIndex = newIndex;
            currentEpisodeIdValue = episode.getEpisode_id();
        }
    }

    /**
     * Only vtopic rows and mplay movie rows play from a related list. An mplay_youku movie gives
     * false and is handled by episode.
     */
    public final boolean isVtopicOrMovie(MediaExtend m) {
        return "vtopic".equals(m.getAction_template())
                || ("mplay".equals(m.getAction_template()) && "movie".equals(m.getMtype()));
    }

    /**
     * Kept so that a later resume or pay result can continue after the ad.
     */
    @Override
    public void playerAdPosition(String fromWhere, String playerSession, AbsPlayerFrameLayout.AdPositionInfo playerAdPos) {
        adPosition = playerAdPos;
    }

    /**
     * Stops the stream before finishing, so nothing keeps playing while the home screen opens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowHomeEvent event) {
        Log.i(TAG, "onEventMainThread");
        stopPlayer();
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }

    /**
     * Only FAVORITE changes are handled. The same database check as refreshFav runs without
     * touching the title, and the label changes only when the stored state differs.
     */
    @Override
    public void notifyFavoriteChange(FavoriteConfig.FavoriteType type) {
        if (FavoriteConfig.FavoriteType.FAVORITE != type) {
            return;
        }
        boolean fav = false;
        MediaExtend m = playListAdapter.getMedia(playingSpecialIndex);
        Log.d(TAG, "==notifyFavoriteChange==" + m.getAction_template());
        if ("vtopic".equals(m.getAction_template())) {
            fav = HandleDbManager.getInstance().isSpecialInfoExist(m.getTopic_id());
        } else {
            fav = HandleDbManager.getInstance().isFavoriteExist(m.getMedia_id(), m.getLongVideoSource());
        }

        if (fav != favorited) {
            favorited = fav;
            updateFavText(favorited);
        }
    }

    /**
     * After the toast, playback advances to the next play-list row, wrapping to 0 after the last
     * row. firstLoad is set again so the delayed load starts that row.
     */
    @Override
    public void videoInChildBlack(String mediaId, String mediaName) {
        if (!TextUtils.isEmpty(mediaName)) {
            Toast.makeText(getActivity(), getResources().getString(R.string.cannot_play_in_black_content_with_name, mediaName),
                    Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.cannot_play_in_black_content), Toast.LENGTH_LONG).show();
        }
        int nextTabIndex = 0;
        if (playingSpecialIndex < playListAdapter.getItemCount() - 1) {
            nextTabIndex = playingSpecialIndex + 1;
            Log.i(TAG, "playerComplete, mPlayingSpecialIndex:" + playingSpecialIndex + ", nextTabIndex:" + nextTabIndex);
        }
        playListAdapter.selectItem(nextTabIndex);
        final int toIndex = nextTabIndex;
        GlobalApplication.getInstance().postMain(new Runnable() {
            @Override
            public void run() {
                playListView.refreshItemSelection(toIndex);
                playingSpecialIndex = toIndex;
                scheduleSelect(playingSpecialIndex);
                firstLoad = true;
            }
        });
    }
}
