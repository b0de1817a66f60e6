/*
 * Runs a home-screen news tab made of a list of channel tabs, a list of news items for the chosen
 * tab, and an embedded player that plays that list in a small window or full screen.
 * loadRefreshData builds the tab adapter and posts message 1001. FragmentHandler answers it by
 * showing a cached list or starting a page download through SpecialPageLoader and the shared
 * JsonLoader, whose result reaches handleSpecialDataResult. That method merges pages into
 * specialCache and into two pairs of shared state: playingData/playingUrl, which feed the player,
 * and shownData/shownUrl, which fill the visible list. START_PLAY messages from schedulePlay lead
 * to startPlayInSmallWindow, while player callbacks such as playerToPlay and playerComplete move
 * the highlight, update anchor and like views and request further pages.
 */
package tv.fun.orange.ui.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.funsupport.v7.widget.RecyclerView;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import org.greenrobot.eventbus.Subscribe;

import app.rank.tab.NewsTabAdapter;
import app.rank.tab.NewsTabHolder;
import app.rank.tab.PlayListAdapter;
import app.rank.tab.PlayListHolder;
import app.core.AppConfig;
import app.core.GlobalApplication;
import app.common.device.StrategyConfig;
import app.common.image.ImageLoadUtils;
import app.core.util.DeviceUtil;
import app.common.util.DimenUtils;
import app.common.focus.CenteredLinearLayoutManagerBase;
import app.playback.config.PlaybackState;
import app.report2.ClickReportInfo;
import app.report2.ReportUtil;
import app.report2.SettingsStore;
import app.nav.PageRouter;
import app.dao.EnjoyCacheManager;
import app.share.miniprogram.MiniProgramQrDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import tv.fun.orange.R;
import tv.fun.orange.base.BaseUMActivity;
import tv.fun.orange.base.bean.NewsTabBean;
import tv.fun.orange.base.bean.RetrieveListObject;
import tv.fun.orange.base.event.ActionVVDialogEvent;
import tv.fun.orange.bean.SpecialData;
import tv.fun.orange.bean.SpecialMediaObject;
import tv.fun.orange.common.jsonloader.JsonLoadObserver;
import tv.fun.orange.common.jsonloader.JsonLoader;
import tv.fun.orange.common.utils.BitMapUtil;
import tv.fun.orange.commonres.dialog.LoadingBar;
import tv.fun.orange.commonres.widget.MiddleRecyclerView;
import tv.fun.orange.commonres.widget.TvRecyclerView;
import tv.fun.orange.event.MenuFavChangeEvent;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.bean.SpecialMediaData;
import tv.fun.orange.media.bean.SvideoInfo;
import tv.fun.orange.media.constants.MediaConstant;
import tv.fun.orange.mediavip.event.PayEndEvent;
import tv.fun.orange.menu.FunMenuConstant;
import tv.fun.orange.menu.MenuActivity;
import tv.fun.orange.player.ui.PlayerFrameLayout;
import tv.fun.orange.playerview.AbsPlayerFrameLayout;
import tv.fun.orange.storage.db.HandleDbManager;

/**
 * Listens to three sources: LoadingBar timeouts (to cancel a slow load), clicks on the player area
 * and the anchor, favourite, like and share buttons, and status callbacks from the embedded
 * PlayerFrameLayout.
 */
@SuppressLint({"NewApi", "ValidFragment"})
public class NewsTabFragment extends BaseFragment<NewsTabBean> implements LoadingBar.LoadingDataObserver, View.OnClickListener, AbsPlayerFrameLayout.PlayerStatusListener {
    public ImageView newsBgImage;
    public RelativeLayout contentLayout;
    public LinearLayout functionLayout;
    public RelativeLayout anchorLayout;
    public TextView anchorName;
    public ImageView anchorIcon;
    public TextView favoriteText;
    public RelativeLayout shareLayout;
    // Number of items received so far for each list, keyed by URL without its page parameter;
    // downloadNextPage reads it to choose the next page, and SpecialPageLoader adds each page's
    // item count to it.
    public HashMap<String, Integer> pageCounts = new HashMap<>();
    public PlayerFrameLayout playerLayout;
    public AnimatorSet bgAnimator;
    public View loadingView;
    public RelativeLayout zanLayout;
    public ImageView zanIcon;
    public TextView zanName;
    public TextView playingTitle;

    public View newsPlayerLayout;

    // One loader is shared by all page downloads, and starting a new download cancels the running
    // one. It is created on first use in message 1001; downloadNextPage uses it without creating
    // it.
    public JsonLoader dataLoader = null;
    public MiddleRecyclerView channelList;
    public MiddleRecyclerView newsList;
    public PlayListAdapter newsAdapter;
    public CenteredLinearLayoutManagerBase channelLayoutManager;
    public CenteredLinearLayoutManagerBase newsLayoutManager;
    public NewsTabAdapter tabAdapter;
    // Whether the anchor of the playing item is in the "anchor" favourites store; read from the
    // database in updateAnchorInfo and flipped by toggleAnchorFavorite.
    public Boolean anchorFavorited = Boolean.FALSE;

    // Delay used by schedulePlayDelayed before START_PLAY fires; the list-refresh message is the
    // literal 1001 in sendDelayedMessage calls and in FragmentHandler.
    public static final long DELAY_START_PLAY = 1000L;
    public static final long DELAY_REFRESH_PLAYING_ICON = 128L;
    public static final int MSG_REFRESH_PLAYING_ICON = 1000;
    public static final int START_PLAY = 1002;
    // Index of the playing video inside playingMediaData's items, or -1 when nothing has been
    // reported playing. playerToPlay and startPlayInSmallWindow set it, and a click on a row from
    // another tab's list resets it to -1.
    public int playingIndex = -1;
    public int focusPosition = 0;
    // Start index passed to playSpecial by resetPullState and the row the list scrolls to after
    // the first page loads.
    public int savedPosition = 0;
    // Last row selected in the news list; onMenuKey opens the menu for this row.
    public int selectedIndex = 0;
    // defaultTab is the tab loaded first, selectedTab the tab whose list is playing, and
    // tabPosition the tab whose list is being shown; -1 means not set yet.
    public int defaultTab = 0;
    public int selectedTab = -1;
    public int tabPosition = -1;
    // Stays true until the default tab's first page arrives with data; until then
    // handleSpecialDataResult takes its first-load branch for that tab.
    public boolean firstLoad = true;
    // Whether the playing video is in the like store; it chooses the like icon and decides whether
    // toggleZanState adds or deletes.
    public boolean videoFavorited = false;
    // The player works from playingData/playingUrl, while the visible list shows
    // shownData/shownUrl; they differ after the user browses another tab without starting a video
    // in it. The URL fields hold keys without a page parameter.
    public SpecialData playingData;
    public SpecialData shownData;
    public String playingUrl;
    public String shownUrl;
    public NewsTabBean tabData;
    // Holds the merged pages of each list, keyed by URL without page parameter; created in
    // onCreate with a capacity counted in entries.
    public LruCache<String, SpecialData> specialCache;
    // Set by the SpecialPageLoader constructor and cleared when a failed result arrives for the
    // same URL, so that URL can be requested again.
    public String downloadingUrl;// 防止重复下载
    public boolean playing = false;
    // True while a page is being fetched because the player reached the end of its list;
    // handleSpecialDataResult then replaces playingData and moves the player on.
    public boolean playingNextPage = false;
    public SpecialMediaData playingMediaData;// 播放movable界面数据
    // Mirrors the lifecycle: set in onPause, cleared in onResume; playerOnPrepare pauses a video
    // that becomes ready while this is set.
    public boolean paused = false;
    // When true, onStart does not schedule playback; a list click and PayEndEvent clear it.
    public boolean autoStartPending = false;
    // Time of the last accepted news-row click, compared with clickIgnoreMillis to drop rapid
    // repeats.
    public long lastClickTime = 0L;
    // Counts failed page results; downloadNextPage stops requesting once it reaches 3.
    public int failedLoads = 0;
    public Random random = new Random();

    // pausedForPeak is static, so one value is shared by every instance of this fragment. It is
    // set when the user pauses by clicking the playing row again and is checked by onResume and
    // playerOnPrepare before resuming.
    public static void setPausedForPeak(boolean pauseState) {
        pausedForPeak = pauseState;
    }

    public static boolean isPausedForPeak() {
        return pausedForPeak;
    }

    // Loading is deferred only when AppConfig.flagG is set and the player is full screen; in every
    // other case it returns false.
    @Override
    public boolean shouldDeferLoad() {
        if (AppConfig.flagG) {
            return playerLayout != null && playerLayout.isFullScreen();
        }
        return false;
    }

