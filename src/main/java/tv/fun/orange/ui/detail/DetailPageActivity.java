/*
 * Shows the detail page for one media item and drives its embedded player. The detail JSON is
 * fetched with JsonLoader, decrypted, parsed and checked for watch authority through UserManager,
 * then handed to DetailDataManager; onDetailDataReady binds the views and starts playback in
 * PlayerFrameLayout. The episode list loads lazily, on the first prepare, error or no-authority
 * report from the player, through EpisodeJsonCache and a second JsonLoader, and feeds the
 * DetailControlView grid and the full-screen tip. Fields shared across callbacks decide whether
 * playMedia really starts the player: mediaPageEntity, mediaAuth, episodesPageInfo, the play
 * broadcast's episode id and position, and the flags noAuthority, stoppedByFocus, playErrorFlag
 * and playCompleteFlag. EventBus login, payment and favourite events update the page in place, and
 * moving focus out of the top group stops playback until focus returns.
 */
package tv.fun.orange.ui.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.funsupport.v7.widget.RecyclerView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;

import org.greenrobot.eventbus.Subscribe;
import app.cache.episode.EpisodeJsonCache;
import app.core.AppConfig;
import app.core.GlobalApplication;
import app.core.util.AesUtil;
import app.common.device.StrategyConfig;
import app.common.image.ImageLoadUtils;
import app.common.util.DimenUtils;
import app.api.url.UrlBuilder;
import app.report2.ActivityActionTracker;
import app.report2.ClickReportInfo;
import app.user.UserManager;
import app.pay.entry.PayEntry;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import tv.fun.orange.R;
import tv.fun.orange.base.BaseUMActivity;
import tv.fun.orange.base.event.ActionVVDialogEvent;
import tv.fun.orange.bean.CommonMediaDetailEntity;
import tv.fun.orange.common.jsonloader.JsonLoadObserver;
import tv.fun.orange.common.jsonloader.JsonLoader;
import tv.fun.orange.commonres.dialog.LoadingBar;
import tv.fun.orange.commonres.widget.FocusLisLinearLayout;
import tv.fun.orange.commonres.widget.TvFocusListener;
import tv.fun.orange.commonres.widget.TvRelativeLayout;
import tv.fun.orange.commonres.widget.recyclerview.RecyclerViewExt;
import tv.fun.orange.media.bean.EpisodesPageInfo;
import tv.fun.orange.media.bean.MediaAuthBean;
import tv.fun.orange.media.constants.MediaConstant;
import tv.fun.orange.mediavip.event.LoginEvent;
import tv.fun.orange.mediavip.event.PayEndEvent;
import tv.fun.orange.player.ui.PlayerFrameLayout;
import tv.fun.orange.player.ui.episode.ControlView;
import tv.fun.orange.player.utils.PlayUtil;
import tv.fun.orange.playerview.AbsPlayerFrameLayout;
import tv.fun.orange.storage.db.HandleDbManager;
import tv.fun.orange.storage.event.FavoriteChangeEvent;
import tv.fun.orange.utils.BackgroundHelper;
import tv.fun.orange.waterfall.WaterfallLayoutManager;

/**
 * 详情界面
 */
@Route(path = "/media/detail_knowledge")
public class DetailPageActivity extends BaseUMActivity implements View.OnClickListener, View.OnFocusChangeListener, WebMediaBroadCast.PlayListener, AbsPlayerFrameLayout.PlayerStatusListener
{
    private final static String TAG = "DetailPageActivity";
    /**
     * Template key passed to the auth lookup and the pay entries; the favourite handler ignores
     * events whose template differs from it.
     */
    private final static String TEMPLATE = "mplay";

    /**
     * Starts as an empty synchronized list in bindDetailData and is replaced by the parsed episode
     * items in loadEpisodeInfo; its size bounds the indexes used for the tip text and the start
     * episode.
     */
    List<EpisodesPageInfo.EpisodeData.Episode> episodeList;
    private EpisodesPageInfo episodesPageInfo;
    /**
     * Null until a detail response parses, and reset to null at the start of every load, so code
     * reading it must run after a successful load.
     */
    private CommonMediaDetailEntity mediaPageEntity = null;
    private String mediaId = null;

    private PlayerFrameLayout playerLayout;

    private View rootView;

    private TextView titleView = null;
    private TextView clarityView = null;
    private TextView countryInfoView = null;
    private TextView vipTextView = null;
    private TextView descriptionView = null;
    private TvRelativeLayout descriptionMoreView = null;
    private TextView descriptionIconView = null;
    private RelativeLayout fullScreenButton = null;
    private RelativeLayout payButton = null;
    private RelativeLayout favButton = null;
    private TextView tipButton = null;

    private DetailButtonItem fullScreenButtonItem;
    private DetailButtonItem payButtonItem;
    private DetailButtonItem favButtonItem;

    private RelativeLayout commonPageLayout;
    private TextView loadingView;
    private View noDataView;
    private TextView noDataTitleView;
    private TextView reloadView;
    /**
     * Callbacks that run later on other threads or after delays check this before touching views.
     */
    private WeakReference<DetailPageActivity> activityRef = null;

    private RecyclerViewExt relateListView = null;

    private DetailDataManager dataManager = null;
    private FocusLisLinearLayout detailGroup;
    private DetailScrollLayout scrollLayout;
    private WaterfallLayoutManager waterfallLayoutManager;

    private JsonLoader pageLoader;
    private DetailControlView episodeControlView;
    private View lastFocusedView = null;

    private JsonLoader episodeLoader;

    /**
     * Index into the episode items of the episode being played; the grid uses it to highlight and
     * to turn to the right page.
     */
    private int currentPlayIndex = 0;

    private TextView updateInfoView, updateTitleView, totalInfoView;
    private View updateDeliverView;
    private TextView moreTextView;

    /**
     * Taken from the episode data's preview length and used as the start index when the list order
     * is "desc" and no current episode is known.
     */
    private int previewLength;

    /**
     * Height of the top group measured at the moment focus left it; focus gain scrolls back by the
     * same amount minus focusOffset.
     */
    private int focusScrollOffset = 0;
    /**
     * A 50px dimension subtracted from each scroll so part of the top group stays in view.
     * Example: group height 600 scrolls down 550 on focus loss and up 550 on focus gain.
     */
    private int focusOffset = 0;


    /**
     * Set when the player reports an error or completion; a click on the player or the full-screen
     * button then restarts playback before going full screen.
     */
    private boolean playErrorFlag = false;
    private boolean playCompleteFlag = false;
    /**
     * True while playback was stopped because focus left the top group; playMedia refuses to start
     * while it is set.
     */
    private boolean stoppedByFocus = false;

    /**
     * Outcome of the last detail load; picks the text of the no-data view and what its reload
     * button does.
     */
    private LoadingBar.LoadingState mLoadState;
    /**
     * Last ad position reported by the player, passed back through setLastAd on the next playMedia
     * and cleared when another episode is chosen or payment ends.
     */
    private AbsPlayerFrameLayout.AdPositionInfo playerAd;

    /**
     * Set when the player reports missing authority; blocks playMedia and turns a click on the
     * player into a purchase page, until login, payment or an episode click clears it.
     */
    private boolean noAuthority = false;
    private MediaAuthBean mediaAuth;

    /**
     * True when the media type equals "knowledge" ignoring case; it switches the update-info block
     * and the wording of the more and update titles.
     */
    private boolean knowledgeType = true;

