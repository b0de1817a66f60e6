/*
 * Runs a playlist screen for one topic: a list of items beside an embedded player, a favorite
 * toggle, and paged loading of more items. onCreate takes SpecialMediaData out of the
 * SpecialObject given to setSpecialData and chooses picture or text list mode. onCreateView wires
 * the views, and onStart registers with EventBus and calls startToPlay. The player reports back
 * through the PlayerStatusListener methods: playerToPlay moves the list highlight and captions,
 * and playerComplete either plays the next item or first fetches the next page. Paging runs from
 * downloadNextPageData through SpecialDataCallback and SpecialInfoHandler into
 * onSpecialDataLoaded, which appends the items and rebuilds the adapter on the main thread.
 */
package tv.fun.orange.media.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.core.GlobalApplication;
import app.core.util.DeviceUtil;
import app.common.util.DimenUtils;
import app.common.image.ImageLoadUtils;
import app.common.image.ImageLoaderWrapper;
import app.pay.entry.PayEntry;
import app.report2.SettingsStore;
import app.report2.ClickReportInfo;
import app.partner.AppType;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.fun.orange.R;
import tv.fun.orange.bean.SpecialMediaObject;
import tv.fun.orange.common.jsonloader.JsonLoader;
import tv.fun.orange.common.utils.BitMapUtil;
import tv.fun.orange.commonres.widget.FocusbleLayout;
import tv.fun.orange.commonres.widget.TvTextView;
import tv.fun.orange.media.adapters.SpecialPlayerListAdapter;
import tv.fun.orange.media.adapters.SpecialPlayerPicListAdpter;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.bean.SpecialMediaData;
import tv.fun.orange.media.bean.SpecialObject;
import tv.fun.orange.media.bean.SvideoInfo;
import tv.fun.orange.media.constants.MediaConstant;
import tv.fun.orange.media.event.ShowHomeEvent;
import tv.fun.orange.media.listener.SpecialDataCallback;
import tv.fun.orange.player.ui.PlayerFrameLayout;
import tv.fun.orange.playerview.AbsPlayerFrameLayout;
import tv.fun.orange.storage.db.HandleDbManager;
import tv.fun.orange.ui.special.SpecialPlayerItemBaseHolder;
import tv.fun.orange.ui.special.SpecialPlayerListContainer;
import tv.fun.orange.ui.special.SpecialPlayerListView;

public class SpecialPlayerFragment extends BaseFragment implements AbsPlayerFrameLayout.PlayerStatusListener {

    public static final String INTENT_URL = "url";
    /**
     * User pause state, static so every instance and the static isPaused read the same value;
     * onCreate resets it to false.
     */
    public static boolean paused = false;
    /**
     * Must be set through setSpecialData before onCreate; onSpecialDataLoaded replaces the item
     * array held inside its wrapped SpecialMediaObject.
     */
    public SpecialObject specialObject;
    /**
     * Url of the current page; downloadNextPageData rewrites it to the next page before
     * requesting, so a page index in the url that differs from pageIndex means a request is in
     * flight.
     */
    public String url;
    public boolean showFavorite;
    /**
     * Read only in onCreateView to show or hide relativeTitle; false unless other code sets it.
     */
    public boolean showRelativeTitle;
    /**
     * Cached in onCreate and stays null when the special data is invalid; the view and lifecycle
     * callbacks return early on null.
     */
    public SpecialMediaData mediaData;

    public TextView titleView, favoriteText,subtitleView,timeView,durationView;
    public TextView relativeTitle;
    public View rootView, favButton;
    public SpecialPlayerListView listView;

    public RelativeLayout playerContainer;
    public PlayerFrameLayout playerLayout;
    public SpecialPlayerListAdapter listAdapter = null;
    public SpecialPlayerPicListAdpter picListAdapter = null;
    /**
     * -1 means nothing has been chosen; onCreateView and startToPlay treat a negative value as 0,
     * and stopPlayback resets it to -1.
     */
    public int playingIndex = -1; // 正在播放的index
    /**
     * Start offset passed to playSpecial on the first start; getCurrentPosition falls back to it
     * when there is no player.
     */
    public int savedPosition = 0;
    /**
     * True when add_img is 1; chooses SpecialPlayerPicListAdpter and its PicItemHolder rows
     * instead of SpecialPlayerListAdapter and ListItemHolder rows everywhere below.
     */
    public boolean isPicMode = false;
    public TextView playingTitle;
    public TvTextView watchRelativeText;

    public boolean isFavorited = false;
    public int listMarginTop;
    /**
     * Index given to setAdapter after a page load, so the rebuilt list keeps the row the user was
     * on.
     */
    public int focusIndex;
    /**
     * Compared with clickInterval in the item click listener; this class only reads it.
     */
    public long lastClickTime = 0;
    // Minimum interval between list item clicks, in milliseconds
    public static long clickInterval = 1000L;
    /**
     * True between onPause and onResume; playerOnPrepare pauses any item that becomes ready in
     * that window.
     */
    public boolean inBackground = false;
    /**
     * Read once by entryDetailPage.
     */
    public SvideoInfo.PositiveInfo positiveInfo = null;

    /**
     * Last page merged into the list, starting at 1; incremented only after a successful load.
     */
    public int pageIndex = 1;

    public RefreshHandler handler;
    public SpecialInfoHandler infoHandler;
    /**
     * Set while playerComplete waits for the next page; the load result, success or failure,
     * clears it and calls playSpecialNext.
     */
    public boolean pendingPlayNext = false;
    /**
     * Failed page loads so far; at 3, tryLoadMore and downloadNextPageData both stop requesting.
     */
    public int retryCount = 0;
    /**
     * Keeps startToPlay from starting twice; cleared by stopPlayback, playerError and onResume
     * when the player was released.
     */
    public boolean isPlayingFlag = false;

    public static void setPaused(boolean paused) {
        SpecialPlayerFragment.paused = paused;
    }