    // With flagG set and the player full screen, this sends a synthetic BACK key-down to the
    // player, which leaves full screen, and reports true; otherwise the base class decides.
    @Override
    public boolean isCacheEnabled() {
        if (AppConfig.flagG && playerLayout.isFullScreen()) {
            playerLayout.onKeyDown(KeyEvent.KEYCODE_BACK,
                    new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            return true;
        }
        return super.isCacheEnabled();
    }

    // The handler holds the fragment through a weak reference, so delayed messages do not keep a
    // dead fragment alive.
    public FragmentHandler messageHandler = new FragmentHandler(this);
    // When true, played items are removed from downloaded pages and the playing list is rotated on
    // each onEnter.
    public boolean rotating = false;

    public static boolean pausedForPeak;
    // Minimum gap between two accepted clicks on news rows; a click 400 ms after the last one is
    // ignored with the 1000 ms value.
    public static long clickIgnoreMillis = 1000L;

    // The base class gets an empty URL and the bean type that refresh data must have.
    public NewsTabFragment() {
        super("", NewsTabBean.class);
    }

    // The tab type travels in the arguments and is read back into tabType in onCreate, so it
    // survives fragment recreation.
    public static NewsTabFragment newInstance(String type) {
        NewsTabFragment f = new NewsTabFragment();
        Bundle args = new Bundle();
        Log.i("NewsTabFragment1", "tab_type:" + type);
        args.putString("tab_type", type);
        f.setArguments(args);
        return f;
    }

    // Returns false without changes when the fragment is detached, has no view, or its player has
    // not been released, so a refresh never swaps lists under a running video. Data of any other
    // type than NewsTabBean is a programming error and throws.
    @Override
    public boolean loadRefreshData(Object data) {
        if (isDetached()) {
            Log.d("NewsTabFragment1", "onRefresh fragment is detached, return");
            return false;
        }

        if (rootView == null) {
            Log.d("NewsTabFragment1", "onRefresh fragment is not create view, return");
            return false;
        }

        if (!(data instanceof NewsTabBean)) {
            throw new IllegalArgumentException("NewsTabFragment1: OnRefresh data type not match, need ListDataObject, but data type is "+data.getClass());
        }

        if (playerLayout != null && !playerLayout.isRelease()) {
            Log.d("NewsTabFragment1", "onRefresh: player is playing, not refresh");
            return false;
        }

        // The loading bar gets this fragment as observer, so onTimeoutListener can cancel a stuck
        // download.
        tabData = (NewsTabBean) data;
        LoadingBar.getInstance().show(getActivity(), true, this);
        showListViews();
        // Only the first refresh builds the tab adapter and starts the first list load; later
        // refreshes just swap the tab items.
        if (tabAdapter == null) {
            tabAdapter = new NewsTabAdapter(getActivity());
            tabPosition = defaultTab;
            // Index defaultTab must exist in the item list, otherwise get throws.
            tabData.getData().getItems().get(tabPosition).setSelected(false);
            tabAdapter.setData(tabData.getData().getItems());
            // Selecting a tab only schedules message 1001 when it differs from tabPosition.
            // Because sendDelayedMessage drops a pending 1001 first, moving quickly across several
            // tabs loads only the tab where the focus rests for 300 ms.
            tabAdapter.setOnItemSelectedListener(new TvRecyclerView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(View itemView, int position) {
                    Log.i("NewsTabFragment1", "tab onItemSelected position:" + position);
                    Log.i("NewsTabFragment1", "tab onItemSelected onItemSelected:" + tabPosition);

                    try {
                        ((NewsTabHolder) itemView.getTag()).updateSelectedState(true);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    if (tabPosition == position){
                        return;// 选中未切换
                    }
                    tabPosition = position;
                    sendDelayedMessage(1001, 300);
                }

                @Override
                public void onItemLostSelected(View itemView, int position) {
                    Log.i("NewsTabFragment1", "tab onItemLostSelected position:" + position);
                    try {
                        ((NewsTabHolder) itemView.getTag()).updateSelectedState(false);
                        HomeActivity mActivity = (HomeActivity) getActivity();
                        if (newsList.hasFocus() || newsPlayerLayout.hasFocus() || mActivity.getTabView().hasFocus()){
                            ((NewsTabHolder) itemView.getTag()).updateSelectedState(false);//头部标签丢失焦点，隐藏小图标
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }});

            // The key given to setPlayingId is the topic id for special-template tabs and the URL
            // for the others; the row click listener uses the same rule.
            if (MediaConstant.isSpecialTemplate(tabData.getData().getItems().get(defaultTab).getAction_template())){
                tabAdapter.setPlayingId(tabData.getData().getItems().get(defaultTab).getTopic_id());
            }else {
                tabAdapter.setPlayingId(tabData.getData().getItems().get(defaultTab).getUrl());
            }
            // The default tab becomes the playing tab, and message 1001 then loads its first page;
            // that result goes through the first-load branch and starts playback.
            channelList.setAdapter(tabAdapter);
            selectedTab = defaultTab;
            channelList.scrollToPosition(selectedTab);
            sendDelayedMessage(1001, 300);
        } else {
            // Later refreshes keep tabPosition and the lists as they are and only scroll the tab
            // list back to the top.
            tabAdapter.setData(tabData.getData().getItems());
            tabAdapter.notifyDataSetChanged();
            channelLayoutManager.scrollToPosition(0);
        }
        return true;
    }

	// Leaving the tab always stops the video and drops pending start messages.
	@Override
	public void onExit(boolean gestrue) {
		super.onExit(gestrue);
        stopToPlay();
	}

	// Returns false only when the base class refuses the enter. When the tab was already refreshed
	// and rotating is set, the playing list is rotated before playback is scheduled again.
	@Override
	public boolean onEnter(boolean gesture, BaseFragment<NewsTabBean> exitFrag, boolean gestrue) {
		if (!super.onEnter(gesture, exitFrag, gestrue))
			return false;
		Log.d("NewsTabFragment1", "onEnter");
		if (isRefreshed() && playingData != null) {
		    Log.d("NewsTabFragment1", "onEnter: try change");
			if (rotating){
				List<MediaExtend> mediaExtendList = new ArrayList<>(Arrays.asList(playingData.getItems()));
                // Moves the first item to the end eight times. With 10 items a..j the list then
                // starts at i; with 3 items it turns by 8 mod 3 = 2 positions. An empty item array
                // would make get(0) throw.
                for (int i = 0; i< 8; i++){
                	MediaExtend tempMediaExtend = mediaExtendList.get(0);
					mediaExtendList.remove(0);
					mediaExtendList.add(tempMediaExtend);
				}
                MediaExtend[] newMediaExtends = mediaExtendList.toArray(new MediaExtend[mediaExtendList.size()]);
                playingData.setItems(newMediaExtends);
                newsAdapter.setData(playingData.getItems(),tabAdapter.getItemName(tabPosition));
				newsAdapter.notifyDataSetChanged();
				newsLayoutManager.scrollToPosition(0);
				shownData = playingData;
				resetTabHighlight();
			}
        }
        // In locked tab mode playback is not scheduled on enter.
        HomeActivity mAct = (HomeActivity) getActivity();
        if (mAct != null && !mAct.isLockedTabMode()) {
            schedulePlayDelayed(true);
		} else {
            Log.i("NewsTabFragment1", "onEnter, but show bootAd now, can to start play");
		}
		return true;
	}

    // With focus on the news list and a media-template row selected, the menu opens for that item
    // (menu type -1); in every other case the general menu opens with type 4.
    @Override
    public void onMenuKey() {
        super.onMenuKey();
        if (newsList != null && newsList.hasFocus() && newsAdapter != null) {
            MediaExtend extend = newsAdapter.getMediaExtend(selectedIndex);
            if (extend != null) {
                ClickReportInfo.getInstance().reset();
                SettingsStore.getInstance().savePlaybackSettings();
                ClickReportInfo.getInstance().setEntrance("");
                // 可播放的节目直接打开节目菜单
                if (MediaConstant.isMediaTemplate(extend.getAction_template())) {
                    FunMenuConstant.MediaExtendLimtParcelable parcelable = FunMenuConstant.toParcelable(extend);
                    Intent intent = new Intent(getActivity(), MenuActivity.class);
                    intent.putExtra("fun_menu_type", -1);
                    intent.putExtra("fun_media_data", parcelable);
                    startActivity(intent);
                    return;
                }
            }
        }
        Intent intent = new Intent(getActivity(), MenuActivity.class);
        intent.putExtra("fun_menu_type", 4);
        intent.putExtra("fun_logcat_data", 1);
        startActivity(intent);
    }

    // Starts playback of playingData; handleSpecialDataResult calls it after the default tab's
    // first page arrives. It returns early when playback is already marked as running, and it
    // rebuilds playingMediaData from playingData before its other checks, so later calls see the
    // new list even if this call returns.
    @Override
    public void resetPullState() {
        Log.i("NewsTabFragment1", "startToPlay");
        if (playing) {
            Log.i("NewsTabFragment1", "startToPlay, isPipPlaying, do nothing");
            return;
        }

        playingMediaData = new SpecialMediaData();
        if (playingData != null) {
            playingMediaData.setItems(playingData.getItems());
        } else {
            playingMediaData.setItems(null);
        }

        // While the spotlight overlay animation runs, nothing starts; the same holds when the
        // fragment has not been entered.
        if (BaseFragment.pullAnimRunning) {
            Log.d("NewsTabFragment1", "==play 聚光灯浮层广告展示中，不播放==");
            return;
        }
        if (!isEntered()) {
            Log.d("NewsTabFragment1", "==startToPlay no Enter==");
            return;
        }
        if (getActivity() instanceof HomeActivity && isEntered()) {
            HomeActivity mActivity = (HomeActivity) getActivity();
            // When the activity has a spotlight ad for this tab, playback is stopped, any queued
            // START_PLAY is removed and the ad animation starts instead, with pullAnimRunning set
            // so later start attempts wait.
            if (mActivity.shouldShowAd(tabType)) {
                Log.d("NewsTabFragment1", "==play 自动播放前检测到有聚光灯广告==");
                stopToPlay();
                if (messageHandler.hasMessages(START_PLAY)) {
                    messageHandler.removeMessages(START_PLAY);
                }
                BaseFragment.pullAnimRunning = true;
                mActivity.playSpotAnim();
                return;
            }
        }

        playing = true;

        ClickReportInfo.getInstance().reset();
        SettingsStore.getInstance().savePlaybackSettings();
        ClickReportInfo.getInstance().setPlayType("3");

        // A player that already holds a relative list continues it; otherwise it is made visible
        // and starts the "news" list at savedPosition.
        if (playerLayout.hasInitRelative()) {
            playerLayout.playSpecialContinue();
        } else {
            playerLayout.setVisibility(View.VISIBLE);
            playerLayout.playSpecial(playingMediaData, "news", 3, savedPosition, 0);
        }

        Log.i("NewsTabFragment1", "播放的 startToPlay:" + savedPosition);
    }

	// The isRegistered check keeps a recreated view from registering this fragment on the EventBus
	// twice; onDestroyView unregisters it.
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// 注册事件
		if (!EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().register(this);
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// 解除事件
		EventBus.getDefault().unregister(this);
	}   

    // Reads the tab type from the arguments and builds the list cache.
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        Log.d("NewsTabFragment1", "onCreate [TabType:" + tabType + "] args:" + bundle);
		if (null != bundle) {
        	if (bundle.containsKey("tab_type")) {
				tabType = bundle.getString("tab_type");
			}
			
			Log.d("NewsTabFragment1", "onCreate [TabType:" + tabType + "] after set args");
        }

    	// sizeOf returns 1, so the capacity is a count of lists, not bytes: 4 lists on low-end
    	// hardware, 8 otherwise. Putting a ninth URL on a normal device evicts the least recently
    	// used list, which message 1001 then downloads again.
    	int maxCount = StrategyConfig.isLowHardwareDevice() ? 4 : 8;
    	specialCache = new LruCache<String, SpecialData>(maxCount) {

    		@Override
    		public int sizeOf(String key, SpecialData value) {
    			return 1;
    		}
    		
    		@Override
			public void entryRemoved(boolean evicted, String key, SpecialData oldValue, SpecialData newValue) {

			}

    	};


    }
    
	// Inflates the layout, connects the player and buttons to this fragment, and sets up the tab
	// list and the news list with their listeners.
	@Override  
	public void createRootView(LayoutInflater inflater) {
		// 初始化页面View
		rootView = inflater.inflate(R.layout.app_home_news_fragment_layout, null);
		newsBgImage = (ImageView) rootView.findViewById(R.id.iv_news_bg);
		// inSampleSize 2 halves width and height, so a 1920x1080 background decodes to 960x540,
		// and RGB_565 uses 2 bytes per pixel instead of 4.
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inSampleSize = 2;
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		BitMapUtil.decodeResource(
							R.drawable.news_tab_bg, opt,
							new BitMapUtil.DecodeCallback() {
								
								@Override
								public void OnDecode(Bitmap bmp) {
									if (null != bmp) {
										newsBgImage.setBackgroundDrawable(new BitmapDrawable(getResources(), bmp));
									}
									
								}
							});
		contentLayout = (RelativeLayout) rootView.findViewById(R.id.rl_news_content);
		playerLayout = (PlayerFrameLayout) rootView.findViewById(R.id.player_layout);
		// Registering this fragment makes the player report list position, completion, errors and
		// window changes back through the PlayerStatusListener methods below.
		playerLayout.setPlayerStatusListener(this);
        playerLayout.setShowProgress();
		playerLayout.setPlayerPage("newshome");
		playingTitle = (TextView) rootView.findViewById(R.id.playing_item_title);
		newsPlayerLayout = rootView.findViewById(R.id.news_player_layout);
		newsPlayerLayout.setOnClickListener(this);

		functionLayout = (LinearLayout) rootView.findViewById(R.id.ll_news_functionLayout);

        anchorLayout = (RelativeLayout) rootView.findViewById(R.id.anchor_layout);
		anchorIcon = (ImageView) rootView.findViewById(R.id.anchor_top_icon);
		anchorName = (TextView) rootView.findViewById(R.id.anchor_top_name);
        // The anchor background follows focus of the anchor name; the drawable pair depends on
        // whether the favourite button is hidden.
        anchorName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    anchorLayout.setBackgroundDrawable(getResources().getDrawable(StrategyConfig.hideFavButton()?R.drawable.normal_btn_bg_selected:R.drawable.anchor_bg_focus));
                } else {
                    anchorLayout.setBackgroundDrawable(getResources().getDrawable(StrategyConfig.hideFavButton()?R.drawable.normal_btn_bg_unselected:R.drawable.rank_fragment_anchor_bg_normal));
                }
            }
        });
		favoriteText = (TextView) rootView.findViewById(R.id.news_favorite);
		// When the favourite button is hidden, it is removed from layout and the anchor box gets a
		// 20px right margin and the plain button background.
		if (StrategyConfig.hideFavButton()){
			favoriteText.setVisibility(View.GONE);
			anchorLayout.setBackgroundResource(R.drawable.normal_bg_selector);
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) anchorLayout.getLayoutParams();
			params.rightMargin = DimenUtils.getPixelSize(R.dimen.dimen_20px);
			anchorLayout.setLayoutParams(params);
        }
		shareLayout = (RelativeLayout) rootView.findViewById(R.id.share_layout);
		zanLayout = (RelativeLayout) rootView.findViewById(R.id.zan_layout);
		zanName = (TextView) rootView.findViewById(R.id.zan_name);
		zanIcon = (ImageView) rootView.findViewById(R.id.zan_icon);
		anchorName.setOnClickListener(this);
		favoriteText.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		zanLayout.setOnClickListener(this);
		// A focused like button always shows the focus icon; unfocused, the icon shows liked or
		// not liked from videoFavorited.
		zanLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus){
					zanIcon.setBackgroundResource(R.drawable.icon_focus_zan);
				} else if (videoFavorited){
					zanIcon.setBackgroundResource(R.drawable.icon_focus_zaned);
				} else {
					zanIcon.setBackgroundResource(R.drawable.icon_zan);
				}
			}
		});

        channelList = (MiddleRecyclerView) rootView.findViewById(R.id.recycler_channel_list);
		channelLayoutManager = new CenteredLinearLayoutManagerBase(getActivity(), 1, false);
		channelList.setLayoutManager(channelLayoutManager);
		// Focus may not leave the tab list to the left or downwards, and it returns to the last
		// focused tab.
		channelList.setBlockFocusOutDirections(View.FOCUS_LEFT,View.FOCUS_DOWN);
		channelList.setRememberFocus(true);

        newsList = (MiddleRecyclerView) rootView.findViewById(R.id.recycler_news_list);
		newsLayoutManager = new CenteredLinearLayoutManagerBase(getActivity(), 1, false);
		newsList.setLayoutManager(newsLayoutManager);
		newsList.setBlockFocusOutDirections(View.FOCUS_DOWN);
		newsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				// When scrolling stops at the bottom, the next page of the shown list is
				// requested. With offset 700, extent 300 and range 1000, offset plus extent
				// reaches the range and the load starts.
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					int offset = recyclerView.computeVerticalScrollOffset();
					int extent = recyclerView.computeVerticalScrollExtent();
					int range = recyclerView.computeVerticalScrollRange();

					//当滑动到最底部
					if(offset+extent >= range) {
                        Log.d("NewsTabFragment1", "onScrollStateChanged: toBottom");
						downloadNextPage(false);
					}
				}
			}
		});
		newsAdapter = new PlayListAdapter(getActivity());
		// selectedIndex follows the selection so onMenuKey knows which row is meant.
		newsAdapter.setOnItemSelectedListener(new TvRecyclerView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(View itemView, int idx) {
				selectedIndex = idx;
				try {
					((PlayListHolder) itemView.getTag()).updateTextColor(newsList.hasFocus(), true);
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onItemLostSelected(View itemView, int idx) {
				try {
					Log.d("NewsTabFragment1", "==onItemLostSelected==" + idx);
					((PlayListHolder) itemView.getTag()).updateTextColor(newsList.hasFocus(), false);
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
			}

		});
		// A row click either plays that row or toggles pause when it is the row already playing.
		// If another tab's list is on screen, that list first becomes the playing list.
		newsAdapter.setOnItemClickListener(new TvRecyclerView.OnItemClickListener() {
			@Override
			public void onItemClick(View itemView, int idx) {
				Log.i("NewsTabFragment1", "mRecyclerView onItemClick, index:" + idx);

				// 防止快速点击
				if (SystemClock.elapsedRealtime() - lastClickTime < clickIgnoreMillis) {
					Log.i("NewsTabFragment1", "mRecyclerView onItemClick, ignore");
					return;
				}
				lastClickTime = SystemClock.elapsedRealtime();

				if (MediaConstant.isSpecialTemplate(tabData.getData().getItems().get(tabPosition).getAction_template())){
					tabAdapter.setPlayingId(tabData.getData().getItems().get(tabPosition).getTopic_id());
				}else {
					tabAdapter.setPlayingId(tabData.getData().getItems().get(tabPosition).getUrl());
				}

				// 显示和播放不一致时，需要刷新播放列表
				if (!TextUtils.isEmpty(shownUrl) && !shownUrl.equals(playingUrl)) {
					Log.i("NewsTabFragment1", "mPlayingList onItemClick, mShowingData != mPlayingData");
					playingIndex = -1;
					playingData = shownData;
					playingUrl = shownUrl;
					newsAdapter.onMediaPlayed(tabAdapter.getItemKey(tabPosition));
					selectedTab = tabPosition;
					channelList.refreshItemSelection(selectedTab);

					refreshPlayerList(playingData.getItems(), idx);
				}

				// Clicking the playing row flips the shared pause flag and pauses or resumes;
				// after a list switch playingIndex is -1, so the play branch is taken.
				if (playingIndex == idx) {
					if (isPausedForPeak()) {
						setPausedForPeak(false);
						playerLayout.start();
					} else {
						setPausedForPeak(true);
						playerLayout.pause();
					}
				    newsList.refreshPlayingIcons();
				} else {
					resetTabHighlight();
					playerLayout.playSpecialIndexVideo(idx);
					playing = true;
					autoStartPending = false;
					shareLayout.setVisibility(AppConfig.flagG ? View.GONE : View.VISIBLE);
					// The icon refresh is not re-queued when one is already pending; it runs after
					// 128 ms.
					if (!messageHandler.hasMessages(MSG_REFRESH_PLAYING_ICON))
						messageHandler.sendEmptyMessageDelayed(MSG_REFRESH_PLAYING_ICON, DELAY_REFRESH_PLAYING_ICON);

					ClickReportInfo.getInstance().reset();
					SettingsStore.getInstance().setTabName(tabAdapter.getItemName(tabPosition));
					SettingsStore.getInstance().savePlaybackSettings();
					MediaExtend extend = newsAdapter.getMediaItem(idx);
					ClickReportInfo.getInstance().setPlayFlag(extend.getSource());
					// A recommendation report goes out only for items with a stp value, as
					// template:reportId:stp:mtype.
					if (!TextUtils.isEmpty(extend.getStp())) {
						StringBuffer sb = new StringBuffer();
						sb.append(extend.getAction_template())
								.append(":" + MediaConstant.getReportId(extend.getAction_template(), extend))
								.append(":" + extend.getStp())
								.append(":" + extend.getMtype());
						ReportUtil.sendRecommendShow(ClickReportInfo.getInstance(), "1", ClickReportInfo.getInstance().getFloor(), sb.toString());
					}

					ClickReportInfo.getInstance().setCategory("1");
					ClickReportInfo.getInstance().setContentId(extend.getMedia_id());
					ClickReportInfo.getInstance().setClickType("4");
					ClickReportInfo.getInstance().setVideo("2");
					ClickReportInfo.getInstance().setChannel(extend.getMtype());
					ReportUtil.sendClickReport(ClickReportInfo.getInstance());
				}

            }
		});
		newsList.setAdapter(newsAdapter);
	}

    // Before the tab is left, the news background fades in; after entering, onAfterEnter cancels
    // that and hides it again.
    @Override
    public void onBeforeExit() {
        Log.i("NewsTabFragment1", "changeBackgroundInSpecial");
        showBackgroundAnimation();
    }

    @Override
    public void onAfterEnter() {
        Log.i("NewsTabFragment1", "changeBackgroundOutSpecial");
        hideBackgroundAnimation();
    }

	// Only when this fragment is the activity's current page does it resume a video that onPause
	// paused and the user did not pause; paused is cleared in every case.
	@Override
	public void onResume() {
		super.onResume();

		Log.v("NewsTabFragment1", "onResume");
		HomeActivity act = (HomeActivity) getActivity();
		if (act != null && act.getCurrentFragment() == this) {
			if (paused && !isPausedForPeak()) {
				playerLayout.start();
			}
			playerLayout.setActBg(false);
		}
        paused = false;
	}
	
	// Pauses the player only when this is the current page, and marks paused so a video that
	// becomes ready later is paused too.
	@Override
	public void onPause() {
		Log.v("NewsTabFragment1", "onPause");
		super.onPause();
        HomeActivity act = (HomeActivity) getActivity();
        if (act != null && act.getCurrentFragment() == this) {
			playerLayout.setActBg(true);
			playerLayout.pause();
		}
        paused = true;
	}

	// The empty branch means playback is not scheduled when a start is pending, this is not the
	// current page, the activity sleeps after hiding, or the tab mode is locked; otherwise a start
	// is scheduled after one second.
	@Override
	public void onStart() {
		super.onStart();

		Log.i("NewsTabFragment1", "onStart");
        HomeActivity act = (HomeActivity) getActivity();
		if (autoStartPending || act == null || act.getCurrentFragment() != this
                || act.isSleepAfterHide() || act.isLockedTabMode()) {
        }
		else{
            schedulePlayDelayed(true);
        }
	}
	
	// Stopping the activity stops playback only when this is its current page.
	@Override
	public void onStop() {
		super.onStop();

		Log.i("NewsTabFragment1", "onStop");
		HomeActivity act = (HomeActivity) getActivity();
		if (act != null && act.getCurrentFragment() == this) {
            stopToPlay();
        }
	}

	@Override
	public boolean isAnimating() {
		return super.isAnimating();
	}

	// Observer for the download of one page URL. Its constructor records the URL as
	// downloadingUrl, so downloadNextPage will not request it again while it is current, and it
	// reaches the fragment through a weak reference.
	public static class SpecialPageLoader implements JsonLoadObserver {
		public SpecialData loadedData;
		public WeakReference<NewsTabFragment> fragmentRef;
		public String url;
		
		public SpecialPageLoader(NewsTabFragment pFragment, String pUrl) {
			fragmentRef = new WeakReference<NewsTabFragment>(pFragment);
			url = pUrl;
			pFragment.downloadingUrl = pUrl;
		}
		
		@Override
		public void OnLoadStart() {
		}

		@Override
		public void OnLoadError(String errInfo) {
		}

		/**
		 * Parses one page and stores it in loadedData for OnLoadEnd; returning false rejects the
		 * response. The running count in pageCounts restarts at 0 for page 1 and continues the
		 * stored total for later pages.
		 */
		@Override
		public boolean OnLoadResult(String url, String data) {
			Log.i("NewsTabFragment1", "OnLoadResult, url:" + url);
			
			NewsTabFragment fragment = fragmentRef.get();
			int count;
			String key = MediaConstant.removePageParam(url);
			// For page 2 with 30 items stored and 30 new items, the count becomes 60; for page 1
			// it becomes just the new item count.
			int pg = MediaConstant.getPageIndex(url);
			if (pg > 1) {
				count = fragment.pageCounts.get(key);
			} else {
				count = 0;
			}

            // The response format is chosen from the template of the tab whose key matches the
            // loaded URL.
            boolean isSpecial = fragment.isSpecialKey(key);
            if (isSpecial){
				Log.i("NewsTabFragment1","special style");
				// The special format needs retCode "200" (any case), a non-empty item array and a
				// state other than "unshelve".
				SpecialMediaObject jsonObject = null;
				try {
					jsonObject = JSON.parseObject(data, SpecialMediaObject.class);
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (jsonObject == null || jsonObject.getData() == null || jsonObject.getData().getItems() == null
						|| jsonObject.getData().getItems().length <= 0
						|| !"200".equalsIgnoreCase(jsonObject.getRetCode())) {
					// 无数据
					Log.e("NewsTabFragment1", "OnLoadResult object is invalid!");
					return false;
				}

				if("unshelve".equalsIgnoreCase(jsonObject.getData().getState())){
					Log.e("NewsTabFragment1", "SpecialDataResultCallback OnLoadResult, state=unshelve :商品已下架");
					return false;
				}

				// The count is raised before played items are filtered out, so pageCounts tracks
				// what the server sent, which keeps the next page number right.
				count += jsonObject.getData().getItems().length;
				fragment.pageCounts.put(key, count);

				List<MediaExtend> contents = new ArrayList<>();
				for (int j = 0; j < jsonObject.getData().getItems().length; j++) {
						contents.add(jsonObject.getData().getItems()[j]);
				}

				if (fragment.rotating) {
					fragment.removePlayedItems(contents);
				}

				int size = contents.size();
				loadedData = new SpecialData();
				loadedData.setItems(contents.toArray(new MediaExtend[size]));
				loadedData.setTotalnum(jsonObject.getData().getTotalnum());
			} else {
				// The retrieve format needs retCode exactly "200" and a non-empty data list.
				Log.i("NewsTabFragment1","retrieve style");
				RetrieveListObject jsonObject = null;
				try {
					jsonObject = JSON.parseObject(data, RetrieveListObject.class);
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (jsonObject == null || !"200".equals(jsonObject.getRetCode())) {
					// 无数据
					Log.e("NewsTabFragment1", "OnLoadResult jsonObj is invalid!");
					return false;
				}
				List<MediaExtend> contents = jsonObject.getData();
				if (contents == null || contents.size() <= 0) {
					// 无数据
					Log.e("NewsTabFragment1", "OnLoadResult data is invalid!");
					return false;
				}

				count += contents.size();
				fragment.pageCounts.put(key, count);

				if (fragment.rotating) {
					fragment.removePlayedItems(contents);
				}

				int size = contents.size();
				loadedData = new SpecialData();
				loadedData.setItems(contents.toArray(new MediaExtend[size]));
				loadedData.setTotalnum(jsonObject.getTotalnum());
			}
            return true;
		}

		/**
		 * The loaded page is handed on only for SUCCESS; any other state passes null, which
		 * handleSpecialDataResult counts as a failure.
		 */
		@Override
		public void OnLoadEnd(StateCode stateCode) {
			Log.i("NewsTabFragment1", "OnLoadEnd, stateCode:" + stateCode);
			
			NewsTabFragment fragment = fragmentRef.get();
			if (stateCode != StateCode.SUCCESS) {
				fragment.handleSpecialDataResult(url, null);
			} else {
				fragment.handleSpecialDataResult(url, loadedData);
			}
		}

	}

	// Cancelling the loading bar needs no action here.
	@Override
	public void onCancelListener() {
	}

	// On loading-bar timeout, a running download is cancelled.
	@Override
	public void onTimeoutListener() {
		if (dataLoader != null && dataLoader.isLoading()) {
			dataLoader.cancel();
		}
	}

	@Override
	public void onClick(View v) {
		// Every click reads the playing item first; when no item is playing it is null and only
		// the small player's click goes on, to schedule playback.
		MediaExtend mediaExtend = (playingMediaData != null && playingMediaData.getItems() != null
				&& playingIndex >= 0 && playingIndex < playingMediaData.getItems().length)
				? playingMediaData.getItems()[playingIndex] : null;
		if (mediaExtend == null && R.id.news_player_layout != v.getId()) {
			return;
		}
		// The anchor click stops playback, opens that anchor's page and sends a click report of
		// type 3 with the anchor id.
		if (R.id.anchor_top_name == v.getId()) {
			stopToPlay();
            PageRouter.openAnchorPlayDefault(GlobalApplication.getApplication(), String.valueOf(mediaExtend.getAnchor_id()));
            ClickReportInfo.getInstance().reset();
            SettingsStore.getInstance().savePlaybackSettings();
            ClickReportInfo.getInstance().setIsHp("关联主播");
            ClickReportInfo.getInstance().setClickType("3");
            ClickReportInfo.getInstance().setMediaId(String.valueOf(mediaExtend.getAnchor_id()));
            ReportUtil.sendClickReport(ClickReportInfo.getInstance());
		} else if (R.id.news_favorite == v.getId()) {
            toggleAnchorFavorite(mediaExtend);
		} else if (R.id.zan_layout == v.getId()) {
            toggleZanState(videoFavorited);
		} else if (R.id.share_layout == v.getId()) {
			// After the share dialog, the report uses a fresh ClickReportInfo that copies only
			// isHp and videoClass from the shared one and adds the content id with click type 29.
			MiniProgramQrDialog.showQrDialogForMedia(getActivity(), mediaExtend);
            ClickReportInfo.getInstance().reset();
            SettingsStore.getInstance().savePlaybackSettings();
            ClickReportInfo clickReportInfo = new ClickReportInfo();
            clickReportInfo.setIsHp(ClickReportInfo.getInstance().getIsHp());
            clickReportInfo.setVideoClass(ClickReportInfo.getInstance().getVideoClass());
            clickReportInfo.setContentId(mediaExtend.getMedia_id());
            clickReportInfo.setClickType("29");
            ReportUtil.sendClickReport(clickReportInfo);
		} else if (R.id.news_player_layout == v.getId()) {
			// While playing, a click on the small player resumes it if needed, clears the user
			// pause, goes full screen and moves focus into the player; when not playing, it
			// schedules a start in one second.
			if (playing) {
				if (!playerLayout.isPlaying()) {
					playerLayout.start();
				}
				setPausedForPeak(false);
				playerLayout.setFullScreen();
				((HomeActivity)getActivity()).hideScrollLayout();
				playerLayout.setFocusable(true);
				playerLayout.requestFocus();
            } else {
                schedulePlayDelayed(true);
            }
		}
	}
	
	// Shows a temporary like icon at the like button's screen position that moves up by 250px,
	// fades from 1.0 to 0.4 and doubles in size over 500 ms, then is hidden.
	@SuppressLint("NewApi")
    public final void playZanAnimation(){
		ImageView zanImg = new ImageView(GlobalApplication.getApplication());
		zanImg.setLayoutParams(new RelativeLayout.LayoutParams((int)getResources().getDimension(R.dimen.dimen_36px), (int)getResources().getDimension(R.dimen.dimen_36px)));
		zanImg.setBackgroundResource(R.drawable.icon_focus_zaned);
		contentLayout.addView(zanImg);
		int[] position = new int[2];
		zanIcon.getLocationOnScreen(position);
		zanImg.setX(position[0]);
		zanImg.setY(position[1]);
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator oaY = ObjectAnimator.ofFloat(zanImg, "translationY", zanImg.getTranslationY(), zanImg.getTranslationY() - getResources().getDimension(R.dimen.dimen_250px));
        oaY.setDuration(500);
        ObjectAnimator oaX = ObjectAnimator.ofFloat(zanImg, "alpha", 1.0f, 0.4f);
        oaX.setDuration(500);
        ObjectAnimator oaW = ObjectAnimator.ofFloat(zanImg, "scaleX", 1.0f, 2.0f);
        oaW.setDuration(500);
        ObjectAnimator oaH = ObjectAnimator.ofFloat(zanImg, "scaleY", 1.0f, 2.0f);
        oaH.setDuration(500);

        set.setInterpolator(new AccelerateDecelerateInterpolator());
		set.play(oaY).with(oaX).with(oaW).with(oaH);
		set.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				zanImg.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				zanImg.setVisibility(View.GONE);
			}
		});
		set.start();
	}

	// Clears the playing flag, drops pending start and icon messages, and stops the player.
	@Override
	public void stopToPlay() {
		Log.i("NewsTabFragment1", "stopPlayback");
		playing = false;

        if (messageHandler != null) {
            messageHandler.removeMessages(START_PLAY);
            messageHandler.removeMessages(MSG_REFRESH_PLAYING_ICON);
        }
        playerLayout.stopPlayback(true);
        PlayListHolder holder = (PlayListHolder) newsList.findViewHolderForAdapterPosition(playingIndex);
    }

	// Replaces any pending message of the same kind, so only the last request counts: two calls
	// 100 ms apart with a 300 ms delay fire once, 300 ms after the second.
	public void sendDelayedMessage(int what, long delayTime) {
		if (messageHandler == null) {
			return;
		}

		if (messageHandler.hasMessages(what)) {
			messageHandler.removeMessages(what);
		}
		messageHandler.sendEmptyMessageDelayed(what, delayTime);
	}

    // On a playback error the next item starts, but only when PlaybackState allows a retry.
    @Override
    public void playerError() {
        // 当前状态不能播放
        if (!PlaybackState.canRetryPlay()) {
            return;
        }

        playerLayout.playSpecialNext();
    }

	// At the end of a video a next page of the playing list is requested first; if no download
	// starts, the next item plays at once, otherwise handleSpecialDataResult continues playback
	// when the page arrives.
	@Override
	public boolean playerComplete() {
		if (!loadNextPlayingPage()) {
			playerLayout.playSpecialNext();
		}
		return true;
	}

	// The player reports the item it starts; idx is the index into playingMediaData's items. It
	// moves the list highlight, recolours rows, updates anchor and like views and records
	// playingIndex.
	@Override
	public void playerToPlay(String mediaId, int playIndex, int idx) {
		Log.i("NewsTabFragment1", "playerToPlay, mediaId:" + mediaId + ", relative_index:" + idx + ", playingIndex:" + playingIndex);
		
		// An index past the end of the item array is ignored.
		if (idx >= playingMediaData.getItems().length){
			return;
		}
		MediaExtend extend = playingMediaData.getItems()[idx];
		String myPlayingId = playingMediaData.getItems()[idx].getMedia_id();

		Log.i("NewsTabFragment1", "myPlayingId:" + myPlayingId);
		newsAdapter.setPlayingMediaId(myPlayingId);

		
		int selected = -1;
		// When focus sat on the previous playing row, it follows the player: to the next row on a
		// step of one, or back to the top on wrap-around. With 10 items, playingIndex 9 selected
		// and idx 0, the list scrolls to 0.
		if (idx != playingIndex) {
			setPausedForPeak(false);
			if (newsList.getSelectedView() != null) {
				selected = newsList.getChildAdapterPosition(newsList.getSelectedView());
			}
			
			if (idx == playingIndex + 1 && playingIndex == selected) {
				Log.i("NewsTabFragment1", "playerToPlay, mRecycleView setNextItemFocus");
				newsList.selectNextItem();
			} else if (idx == 0 && playingIndex == selected && playingIndex == playingMediaData.getItems().length - 1) {
				Log.i("NewsTabFragment1", "playerToPlay, mRecycleView resetListview");
				newsList.scrollToPosition(0);
			}
			newsAdapter.notifyItemChanged(playingIndex);
		}

		final int mSelected = selected;
		// Runs after layout so the new row's view exists; its text colour is updated only when
		// another row held the selection.
		newsList.post(new Runnable() {
			@Override
			public void run() {
				View view = newsLayoutManager.findViewByPosition(idx);
				if(view != null) {
					PlayListHolder nextViewHolder = (PlayListHolder) newsList.getChildViewHolder(view);
                    Log.d("NewsTabFragment1", "==playerToPlay==nextViewHolder:" + (nextViewHolder == null) + " ,focus:" + view.hasFocus());
					if (nextViewHolder != null && mSelected != -1 &&  mSelected != idx) {
						nextViewHolder.updateTextColor(newsList.hasFocus(), view.hasFocus());
					}
				}
			}
		});

		Log.d("NewsTabFragment1", "==刷新item状态==");
		newsList.refreshItemSelection(idx);

        playingIndex = idx;
		updateAnchorInfo(extend);
		newsList.refreshPlayingIcons();
	}

	// Back from full screen, focus returns to the small player container, the player stops taking
	// focus, and the like state is refreshed.
	@Override
	public void playerChangeToWindow() {
		Log.i("NewsTabFragment1", "playerChangeToWindow");
		newsPlayerLayout.requestFocus();
		playerLayout.setFocusable(false);
		refreshPlayingFavorite();
		((HomeActivity)getActivity()).showToolbarLayout();
	}

	@Override
	public void playerExit() {
		// 不需要处理此状态
	}
	
	// Called when a video is ready. It pauses it if the activity is in the background or the user
	// paused; for an ad it stops there. If the activity paused for peak, the shared flag is set
	// and the video paused, otherwise an ActionVVDialogEvent is posted.
	@Override
	public void playerOnPrepare() {
		if (paused) {
			Log.i("NewsTabFragment1", "onPrepared, but activity retreated backstage, pause player");
			playerLayout.pause();
		}

		if (isPausedForPeak()) {
			playerLayout.pause();
		}

		if (playerLayout.isAdverting()) {
			return;
		}

		BaseUMActivity mActivity = (HomeActivity) getActivity();
		if(mActivity != null){
            if (mActivity.mPauseByPeak) {
                setPausedForPeak(true);
                playerLayout.pause();
                return;
            }

			EventBus.getDefault().post(new ActionVVDialogEvent(getActivity(), true));
		}
	}

    @Override
    public void videoInChildBlack(String curMedia, String action_template) {

    }
    
	@Override
    public void playerPayToSkipAd(String url) {
	    Log.d("NewsTabFragment1", "playerPayToSkipAd");
    }
	
	@Override  
    public void playerWantHighClarity(String url) {
		
	}	
   
	@Override
    public void playerAdPosition(String mediaId, String category, AbsPlayerFrameLayout.AdPositionInfo pos) {
	}	
	
	@Override
	public void onFirstFrame() {
		Log.d("NewsTabFragment1", "onFirstFrame: ");
	}

    // After a payment ends, the share button is shown again unless flagG is set, and playback is
    // scheduled.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayEndEvent event) {
        shareLayout.setVisibility(AppConfig.flagG ? View.GONE : View.VISIBLE);

        autoStartPending = false;

        schedulePlayDelayed(true);
    }


    // Only valid "vplay" events change the like state. Unless all favourites were deleted, the
    // event must name the playing item's media id (case-insensitive); a delete makes the video not
    // liked, any other operation makes it liked.
    @Subscribe(threadMode = ThreadMode.MAIN)
	public void onMenuFavChange(MenuFavChangeEvent event) {
		Log.d("NewsTabFragment1", "onMenuFavChange playingNewsIndex="+playingIndex + " favId="+event.getFavId() + " action="+event.getActionTemplate()+" op=" + event.getOpType());
		if (newsList == null || newsAdapter == null)
			return;

		if (!event.isValidEvent())
			return;

        if (!"vplay".equalsIgnoreCase(event.getActionTemplate()))
            return;

        if (!event.isDeleteAll()) {
			MediaExtend mediaExtend = newsAdapter.getMediaExtend(playingIndex);
			if (mediaExtend == null) {
				return;
			}
			if (!mediaExtend.getMedia_id().equalsIgnoreCase(event.getFavId()))
				return;
		}
		videoFavorited = event.isDeleteOperator() ? false : true;
		updateZanView(videoFavorited);

	}

	// Without rights to play an item, the player moves on to the next one.
	@Override
	public void playerNoAuthority(int messageId, String messageText) {
        playerLayout.playSpecialNext();
	}

	// Marks that the next page is for the player, then returns whether a download was started;
	// false when there is no playing list.
	public final boolean loadNextPlayingPage() {
		if (playingMediaData == null) {
			Log.e("NewsTabFragment1", "canLoadMoreContent, but sSpecialData == null");
			return false;
		}
		
		playingNextPage = true;
		return downloadNextPage(true);
	}
	
	
	/**
	 * 是否加载下一页
	 * 
	 * @param isPlayingNextPage 若是加载播放节目的下一页，则应为 true，若另外进入的加载，则应为 false;
	 * 						    this param is for special page, which need to compare play list url 
	 */
	public final boolean downloadNextPage(boolean isPlayingNextPage) {
		Log.i("NewsTabFragment1", "downloadNextPageData, isPlayingNextPage:" + isPlayingNextPage);
		String nextUrl;
		int itemNum;
		int totalNum;
		
		// 失败3次以上，不再加载
		if (failedLoads >= 3) {
			return false;
		}
		
		// The player's list or the visible list is extended, as chosen by the caller; both URLs
		// are keys without a page parameter.
		if (isPlayingNextPage) {
			if (playingData == null) {
				return false;
			}
			
			nextUrl = playingUrl;
			totalNum = playingData.getTotalnum();
		} else {
			if (shownData == null) {
				return false;
			}
			
			nextUrl = shownUrl;
			totalNum = shownData.getTotalnum();
		}
		
		if (TextUtils.isEmpty(nextUrl)) {
			return false;
		}

		// No count yet for a URL means 0 items received.
		itemNum = pageCounts.get(nextUrl) == null ? 0 : pageCounts.get(nextUrl);
		
		Log.i("NewsTabFragment1", "downloadNextPageData, total:" + totalNum + ", itemNum:" + itemNum);
		// When the server total is reached there is no further page: 60 items received of a total
		// of 60 stops here.
		if (totalNum <= itemNum) {
			// 到达最后一页
			return false;
		}
		
		// Pages hold 30 items; a remainder of 2 or more counts as a started page. 60 items give
		// page 2 and request page 3, 45 give page 2 and request page 3, and 31 give page 1 and
		// request page 2.
		int currentPage = itemNum / 30 + (itemNum % 30 >= 2 ? 1 : 0);
		nextUrl = MediaConstant.buildPageUrl(nextUrl, currentPage + 1, 30);
		
		// The same page URL as the current download is not requested twice.
		if (nextUrl.equals(downloadingUrl)) {
			Log.i("NewsTabFragment1", "downloadNextPageData, same url. downloadingUrl:" + downloadingUrl);
			return false;
		}
		
		Log.i("NewsTabFragment1", "downloadNextPageData, mUrl:" + nextUrl);
		// download
		SpecialPageLoader loader = new SpecialPageLoader(this, nextUrl);
		if (dataLoader.isLoading()) {
			dataLoader.cancel();
		}
		dataLoader.setObserver(loader);
		dataLoader.load(nextUrl);
		
		return true;
	}
	
	
	// Returns the width of the glyph bounds of the whole string in pixels for the given paint.
	public final int measureTextWidth(String str, Paint paint){
        Rect bound = new Rect();
        paint.getTextBounds(str, 0, str.length(), bound);
        return bound.width();
    }

	// The view change is posted to the UI thread, so this can be called from any thread.
	public final void hideLoadingView() {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (loadingView != null) {
					loadingView.setVisibility(View.GONE);
				}
			}
		});
	}

	public final void refreshPlayingFavorite() {
			// Nothing changes when the player has no current media.
			if (playerLayout.getCurrentPlayMedia() != null) {
				// Video type 0 is looked up under "mplay" (or "mplay_bestv") and type 2 under
				// "vplay"; other types keep the previous value.
				if (playerLayout.mVideoType == 0) {
					videoFavorited = HandleDbManager.getInstance().contains(playerLayout.getCurrentPlayMedia().getMedia_id(),
							!playerLayout.mIsBestvVideo ? "mplay" : "mplay_bestv");
				} else if (playerLayout.mVideoType == 2) {
					videoFavorited = HandleDbManager.getInstance().contains(playerLayout.getCurrentPlayMedia().getMedia_id(), "vplay");
				}
				updateZanView(videoFavorited);
			}
	}

	// Returns whether the tab whose key equals the given URL key uses the special template; when
	// no tab matches, the tab at tabPosition decides.
	private boolean isSpecialKey(String key) {
		for (int i = 0; i < tabData.getData().getItems().size(); i++) {
			if (key.equals(tabAdapter.getItemKey(i))) {
				return MediaConstant.isSpecialTemplate(tabData.getData().getItems().get(i).getAction_template());
			}
		}
		return MediaConstant.isSpecialTemplate(tabData.getData().getItems().get(tabPosition).getAction_template());
	}

	// True when the key belongs to the tab now at tabPosition; false for a null URL or before any
	// tab position is set.
	public final boolean isSelectedUrl(String url) {
		if (url == null || tabPosition == -1)
			return false;

		return url.equals(tabAdapter.getItemKey(tabPosition));
	}

	// Handles one page result (null on failure) in three branches: first page of the default tab,
	// any other successful page, or failure. The URL still has its page parameter; key drops it.
	public final void handleSpecialDataResult(String url, SpecialData data) {
		// A failed result for the current download clears downloadingUrl so that URL can be
		// requested again.
		if (data == null && !TextUtils.isEmpty(url) && url.equals(downloadingUrl)) {
			downloadingUrl = "";
		}
		String key = MediaConstant.removePageParam(url);
		String defaultUrl = tabAdapter.getItemKey(defaultTab);
		Log.i("NewsTabFragment1", "downloadNewsDataResult:" + firstLoad + " ---urlNoPg:" + key + ",-----defaultUrl:" + defaultUrl);
		Log.i("NewsTabFragment1", "urlNoPg ==defaultUrl:" + key.equals(defaultUrl));
		Log.i("NewsTabFragment1", "data==null:" + (data == null));
		// First-load branch. A failure only advances defaultTab on the UI thread. Success makes
		// this page both the playing and the shown list, caches it, fills the adapter and, on the
		// UI thread, starts playback through resetPullState.
		if (firstLoad && key.equals(defaultUrl)) {
			LoadingBar.getInstance().dismiss();
			if (data == null) {
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						defaultTab = defaultTab + 1;
					}
				});
			} else {
				firstLoad = false;
				specialCache.put(key, data);
				playingData = data;
				playingUrl = key;
				shownData = data;
				shownUrl = key;
				newsAdapter.setData(data.getItems(), tabAdapter.getItemName(tabPosition));
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ClickReportInfo.getInstance().reset();
						SettingsStore.getInstance().setTabName(tabAdapter.getItemName(tabPosition));
						SettingsStore.getInstance().savePlaybackSettings();
						newsAdapter.notifyDataSetChanged();
						newsList.scrollToPosition(savedPosition);
						newsAdapter.onMediaStopped(key);
						newsAdapter.onMediaPlayed(key);
						resetPullState();
						sendDelayedMessage(MSG_REFRESH_PLAYING_ICON, DELAY_REFRESH_PLAYING_ICON);
						playerLayout.setVisibility(View.VISIBLE);
						// 不支持小窗播放时直接全屏
						if (StrategyConfig.isFullScreenOnly() || !StrategyConfig.supportSmallWindow()) {
							playerLayout.setFullScreen();
							playerLayout.setFocusable(true);
							playerLayout.requestFocus();
							playerLayout.setCanScaleToWindow(false);
						}
					}
				});
				hideLoadingView();
			}
		} else if (data != null) {
			int oldCount;
			int newCount;
			MediaExtend[] mergedItems;
			// A page of the playing list fetched for display, not for the player, is appended in
			// place to playingData, so the player's array grows too. Other pages are appended to
			// the cached list; on a cache miss the page stands alone and both counts stay 0.
			if (key.equals(playingUrl) && playingData != null && !playingNextPage) {
				MediaExtend[] oldItems = playingData.getItems();
				oldCount = oldItems.length;
				MediaExtend[] newItems = data.getItems();
				newCount = newItems.length;
				mergedItems = new MediaExtend[oldCount + newCount];
				System.arraycopy(oldItems, 0, mergedItems, 0, oldCount);
				System.arraycopy(newItems, 0, mergedItems, oldCount, newCount);
				playingData.setItems(mergedItems);
				playingData.setTotalnum(data.getTotalnum());
			} else {
				SpecialData cached = specialCache.get(key);
				if (cached == null) {
					mergedItems = data.getItems();
					oldCount = 0;
					newCount = 0;
				} else {
					MediaExtend[] oldItems = cached.getItems();
					oldCount = oldItems.length;
					MediaExtend[] newItems = data.getItems();
					newCount = newItems.length;
					// With 30 cached and 30 new items, mergedItems holds 60, oldCount is 30 and
					// newCount 30.
					mergedItems = new MediaExtend[oldCount + newCount];
					System.arraycopy(oldItems, 0, mergedItems, 0, oldCount);
					System.arraycopy(newItems, 0, mergedItems, oldCount, newCount);
				}
			}
			SpecialData mergedData = new SpecialData();
			mergedData.setItems(mergedItems);
			mergedData.setTotalnum(data.getTotalnum());
			// The merged list is cached even when the view is not ready, so message 1001 can show
			// it later.
			specialCache.put(key, mergedData);
			if (newsList == null || newsList.getSelectedView() == null) {
				Log.i("NewsTabFragment1", "downloadSpecialDataResult, mSpecialList has not inited");
				return;
			}
			// For the tab on screen, the adapter takes the merged list. focusPosition keeps the
			// selected row; a selection on the last old row moves to the first new one, so 29
			// becomes 30 with 30 old items.
			if (isSelectedUrl(key)) {
				shownData = mergedData;
				shownUrl = key;
				newsAdapter.setData(mergedData.getItems(), tabAdapter.getItemName(tabPosition));
				Log.i("NewsTabFragment1", "downloadSpecialDataResult refresh List, url:" + key);
				focusPosition = 0;
				if (oldCount > 0 && !playingNextPage) {
					View selectedView = newsList.getSelectedView();
					if (selectedView != null) {
						focusPosition = newsList.getChildAdapterPosition(selectedView);
					}
					if (focusPosition == oldCount - 1) {
						focusPosition = focusPosition + 1;
					}
				}
				final int insertStart = oldCount;
				final int insertCount = newCount;
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Page 1 refreshes the whole list and goes to the top; later pages notify
						// just the inserted range and scroll to the first new row when the last
						// fully visible row was the old end.
						if (MediaConstant.getPageIndex(url) == 1) {
							newsAdapter.notifyDataSetChanged();
							newsList.scrollToPosition(0);
						} else {
							newsAdapter.notifyItemRangeInserted(insertStart, insertCount);
							if (newsList.hasFocus()
									&& newsLayoutManager.findLastCompletelyVisibleItemPosition() == insertStart - 1) {
								newsList.post(new Runnable() {
									@Override
									public void run() {
										newsList.scrollToPosition(insertStart);
									}
								});
							}
						}
						newsAdapter.onMediaStopped(key);
						// With focus in the list, the selection is restored 200 ms later, after
						// the insert has been laid out.
						if (newsList.hasFocus()) {
							newsList.postDelayed(new Runnable() {
								@Override
								public void run() {
									newsList.refreshItemSelection(focusPosition);
								}
							}, 200L);
						}
					}
				});
			}
			// For the playing list the player gets the new items. On a next-page fetch playingData
			// becomes the merged list, the player's index restarts at 0 and it moves to the next
			// item; otherwise -1 is passed.
			if (key.equals(playingUrl)) {
				if (playingNextPage) {
					playingData = mergedData;
				}
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (playerLayout != null && playingData != null) {
							int index = playingNextPage ? 0 : -1;
							refreshPlayerList(playingData.getItems(), index);
							if (playingNextPage) {
								playingNextPage = false;
								playerLayout.playSpecialNext();
							}
							if (playingNextPage) {
								playingNextPage = false;
								playerLayout.playSpecialIndexVideo(0);
							}
						}
					}
				});
			}
		} else {
			// A failed page counts toward the limit of three; if the player was waiting for the
			// next page of its list, it moves on to the next item instead.
			failedLoads++;
			if (playingNextPage && key.equals(playingUrl)) {
				playingNextPage = false;
				if (playerLayout != null) {
					playerLayout.playSpecialNext();
				}
			} else if (playingNextPage && key.equals(playingUrl)) {
				playingNextPage = false;
				if (playerLayout != null) {
					playerLayout.playSpecialNext();
				}
			}
		}
	}

	// Handles the delayed messages: 1001 shows or downloads the list of the tab at tabPosition,
	// MSG_REFRESH_PLAYING_ICON redraws playing icons, and START_PLAY starts playback.
	public static class FragmentHandler extends Handler {
		public WeakReference<NewsTabFragment> fragmentRef;
		
		public FragmentHandler(NewsTabFragment pFragment) {
			fragmentRef = new WeakReference<NewsTabFragment>(pFragment);
		}
		
		@Override
		public void handleMessage(Message msg) {
			final NewsTabFragment fragment = fragmentRef.get();
			if (msg.what != MSG_REFRESH_PLAYING_ICON) {
				Log.i("NewsTabFragment1", "handleMessage, msg.what:" + msg.what);
			}
			
			switch (msg.what) {
				case 1001: {
					String key = fragment.tabAdapter.getItemKey(fragment.tabPosition);

					Log.i("NewsTabFragment1", "MSG_REFRESH_PLAYING_LIST url:" + key);
					// The cache is keyed without page parameter, so a key that still carries one
					// would miss.
					SpecialData cache = fragment.specialCache.get(MediaConstant.removePageParam(key));
					if (cache == null) {
						// 未下载到数据，重新下载
						Log.i("NewsTabFragment1", "MSG_REFRESH_PLAYING_LIST 未下载到数据，重新下载");
						// With no cached list, the playing data is reused when this tab is the
						// playing one; it is shown, unless it already is, and the list goes to
						// index selectedTab, or 0 when that is negative.
						if (!TextUtils.isEmpty(key) && key.equals(fragment.playingUrl) && fragment.playingData != null) {
							if (key.equals(fragment.shownUrl)) {
								Log.i("NewsTabFragment1", "MSG_REFRESH_PLAYING_LIST, is showing, do nothing");
								return;
							}

							Log.i("NewsTabFragment1", "MSG_REFRESH_PLAYING_LIST, no data, use Playing data");
							fragment.shownData = fragment.playingData;
							fragment.shownUrl = key;
							fragment.newsAdapter.onMediaStopped(key);
							fragment.newsAdapter.setData(fragment.shownData.getItems(),
                                    fragment.tabAdapter.getItemName(fragment.tabPosition));
							int toIndex = fragment.selectedTab >= 0 ? fragment.selectedTab : 0;
							fragment.newsAdapter.notifyDataSetChanged();
							fragment.newsList.scrollToPosition(toIndex);
							fragment.newsList.refreshItemSelection(toIndex);
						} else {
							Log.i("NewsTabFragment1", "MSG_REFRESH_PLAYING_LIST, no data, download");
							// Otherwise page 1 with 30 items is downloaded; the shared loader is
							// created here on first use and any running load is cancelled.
							String newUrl = MediaConstant.buildPageUrl(key, 1, 30);
							SpecialPageLoader loader = new SpecialPageLoader(fragment, newUrl);
							if (fragment.dataLoader == null) {
								fragment.dataLoader = new JsonLoader(loader);
							}
							if (fragment.dataLoader.isLoading()) {
								fragment.dataLoader.cancel();
							}
							fragment.dataLoader.setObserver(loader);
							fragment.dataLoader.load(newUrl);
						}
					} else if (!TextUtils.isEmpty(key) && !key.equals(fragment.shownUrl)) {
						Log.i("NewsTabFragment1", "MSG_REFRESH_PLAYING_LIST, refresh playing list");
						fragment.shownData = cache;
						fragment.shownUrl = key;
						fragment.newsAdapter.onMediaStopped(key);
						
						if (key.equals(fragment.playingUrl)) {
							fragment.newsAdapter.setData(cache.getItems(),fragment.tabAdapter.getItemName(fragment.tabPosition));
							fragment.newsAdapter.notifyDataSetChanged();
							int toIndex = fragment.playingIndex >= 0 ? fragment.playingIndex : 0;
							fragment.newsList.scrollToPosition(toIndex);
							fragment.newsList.refreshItemSelection(toIndex);
						} else {
							fragment.newsAdapter.setData(cache.getItems(),fragment.tabAdapter.getItemName(fragment.tabPosition));
							fragment.newsAdapter.notifyDataSetChanged();
						}
					} else {
						Log.i("NewsTabFragment1", "MSG_REFRESH_PLAYING_LIST, do nothing");
					}
					
                    break;
                }
				
				case MSG_REFRESH_PLAYING_ICON: {
					fragment.newsList.refreshPlayingIcons();
					break;
				}
				case START_PLAY: {
					try {
						// A start is skipped while the image loader's scrolling flag is set;
						// msg.obj carries the resume flag set in schedulePlay.
						if (!ImageLoadUtils.scrollingFlag) {
							fragment.startPlayInSmallWindow((Boolean) msg.obj);
						}
					} catch (NullPointerException e) {
						e.printStackTrace();
					}
					break;
				}
			}
		}
		
	}


	
	// Fills the anchor area for the item now playing and refreshes the like state first. Without
	// anchor name, icon or a non-zero anchor id, the anchor and favourite views are hidden and
	// focus below the player goes to the like button.
	public void updateAnchorInfo(MediaExtend extend) {
		refreshPlayingFavorite();

		if (TextUtils.isEmpty(extend.getAnchor_name()) || TextUtils.isEmpty(extend.getAnchor_icon())
                    || extend.getAnchor_id()==0){
			anchorLayout.setVisibility(View.GONE);
			favoriteText.setVisibility(View.GONE);
			zanLayout.setVisibility(View.VISIBLE);
			newsPlayerLayout.setNextFocusDownId(R.id.zan_layout);
        }else {
            zanLayout.setVisibility(View.VISIBLE);
            shareLayout.setVisibility(AppConfig.flagG ? View.GONE : View.VISIBLE);
			newsPlayerLayout.setNextFocusDownId(R.id.anchor_top_name);
			playingTitle.setVisibility(View.VISIBLE);
			playingTitle.setText(extend.getName());
			anchorLayout.setVisibility(View.VISIBLE);
			anchorName.setText(extend.getAnchor_name());
			ImageLoadUtils.loadPlaceholder(this, anchorIcon, extend.getAnchor_icon());
			if (!StrategyConfig.hideFavButton()){
				favoriteText.setVisibility(View.VISIBLE);
			}
			if (StrategyConfig.isDMBox()){
				// The anchor box width is text width plus an 81px margin plus one average
				// character width: a 4-character name 120px wide gives 120 + 81px + 30.
				int anchorNameWidth = measureTextWidth(extend.getAnchor_name(), anchorName.getPaint());
				int eachLenth = anchorNameWidth/extend.getAnchor_name().length();
				Log.i("NewsTabFragment1","anchorNameWidth:"+anchorNameWidth);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                int newWidth = anchorNameWidth+getResources().getDimensionPixelSize(R.dimen.dimen_81px)+eachLenth;
                params.width = newWidth;
                params.addRule(RelativeLayout.BELOW,R.id.playing_item_title);
                params.addRule(RelativeLayout.ALIGN_LEFT,R.id.playing_item_title);
                params.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_20px);
				anchorLayout.setLayoutParams(params);
            }
			// The favourite state is read from the "anchor" store by the anchor id as text and
			// sets the favourite button label.
			anchorFavorited = HandleDbManager.getInstance().contains("" + extend.getAnchor_id(), "anchor");
			String anchorText = anchorFavorited ? getResources().getString(R.string.anchor_cancel_favorite): getResources().getString(R.string.anchor_favorite);
			favoriteText.setText(anchorText);
		}
	}

    // Removes played items from contents in place, but keeps at least 8 items when enough exist.
    // If fewer than 8 unplayed items remain, random played ids are dropped from the removal list
    // until 8 would remain or none are left.
    public void removePlayedItems(List<MediaExtend> contents) {
		List<String> playedIds = EnjoyCacheManager.getInstance().getPlayedIds("news", "news", contents);

		Log.i("NewsTabFragment1", "ids length:" + playedIds.size());
		int length = contents.size() - playedIds.size();

		// With 20 items of which 15 were played, 5 remain, so 3 random played ids are dropped: 12
		// items are removed and 8 kept.
		if (length < 8) {
			for (int j = 0; j < 8 - length && playedIds.size() > 0; j++) {
				playedIds.remove(random.nextInt(playedIds.size()));
			}
		}

		Iterator<MediaExtend> iterator = contents.iterator();
		while (iterator.hasNext()) {
			MediaExtend extend = iterator.next();
			for (String id : playedIds) {
				if (extend.getMedia_id().equals(id)) {
					iterator.remove();
					break;
				}
			}
		}
    }

    // Sets background visibility and title colour from rotating, then fades the background from
    // transparent to opaque over 500 ms, reusing one AnimatorSet across calls.
    public final void showBackgroundAnimation() {
        if(!this.rotating){
            this.newsBgImage.setVisibility(View.VISIBLE);
            this.playingTitle.setBackgroundColor(this.getResources().getColor(R.color.font_color_alpha_10));
        } else {
            this.newsBgImage.setVisibility(View.GONE);
            this.playingTitle.setBackgroundColor(this.getResources().getColor(R.color.news_tab_title));
        }

        if(this.bgAnimator == null) {
            this.bgAnimator = new AnimatorSet();
        }

        ObjectAnimator oaA = ObjectAnimator.ofFloat(this.newsBgImage, "alpha", new float[]{0.0F, 1.0F});
        this.bgAnimator.play(oaA);
        this.bgAnimator.setInterpolator(new LinearInterpolator());
        this.bgAnimator.setDuration(500L);
        this.bgAnimator.start();
    }

    // Cancels a running fade and restores the hidden background and the title colour used while
    // the tab is shown.
    public void hideBackgroundAnimation() {
		if(this.bgAnimator != null) {
			this.bgAnimator.cancel();
		}
		this.newsBgImage.setVisibility(View.GONE);
		this.playingTitle.setBackgroundColor(this.getResources().getColor(R.color.news_tab_title));
    }

	public final void schedulePlayDelayed(boolean resume) {
		schedulePlay(DELAY_START_PLAY, resume);
	}

    // Queues START_PLAY after delayMillis only when the fragment is entered and playingMediaData
    // already has items, so the very first start has to come from resetPullState. Pending start
    // and icon messages are removed first, so repeated calls leave one start.
    public void schedulePlay(long delayMillis, boolean resume) {
        Log.i("NewsTabFragment1", "startToPlay");
        if (!isEntered()) {
            Log.d("NewsTabFragment1", "==startToPlay no Enter==");
            return;
        }

        if (playingMediaData != null && playingMediaData.getItems() != null
                && playingMediaData.getItems().length != 0) {
            // cancel all play UI and play new
            if (messageHandler != null) {
                if (messageHandler.hasMessages(START_PLAY)) {
                    messageHandler.removeMessages(START_PLAY);
                }
                if (messageHandler.hasMessages(MSG_REFRESH_PLAYING_ICON)) {
                    messageHandler.removeMessages(MSG_REFRESH_PLAYING_ICON);
                }

                // try to start play
                Message msgStart = new Message();
                msgStart.what = START_PLAY;
                // resume is boxed into msg.obj; FragmentHandler unboxes it for
                // startPlayInSmallWindow.
                msgStart.obj = resume;
                messageHandler.sendMessageDelayed(msgStart, delayMillis);
                messageHandler.sendEmptyMessageDelayed(MSG_REFRESH_PLAYING_ICON, DELAY_REFRESH_PLAYING_ICON);
            }
        } else {
            Log.i("NewsTabFragment1", "startToPlay return, because not refresh data");
        }
    }

    // Gives the player a new item array and start index (-1 passes no new start), and mirrors the
    // array in playingMediaData so indexes from playerToPlay match it.
    public final void refreshPlayerList(MediaExtend[] extends1, int index) {
        playerLayout.refreshSpecialData(extends1, index);
        if (playingMediaData != null) {
            playingMediaData.setItems(null);
            playingMediaData.setItems(extends1);
        }
    }

    // Starts playback from the START_PLAY message; returns without effect without network or while
    // already playing.
    public final void startPlayInSmallWindow(boolean isNormal) {
        Log.i("NewsTabFragment1", "startToPlay");

        if (!DeviceUtil.isNetworkAvailable() || playing) {
            Log.i("NewsTabFragment1", "network invalid, can not play in small window");
            return;
        }

        // playingMediaData is rebuilt from playingData before the remaining checks, as in
        // resetPullState.
        playingMediaData = new SpecialMediaData();
        if (playingData != null) {
            playingMediaData.setItems(playingData.getItems());
        } else {
            playingMediaData.setItems(null);
        }

        if (!isEntered()) {
            Log.d("NewsTabFragment1", "==play no Enter==");
            return;
        } else if (BaseFragment.pullAnimRunning) {
            Log.d("NewsTabFragment1", "==play 聚光灯浮层广告展示中，不播放==");
            return;
        } else if (getActivity() instanceof HomeActivity && isEntered()) {
            HomeActivity mActivity = (HomeActivity) getActivity();
            if (mActivity.shouldShowAd(tabType)) {
                Log.d("NewsTabFragment1", "==play 自动播放前检测到有聚光灯广告==");
                stopToPlay();
                if (messageHandler.hasMessages(START_PLAY)) {
                    messageHandler.removeMessages(START_PLAY);
                }
                BaseFragment.pullAnimRunning = true;
                mActivity.playSpotAnim();
                return;
            }
        }

        playing = true;

        ClickReportInfo.getInstance().reset();
        SettingsStore.getInstance().savePlaybackSettings();
        ClickReportInfo.getInstance().setPlayType("3");

        // Only a normal resume continues the player's existing list; otherwise the list restarts
        // at index 0 and playingIndex is set to 0.
        if (isNormal && playerLayout.hasInitRelative()) {
            playerLayout.playSpecialContinue();
        } else {
            playingIndex = 0;
            playerLayout.playSpecial(playingMediaData, "news", 3, 0, 0);
        }

        Log.i("NewsTabFragment1", "播放的 play:" + playingIndex);
    }

    // Makes the tab list, news list and player container visible, skipping any view not created
    // yet.
    public void showListViews() {
        if (channelList != null) {
            channelList.setVisibility(View.VISIBLE);
        }

        if (newsList != null) {
            newsList.setVisibility(View.VISIBLE);
        }

        if (newsPlayerLayout != null) {
            newsPlayerLayout.setVisibility(View.VISIBLE);
        }
    }
    
    // A focused like button shows the focus icon in both states; unfocused, it shows liked or not
    // liked, and the label follows vSelect.
    public final void updateZanView(boolean vSelect){
				String mZanName;
        if (vSelect) {
           mZanName = "" + getResources().getString(R.string.zaned);
					if (zanLayout.hasFocus()){
						zanIcon.setBackgroundResource(R.drawable.icon_focus_zan);
					}else {
						zanIcon.setBackgroundResource(R.drawable.icon_focus_zaned);
					}
        } else {
            mZanName = "" + getResources().getString(R.string.zan);
					if (zanLayout.hasFocus()){
						zanIcon.setBackgroundResource(R.drawable.icon_focus_zan);
					} else {
						zanIcon.setBackgroundResource(R.drawable.icon_zan);
					}
        }
				zanName.setText(mZanName);
    }

	// Adds or removes the anchor in the "anchor" store by its id as text, shows the toast for that
	// action, then flips anchorFavorited and the button label.
	public final void toggleAnchorFavorite(MediaExtend extend) {
		if (anchorFavorited) {
			HandleDbManager.getInstance().delete("" + extend.getAnchor_id(), "anchor");
		} else {
			HandleDbManager.getInstance().addAnchor("" + extend.getAnchor_id(), "anchor", extend.getAnchor_name(),
					extend.getAnchor_icon(), "4");
		}
		if (anchorFavorited) {
			GlobalApplication.getInstance().showToast(R.string.un_cancel_anchor_favorited);
		} else {
			GlobalApplication.getInstance().showToast(R.string.un_anchor_favorited);
		}
		anchorFavorited = !anchorFavorited;
		String anchorText = anchorFavorited
				? "" + getResources().getString(R.string.anchor_cancel_favorite)
				: "" + getResources().getString(R.string.anchor_favorite);
		favoriteText.setText(anchorText);
	}

	// selected is the like state before the click. Video type 0 uses the "mplay" or "mplay_bestv"
	// store and type 2 uses "vplay"; for other types the store is not changed, yet the toast,
	// animation and state flip still happen.
	public void toggleZanState(boolean selected) {
		String type = "mplay_bestv";
		if (selected) {
			if (playerLayout.mVideoType == 0) {
				HandleDbManager.getInstance().delete(playerLayout.mMediaId, !playerLayout.mIsBestvVideo? "mplay" : type);
			} else if (playerLayout.mVideoType == 2) {
				HandleDbManager.getInstance().delete(playerLayout.mMediaId, "vplay");
			}
		} else {
			if (playerLayout.mVideoType == 0) {
				// Adding a type 0 like reads name and still image from the item at playingIndex,
				// so playingIndex must be a valid index into playingMediaData.
				MediaExtend playingItem = playingMediaData.getItems()[playingIndex];
				HandleDbManager.getInstance().addMedia(playerLayout.mMediaId, !playerLayout.mIsBestvVideo? "mplay" : type,
								playingItem.getName(), playingItem.getStill());
			} else if (playerLayout.mVideoType == 2) {
				SvideoInfo.SvideoData svideodate = playerLayout.mSvideoData;

				HandleDbManager.getInstance().addSvideo(svideodate.getMedia_id(), "vplay",
                        svideodate.getName(), svideodate.getAnchor_icon(), svideodate.getAnchor_name(),
						svideodate.getAnchor_id(), svideodate.getStill());
			}
		}
		if (selected) {
			GlobalApplication.getInstance().showToast(R.string.cancel_zan);
		} else {
			GlobalApplication.getInstance().showToast(R.string.zan_zaned);
			playZanAnimation();
		}

		videoFavorited = selected ? false : true;
		updateZanView(videoFavorited);
	}

	// Moves the tab highlight back to selectedTab, the playing tab. tabPosition is set only in the
	// posted runnable, after the tab list has laid out the scrolled position.
	public void resetTabHighlight() {
		tabAdapter.clearSelection();
		tabData.getData().getItems().get(selectedTab).setSelected(false);
		tabAdapter.notifyDataSetChanged();
		channelLayoutManager.scrollToPosition(selectedTab);
		channelList.post(new Runnable() {
			@Override
			public void run() {
                channelList.setmLastSelected(channelLayoutManager.findViewByPosition(selectedTab));
				tabPosition = selectedTab;
			}
		});
	}

}