	/**
	 * Message 1 is the delayed restart sent when focus returns to the top group; stoppedByFocus is
	 * re-checked because focus may leave again during the one-second delay.
	 */
	Handler playHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (!stoppedByFocus) {
                    if (activityRef == null || activityRef.get() == null) {
                        return;
                    }
                    // mediaPageEntity is non-null here because the focus-gain listener only sends
                    // the message when it is set.
                    playMedia(mediaPageEntity.getData().getMedia_id(), false);
                }
            }
        }
    };


    /**
     * Builds the views, reads media_id from the intent and starts the detail load; the weak
     * reference is created before initViews so the listeners installed there can check it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        rootView = LayoutInflater.from(this).inflate(R.layout.orange_detail_page, null);
        setContentView(rootView);
		getWindow().setBackgroundDrawable(BackgroundHelper.getDefaultBackground(this)) ;
		
        activityRef = new WeakReference<DetailPageActivity>(this);
        initViews();
        // Created after the views because onDetailLoaded later calls initData on it, and many view
        // callbacks read its detail type and broadcast.
        dataManager = new DetailDataManager(this);
        Intent intent = getIntent();
        if (intent != null)
        {
            mediaId = intent.getStringExtra("media_id");
        }

        // mediaId stays null when the intent carries no extra and is passed to the URL builder as
        // is.
        loadDetailPageData(mediaId, true);
		
        // EventBus throws when the same subscriber registers twice, hence the check.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Looks up every view, wires focus and click listeners and sets the focus rules between the
     * description, buttons and player.
     */
    public void initViews()
    {
        scrollLayout = (DetailScrollLayout) findViewById(R.id.vertical);
        focusOffset = getResources().getDimensionPixelSize(R.dimen.dimen_50px);
        detailGroup = (FocusLisLinearLayout) findViewById(R.id.child_first);
        // Runs when focus comes back into the top group: scrolls back only if the layout was
        // scrolled, then schedules a restart only when playback was stopped by focus loss.
        detailGroup.setFocusGainListener(new TvFocusListener.OnFocusGainListener(){
            @Override
            public void onFocusGain(int hasFocus) {
                Log.d(TAG,"onFocusGain:"+(-(focusScrollOffset-focusOffset)));
                if(scrollLayout.getScrollY()!=0){
                    scrollLayout.scrollBy(0,-(focusScrollOffset-focusOffset));
                }
                if (playerLayout != null && mediaPageEntity != null)
                {
                    if (!stoppedByFocus)
                    {
                        return;
                    }
                    // The flag is cleared before the message is sent because playMedia returns
                    // early while it is set.
                    stoppedByFocus = false;
                    playHandler.sendEmptyMessageDelayed(1, 1000);
                    Log.d(TAG, "onFocusGain playWindow");
                }
            }
        });
        detailGroup.setFocusLostListener(new TvFocusListener.OnFocusLostListener() {
            @Override
            public View onFocusLost(int surfaceIndex) {
                // Height is read at each loss so the scroll matches the group's current layout.
                focusScrollOffset = detailGroup.getHeight();
                Log.d(TAG,"onFocusLost:"+(focusScrollOffset-focusOffset));
                scrollLayout.scrollBy(0,focusScrollOffset-focusOffset);
                if (playerLayout != null)
                {
                    // A pending restart is removed first so a quick in-and-out of focus cannot
                    // start playback after the stop.
                    playHandler.removeMessages(1);
                    stoppedByFocus = true;
                    playerLayout.stopPlayback(true);
                }
                if(waterfallLayoutManager!=null){
                    waterfallLayoutManager.startItemShowReport();
                }
                return null;
            }
        });

        playerLayout = (PlayerFrameLayout) findViewById(R.id.player);
        playerLayout.setPlayerPage("media");
        // A click on the small player opens the purchase page when authority is missing; otherwise
        // it restarts playback after an error or completion and then switches to full screen.
        playerLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (DetailPageActivity.this.noAuthority)
                {
					// The tracker is reset before type and source are set so values from an
					// earlier action do not carry over.
					PayEntry.startVipBuy(DetailPageActivity.this, TEMPLATE, getMediaIdOrEmpty(), PayEntry.getMediaSource(false), mediaPageEntity.getData().getVip_type(), 0);
					ActivityActionTracker.getInstance().reset();
					ActivityActionTracker.getInstance().setActionType(ActivityActionTracker.ACTION_TYPE_PAY_CLICK);
					ActivityActionTracker.getInstance().setActionSource(ActivityActionTracker.ACTION_SOURCE_DETAIL);
                    return;
                }
                if (playErrorFlag || playCompleteFlag)
                {
                    playMedia(mediaPageEntity.getData().getMedia_id(), false);
                }
                playerLayout.setFullScreen();
            }
        });
        playerLayout.setOnFocusChangeListener(this);
        playerLayout.setPlayerStatusListener(this);

        commonPageLayout = (RelativeLayout) findViewById(R.id.common_page);
        loadingView = (TextView) findViewById(R.id.loading);

        titleView = (TextView) findViewById(R.id.detail_title);
        titleView.setHorizontalFadingEdgeEnabled(false);
        clarityView = (TextView) findViewById(R.id.detail_clarity);
        countryInfoView = (TextView) findViewById(R.id.detail_country_info);
        vipTextView = (TextView) findViewById(R.id.detail_vip_text);
        descriptionView = (TextView) findViewById(R.id.detail_description);

        descriptionMoreView = (TvRelativeLayout) findViewById(R.id.detail_description_more);
        // Pointing next-focus-right at the view itself keeps D-pad right from leaving it; the
        // favourite button does the same below.
        descriptionMoreView.setNextFocusRightId(R.id.detail_description_more);
        descriptionIconView = (TextView) findViewById(R.id.detail_description_icon);
        descriptionIconView.setTypeface(DimenUtils.getIconTypeface());
        descriptionIconView.setText("");
        fullScreenButton = (RelativeLayout) findViewById(R.id.detail_full_screen_button);
        fullScreenButton.setOnFocusChangeListener(this);
        fullScreenButton.setOnClickListener(this);
        payButton = (RelativeLayout) findViewById(R.id.detail_pay_button);
        payButton.setOnFocusChangeListener(this);
        payButton.setOnClickListener(this);
        favButton = (RelativeLayout) findViewById(R.id.detail_fav_button);
        favButton.setNextFocusRightId(R.id.detail_fav_button);
        favButton.setOnFocusChangeListener(this);
        favButton.setOnClickListener(this);

        tipButton = (TextView) findViewById(R.id.detail_tip_button);

        descriptionMoreView.setOnFocusChangeListener(this);
        descriptionMoreView.setOnClickListener(this);

        // Each layout pass moves the tip, since its position is computed from the full-screen
        // button's on-screen location.
        favButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                if (activityRef == null || activityRef.get() == null)
                {
                    return;
                }

                updateTipPosition();
            }
        });

        updateInfoView = (TextView) findViewById(R.id.update_info);
        updateDeliverView = findViewById(R.id.update_deliver);
        totalInfoView = (TextView) findViewById(R.id.total_info);
        updateTitleView = (TextView) findViewById(R.id.update_title);

        moreTextView = (TextView) findViewById(R.id.detail_more_text);
        relateListView = (RecyclerViewExt) findViewById(R.id.relate_list_view);
        relateListView.setFocusable(true);
        // Image loading pauses while the related list flings and resumes 500ms after it goes idle,
        // only if it is still idle then, so a new fling in that window keeps loads paused.
        relateListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Log.d(TAG, "onScrollStateChanged newState is " + newState);
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    ImageLoadUtils.pauseAll();
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    GlobalApplication.getInstance().getMainHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (relateListView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                                ImageLoadUtils.resumeAll();
                            }
                        }
                    }, 500);
                }
            }
        });
		
		// For this one AppConfig.brand value the logo view is hidden.
		if("guizhougd_orange".equals(AppConfig.brand)) {
			findViewById(R.id.bestv_logo).setVisibility(View.GONE);}
    }

    /**
     * The loader callback may arrive off the UI thread, so the steps are posted: close the loading
     * bar, hide the no-data view, show the in-page loading view and hand the entity to the data
     * manager.
     */
    private void onDetailLoaded(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadingBar.getInstance().dismiss();
                hideNoDataView();
                showLoadingView();
                dataManager.initData(mediaPageEntity);
            }
        });
    }


    /**
     * Adds each DetailButtonItem on first use and calls updateUI on it afterwards, so repeated
     * calls never stack extra children. The pay button is shown and focused when the media cannot
     * be played, otherwise hidden with focus on the full-screen button.
     */
    private void updateButtons(){
        ColorStateList color = getResources().getColorStateList(R.color.text_color_60_to_100);
        String payText;
        String fullScreenText;
        String favText;

        // One MATCH_PARENT params object is shared by all three button items.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        payText = getResources().getString(R.string.detail_pay_button_text);
        fullScreenText = getResources().getString(R.string.detail_full_screen_button_text);
        if(fullScreenButtonItem==null){
            fullScreenButtonItem = new DetailButtonItem(DetailPageActivity.this, "", color, fullScreenText, color, 1);
            fullScreenButton.addView(fullScreenButtonItem, params);
        } else {
            fullScreenButtonItem.updateUI("", color, fullScreenText, color);
        }
        // D-pad down from the description goes to the full-screen button.
        descriptionMoreView.setNextFocusDownId(R.id.detail_full_screen_button);

        if(!mediaPageEntity.getData().isCanplay()){
            payButton.setVisibility(View.VISIBLE);
            payButton.requestFocus();
			if(payButtonItem==null)
			{
				payButtonItem = new DetailButtonItem(DetailPageActivity.this, "", color, payText, color, 1);
				payButton.addView(payButtonItem, params);
			} 
			else 
			{
				payButtonItem.updateUI("", color, payText, color);
			}
        } else {
            payButton.setVisibility(View.GONE);
            fullScreenButton.requestFocus();
        }

        if (dataManager.isFavorite())
        {
            favText = getResources().getString(R.string.app_player_menu_fav_done);
            // The favourite colour replaces the default only after the pay and full-screen items
            // have used it.
            color = getResources().getColorStateList(R.color.detail_fav_text_color_60_100);
        }
        else
        {
            favText = getResources().getString(R.string.app_player_menu_fav_set);
        }
        if(favButtonItem==null){
            favButtonItem = new DetailButtonItem(DetailPageActivity.this, "", color, favText, color, 1);
            favButton.addView(favButtonItem, params);
        } else {
            favButtonItem.updateUI("", color, favText, color);
        }


        // The update divider shows for knowledge media when either the total count or the update
        // info is non-empty.
        if(knowledgeType
                && (!TextUtils.isEmpty(mediaPageEntity.getData().getTotal_num())
                || !TextUtils.isEmpty(mediaPageEntity.getData().getUpinfo()))){
            updateDeliverView.setVisibility(View.VISIBLE);
        } else {
            updateDeliverView.setVisibility(View.GONE);
        }

        if (knowledgeType && !TextUtils.isEmpty(mediaPageEntity.getData().getTotal_num()))
        {
            totalInfoView.setVisibility(View.VISIBLE);
            totalInfoView.setText(String.format(getResources().getString(R.string.detail_total_info), mediaPageEntity.getData().getTotal_num()));
        }

        if (knowledgeType && !TextUtils.isEmpty(mediaPageEntity.getData().getUpinfo()))
        {
            updateInfoView.setVisibility(View.VISIBLE);
            updateInfoView.setText(String.format(getResources().getString(R.string.detail_update_info), mediaPageEntity.getData().getUpinfo()));
        }
        if(knowledgeType){
            moreTextView.setText(getResources().getString(R.string.detail_page_description_more));
            updateTitleView.setText(getResources().getString(R.string.detail_up_info_title));
        } else {
            moreTextView.setText(getResources().getString(R.string.detail_page_media_description_more));
            updateTitleView.setText(getResources().getString(R.string.detail_media_up_info_title));
        }
    }

    private void updateCountryInfo()
    {
        countryInfoView.setText(dataManager.getCountryInfoText());
    }

    /**
     * 加载数据
     */
    private void loadDetailPageData(String mediaId, boolean finish)
    {
        // Clears the old entity and shows a LoadingBar whose cancel aborts the loader and finishes
        // the page and whose timeout aborts it and shows the no-data view; the last argument
        // depends on showAdvert.
        Log.d(TAG, "loadDetailPageData");
        mediaPageEntity = null;
        String url = UrlBuilder.getMediaDetailV2Url(mediaId);
        LoadingBar.getInstance().show(this, true, new LoadingBar.LoadingDataObserver() {
            @Override
            public void onCancelListener() {
                if (pageLoader != null)
                {
                    pageLoader.cancel();
                }
                finish();
            }

            @Override
            public void onTimeoutListener() {
                if (pageLoader != null)
                {
                    pageLoader.cancel();
                }
                showNoDataView();
            }
        }, -1, !showAdvert ? 1 : 0);
		
		pageLoader = new JsonLoader(new JsonLoadObserver()
        {
            @Override
            public void OnLoadStart()
            {
                // INIT at start so a SOLD_OUT or INTERCEPT state from an earlier attempt does not
                // decide the next no-data view.
                mLoadState = LoadingBar.LoadingState.INIT;
            }

            @Override
            public boolean OnLoadResult(String url, String result)
            {
                Log.d(TAG, "loadDetailPageData,data:"+result);
                // The response body is decrypted before it is parsed as JSON.
                String content = AesUtil.decrypt(new StringBuffer(result), "");
                try {
                    // A parse failure marks INTERCEPT, leaves the entity null and makes the next
                    // check return false.
                    mediaPageEntity = JSON.parseObject(content, CommonMediaDetailEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    mLoadState = LoadingBar.LoadingState.INTERCEPT;
                }
                if (mediaPageEntity == null) {
                    return false;
                }
                // Any retCode but "200" rejects the result; "404" also marks SOLD_OUT, so the
                // no-data view shows the sold-out text and its button finishes the page.
                if (!"200".equalsIgnoreCase(mediaPageEntity.getRetCode())) {
                    if ("404".equalsIgnoreCase(mediaPageEntity.getRetCode())) {
                        mLoadState = LoadingBar.LoadingState.SOLD_OUT;
                    }
                    return false;
                }
                knowledgeType = "knowledge".equalsIgnoreCase(mediaPageEntity.getData().getMtype());

                // Authority is looked up inside the result callback; no answer rejects the whole
                // load, and canplay is overwritten with whether canWatch equals "1".
                mediaAuth = UserManager.getInstance().getMediaAuth(0, mediaPageEntity.getData().getMedia_id(), TEMPLATE);
                if (mediaAuth == null)
                {
                    return false;
                }
                else
                {
                    mediaPageEntity.getData().setCanplay("1".equals(mediaAuth.getData().getCanWatch()));
                    return true;
                }
            }

            @Override
            public void OnLoadEnd(JsonLoadObserver.StateCode errorCode)
            {
                // Only SUCCESS continues to onDetailLoaded; other state codes do nothing here.
                if (errorCode == JsonLoadObserver.StateCode.SUCCESS)
                {
                    Log.e(TAG, "media canplay:" + mediaPageEntity.getData().isCanplay());
                    onDetailLoaded();
                }
            }

            @Override
            public void OnLoadError(String error) {

            }
        }, url, finish);
        pageLoader.start();
    }

    /** 界面仍存活时绑定详情数据 */
    public void onDetailDataReady()
    {
        // bindDetailData reads mediaPageEntity, so this must follow a successful detail load.
        if (activityRef == null || activityRef.get() == null)
        {
            return;
        }
        bindDetailData();
    }

    /**
     * Starts playback and fills the title, clarity, badge, country, description and buttons. In
     * full-screen-first mode it plays at full screen and returns right after playMedia, leaving
     * the window views unbound and the play listener unregistered.
     */
    private void bindDetailData()
    {
        // A fresh synchronized list replaces any earlier episodes until loadEpisodeInfo swaps in
        // the parsed items.
        episodeList = Collections.synchronizedList(new ArrayList<EpisodesPageInfo.EpisodeData.Episode>());

        playerLayout.setVisibility(View.VISIBLE);
        boolean firstScreen;
        // Window mode is used only when the strategy is not full-screen-first and a window player
        // is needed; every other combination goes full screen.
        if (!StrategyConfig.isFullScreenFirst() && StrategyConfig.isNeedWindowPlayer())
        {
            firstScreen = false;
        }
        else
        {
            firstScreen = true;
        }
        if (firstScreen)
        {
            playerLayout.setFullScreen();
            playerLayout.setFocusable(true);
            playerLayout.requestFocus();
            // The player is focused and cannot shrink back to window size in this mode.
            playerLayout.setCanScaleToWindow(false);
        }
        // Passing true sets continue-play on the builder for the first start.
        playMedia(mediaPageEntity.getData().getMedia_id(), true);
        if (firstScreen)
        {
            return;
        }

        titleView.setText(mediaPageEntity.getData().getName());

        if(TextUtils.isEmpty(mediaPageEntity.getData().getClarity())){
            clarityView.setVisibility(View.GONE);
        } else {
            clarityView.setVisibility(View.VISIBLE);
            clarityView.setText(dataManager.getClarityText());
        }

        // With a badge the title is capped at the 450px dimension instead of 580px to leave room;
        // badge text is set only for pay and VIP types, so other non-empty types keep whatever
        // text the view had.
        if(TextUtils.isEmpty(mediaPageEntity.getData().getVip_type())){
            titleView.setMaxWidth(getResources().getDimensionPixelSize(R.dimen.dimen_580px));
            vipTextView.setVisibility(View.GONE);
        } else {
            titleView.setMaxWidth(getResources().getDimensionPixelSize(R.dimen.dimen_450px));
            vipTextView.setVisibility(View.VISIBLE);
            if(MediaConstant.isPayType(mediaPageEntity.getData().getVip_type())){
                vipTextView.setText(getResources().getString(R.string.detail_vod_free));
            } else if(MediaConstant.isVipType(mediaPageEntity.getData().getVip_type())){
                vipTextView.setText(getResources().getString(R.string.detail_vip_free));
            }
            vipTextView.setTextColor(getResources().getColor(R.color.vip_free_color));
            vipTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.app_detail_vip_bg));
        }

        updateCountryInfo();

        loadDescription();

        updateButtons();
		
        // This page hears play stops from the broadcast only in window mode.
        dataManager.getPlayBroadcast().addPlayListener(this);
    }

    /**
     * Works on the common thread and measures with the description view's paint to fit about 2.5
     * lines of the 618px width. If the first paragraph (text before the first newline, at index
     * above 0) takes at most 2 lines, it is kept whole and the rest is cut to the remaining share.
     */
    private void loadDescription()
    {
        GlobalApplication.getInstance().runOnCommonThread(new Runnable()
        {
            @Override
            public void run()
            {
                String desc = mediaPageEntity.getData().getDescription();
                if (desc == null)
                {
                    desc = "";
                }
                float maxWidth = getResources().getDimension(R.dimen.dimen_618px);
                String str = null;
                int lineIndex = desc.indexOf("\n");
                if (lineIndex > 0)
                {
                    String temp = desc.substring(0, lineIndex);
                    float width = descriptionView.getPaint().measureText(temp);
                    // Example: a first paragraph 900px wide gives ceil(900/618) = 2 lines, so the
                    // remainder gets 2.5 - 2 = 0.5 lines.
                    int lineCount = (int) Math.ceil(width / maxWidth);
                    if (lineCount <= 2)
                    {
                        double toLeftWidth = 2.5 - lineCount;
                        StringBuffer sb = new StringBuffer();
                        sb.append(temp);
                        temp = desc.substring(lineIndex + 1);

                        width = descriptionView.getPaint().measureText(temp);
                        temp = truncateText(width, maxWidth, temp, (float)toLeftWidth);

                        sb.append("\n");
                        sb.append(temp);
                        str = sb.toString();
                    }
                }

                // Fallback when there is no leading paragraph or it is too long: "\r\n" pairs are
                // removed and the whole text is cut to 2.5 lines.
                if (str == null)
                {
                    desc = desc.replace("\r\n", "");
                    float width = descriptionView.getPaint().measureText(desc);
                    str = truncateText(width, maxWidth, desc, 2.5f);
                }

                final String finalDesc = str;
                // Text is set back on the UI thread and only while the activity is alive.
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (activityRef == null || activityRef.get() == null)
                        {
                            return;
                        }
                        descriptionView.setTextColor(getResources().getColor(R.color.font_color_alpha_40));
                        descriptionView.setText(finalDesc);
                    }
                });
            }
        });
    }

    /**
     * Cuts by proportion, assuming even character width: keeps length × lineNum / lineCount
     * characters plus "...". Example: 100 characters measuring 3090px with maxWidth 618 give
     * lineCount 5, so lineNum 2.5 keeps 50 characters.
     */
    private String truncateText(float strWidth, float maxWidth, String temp,float lineNum)
    {
        String str;
        float lineCount = strWidth / maxWidth;
        if (lineCount > lineNum)
        {
            int toIndex = (int) (temp.length() * lineNum / lineCount);
            str = temp.substring(0, toIndex) + "...";
        }
        else
        {
            str = temp;
        }

        return str;
    }

    /**
     * Acts only for this page's media and only while the top group has focus: moves focus to the
     * full-screen button, turns the grid to the episode the broadcast reports, recolours it and
     * refreshes the tip for multi-episode media.
     */
    @Override
    public void onPlayStop(String mediaId)
    {
        if (getMediaIdOrEmpty().equals(mediaId))
        {
            if (!detailGroup.isFocus())
            {
                return;
            }

            fullScreenButtonItem.updateText("");

            fullScreenButton.requestFocus();

            if (episodeControlView == null)
            {
                return;
            }

            String episodeId = getPlayBroadcast().getCurrentPlayId();
            if (TextUtils.isEmpty(episodeId))
            {
                return;
            }

            // Index is looked up in episodesPageInfo, which may not be loaded yet if the grid
            // exists but the data changed.
            currentPlayIndex = PlayUtil.indexOfEpisode(episodeId, episodesPageInfo);

            episodeControlView.trunPage(currentPlayIndex, new ControlView.OnEpisodeFocusCallback()
            {
                @Override
                public void onEpisodeFocusChange()
                {
                    episodeControlView.changePlayEpisodeColor(currentPlayIndex);
                }
            });
            if (dataManager.getDetailType() != DetailDataManager.DetailType.EDetailSingle) {
                if (episodesPageInfo != null)
                {
                    updateFullScreenPlayText(episodesPageInfo);
                }
            }
        }
    }

    /** 此界面可以动态响应登陆或支付结果 */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        // Handles only events that pass the login-kind condition and name this page's media;
        // canplay is stored even when false, and only a true value reopens the page on the UI
        // thread.
        Log.i(TAG, "LoginEvent");
        if((!event.isYoukMedia() && event.isQrLogin()) || event.isYoukuLogin()){
            if(!mediaId.equals(event.getMediaId())){
                return;
            }
            Log.i(TAG, "canwatch:"+event.isCanWatch());
			
            mediaPageEntity.getData().setCanplay(event.isCanWatch());
            if (!event.isCanWatch()){
                return;
            }

            runOnUiThread(new Runnable(){
                @Override
                public void run() {
					// Restart mirrors the PayEndEvent handler: clear noAuthority, hide pay,
					// refresh the grid, and restart only if the player was released, with
					// continue-play when the last ad position value was 3.
					boolean firstScreen = false;
                    DetailPageActivity.this.noAuthority = false;
                    payButton.setVisibility(View.GONE);
                    fullScreenButton.requestFocus();
                    if (episodeControlView != null) {
                        episodeControlView.refreshAfterPaySuccess();
                    }
                    if (playerLayout.isRelease())
                    {
                        Log.d(TAG, "PayEndEvent playWindow");
                        if (playerAd != null && playerAd.getPosition() == 3)
                        {
                            firstScreen = true;
                        }
                        playerAd = null;
                        playMedia(mediaPageEntity.getData().getMedia_id(), firstScreen);
                        if(playerLayout.isFullScreen()){
                            playerLayout.requestFocus();
                        }
                    }
                }
            });
        }
    }

	@Override
	public void playerChangeToWindow()
	{}

	@Override
	public void onFirstFrame()
	{
		Log.d(TAG, "onFirstFrame: ");
	}

	@Override
	public boolean playerComplete()
	{
		Log.d(TAG, "playerComplete");

		// Lets a later click on the player or full-screen button restart playback.
		playCompleteFlag = true;
		return false;
	}

	@Override
	public void playerError()
	{
		Log.d(TAG, "playerError");

        // The first player report of prepare, error or no authority triggers the one-time episode
        // load.
        loadEpisodeInfoIfNeeded();

		playErrorFlag = true;
	}

	@Override
	public void playerExit()
	{
		Log.d(TAG, "playerExit");

		// The player asking to exit closes the page unless it is already finishing.
		if (!isFinishing())
		{
			finish();
		}
	}

	@Override
	public void playerNoAuthority(int reason, String cookie)
	{
        // Opens the purchase page and sets noAuthority, which keeps playMedia from restarting
        // until login, payment or an explicit episode choice clears it.
        loadEpisodeInfoIfNeeded();

		PayEntry.startVipBuy(DetailPageActivity.this, TEMPLATE, getMediaIdOrEmpty(), PayEntry.getMediaSource(false), mediaPageEntity.getData().getVip_type(), 0);
		noAuthority = true;
		ActivityActionTracker.getInstance().reset();
		ActivityActionTracker.getInstance().setActionType(ActivityActionTracker.ACTION_TYPE_NO_AUTHORITY);
		ActivityActionTracker.getInstance().setActionSource(ActivityActionTracker.ACTION_SOURCE_DETAIL);
	}

	@Override
	public void playerOnPrepare()
	{
		Log.d(TAG, "onPrepared");

        loadEpisodeInfoIfNeeded();

		// Focus may have left while the player prepared, so playback is stopped again here.
		if (stoppedByFocus)
		{
			playerLayout.stopPlayback(true);
		}
		// mPauseByPeak comes from the base activity; when set, the player pauses and the
		// ActionVVDialogEvent is not posted.
		if (mPauseByPeak)
		{
			playerLayout.pause();
			return;
		}

		EventBus.getDefault().post(new ActionVVDialogEvent(DetailPageActivity.this, true));
	}

	@Override
	public void playerPayToSkipAd(String mediaId)
	{
		Log.d(TAG, "playerPayToSkipAd");

		// Falls back to the page's media id; with neither known nothing opens. Non-VIP types open
		// the general VIP page, VIP types the media purchase with the page's id.
		mediaId = TextUtils.isEmpty(mediaId) ? getMediaIdOrEmpty() : mediaId;
		if (TextUtils.isEmpty(mediaId))
		{
			return;
		}

        if (!MediaConstant.isVipType(mediaPageEntity.getData().getVip_type()))
        {
			PayEntry.startVipBuyActivity(DetailPageActivity.this);
		}
        else
        {
			PayEntry.startVipBuy(DetailPageActivity.this, TEMPLATE, getMediaIdOrEmpty(), PayEntry.getMediaSource(false), mediaPageEntity.getData().getVip_type(), 0);
		}
		ActivityActionTracker.getInstance().reset();
		ActivityActionTracker.getInstance().setActionType(ActivityActionTracker.ACTION_TYPE_PAY_SKIP_AD);
		ActivityActionTracker.getInstance().setActionSource(ActivityActionTracker.ACTION_SOURCE_DETAIL);
	}

	@Override
	public void playerToPlay(String mediaId, final int toPlayIndex, int oldIndex)
	{
		Log.d(TAG, "playerToPlay, toPlayIndex:" + toPlayIndex);
		if (episodeControlView == null)
		{
			return;
		}

		currentPlayIndex = toPlayIndex;
		final boolean focused = episodeControlView.isGridLayoutFocusedState();

		episodeControlView.trunPage(toPlayIndex, new ControlView.OnEpisodeFocusCallback()
		{
			@Override
			public void onEpisodeFocusChange()
			{
                episodeControlView.changePlayEpisodeColor(currentPlayIndex);
				if (focused)
				{
					// Focus follows the playing episode only if the grid held focus when the
					// switch began.
					episodeControlView.setCurrentPlayFocus();
				}
			}
		});
		EpisodesPageInfo.EpisodeData.Episode episodeInfo = getEpisodeAt(toPlayIndex, episodesPageInfo);
		dataManager.getPlayBroadcast().setEpisodeId(episodeInfo.getEpisode_id());
		dataManager.getPlayBroadcast().setPlayPosition(0);

        if (dataManager.getDetailType() != DetailDataManager.DetailType.EDetailSingle) {
            if (episodesPageInfo != null)
            {
                updateFullScreenPlayText(episodesPageInfo);
            }
        }
	}

	@Override
	public void playerWantHighClarity(String string)
	{
		// Same choice as ad skipping: general VIP page for non-VIP types, media purchase
		// otherwise.
		if (!MediaConstant.isVipType(mediaPageEntity.getData().getVip_type()))
		{
			PayEntry.startVipBuyActivity(DetailPageActivity.this);
		}
		else
		{
			PayEntry.startVipBuy(DetailPageActivity.this, TEMPLATE, getMediaIdOrEmpty(), PayEntry.getMediaSource(false), mediaPageEntity.getData().getVip_type(), 0);
		}
	}

	@Override
	public void playerAdPosition(String mediaId, String episodeId, AbsPlayerFrameLayout.AdPositionInfo adInfo)
	{
		// Stored so the next playMedia can hand it back through setLastAd.
		playerAd = adInfo;
	}

	@Override
	public void videoInChildBlack(String videoId, String childId)
	{

	}

	/**
	 * Empty string when the detail has not loaded, so callers can compare and pass it without null
	 * checks.
	 */
	private String getMediaIdOrEmpty()
	{
		if (mediaPageEntity != null)
		{
			if (mediaPageEntity.getData() != null)
			{
				return mediaPageEntity.getData().getMedia_id();
			}
		}
		return "";
	}
	
	public DetailDataManager getDataManagerInstance(){
	    return dataManager;
	}

    public WebMediaBroadCast getPlayBroadcast()
    {
        return dataManager.getPlayBroadcast();
    }


    /**
     * Cache first: with no cached JSON for the URL it downloads, stores the raw text and calls
     * itself again on the UI thread, so the second pass takes the cache branch. With a cache it
     * parses on the common thread and fills the episode fields.
     */
    private void loadEpisodeInfo()
    {
        if (mediaPageEntity == null || mediaPageEntity.getData() == null)
        {
            return;
        }

        if (activityRef == null || activityRef.get() == null)
        {
            return;
        }

        String url = UrlBuilder.getMediaEpisodeUrl(mediaPageEntity.getData().getMedia_id());
        String cache = EpisodeJsonCache.getInstance().getJson(url);
        if (cache == null)
        {
            episodeLoader = new JsonLoader(new JsonLoadObserver()
            {
                @Override
                public void OnLoadStart() {}

                @Override
                public boolean OnLoadResult(String url, String result)
                {
                    // A result that arrives after the activity is gone is dropped without caching.
                    if (activityRef == null || activityRef.get() == null)
                    {
                        return false;
                    }
                    EpisodeJsonCache.getInstance().putJson(url, result);
                    runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            loadEpisodeInfo();
                        }
                    });
                    return true;
                }

                @Override
                public void OnLoadEnd(JsonLoadObserver.StateCode errorCode) {}

                @Override
                public void OnLoadError(String error) {}
            }, url);
            episodeLoader.start();
        }
        else
        {
            GlobalApplication.getInstance().runOnCommonThread(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        episodesPageInfo = JSON.parseObject(cache, EpisodesPageInfo.class);
                    }
                    catch (Exception e1)
                    {
                        e1.printStackTrace();
                    }

                    if (episodesPageInfo == null)
                    {
                        return;
                    }

                    // Parsing stops on a retCode other than "200" or an empty item list, leaving
                    // the grid and tip untouched.
                    String retCode = episodesPageInfo.getRetCode();
                    if (retCode == null || !"200".equals(retCode))
                    {
                        Log.e(TAG, "EpisodeDataCallback onDataLoadFinished, retCode:" + retCode);
                        return;
                    }

                    if (episodesPageInfo.getData() == null
                            || episodesPageInfo.getData().getItem() == null
                            || episodesPageInfo.getData().getItem().size() == 0)
                    {
                        Log.e(TAG, "EpisodeDataCallback onDataLoadFinished, data == null or getEpisodes == null");
                        return;
                    }

                    // Episode data takes canplay from the detail and the pay mode and count from
                    // the auth answer before initEpisodes runs.
                    episodesPageInfo.getData().setCanplay(mediaPageEntity.getData().isCanplay());
                    if (mediaAuth != null)
                    {
                        episodesPageInfo.getData().setEpisodes_pay_mode(mediaAuth.getData().getEpisodesPayMode());
                        episodesPageInfo.getData().setEpisodes_pay_nums(mediaAuth.getData().getEpisodesPayNums());
                    }
                    episodesPageInfo.getData().initEpisodes();
                    episodeList = episodesPageInfo.getData().getItem();
                    previewLength = episodesPageInfo.getData().getPreLength();

                    // The start index is computed off the UI thread, but the grid and tip are
                    // built on it, and only for multi-episode media.
                    currentPlayIndex = computeStartEpisodeIndex();
                    if(dataManager.getDetailType() != DetailDataManager.DetailType.EDetailSingle){
						runOnUiThread(new Runnable(){
                            @Override
                            public void run() {
                                updateFullScreenPlayText(episodesPageInfo);
                                initEpisodeControl();
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * The flag is set before the type check, so single-type media never loads episodes and only
     * the first of the three triggers starts a load.
     */
    private void loadEpisodeInfoIfNeeded()
    {
        if (!episodeInfoLoaded)
        {
            episodeInfoLoaded = true;
            if(dataManager.getDetailType() != DetailDataManager.DetailType.EDetailSingle){
                Log.d(TAG, "loadEpisodeInfo");
                loadEpisodeInfo();
            }
        }
    }

    /**
     * Picks the episode to start from: the data manager's current episode, moved on with
     * PlayUtil.getNextIndex when its watch time is -1; else previewLength for "desc" order; else
     * 0. It then skips forward past disabled episodes.
     */
    private int computeStartEpisodeIndex()
    {
        int position;
        if (getDataManagerInstance().getCurrentEpisode() != null)
        {
            String id = getDataManagerInstance().getCurrentEpisode().getEpisode_id();
            int pos = getDataManagerInstance().getCurrentEpisode().getWatch_time();
            position = PlayUtil.indexOfEpisode(id, episodesPageInfo);
            if (pos == -1)
            {
                position = PlayUtil.getNextIndex(isDefaultOrder(), episodesPageInfo.getData().isIs_end(), position, episodeList.size());
                EpisodesPageInfo.EpisodeData.Episode newEpisode = getEpisodeAt(position, episodesPageInfo);
                getDataManagerInstance().getPlayBroadcast().setEpisodeId(newEpisode.getEpisode_id());
                getDataManagerInstance().getPlayBroadcast().setPlayPosition(0);
            }
        }
        else if (episodesPageInfo.getData().getOrder().equalsIgnoreCase("desc"))
        {
            position = previewLength;
        }
        else
        {
            position = 0;
        }
        // with no enabled episode from the start on, stay on the start
        int start = position;
        EpisodesPageInfo.EpisodeData.Episode episode = getEpisodeAt(position, episodesPageInfo);
        while (episode != null && episode.getDisable() == 1) {
            position++;
            episode = getEpisodeAt(position, episodesPageInfo);
            if(episode != null && episode.getDisable() != 1){
                getDataManagerInstance().getPlayBroadcast().setEpisodeId(episode.getEpisode_id());
                getDataManagerInstance().getPlayBroadcast().setPlayPosition(0);
            }
        }
        return episode == null ? start : position;
    }

    /**
     * Returns null instead of throwing when data is missing or the index is past the end, which
     * the disabled-skip loop uses to stop.
     */
    EpisodesPageInfo.EpisodeData.Episode getEpisodeAt(int index, EpisodesPageInfo episodesPageInfo)
    {
        if (episodesPageInfo == null
                || episodesPageInfo.getData() == null
                || episodesPageInfo.getData().getItem() == null)
        {
            return null;
        }
        if (index >= episodesPageInfo.getData().getItem().size())
        {
            return null;
        }
        return episodesPageInfo.getData().getItem().get(index);
    }

    /**
     * Shows the tip under the full-screen button only while that button has focus; the number
     * comes from the broadcast's current episode, moved to the next one when its position is -1,
     * or from the first item when nothing is playing.
     */
    private void updateFullScreenPlayText(EpisodesPageInfo episodesPageInfo)
    {
        if (!fullScreenButton.hasFocus())
        {
            return;
        }

        if (episodesPageInfo == null)
        {
            return;
        }

        tipButton.setVisibility(View.VISIBLE);
        if(episodeList == null || episodeList.size() == 0){
            return;
        }

        if (!TextUtils.isEmpty(getDataManagerInstance().getPlayBroadcast().getCurrentPlayId()))
        {

            int index = PlayUtil.indexOfEpisode(getDataManagerInstance().getPlayBroadcast().getCurrentPlayId(), episodesPageInfo);

            if (getDataManagerInstance().getPlayBroadcast().getPlayPosition() == -1)
            {
                index = PlayUtil.getNextIndex(isDefaultOrder(), this.episodesPageInfo.getData().isIs_end(), index, episodeList.size());
            }

            String title2 = String.format(getResources().getString(R.string.episode_full_screen_play), episodeList.get(index).getNum());
            tipButton.setText(title2);
        }
        else
        {
            String title2 = String.format(getResources().getString(R.string.episode_full_screen_play), episodeList.get(0).getNum());
            tipButton.setText(title2);
        }
    }

    /**
     * 是否是正序
     */
    private boolean isDefaultOrder(){
        // Result is passed to getNextIndex and to the grid's setChildren.
        return "".equalsIgnoreCase(episodesPageInfo.getData().getOrder());
    }

    /**
     * Builds the grid once, after the activity, the episode list and the item data are all
     * present; later calls with a grid already built do nothing.
     */
    private void initEpisodeControl()
    {
        if (activityRef == null || activityRef.get() == null)
        {
            return;
        }
        if (episodeList == null || episodeList.size() == 0)
        {
            return;
        }
        if (episodesPageInfo == null || episodesPageInfo.getData() == null)
        {
            return;
        }
        if (episodesPageInfo.getData().getItem() == null)
        {
            return;
        }
        if(episodeControlView==null){
            episodeControlView = (DetailControlView) findViewById(R.id.episode_list);
            ControlView.EpisodeParams params = new ControlView.EpisodeParams();
            params.setEpisodes(episodeList);
            String mType = episodesPageInfo.getData().getMtype();
            String displayType = episodesPageInfo.getData().getDisplay_list();
            params.setTitle(mType);
            params.setDisplayType(displayType);
            params.setChildren(isDefaultOrder());
            params.setCurrentIndex(currentPlayIndex);
            episodeControlView.initUI(params);

            // The in-page loading view stays up until the grid is ready.
            if (loadingView.getVisibility() == View.VISIBLE)
            {
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    private boolean episodeInfoLoaded = false;
	
    /**
     * Returns early while authority is missing or focus stopped playback, otherwise clears the
     * error and complete flags and starts the player. A null episode id is sent when the broadcast
     * has none; mediaPageEntity and mediaAuth are both read, so a finished detail load is needed.
     */
    private void playMedia(String mediaId, boolean playWithAd)
    {
        if (noAuthority)
        {
            return;
        }
        if (stoppedByFocus)
        {
            return;
        }
        playErrorFlag = false;
        playCompleteFlag = false;
        String epid = null;

        String episodeID = getPlayBroadcast().getCurrentPlayId();
        if (!TextUtils.isEmpty(episodeID))
        {
            epid = episodeID;
        }

		ClickReportInfo.getInstance().setRefer("1");

        AbsPlayerFrameLayout.PlayEpisodeBuilder builder = new AbsPlayerFrameLayout.PlayEpisodeBuilder()
                .setMediaId(mediaId)
                .setVideoType(0)
                .setEpisodeId(epid)
                .setContinuePlay(playWithAd)
                .setLastAd(playerAd)
                .setCanWatch(mediaPageEntity.getData().isCanplay())
                .setAutoPlay(false)
                .setEpisodesPayMode(mediaAuth.getData().getEpisodesPayMode())
                .setMType(mediaPageEntity.getData().getMtype())
                .setEpisodesPayMums(mediaAuth.getData().getEpisodesPayNums())
                .setVipType(mediaPageEntity.getData().getVip_type());

        if (playerAd != null)
        {
            Log.d(TAG, "ad index:" + playerAd.getIndex() + ", ad position:" + playerAd.getLastAdPosition());
        }

        playerLayout.playMedia(builder);
    }

    /**
     * Episode chosen in the grid: disabled ones show a toast; otherwise the broadcast moves to it
     * at position 0, the no-authority block and stored ad are cleared so the start is fresh, and
     * playback goes full screen.
     */
    public void playEpisodeAt(int index, EpisodesPageInfo.EpisodeData.Episode currentEpisode)
    {
        Log.i(TAG, "playEpisodeClick, index:" + index
                + ", mCurrentPlayIndex:" + currentPlayIndex + ", episodeId:" + currentEpisode.getEpisode_id() + ", mPreviewLength:" + previewLength);

        if (currentEpisode.getDisable() == 1)
        {
            GlobalApplication.getInstance().showToast(R.string.player_episode_lack);
            return;
        }

        dataManager.getPlayBroadcast().setEpisodeId(currentEpisode.getEpisode_id());
        dataManager.getPlayBroadcast().setPlayPosition(0);
        noAuthority = false;
        playerAd = null;
        playMedia(mediaPageEntity.getData().getMedia_id(), false);

        playerLayout.setFullScreen();
    }

    /**
     * Full-screen button acts like a click on the player without the authority check; pay opens
     * the media purchase; favourite adds or removes the database record; more opens
     * DetailInfoActivity with the full description.
     */
    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == R.id.detail_full_screen_button)
        {
            Log.d(TAG, "play");
            if (playerLayout == null)
            {
                return;
            }
            if (playErrorFlag || playCompleteFlag)
            {
                playMedia(mediaPageEntity.getData().getMedia_id(), false);
            }
            playerLayout.setFullScreen();
        }
        else if (id == R.id.detail_pay_button)
        {
            Log.d(TAG, "pay");
			PayEntry.startVipBuy(DetailPageActivity.this, TEMPLATE, getMediaIdOrEmpty(), PayEntry.getMediaSource(false), mediaPageEntity.getData().getVip_type(), 0);
			ActivityActionTracker.getInstance().reset();
			ActivityActionTracker.getInstance().setActionType(ActivityActionTracker.ACTION_TYPE_PAY_CLICK);
			ActivityActionTracker.getInstance().setActionSource(ActivityActionTracker.ACTION_SOURCE_DETAIL);
        }
        else if (id == R.id.detail_fav_button)
        {
            Log.d(TAG, "");
            // The button text is not changed here; updateFavoriteState, reached from the
            // FavoriteChangeEvent handler after it re-reads the database, does that.
            if (dataManager.isFavorite())
            {
                HandleDbManager.getInstance().deleteById(getMediaIdOrEmpty(), "mplay");
            }
            else
            {
                HandleDbManager.getInstance().saveFavoriteRecord(getMediaIdOrEmpty(), "mplay", mediaPageEntity.getData().getName(), mediaPageEntity.getData().getStill());
                playFavoriteAnimation();
            }
        }
        else if (id == R.id.detail_description_more)
        {
            if (activityRef == null || activityRef.get() == null)
            {
                return;
            }
            Intent intent = new Intent(this, DetailInfoActivity.class);
            intent.putExtra("intent_content", getDescriptionText());
            intent.putExtra("intent_url", mediaPageEntity.getData().getBg_img());
            intent.putExtra("intent_education", knowledgeType);
            startActivity(intent);
        }
    }

    private String getDescriptionText(){
        return mediaPageEntity.getData().getDescription();
    }

    /**
     * Places a copy of the favourite icon over the real one on screen and, over 500ms, moves it up
     * 250px, fades it to 0.4 alpha and doubles its size, hiding it at the end.
     */
    @SuppressLint("NewApi")
    private void playFavoriteAnimation()
    {
        DetailButtonItem tempItem = (DetailButtonItem)favButton.getChildAt(0);
        final ImageView incoView = new ImageView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = tempItem.getmIncoView().getWidth();
        params.height = tempItem.getmIncoView().getHeight();
        incoView.setLayoutParams(params);
        incoView.setBackgroundResource(R.drawable.icon_focus_zaned);
        commonPageLayout.addView(incoView);
        int[] locations = new int[2];
        tempItem.getmIncoView().getLocationOnScreen(locations);//获取在屏幕上的绝对X、Y坐标
        incoView.setX(locations[0]);
        incoView.setY(locations[1]);
        AnimatorSet animatorSet = new AnimatorSet();  //组合动画
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(incoView, "translationY", incoView.getTranslationY(), incoView.getTranslationY() - 250f);
        scaleY.setDuration(500);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(incoView, "alpha", 1f, 0.4f);
        alpha.setDuration(500);
        ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(incoView, "scaleX", 1.0f, 2.0f);
        scaleY1.setDuration(500);
        ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(incoView, "scaleY", 1.0f, 2.0f);
        scaleX1.setDuration(500);

        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.play(scaleY).with(alpha).with(scaleY1).with(scaleX1);//所有动画同时开始
        animatorSet.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {
                incoView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                incoView.setVisibility(View.GONE);
            }
        });

        animatorSet.start();
    }

    /**
     * Remembers the last focused top view for D-pad up from the grid, mirrors focus into the
     * selected state, refreshes the tip when the full-screen button gains focus and hides it when
     * focus leaves.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        int id = v.getId();
        if (hasFocus)
        {
            lastFocusedView = v;
            v.setSelected(true);
            if (id == R.id.detail_full_screen_button) {
                if (dataManager.getDetailType() != DetailDataManager.DetailType.EDetailSingle) {
                    if (episodesPageInfo != null)
                    {
                        updateFullScreenPlayText(episodesPageInfo);
                    }
                }
            }
        }
        else
        {
            v.setSelected(false);
            if (id == R.id.detail_full_screen_button)
            {
                hideTipView();
            }
        }
        if(id == R.id.detail_description_more){
            if(hasFocus){
                descriptionIconView.setSelected(true);
            } else {
                descriptionIconView.setSelected(false);
            }
        }
    }

    /**
     * Centers the tip under the full-screen button with a 20px gap. Example: button at x 100,
     * width 200, and a tip 80 wide give tip x 200 - 40 = 160.
     */
    private void updateTipPosition()
    {
        if(tipButton.getVisibility()==View.GONE){
            return;
        }
        int[] locations = new int[2];
        fullScreenButton.getLocationOnScreen(locations);//获取在屏幕上的绝对X、Y坐标
        int centerX = locations[0] + fullScreenButton.getWidth() / 2;
        int bottomY = locations[1] + fullScreenButton.getHeight();
        int bottomHeight = (int) GlobalApplication.getApplication().getResources().getDimension(R.dimen.dimen_20px);
        int width = tipButton.getWidth();
        tipButton.setX(centerX - width / 2);
        tipButton.setY(bottomY + bottomHeight);
    }

    /**
     * Updates the data manager's cached flag along with the button, so the next event only redraws
     * on a real change.
     */
    private void updateFavoriteState(boolean isFav)
    {
        if (activityRef == null || activityRef.get() == null)
        {
            return;
        }
        if(dataManager==null || favButtonItem==null){
            return;
        }
        ColorStateList color = getResources().getColorStateList(R.color.text_color_60_to_100);
        String favText;
        if (isFav)
        {
            favText = getResources().getString(R.string.app_has_favorited);
            color = getResources().getColorStateList(R.color.detail_fav_text_color_60_100);

        }
        else
        {
            favText = getResources().getString(R.string.app_player_menu_fav_set);
        }
        dataManager.setFavorite(isFav);
        favButtonItem.updateUI("", color, favText, color);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // 暂停播放，保留播放状态
        if (playerLayout != null)
        {
            playerLayout.stopPlayback(false);
        }
    }

    /**
     * Restarts only when the detail and auth are loaded and the player was released while the page
     * was away.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        if (mediaPageEntity == null)
        {
            return;
        }

        if (mediaAuth == null)
        {
            return;
        }

        if (playerLayout == null)
        {
            return;
        }

        if (playerLayout.isRelease())
        {
            Log.d(TAG, "onResume playWindow");
            playMedia(mediaPageEntity.getData().getMedia_id(), false);
        }
    }

	private void showLoadingView()
	{
        if (commonPageLayout != null) {
            commonPageLayout.setVisibility(View.VISIBLE);
        }
        if (loadingView != null)
        {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates the no-data stub on first use and reuses it after. The reload button finishes on
     * SOLD_OUT, reloads with false after INTERCEPT, and reloads with true otherwise.
     */
    private void showNoDataView()
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (activityRef == null || activityRef.get() == null)
                {
                    return;
                }

                if (noDataView == null)
                {
                    noDataView = ((ViewStub) findViewById(R.id.stub)).inflate();
                    noDataTitleView = (TextView) findViewById(R.id.no_data_title);
                    reloadView = (TextView)noDataView.findViewById(R.id.reload);
                    reloadView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mLoadState == LoadingBar.LoadingState.SOLD_OUT) {
                                finish();
                            } else if (mLoadState == LoadingBar.LoadingState.INTERCEPT) {
                                loadDetailPageData(mediaId, false);
                            } else {
                                loadDetailPageData(mediaId, true);
                            }

                        }
                    });
                }
                else
                {
                    noDataView.setVisibility(View.VISIBLE);
                }
                if (mLoadState == LoadingBar.LoadingState.SOLD_OUT)
                {
                    noDataTitleView.setText(getResources().getString(R.string.sold_out));
                    reloadView.setText(getResources().getString(R.string.no_resource_finish));
                    reloadView.requestFocus();
                }
                else
                {
                    noDataTitleView.setText(getResources().getString(R.string.connecttimeout));
                    reloadView.requestFocus();
                    reloadView.setText(getResources().getString(R.string.reloaddata));
                }
                reloadView.requestFocus();
            }

        });
    }

    private void hideNoDataView()
    {
        if (noDataView != null)
        {
            noDataView.setVisibility(View.GONE);
        }
    }

    /**
     * Unregisters the data manager's play broadcast as a receiver, drops the EventBus subscription
     * and cancels the episode loader.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (dataManager != null && dataManager.getPlayBroadcast() != null)
        {
            unregisterReceiver(dataManager.getPlayBroadcast());
        }

        EventBus.getDefault().unregister(this);

        if (episodeLoader != null)
        {
            episodeLoader.cancel();
        }
    }

    private void hideTipView()
    {
        if(tipButton!=null) {
            tipButton.setVisibility(View.GONE);
        }
    }

    /**
     * Moves focus between the top views and the episode grid. Up from the grid returns to the last
     * focused top view; down inside the grid goes to the grid itself; down from the window player
     * or any of the three buttons jumps to the playing episode when the grid is visible.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        int keyCode = event.getKeyCode();
        int action = event.getAction();
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_DPAD_UP:
                if (action == KeyEvent.ACTION_DOWN)
                {
                    if (episodeControlView != null)
                    {
                        if (episodeControlView.isGridLayoutFocusedState())
                        {
                            View lastFocusedView = DetailPageActivity.this.lastFocusedView;
                            return lastFocusedView.requestFocus();
                        }
                    }
                }
                break;

            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (action == KeyEvent.ACTION_DOWN)
                {
                    if (episodeControlView != null)
                    {
                        if (episodeControlView.isGridLayoutFocusedState())
                        {
                            return episodeControlView.dispatchKeyEvent(event);
                        }
                    }

                    // && binds tighter than ||, so the player test needs it non-null, windowed and
                    // focused, while each button test stands alone.
                    if (playerLayout != null && !playerLayout.isFullScreen() && playerLayout.hasFocus()
                            || fullScreenButton.hasFocus()
                            || payButton.hasFocus()
                            || favButton.hasFocus())
                    {
                        if (episodeControlView != null && episodeControlView.getVisibility() == View.VISIBLE)
                        {
                            if (episodeControlView.setCurrentPlayFocus())
                            {
                                return true;
                            }
                        }

                    }
                }
                break;

            default:
                break;
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Payment finished: canplay is forced true and the page reopens like a successful login, but
     * without checking the media id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayEndEvent payEndEvent)
    {
        boolean firstScreen = false;
        noAuthority = false;
        payButton.setVisibility(View.GONE);
        mediaPageEntity.getData().setCanplay(true);
        fullScreenButton.requestFocus();
        if (episodeControlView != null) {
            episodeControlView.refreshAfterPaySuccess();
        }
        if (playerLayout.isRelease())
        {
            Log.d(TAG, "PayEndEvent playWindow");
            if (playerAd != null && playerAd.getPosition() == 3)
            {
                firstScreen = true;
            }
            playerAd = null;
            playMedia(mediaPageEntity.getData().getMedia_id(), firstScreen);
        }
    }

    /**
     * Ignores other templates, finishing pages and unloaded details; re-reads the database and
     * redraws only when the stored state differs from the cached one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FavoriteChangeEvent event)
    {
        if (!TEMPLATE.equals(event.getTemplate())) {
            return;
        }
        if (isFinishing())
        {
            return;
        }

        if (dataManager == null)
        {
            return;
        }

        if(mediaPageEntity==null || mediaPageEntity.getData()==null){
            return;
        }
        final boolean isFav = HandleDbManager.getInstance().hasMediaById(mediaPageEntity.getData().getMedia_id(), TEMPLATE);
        if (dataManager.isFavorite() != isFav)
        {
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    updateFavoriteState(isFav);
                }
            });
        }
    }

}