    /**
     * Holds the fragment through a WeakReference, so queued messages do not keep it reachable;
     * once it is collected, messages are dropped.
     */
    public static class RefreshHandler extends Handler {
        /**
         * 1000 is the message code (what), not a time; the repeat period is the 128 ms passed when
         * scheduling.
         */
        private static final int MSG_REFRESH_PLAY_ICON_DELAY = 1000;
        public WeakReference<SpecialPlayerFragment> fragmentRef = null;

        public RefreshHandler(SpecialPlayerFragment ref) {
            fragmentRef = new WeakReference<>(ref);
        }

        @Override
        public void handleMessage(Message msg) {
            SpecialPlayerFragment activity = fragmentRef.get();

            if (activity == null) {
                return;
            }

            switch (msg.what) {
                case MSG_REFRESH_PLAY_ICON_DELAY:
                    activity.listView.refreshPlayingIcon();
                    // Posts itself again, so once started the playing-icon refresh repeats every
                    // 128 ms until the weak reference is empty.
                    sendEmptyMessageDelayed(MSG_REFRESH_PLAY_ICON_DELAY, 128);
                    break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Removes any queued message with the same code before posting, so at most one is pending;
     * does nothing when onCreate returned before creating handler.
     */
    public void scheduleRefresh(int key, long delay) {
        if (null == handler) {
            return;
        }

        if (handler.hasMessages(key)) {
            handler.removeMessages(key);
        }

        handler.sendEmptyMessageDelayed(key, delay);
    }

    /**
     * With a url, hides the text title and loads the remote image sized to the screen. On devices
     * where DeviceUtil.isChipType338Or358 is true, it is sized to 80% of each side, e.g. 1920x1080
     * becomes 1536x864. Without a url, shows title as text and decodes the bundled background off
     * the main thread.
     */
    public final void applyBackground(String url, String title) {
        if (!TextUtils.isEmpty(url)) {
            titleView.setVisibility(View.GONE);
            int width = GlobalApplication.getInstance().getScreenWidth();
            int height = GlobalApplication.getInstance().getScreenHeight();

            String bgUrl = "";
            if (DeviceUtil.isChipType338Or358()) {
                bgUrl = ImageLoaderWrapper.resizeUrl(url, (int) (width * 0.8f), (int) (height * 0.8f));
            } else {
                bgUrl = ImageLoaderWrapper.resizeUrl(url, width, height);
            }

            ImageLoadUtils.loadBackgroundImage(getActivity(), getActivity().getWindow(), bgUrl);
        } else {
            titleView.setText(title);
            GlobalApplication.getInstance().runWork(new Runnable() {
                @Override
                public void run() {
                    final BitmapFactory.Options opt = new BitmapFactory.Options();
                    // A sample size of 2 halves each side, so the bitmap holds a quarter of the
                    // pixels.
                    opt.inSampleSize = 2;
                    BitMapUtil.decodeResource(R.drawable.special_player_bg, opt,
                            new BitMapUtil.DecodeCallback() {
                                @Override
                                public void OnDecode(final Bitmap bitmap) {
                                    if (bitmap != null) {

                                        // The window is changed on the main thread, and only if
                                        // the activity has not finished while the bitmap was
                                        // decoding.
                                        GlobalApplication.getInstance().postMain(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (getActivity() != null && !getActivity().isFinishing()) {
                                                    Drawable background = new BitmapDrawable(getResources(),bitmap);
                                                    getActivity().getWindow().setBackgroundDrawable(background);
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

    /**
     * Takes effect only if called before onCreateView and the first startToPlay: onCreateView
     * highlights index and playSpecial starts at pos.
     */
    public void setPlaybackPosition(int index, int pos) {
        playingIndex = index;
        savedPosition = pos;
    }

    /**
     * Sets the special data, its page url and whether the favorite button is shown.
     */
    public void setSpecialData(SpecialObject data, String url, boolean showFavorited) {
        // Must happen before onCreate; otherwise onCreate finds no data and finishes the activity.
        this.specialObject = data;
        this.url = url;
        showFavorite = showFavorited;
        Log.d("SpecialPlayerFragment", "setSpecialData");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d("SpecialPlayerFragment", "onActivityCreated");
    }

    /**
     * Takes the media data out of the special object and builds both handlers; nothing is set up
     * when the data is missing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("SpecialPlayerFragment", "onCreate");

        // On this path mediaData stays null, which the view and lifecycle callbacks below check
        // before doing anything.
        if(specialObject == null || specialObject.getSpecialObject() == null) {
            Log.e("SpecialPlayerFragment", "init first in, special data invalid!");
            getActivity().finish();
            return;
        }

        setPaused(false);
        mediaData = ((SpecialMediaObject) specialObject.getSpecialObject()).getData();
        // Only the value 1 selects picture mode; any other value gives the text list.
        isPicMode = mediaData.getAdd_img() == 1;
        handler = new RefreshHandler(this);
        infoHandler = new SpecialInfoHandler(this);
    }

    /**
     * Returns null when onCreate found no data; otherwise inflates the layout, sets favorite
     * state, builds the list for the item at playingIndex (0 if unset), fills the captions and
     * wires the click, focus, select and bottom listeners.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("SpecialPlayerFragment", "onCreateView");
        if (mediaData == null) {
            return null;
        }
        rootView = inflater.inflate(R.layout.special_player_activity, container, false);
        titleView = (TextView) rootView.findViewById(R.id.special_title);
        favoriteText = (TextView) rootView.findViewById(R.id.special_favorite);
        favButton = rootView.findViewById(R.id.special_fav_btn);
        favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFavorite();

            }
        });
        subtitleView = (TextView) rootView.findViewById(R.id.playing_item_subtitle);
        timeView = (TextView) rootView.findViewById(R.id.playing_item_time);
        durationView = (TextView) rootView.findViewById(R.id.playing_item_duration);

        applyBackground(mediaData.getBg_img_spec(), mediaData.getName());

        if (!showFavorite) {
            favButton.setVisibility(View.GONE);
        } else {
            // The initial favorite state comes from the database by topic id, and toggleFavorite
            // flips it afterwards.
            isFavorited = HandleDbManager.getInstance().isSpecialSaved(mediaData.getTopic_id());
            if (isFavorited) {
                favoriteText.setText(R.string.un_favorited);
                // The highlight color is skipped when AppType.isOrangeChild() is true, leaving the
                // default text color.
                if (!AppType.isOrangeChild()) {
                    favoriteText.setTextColor(getResources().getColor(R.color.orange_color));
                }
            } else {
                favoriteText.setText(R.string.special_favorite);
                favoriteText.setTextColor(getResources().getColor(android.R.color.white));
            }
        }

        relativeTitle = (TextView) rootView.findViewById(R.id.relative_title);
        if(showRelativeTitle){
            relativeTitle.setVisibility(View.VISIBLE);
        }else{
            relativeTitle.setVisibility(View.GONE);
        }

        int index = playingIndex;
        if (index < 0) {
            index = 0;
        }

        listView = (SpecialPlayerListView) rootView.findViewById(R.id.special_play_list);

        // Requires at least index + 1 items in the array.
        String mediaId = mediaData.getItems()[index].getMedia_id();
        if (isPicMode) {
            // The playing media id is given to the adapter class before the adapter is built.
            SpecialPlayerPicListAdpter.setPlayingId(mediaId);
            picListAdapter = new SpecialPlayerPicListAdpter(getActivity(), mediaData.getItems());
            listView.setAdapter("special_type", picListAdapter, index, 6, listMarginTop);
            // Only picture mode starts the repeating playing-icon refresh.
            scheduleRefresh(RefreshHandler.MSG_REFRESH_PLAY_ICON_DELAY, 128);
        } else {
            SpecialPlayerListAdapter.setPlayingId(mediaId);
            listAdapter = new SpecialPlayerListAdapter((SpecialActivity) getActivity(), mediaData.getItems());
            listView.setAdapter("special_type", listAdapter, index, 9, listMarginTop);
        }
        listMarginTop = getResources().getDimensionPixelOffset(R.dimen.special_player_list_container_margin_top);
        listView.setFocusState(FocusbleLayout.FocusState.FOCUSED);


        // Recolors the selected row's text and the list focus state to match whether the list has
        // focus; a missing selected view or holder leaves both unchanged, and any exception is
        // logged.
        listView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                Log.i("SpecialPlayerFragment", "mListView onFocusChange, arg1:" + hasFocus);
                try {
                    View v = listView.getSelectedView();
                    if (v == null) {
                        return;
                    }

                    SpecialPlayerPicListAdpter.PicItemHolder picHolder = null;
                    SpecialPlayerListAdapter.ListItemHolder holder = null;
                    if (isPicMode) {
                        picHolder = (SpecialPlayerPicListAdpter.PicItemHolder) v.getTag();
                        if (null == picHolder) return;
                    } else {
                        holder = (SpecialPlayerListAdapter.ListItemHolder) v.getTag();
                        if (null == holder) return;
                    }

                    if (hasFocus) {
                        listView.setFocusState(FocusbleLayout.FocusState.FOCUSED);
                        if (isPicMode) {
                            picHolder.updateTextColor(true, true);
                        } else {
                            holder.updateTextColor(true, true);
                        }
                    } else {
                        listView.setFocusState(FocusbleLayout.FocusState.NONE);
                        if (isPicMode) {
                            picHolder.updateTextColor(false, true);
                        } else {
                            holder.updateTextColor(false, true);
                        }
                    }
                } catch (Exception e) {
                    Log.e("SpecialPlayerFragment", "mListView onFocusChange error:" + e);
                }
            }
        });

        // Selection moves recolor the row being entered or left, passing whether the list itself
        // is focused; a missing row is caught as a NullPointerException and printed.
        listView.setOnSelectListener(new SpecialPlayerListContainer.OnSelectListener() {
            @Override
            public void onSelected(int focusIndex) {
                Log.i("SpecialPlayerFragment", "mListView onSelected, arg1:" + focusIndex);
                try {
                    View v = listView.getChild(focusIndex);
                    if (isPicMode) {
                        SpecialPlayerPicListAdpter.PicItemHolder holderTmp =
                                (SpecialPlayerPicListAdpter.PicItemHolder) v.getTag();
                        holderTmp.updateTextColor(listView.getFocusState() ==
                                FocusbleLayout.FocusState.FOCUSED, true);
                    } else {
                        SpecialPlayerListAdapter.ListItemHolder holderTmp =
                                (SpecialPlayerListAdapter.ListItemHolder) v.getTag();
                        holderTmp.updateTextColor(listView.getFocusState() ==
                                FocusbleLayout.FocusState.FOCUSED, true);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDisSelected(int focusIndex) {
                Log.i("SpecialPlayerFragment", "mListView onDisSelected, arg1:" + focusIndex);
                try {
                    View v = listView.getChild(focusIndex);
                    if (isPicMode) {
                        SpecialPlayerPicListAdpter.PicItemHolder holderTmp =
                                (SpecialPlayerPicListAdpter.PicItemHolder) v.getTag();
                        holderTmp.updateTextColor(listView.getFocusState() ==
                                FocusbleLayout.FocusState.FOCUSED, false);
                    } else {
                        SpecialPlayerListAdapter.ListItemHolder holderTmp =
                                (SpecialPlayerListAdapter.ListItemHolder) v.getTag();
                        holderTmp.updateTextColor(listView.getFocusState() ==
                                FocusbleLayout.FocusState.FOCUSED, false);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });

        // A click within clickInterval of lastClickTime is ignored. Clicking the row already
        // playing toggles pause and redraws its icon; any other row asks the player to switch, and
        // playingIndex then changes in playerToPlay.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.i("SpecialPlayerFragment", "mListView onItemClick, index:" + position);

                if ((SystemClock.elapsedRealtime() - lastClickTime) < clickInterval) {
                    Log.i("SpecialPlayerFragment", "mListView onItemClick, ignore");
                    return;
                }

                if (playingIndex == position) {
                    if (isPaused()) {
                        setPaused(false);
                        playerLayout.start();
                    } else {
                        setPaused(true);
                        playerLayout.pause();
                    }
                    ((SpecialPlayerItemBaseHolder) view.getTag()).setItemPlayStatus();
                } else {
                    playerLayout.playSpecialIndexVideo(position);
                }
            }
        });

        // Reaching the list bottom prefetches the next page; the return value reports whether a
        // request started.
        listView.setOnBottomListener(new SpecialPlayerListContainer.OnBottomListener() {
            @Override
            public boolean onBotttom() {
                return downloadNextPageData();
            }
        });

        playingTitle = (TextView) rootView.findViewById(R.id.playing_item_title);
        playingTitle.setHorizontalFadingEdgeEnabled(false);
        playingTitle.setText(mediaData.getItems()[index].getName());
        subtitleView.setText(mediaData.getItems()[index].getAword());
        // The subtitle row is hidden when the item has no aword, so it takes no space.
        if (TextUtils.isEmpty(mediaData.getItems()[index].getAword())) {
            subtitleView.setVisibility(View.GONE);
        }

        timeView.setText(formatDate(mediaData.getItems()[index].getCreate_time()));
        playerContainer = (RelativeLayout)rootView.findViewById(R.id.special_player_layout);
        // When playback has started, resumes if needed, clears paused, goes full screen and moves
        // focus into the player unless the current ad is a landing ad; before that, the click
        // starts playback instead.
        playerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("SpecialPlayerFragment", "mVideoViewLayout onClick");
                if (isPlayingFlag) {
                    if (!playerLayout.isPlaying()) {
                        playerLayout.start();
                    }
                    setPaused(false);
                    SpecialPlayerItemBaseHolder holder = listView.getPlayingItem();
                    if (holder != null) {
                        holder.setItemPlayStatus();
                    }

                    playerLayout.setFullScreen();
                    // For a landing ad, focus is left where it is.
                    boolean isCurrentPlayAdLanding = playerLayout.checkCurrentAdIsLanding();
                    if (!isCurrentPlayAdLanding) {
                        playerLayout.setFocusable(true);
                        playerLayout.requestFocus();
                    }

                } else {
                    startToPlay();
                }
            }
        });

        // The player container starts with focus, so the first OK press reaches its click
        // listener.
        playerContainer.requestFocus();

        final String title = mediaData.getName();
        final String aword = mediaData.getAword();
        final String still = mediaData.getStill();
        final String actionTemplate = mediaData.getType();

        Log.i("SpecialPlayerFragment", "action_template:" + actionTemplate
                + ", special_id:" + mediaData.getTopic_id());

        // Sets the play type for click reports only when the data type is a special template.
        if(MediaConstant.isSpecialTemplate(actionTemplate)){
            ClickReportInfo.getInstance().setPlayType("1");
        }
        ClickReportInfo.getInstance().setVideo("2");

        watchRelativeText =(TvTextView) rootView.findViewById(R.id.watch_relative_video_text);
        // The icon typeface lets the leading character draw as an icon before the text.
        watchRelativeText.setTypeface(DimenUtils.getIconTypeface());
        watchRelativeText.setText("\ue676" + " "
                + getResources().getString(R.string.watch_relative_video));
        watchRelativeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("SpecialPlayerFragment", "relativeVideoText onClick");
                entryDetailPage();
            }
        });

        SettingsStore.getInstance().loadTabConfig();
        // playerLayout is assigned last; the listeners above use it only when they fire, after
        // this method has returned.
        playerLayout = (PlayerFrameLayout) rootView.findViewById(R.id.player_layout);
        playerLayout.setPlayerPage("special_normal", "special");
        // Makes this fragment receive the player status callbacks that follow.
        playerLayout.setPlayerStatusListener(this);
        playerLayout.setShowProgress();
        Log.d("SpecialPlayerFragment", "onCreateView end");
        return rootView;
    }

    /**
     * Reads positiveInfo once into a local and logs its media id when one is present.
     */
    public void entryDetailPage() {
        Log.i("SpecialPlayerFragment", "entryDetailPage");
        final SvideoInfo.PositiveInfo positive = positiveInfo;
        if (null != positive && !TextUtils.isEmpty(positive.getMedia_id())) {
            Log.i("SpecialPlayerFragment", "entryDetailPage onClick, mediaId:"
                    + positive.getMedia_id());
        }
    }

    /**
     * Static accessors that read or write the fields of the instance passed in.
     */
    public static SpecialPlayerListView getListView(SpecialPlayerFragment f) {
        return f.listView;
    }

    public static int getFocusIndex(SpecialPlayerFragment f) {
        return f.focusIndex;
    }

    public static int getListMarginTop(SpecialPlayerFragment f) {
        return f.listMarginTop;
    }

    public static boolean isPendingPlayNext(SpecialPlayerFragment f) {
        return f.pendingPlayNext;
    }

    /**
     * Returns the value just assigned.
     */
    public static boolean setPendingPlayNext(SpecialPlayerFragment f, boolean v) {
        return f.pendingPlayNext = v;
    }

    public static SpecialPlayerListAdapter getListAdapter(SpecialPlayerFragment f) {
        return f.listAdapter;
    }

    public static SpecialPlayerPicListAdpter getPicListAdapter(SpecialPlayerFragment f) {
        return f.picListAdapter;
    }

    public static boolean isPicMode(SpecialPlayerFragment f) {
        return f.isPicMode;
    }

    public static long getLastClickTime(SpecialPlayerFragment f) {
        return f.lastClickTime;
    }

    public static long getClickInterval() {
        return clickInterval;
    }

    public static int getPlayingIndex(SpecialPlayerFragment fragment) {
        return fragment.playingIndex;
    }

    public static PlayerFrameLayout getPlayerLayout(SpecialPlayerFragment fragment) {
        return fragment.playerLayout;
    }

    public static boolean isPlayingFlag(SpecialPlayerFragment fragment) {
        return fragment.isPlayingFlag;
    }


    public static void onFavoriteClick(SpecialPlayerFragment f) {
    	f.toggleFavorite();
    }

    public static void startPlayback(SpecialPlayerFragment fragment) {
        fragment.startToPlay();
    }

    /**
     * Does nothing while isPlayingFlag is set. Otherwise clears the click report fields, then
     * resumes the player's loaded list with playSpecialContinue, or calls playSpecial at
     * playingIndex (0 if unset) and savedPosition.
     */
    public final void startToPlay() {
        Log.i("SpecialPlayerFragment", "startToPlay");
        if (isPlayingFlag) {
            Log.i("SpecialPlayerFragment", "startToPlay, isPipPlaying, do nothing");
            return;
        }
        // Set before any other step, so a second call made while starting returns at once.
        isPlayingFlag = true;
        SettingsStore.getInstance().saveRecentSettings();
        if (mediaData != null && MediaConstant.isSpecialTemplate(mediaData.getType())) {
            ClickReportInfo.getInstance().setPlayType("1");
        }
        ClickReportInfo.getInstance().setContentId(null);
        ClickReportInfo.getInstance().setVideo(null);
        ClickReportInfo.getInstance().setPayType(null);
        ClickReportInfo.getInstance().setPayPkType(null);
        ClickReportInfo.getInstance().setExtra(null);
        if(specialObject == null){
            Log.e("SpecialPlayerFragment", "startToPlay, but sSpecialData == null");
            return;
        }
        // playSpecialContinue is used when the player already holds the list, as after an earlier
        // start.
        if (playerLayout.hasInitRelative()) {
            playerLayout.playSpecialContinue();
        } else {
            final int index = (playingIndex < 0) ? 0 : playingIndex;
            playerLayout.playSpecial(((SpecialMediaObject)specialObject.getSpecialObject()).getData(),
                    null, 3, index, savedPosition);
        }
    }

    public static boolean isPaused() {
        return paused;
    }

    /**
     * Returns true when the event is consumed. Every key is swallowed while the activity finishes.
     * D-pad down on the focused favorite button moves focus into the list and paints the selected
     * row as focused; other keys are left to the caller.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (getActivity().isFinishing()) {
            Log.e("SpecialPlayerFragment", "dispatchKeyEvent, but activity is finishing");
            return true;
        }

        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN &&
            favButton.isFocused()) {
            Log.i("SpecialPlayerFragment", "dispatchKeyEvent, to listview from fav view");
            listView.requestFocus();
            listView.setFocusState(FocusbleLayout.FocusState.FOCUSED);
            if (isPicMode) {
                ((SpecialPlayerPicListAdpter.PicItemHolder) listView.getSelectedView().getTag()).updateTextColor(true, true);
            } else {
                ((SpecialPlayerListAdapter.ListItemHolder) listView.getSelectedView().getTag()).updateTextColor(true, true);
            }
            return true;
        }
        return false;
    }

    /**
     * Swallows the menu key while the player is windowed; in full screen it is left to other
     * handlers.
     */
    public boolean onMenuKeyUp(int keyCode, KeyEvent event) {
        if (!playerLayout.isFullScreen() && keyCode == KeyEvent.KEYCODE_MENU) {
            Log.i("SpecialPlayerFragment", "KEYCODE_MENU onKeyUp");
            return true;
        }
        return false;
    }

    /**
     * Resets playingIndex and isPlayingFlag, so the next startToPlay starts playSpecial from item
     * 0 instead of continuing.
     */
    public final void stopPlayback() {
        Log.i("SpecialPlayerFragment", "stopPlayback");
        playingIndex = -1;
        isPlayingFlag = false;
        playerLayout.stopPlayback(true);
    }

    /**
     * Lets the player release its references once the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        Log.v("SpecialPlayerFragment", "onDestroy " + this);
        super.onDestroy();
        if (playerLayout != null) {
            playerLayout.releaseReference();
        }
    }

    /**
     * Pairs with onStart: unregisters from EventBus and stops playback. It is skipped when there
     * is no data, in which case onStart never registered.
     */
    @Override
    public void onStop() {
        super.onStop();
        if(mediaData == null) {
            return;
        }
        Log.i("SpecialPlayerFragment", "onStop");
        EventBus.getDefault().unregister(this);
        stopPlayback();
    }

    /**
     * Marks the fragment as backgrounded and pauses the player; onResume and playerOnPrepare read
     * the flag.
     */
    @Override
    public void onPause() {
        Log.v("SpecialPlayerFragment", "onPause");
        super.onPause();
        if(mediaData == null) {
            return;
        }
        inBackground = true;
        playerLayout.pause();
    }

    /**
     * On return from the background, restarts the player unless the user had paused it. If the
     * player was released meanwhile, playback is started again, then the background flag is
     * cleared.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.v("SpecialPlayerFragment", "onResume");
        if(mediaData == null) {
            return;
        }
        if (inBackground && !isPaused()) {
            playerLayout.start();
        }
        if (null != playerLayout && playerLayout.isRelease()) {
            // startToPlay returns early while this flag is set, so it is cleared first.
            isPlayingFlag = false;
            startToPlay();
        }
        inBackground = false;
    }

    /**
     * Registers for ShowHomeEvent and starts playback each time the fragment becomes visible,
     * after onStop stopped it.
     */
    @Override
    public void onStart() {
        super.onStart();
        Log.i("SpecialPlayerFragment", "onStart");
        if(mediaData == null){return;}
        EventBus.getDefault().register(this);
        startToPlay();
    }

    /**
     * Prefers the player's own index, falling back to playingIndex when there is no player.
     */
    public int getCurrentPlayIndex(){
        if(playerLayout !=null){
            return playerLayout.getCurrentPlayIndex();
        }
        return playingIndex;
    }

    public int getCurrentPosition(){
        if(playerLayout !=null){
            return playerLayout.getCurrentPosition();
        }
        return savedPosition;
    }

    /**
     * Parses seconds since the epoch as decimal text and prints year-month-day in Asia/Shanghai
     * time. The month is turned 1-based and neither part is zero-padded. Empty input gives an
     * empty string, and text that is not a number throws NumberFormatException.
     */
    public final String formatDate(String date){
        if(TextUtils.isEmpty(date)){
            return "";
        }
        long lTime=Long.parseLong(date);
        Calendar cd = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
        cd.setTimeInMillis(lTime*1000);
        return cd.get(Calendar.YEAR) + "-" + (cd.get(Calendar.MONTH) + 1) + "-"
                + cd.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Flips the stored favorite for the topic and updates the button text and color to match. When
     * saving, getStill is stored as the picture (the first item's still if empty) and getPoster
     * goes into the playDegree slot.
     */
    public final void toggleFavorite() {
        Log.i("SpecialPlayerFragment", "favorited");
        if(specialObject == null){
            Log.e("SpecialPlayerFragment", "favorited, but sSpecialData == null");
            return;
        }

        // This local hides the mediaData field and is read fresh from specialObject.
        SpecialMediaData mediaData = ((SpecialMediaObject)specialObject.getSpecialObject()).getData();
        if(isFavorited){
            //已经收藏了；取消收藏
            Log.i("SpecialPlayerFragment", "favorited,removeSpecialInfo");
            HandleDbManager.getInstance().removeSpecialInfo(mediaData.getTopic_id());
            favoriteText.setText(R.string.special_favorite);
            favoriteText.setTextColor(getResources().getColor(android.R.color.white));
            isFavorited = false;
        }else{
            Log.i("SpecialPlayerFragment", "favorited,saveSpecialInfo");
            String title = mediaData.getName();
            String poster = mediaData.getStill();
            String playDegree = mediaData.getPoster();
            String specialType = mediaData.getType();
            String mediaType = mediaData.getMtype();

            String picUrl = poster;
            if(TextUtils.isEmpty(poster)){
                if(mediaData.getItems() != null && mediaData.getItems().length > 0){
                    picUrl = mediaData.getItems()[0].getStill();
                }
            }

            HandleDbManager.getInstance().saveSpecialInfo(mediaData.getTopic_id(),
                    specialType, title, mediaType, picUrl, playDegree);
            favoriteText.setText(R.string.un_favorited);
            if (!AppType.isOrangeChild()) {
                favoriteText.setTextColor(getResources().getColor(R.color.orange_color));
            }
            isFavorited = true;
        }
    }

    /**
     * Pauses an item that becomes ready while the fragment is in the background or the user has
     * paused.
     */
    @Override
    public void playerOnPrepare() {
        Log.i("SpecialPlayerFragment", "playerOnPrepare");
        if (inBackground) {
            Log.i("SpecialPlayerFragment", "onPrepared, but activity retreated backstage, pause player");
            playerLayout.pause();
        }

        if (SpecialPlayerFragment.isPaused()) {
            playerLayout.pause();
        }
    }

    /**
     * Runs when the player starts an item. If the index changed, it updates the playing id, clears
     * paused and keeps the list focus on the played row. For example, with playingIndex 4 and
     * focus on 4, index 5 calls setNextItemFocus. With 10 items and the last one (9) focused and
     * playing, wrapping to 0 calls resetListview.
     */
    @Override
    public void playerToPlay(String mediaId, int pos, int relative_index) {
        Log.i("SpecialPlayerFragment",
                "playerToPlay, mediaId:" + mediaId + ", relative_index:"
                        + relative_index + ", playingIndex:" + playingIndex);
        if (relative_index != playingIndex) {
            // Indexes at or past the loaded item count are only logged.
            if (specialObject != null && relative_index < ((SpecialMediaObject)specialObject.getSpecialObject()).getData().getItems().length) {
                String mediaIdTmp =  ((SpecialMediaObject)specialObject.getSpecialObject()).getData().getItems()[relative_index].getMedia_id();
                if (isPicMode) {
                    SpecialPlayerPicListAdpter.setPlayingId(mediaIdTmp);
                } else {
                    SpecialPlayerListAdapter.setPlayingId(mediaIdTmp);
                }

                setPaused(false);

                Log.i("SpecialPlayerFragment", "playerToPlay, mListView.getCurFocusIndex():"
                        + listView.getCurFocusIndex());
                if (relative_index == playingIndex + 1 &&
                    playingIndex == listView.getCurFocusIndex()) {
                    Log.i("SpecialPlayerFragment", "playerToPlay, ListView setNextItemFocus");
                    listView.setNextItemFocus();
                } else if (relative_index == 0 && playingIndex == listView.getCurFocusIndex()
                        && playingIndex == ((SpecialMediaObject)specialObject.getSpecialObject()).getData().getItems().length - 1) {
                    Log.i("SpecialPlayerFragment", "playerToPlay, ListView resetListview");
                    listView.resetListview();
                }
                listView.refreshPlayStatus();
                listView.resetListItem();
                // Updated only after the focus checks above, which compare against the old index.
                playingIndex = relative_index;
                String aword =  ((SpecialMediaObject)specialObject.getSpecialObject()).getData().getItems()[relative_index].getAword();
                String name =  ((SpecialMediaObject)specialObject.getSpecialObject()).getData().getItems()[relative_index].getName();
                playingTitle.setText(name);
                subtitleView.setText(aword);
                if (TextUtils.isEmpty(aword)) {
                    subtitleView.setVisibility(View.GONE);
                }else{
                    subtitleView.setVisibility(View.VISIBLE);
                }
                timeView.setText(formatDate( ((SpecialMediaObject)specialObject.getSpecialObject()).getData().getItems()[relative_index].getCreate_time()));
                durationView.setText(((SpecialMediaObject)specialObject.getSpecialObject()).getData().getItems()[relative_index].getDuration());
            } else {
                Log.e("SpecialPlayerFragment", "playerToPlay, but sSpecialData == null or IndexOutOfBounds");
            }

        }
    }

    /**
     * Opens the VIP purchase: startVipBuyWithParams when MediaConstant.isVipType rejects the
     * player's mVipType, otherwise startVipBuy; this path passes 1 as the last argument and
     * playerPayToSkipAd passes 2.
     */
    @Override
    public void playerWantHighClarity(String pid) {
        Log.d("SpecialPlayerFragment", "playerWantHighClarity");
        if (!MediaConstant.isVipType(playerLayout.mVipType)) {
            PayEntry.startVipBuyWithParams(getContext(), playerLayout.Mtype, pid, PayEntry.getMediaSource(false),
                    playerLayout.mVipType, 1);
        } else {
            PayEntry.startVipBuy(getContext(), playerLayout.Mtype, pid, PayEntry.getMediaSource(false),
                    playerLayout.mVipType, 1);
        }
    }

    @Override
    public void playerPayToSkipAd(String pid) {
        Log.d("SpecialPlayerFragment", "playerPayToSkipAd");
        if (!MediaConstant.isVipType(playerLayout.mVipType)) {
            PayEntry.startVipBuyWithParams(getContext(), playerLayout.Mtype, pid, PayEntry.getMediaSource(false),
                    playerLayout.mVipType, 2);
        } else {
            PayEntry.startVipBuy(getContext(), playerLayout.Mtype, pid, PayEntry.getMediaSource(false),
                    playerLayout.mVipType, 2);
        }
    }

    /**
     * An item the user may not play is skipped by moving to the next one.
     */
    @Override
    public void playerNoAuthority(int pos, String vid) {
        Log.i("SpecialPlayerFragment", "playerNoAuthority");
        playerLayout.playSpecialNext();
    }

    @Override
    public void playerExit() {
        Log.d("SpecialPlayerFragment", "playerExit");
        // Finishes the hosting activity unless it is already finishing.
        if (!getActivity().isFinishing()) {
            getActivity().finish();
        }
    }

    @Override
    public void playerError() {
        Log.i("SpecialPlayerFragment", "playerError");
        // Clearing the flag lets a later container click or onResume call startToPlay again.
        isPlayingFlag = false;
    }

    /**
     * Always reports the completion as handled. When a page fetch was started, the next item plays
     * from onSpecialDataLoaded once the data arrives.
     */
    @Override
    public boolean playerComplete() {
        Log.i("SpecialPlayerFragment", "playerComplete");
        boolean loadMore = tryLoadMore();
        if (!loadMore) {
            playerLayout.playSpecialNext();
        }
        return true;
    }

    /**
     * Returns true only when more items exist on the server than are loaded and a page request was
     * started or is still running; the caller then defers playSpecialNext until the data arrives.
     */
    public boolean tryLoadMore() {
        if (retryCount >= 3) {
            return false;
        }

        if (specialObject == null) {
            Log.e("SpecialPlayerFragment", "canLoadMoreContent, but sSpecialData == null");
            return false;
        }
        int totalNum = ((SpecialMediaObject)specialObject.getSpecialObject()).getData().getTotalnum();
        int itemNum = ((SpecialMediaObject)specialObject.getSpecialObject()).getData().getItems().length;
        if (totalNum <= itemNum) {
            return false;
        } else {
            // Set before the request, so the flag is in place whenever the result arrives.
            pendingPlayNext = true;
            // A request already in flight also counts: e.g. pageIndex 1 with the url already on
            // page 2 makes downloadNextPageData return false, but the earlier result will still
            // play the next item.
            if (downloadNextPageData() || (!TextUtils.isEmpty(url)
                    && pageIndex != MediaConstant.getPageIndex(url))) {
                return true;
            }
            pendingPlayNext = false;
            return false;
        }
    }

    @Override
    public void playerChangeToWindow() {
        Log.i("SpecialPlayerFragment", "playerChangeToWindow");
        playerContainer.requestFocus();
        playerLayout.setFocusable(false);
    }

    @Override
    public void videoInChildBlack(String videoId, String videoTitle) {
        Toast.makeText(getActivity(), getResources().getString(R.string.cannot_play_in_black_content), Toast.LENGTH_LONG).show();
        getActivity().finish();
    }

    @Override
    public void onFirstFrame() {
        Log.d("SpecialPlayerFragment", "onFirstFrame: ");
    }

    /**
     * Requests page pageIndex + 1 at 60 items per page. Returns false after 3 failures, with no
     * url, when all totalnum items are loaded, or while a request is in flight. For example, with
     * 60 of 150 items loaded, pageIndex 1 and a page-1 url, the url becomes page 2 and the load
     * starts.
     */
    public boolean downloadNextPageData() {
        Log.i("SpecialPlayerFragment", "downloadNextPageData");
        if (retryCount >= 3) {
            return false;
        }

        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (specialObject == null) {
            return false;
        }
        int total = ((SpecialMediaObject)specialObject.getSpecialObject()).getData().getTotalnum();
        int itemNum = ((SpecialMediaObject)specialObject.getSpecialObject()).getData().getItems().length;
        if (total <= itemNum) {
            Log.i("SpecialPlayerFragment", "downloadNextPageData, total:" + total + ", itemNum:"
                    + itemNum +", no more content");
            return false;
        }
        int pageIndexFromUrl = MediaConstant.getPageIndex(url);
        // The url and pageIndex differ only between a request and its result, which keeps one page
        // from being requested twice.
        if (pageIndex != pageIndexFromUrl) {
            Log.i("SpecialPlayerFragment", "downloadNextPageData, mPageIndex:" + pageIndex
                    + ", pageIndexFromUrl:" + pageIndexFromUrl + ", is downloading");
            return false;
        }

        // The rewritten url is both the request and the token that onSpecialDataLoaded matches
        // results against.
        url = MediaConstant.buildPageUrl(url, pageIndex + 1, 60);
        Log.i("SpecialPlayerFragment", "downloadNextPageData, mUrl:" + url);
        // The callback reaches this fragment through infoHandler's weak reference, so a result
        // that arrives after the fragment is collected is dropped.
        SpecialDataCallback callback = new SpecialDataCallback(url, infoHandler);
        JsonLoader.load(url, callback);
        return true;
    }

    /**
     * Drops results when the views are gone or the url no longer matches the one last requested.
     * On success, appends the page and rebuilds the list. On failure, counts a retry and releases
     * any waiting next play.
     */
    public void onSpecialDataLoaded(String url, boolean isSuc, SpecialMediaObject objIn) {
        Log.i("SpecialPlayerFragment", "downloadSpecialData, url:" + url + ", isSuc:" + isSuc);

        if (listView == null) {
            return;
        }
        if (specialObject == null) {
            return;
        }
        // A result for any url other than the latest request is ignored.
        if (TextUtils.isEmpty(this.url) || !this.url.equals(url)) {
            return;
        }
        if (isSuc) {
            pageIndex++;
            final MediaExtend[] sources = ((SpecialMediaObject)specialObject.getSpecialObject()).getData().getItems();
            final SpecialMediaObject outObj = objIn;
            final MediaExtend[] incomes = outObj.getData().getItems();
            // Example: 60 loaded items plus 60 incoming give a new array of 120, with the new
            // items at indices 60 to 119.
            int orignLen = sources.length;
            int incomeLen = incomes.length;
            MediaExtend[] nodes = new MediaExtend[orignLen + incomeLen];
            System.arraycopy(sources, 0, nodes, 0, orignLen);
            System.arraycopy(incomes, 0, nodes, orignLen, incomeLen);
            ((SpecialMediaObject)specialObject.getSpecialObject()).getData().setItems(nodes);

            focusIndex = listView.getCurFocusIndex();
            // If focus was on the last old row, it moves to the first new row, e.g. 59 becomes 60.
            if (focusIndex == orignLen - 1) {
                focusIndex = focusIndex + 1;
            }
            if (isPicMode) {
                picListAdapter = new SpecialPlayerPicListAdpter(getActivity(), nodes);
                // The adapter swap, the data handed to the player and the deferred next play run
                // together in one main-thread task.
                GlobalApplication.getInstance().postMain(new Runnable() {
                    @Override
                    public void run() {
                        listView.setAdapter("special_type", picListAdapter, focusIndex, 6, listMarginTop);
                        // The player receives only the new page, while the list receives the whole
                        // merged array.
                        playerLayout.insertSpecialData(outObj.getData());
                        if (pendingPlayNext) {
                            if (null != playerLayout) {
                                pendingPlayNext = false;
                                playerLayout.playSpecialNext();
                            }
                        }

                        if (listView.hasFocus()) {
                            // If the list has focus, its rows are reset 200 ms after the adapter
                            // swap.
                            listView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    listView.resetListItem();
                                }
                            }, 200);
                        }
                    }
                });

            } else {
                // Same steps as picture mode, using the text adapter.
                listAdapter = new SpecialPlayerListAdapter((SpecialActivity) getActivity(), nodes);
                GlobalApplication.getInstance().postMain(new Runnable() {
                    @Override
                    public void run() {
                        listView.setAdapter("special_type", listAdapter, focusIndex, 9, listMarginTop);
                        playerLayout.insertSpecialData(outObj.getData());
                        if (pendingPlayNext) {
                            if (null != playerLayout) {
                                pendingPlayNext = false;
                                playerLayout.playSpecialNext();
                            }
                        }

                        if (listView.hasFocus()) {
                            listView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    listView.resetListItem();
                                }
                            }, 200);
                        }
                    }
                });
            }
        } else {
            // Counts the failure and rewrites the url back to page pageIndex. The in-flight check
            // then passes and the next call requests the same page, e.g. a failed page 2 with
            // pageIndex 1 puts the url back to page 1.
            retryCount++;
            this.url = MediaConstant.buildPageUrl(this.url, pageIndex, 60);
            // A waiting playerComplete is released to the next loaded item, so playback does not
            // stall on a failed page.
            if (pendingPlayNext) {
                pendingPlayNext = false;
                if (null != playerLayout) {
                    playerLayout.playSpecialNext();
                }
            }
        }

    }

    /**
     * Forwards page-load results from SpecialDataCallback to the fragment, held through a
     * WeakReference, and drops them once the fragment is collected.
     */
    public static class SpecialInfoHandler implements SpecialDataCallback.SpecialInfoHandle {
        public WeakReference<SpecialPlayerFragment> fragmentRef = null;

        public SpecialInfoHandler(SpecialPlayerFragment ref) {
            fragmentRef = new WeakReference<>(ref);
        }

        @Override
        public void handleSpecialInfo(String url, boolean isSuc, SpecialMediaObject obj) {
            SpecialPlayerFragment activity = fragmentRef.get();
            if (null == activity) {
                return;
            }

            activity.onSpecialDataLoaded(url, isSuc, obj);
        }
    }

    /**
     * Ad position reports are ignored.
     */
    @Override
    public void playerAdPosition(String pid, String position, AbsPlayerFrameLayout.AdPositionInfo adItemInfo) {

    }

    /**
     * Delivered on the main thread between onStart and onStop; a ShowHomeEvent stops playback and
     * finishes the activity unless it is already finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowHomeEvent event) {
        Log.i("SpecialPlayerFragment", "onEventMainThread");
        stopPlayback();
        if(getActivity() != null && !getActivity().isFinishing()){
            getActivity().finish();
        }
    }
}
