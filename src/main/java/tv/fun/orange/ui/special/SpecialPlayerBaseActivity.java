/*
 * An activity that plays a list of media items in an embedded player, shows details of the item
 * now playing and its anchor, and lets the user favorite that anchor. It implements the player's
 * status callbacks. playerToPlay updates list focus, item text and the anchor panel whenever the
 * player reaches a new index, and playerComplete decides whether to advance. Playback follows the
 * lifecycle: onStart calls startToPlay, onStop and back call stopPlayback, and onPause and
 * onResume pause and restart through inBackground and the static paused flag. isPipPlaying keeps
 * startToPlay from starting twice, and noAuthority blocks autoplay until a PayEndEvent arrives
 * through EventBus.
 */
package tv.fun.orange.ui.special;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.Subscribe;

import app.core.AppConfig;
import app.core.GlobalApplication;
import app.common.image.ImageLoadUtils;
import app.common.util.DimenUtils;
import app.nav.PageRouter;
import app.report2.ClickReportInfo;
import app.report2.ReportUtil;
import app.report2.SettingsStore;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import tv.fun.orange.R;
import tv.fun.orange.base.BaseUMActivity;
import tv.fun.orange.commonres.widget.FocusLisLinearLayout;
import tv.fun.orange.commonres.widget.FocusbleLayout;
import tv.fun.orange.commonres.widget.ScrollRelativeLayout;
import tv.fun.orange.commonres.widget.TvFocusListener;
import tv.fun.orange.commonres.widget.TvRelativeLayout;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.bean.SpecialMediaData;
import tv.fun.orange.media.constants.MediaConstant;
import tv.fun.orange.mediavip.event.PayEndEvent;
import tv.fun.orange.menu.MenuActivity;
import tv.fun.orange.player.ui.PlayerFrameLayout;
import tv.fun.orange.playerview.AbsPlayerFrameLayout;
import tv.fun.orange.storage.db.HandleDbManager;
import tv.fun.orange.utils.BackgroundHelper;

public class SpecialPlayerBaseActivity extends BaseUMActivity implements AbsPlayerFrameLayout.PlayerStatusListener {

    /**
     * Handler that holds only a weak reference to the activity, so a pending message does not keep
     * the activity reachable after it is gone.
     */
    public static class RefreshHandler extends Handler {
        public WeakReference<SpecialPlayerBaseActivity> activityRef = null;

        public RefreshHandler(SpecialPlayerBaseActivity activity) {
            activityRef = new WeakReference<SpecialPlayerBaseActivity>(activity);
        }

        @Override
        public void handleMessage(Message message) {

            // Messages are dropped once the activity has been collected or is finishing, and this
            // also ends the refresh loop because nothing is sent again.
            SpecialPlayerBaseActivity actObj = activityRef.get();
            if (actObj != null && !actObj.isFinishing()) {

                switch (message.what) {
                    // Refreshes the list's playing icon and posts the same message again 128 ms
                    // later, so a single message keeps the repaint loop going until the check
                    // above fails.
                    case 1000:
                        actObj.listView.refreshPlayingIcon();
                        sendEmptyMessageDelayed(1000, 128);
                        break;
                }

                super.handleMessage(message);
            }
        }
    }

    public ScrollRelativeLayout specialLayout;
    public TextView anchorTitleView;
    public FocusLisLinearLayout relativeAnchorLayout;
    public PlayerFrameLayout playerLayout;
    public TextView specialTitle;
    public TextView specialPlayerFavorite;
    public TextView playingItemTitle;
    public TextView playingItemSubtitle;
    public TextView playingItemTime;
    public TextView playingItemDuration;
    public RelativeLayout specialPlayerLayout;
    public RelativeLayout anchorLayout;
    public TvRelativeLayout anchorView;
    public ImageView anchorIconView;
    public TextView anchorNameView;
    public TextView anchorFavoriteView;
    public Button favAnchorButton;
    public TextView orangeHomeButton;
    public View relativeTitle;

    public SpecialMediaData specialData;

    public List<MediaExtend> mediaItems;

    public SpecialPlayerListView listView;

    /**
     * Index into specialData's items of the item now playing. -1 means none; stopPlayback sets it
     * and playerToPlay replaces it.
     */
    public int playingIndex =-1;
    /**
     * Chooses which adapter's holder type the selected row's tag is cast to, and which adapter
     * receives the playing id.
     */
    public boolean isPicList = false;

    public int startPosition = 0;
    public String mediaSource;

    /**
     * 记录上一次点击的时间，防止频繁点击剧集
     */
    public long lastClickTime = 0;
    /**
     * 防止频繁点击剧集的忽略时间间隔
     */
    public static long CLICK_IGNORE_INTERVAL = 1000;
    /**
     * True between onPause and onResume. It tells onResume to restart playback and tells
     * playerOnPrepare to pause a player that became ready while hidden.
     */
    public boolean inBackground = false;

    /**
     * Static, so every instance shares it. onCreate and playerToPlay clear it; while it is set,
     * onResume won't restart the player and playerOnPrepare pauses it.
     */
    public static boolean paused;

    public String anchorIcon;
    public String anchorName;
    /**
     * When set, completion finishes the activity instead of advancing, and playerToPlay also calls
     * finish.
     */
    public boolean finishOnComplete = false;
    // PIP窗口是否正在播放
    public boolean isPipPlaying = false;

    //点击上报的视频所属类型
    public String clickReportType = "1";

    /**
     * Cached favorite state of the current anchor. refreshAnchorFav loads it and
     * toggleAnchorFavorite flips it.
     */
    public boolean anchorFavorited = false;
    public String anchorId="";

    /**
     * Set by playerNoAuthority and cleared by the PayEndEvent handler; while it is set, onStart
     * does not start playback.
     */
    public boolean noAuthority = false;


    /**
     * Turns a Unix time in seconds, given as text, into year-month-day in the Asia/Shanghai zone.
     * Empty or non-numeric input gives "". Calendar months are zero-based, hence the +1, and no
     * part is zero-padded, so single-digit months and days stay one digit.
     */
    public final String formatDate(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        } else {
            long time_seconds = 0;
            try {
                time_seconds = Long.parseLong(time);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return "";
            }
            StringBuilder formatdate = new StringBuilder();
            Calendar cd = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
            cd.setTimeInMillis(time_seconds * 1000);
            formatdate.append(cd.get(Calendar.YEAR)).append("-").append(cd.get(Calendar.MONTH) + 1).append("-")
                    .append(cd.get(Calendar.DAY_OF_MONTH));
            return formatdate.toString();
        }

    }

    /**
     * Reads the anchor of the item at playingIndex, so specialData must be set and playingIndex in
     * range. The panel is hidden unless icon, name and id are all non-empty. Otherwise the icon is
     * loaded, the name is shown and the favorite state is read from the local database under type
     * "anchor".
     */
    public final void refreshAnchorFav() {
        anchorIcon = specialData.getItems()[playingIndex].getAnchor_icon();
        anchorName = specialData.getItems()[playingIndex].getAnchor_name();
        // Concatenating with "" gives the id as text, the form the database and routing calls
        // take.
        anchorId =""+specialData.getItems()[playingIndex].getAnchor_id();

        Log.i("specialBaseAct", "refreshAnchorFav, anchorIcon:"
                + anchorIcon + ", anchorName:" + anchorName + ", mAnchorId:" + anchorId);
        if(TextUtils.isEmpty(anchorIcon) || TextUtils.isEmpty(anchorName) || TextUtils.isEmpty(anchorId)){
            anchorLayout.setVisibility(View.GONE);
        } else {
            ImageLoadUtils.loadPlaceholder(this, anchorIconView, anchorIcon);
            anchorNameView.setText(anchorName);
            anchorFavorited = HandleDbManager.getInstance().hasMediaById(anchorId, "anchor");
            updateFavButtonText(anchorFavorited);
            anchorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writes the cancel or add label to favAnchorButton; updateFavoriteText below makes the same
     * choice for anchorFavoriteView.
     */
    public final void updateFavButtonText(boolean favorited) {
        String strFavButton = "";
        if(favorited){
            strFavButton += getResources().getString(R.string.anchor_cancel_favorite);
        } else {
            strFavButton += getResources().getString(R.string.anchor_favorite);
        }
        favAnchorButton.setText(strFavButton);
    }

    public final void updateFavoriteText(boolean favorited){
        String strFavButton = "";
        if(favorited){
            strFavButton += getResources().getString(R.string.anchor_cancel_favorite);
        } else {
            strFavButton += getResources().getString(R.string.anchor_favorite);
        }
        anchorFavoriteView.setText(strFavButton);

    }

    /**
     * The state before the flip decides both whether to delete or save the favorite and which
     * toast to show; only then is anchorFavorited inverted. The label refreshed depends on
     * clickReportType: "4" updates anchorFavoriteView and any other value updates favAnchorButton.
     * source goes only to saveFavorite, so a delete ignores it.
     */
    public final void toggleAnchorFavorite(String source) {
        if(anchorFavorited) {
            HandleDbManager.getInstance().deleteById(anchorId, "anchor");
        }else {
            HandleDbManager.getInstance().saveFavorite(anchorId, "anchor", anchorName, anchorIcon, source);
        }

        if(anchorFavorited) {
            GlobalApplication.getInstance().showToast(R.string.un_cancel_anchor_favorited);
        }else{
            GlobalApplication.getInstance().showToast(R.string.un_anchor_favorited);
        }
        anchorFavorited = !anchorFavorited;
        if(clickReportType.equals("4")) {
            updateFavoriteText(anchorFavorited);
        } else {
            updateFavButtonText(anchorFavorited);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes every key while finishing, so no handler touches views that are being torn
        // down.
        if (isFinishing()) {
            Log.e("specialBaseAct", "dispatchKeyEvent, but activity is finishing");
            return true;
        }
        
        // DOWN from either favorite view moves focus into the list and marks its selected row as
        // focused.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (specialPlayerFavorite.isFocused() || anchorFavoriteView.isFocused()) {
                Log.i("specialBaseAct", "dispatchKeyEvent, to listview from fav view");
                listView.requestFocus();
                listView.setFocusState(FocusbleLayout.FocusState.FOCUSED);
                // The selected view's tag holds the adapter's holder, so the cast must match the
                // adapter in use; isPicList picks which one.
                if(isPicList) {
                    SpecialPlayerPicListAdpter.ItemViewHolder holder = (SpecialPlayerPicListAdpter.ItemViewHolder) listView.getSelectedView().getTag();
                    holder.updateTitleColor(true, true);
                } else {
                    SpecialPlayerListAdapter.ItemViewHolder holder = (SpecialPlayerListAdapter.ItemViewHolder) listView.getSelectedView().getTag();
                    holder.updateTextColor(true, true);
                }

                return true;
            }
        }
        
        // 全屏时由播放控件处理返回键
        if (event.getAction() == KeyEvent.ACTION_DOWN && AppConfig.fullScreenBackEnabled && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // In full screen the back key goes to the player as a synthesized down event and is
            // consumed, so the activity does not finish. With AppConfig.fullScreenBackEnabled off,
            // the key falls through to default handling.
            if (playerLayout.isFullScreen()) {
                playerLayout.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        Log.i("specialBaseAct", "onBackPress");
        // Playback stops before finish, so the player is released without waiting for onStop.
        stopPlayback();
        if (!isFinishing()) {
            finish();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v("specialBaseAct", "onCreate this: " + this);

        // Clears the static paused flag, which an earlier instance may have left set.
        setPaused(false);

        ClickReportInfo.getInstance().setVideo("2");

        setContentView(R.layout.app_special_player_activity);
        getWindow().setBackgroundDrawable(BackgroundHelper.getDefaultBackground(this));

        new RefreshHandler(this);

        specialLayout =(ScrollRelativeLayout)findViewById(R.id.special_layout);

        anchorTitleView =(TextView)findViewById(R.id.relative_anchor_title);
        relativeAnchorLayout = (FocusLisLinearLayout) findViewById(R.id.relative_anchor_layout);

        playerLayout = (PlayerFrameLayout) findViewById(R.id.player_layout);


        specialTitle = (TextView) findViewById(R.id.special_title);
        specialPlayerFavorite = (TextView) findViewById(R.id.special_player_favorite);
        playingItemSubtitle= (TextView) findViewById(R.id.playing_item_subtitle);

        playingItemTime= (TextView) findViewById(R.id.playing_item_time);
        playingItemDuration= (TextView) findViewById(R.id.playing_item_duration);

        specialPlayerLayout =(RelativeLayout) findViewById(R.id.special_player_layout);

        anchorLayout = (RelativeLayout) findViewById(R.id.anchor_layout);
        anchorView=(TvRelativeLayout) findViewById(R.id.anchor);
        anchorIconView = (ImageView) findViewById(R.id.anchor_icon);
        // Opening the anchor's page first stops this player, then sends a click report carrying
        // the anchor id.
        anchorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("specialBaseAct", "mAnchorIcon onClick, mAnchorId:" + anchorId);
                stopActivityPlayback(SpecialPlayerBaseActivity.this);
                PageRouter.openAnchorPlayDefault(GlobalApplication.getApplication(), anchorId);
                ClickReportInfo.getInstance().setIsHp("关联主播");
                ClickReportInfo.getInstance().setClickType("3");
                ClickReportInfo.getInstance().setMediaId(anchorId);
                ReportUtil.sendClickReport(ClickReportInfo.getInstance());
            }
        });

        anchorNameView = (TextView) findViewById(R.id.anchor_name);

        favAnchorButton = (Button) findViewById(R.id.fav_anchor_btn);
        favAnchorButton.setTypeface(DimenUtils.getIconTypeface());
        // This button saves favorites with source "4"; anchorFavoriteView below uses "3".
        favAnchorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleAnchorFavorite("4");
            }
        });
        anchorFavoriteView = (TextView)findViewById(R.id.anchor_favorite) ;
        anchorFavoriteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleAnchorFavorite("3");
            }
        });
        orangeHomeButton = (TextView) findViewById(R.id.orange_home);
        orangeHomeButton.setTypeface(DimenUtils.getIconTypeface());
        // Opens the home page with a reset and closes this screen.
        orangeHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageRouter.openHomeReset(SpecialPlayerBaseActivity.this, true);
                finish();
            }
        });

        relativeTitle = findViewById(R.id.relative_title);

        // When the related-anchor row gains focus, the page scrolls by a 300px dimension to reveal
        // it, then reports items not yet shown. Each new item adds "template:id:stp:mtype_" to one
        // string and is marked as shown, so it is reported only once. The report is sent only if
        // at least one item was new. mediaItems must be set before this row can take focus.
        relativeAnchorLayout.setFocusGainListener(new TvFocusListener.OnFocusGainListener() {
            @Override
            public void onFocusGain(int fromId) {
                specialLayout.scrollBy(0, DimenUtils.getDimenPx(R.dimen.dimen_300px));

                StringBuffer rid = new StringBuffer();
                for(int i=0;i<mediaItems.size();i++){

                    MediaExtend item=mediaItems.get(i);
                    if(item!=null){

                        // Runs for every non-null item, so the last non-null item's source is the
                        // one left in the report singleton.
                        ClickReportInfo.getInstance().setPlayFlag(item.getSource());

                        String mediaId= MediaConstant.getReportId(item.getAction_template(),item);

                        if(!item.isRecommendShow()){

                            rid.append(item.getAction_template());
                            rid.append(":"+mediaId);
                            rid.append(":"+item.getStp());
                            rid.append(":"+item.getMtype()+"_");
                            item.setRecommendShow(true);
                        }
                    }

                }


                if(!TextUtils.isEmpty(rid.toString())){
                    ClickReportInfo clickReportInfo=new ClickReportInfo();
                    clickReportInfo.setIsHp(anchorTitleView.getText().toString());
                    ReportUtil.sendRecommendShow(clickReportInfo, "0", "", rid.toString());
                }

            }
        });


        // Losing focus scrolls the page back to the top; returning null leaves the choice of focus
        // target to the default.
        relativeAnchorLayout.setFocusLostListener(new TvFocusListener.OnFocusLostListener() {
            @Override
            public View onFocusLost(int focusId) {
                if(specialLayout.getScrollY() != 0){
                    specialLayout.scrollTo(0, 0);
                }
                return null;
            }
        });

        // EventBus throws if the same object registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        Log.v("specialBaseAct", "onDestroy "+this);
        super.onDestroy();
        // Clears the scene id in the shared report singleton so it does not carry over to the next
        // screen.
        ClickReportInfo.getInstance().setSceneId(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * After a payment ends, lifts the no-authority block and retries playback. startToPlay still
     * does nothing if isPipPlaying is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayEndEvent e) {
        noAuthority = false;
        startToPlay();
    }


    @Override
    public void onPause() {
        Log.v("specialBaseAct", "onPause");
        super.onPause();

        inBackground = true;
        // Marks the player as backgrounded before pausing it.
        playerLayout.setActBg(true);
        playerLayout.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.v("specialBaseAct", "onResume");
        // Restarts only when coming back from the background and only if the user had not paused.
        if (inBackground) {
            if (!SpecialPlayerBaseActivity.isPaused()) {
                playerLayout.start();
            }
        }
        playerLayout.setActBg(false);
        inBackground = false;

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // In full screen the player handles key-up itself, so the menu key is not intercepted.
        if (playerLayout != null && playerLayout.isFullScreen()) {
            return super.onKeyUp(keyCode, event);
        }

        // The menu key opens MenuActivity with fixed extras and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            Intent menuIntent = new Intent(this, MenuActivity.class);
            menuIntent.putExtra("fun_menu_type", 4);
            menuIntent.putExtra("fun_logcat_data", 1);
            startActivity(menuIntent);
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }
    @Override
    public void onStart() {
        super.onStart();
        Log.i("specialBaseAct", "onStart");
        // Autoplays on every start unless authority was refused, and only when specialData has at
        // least one item.
        if (!noAuthority) {
            if (specialData != null && specialData.getItems() != null && specialData.getItems().length > 0) {
                startToPlay();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i("specialBaseAct", "onStop");
        // Stopping here resets playingIndex and isPipPlaying, so the next onStart can call
        // startToPlay again.
        stopPlayback();
    }


    @Override
    public void playerWantHighClarity(String format) {
        Log.d("specialBaseAct", "playerWantHighClarity");
    }

    @Override
    public void playerAdPosition(String adId, String format, AbsPlayerFrameLayout.AdPositionInfo adPositionInfo) {

    }


    @Override
    public void playerChangeToWindow() {
        Log.i("specialBaseAct", "playerChangeToWindow");
        // On return from full screen, focus moves to the player area and the player itself stops
        // taking focus.
        specialPlayerLayout.requestFocus();
        playerLayout.setFocusable(false);
    }

    /**
     * The return value goes back to the player, false after finishing. If hasNextVideo returns
     * true, this returns true without asking the player for anything. Otherwise the player moves
     * on through playSpecialNext.
     */
    @Override
    public boolean playerComplete() {
        Log.i("specialBaseAct", "playerComplete");
        if (finishOnComplete) {
            finish();
            return false;
        }
        if (hasNextVideo()) {
            return true;
        }
        playerLayout.playSpecialNext();
        return true;
    }

    /**
     * Always false here, so the base behavior always advances through playSpecialNext; an override
     * that returns true skips that call.
     */
    public boolean hasNextVideo() {
        return false;
    }

    @Override
    public void playerOnPrepare() {
        Log.i("specialBaseAct", "playerOnPrepare");
        // A player that becomes ready while the activity is hidden, or while the static paused
        // flag is set, is paused at once instead of running.
        if (inBackground) {
            Log.i("specialBaseAct", "onPrepared, but activity retreated backstage, pause player");
            playerLayout.pause();
        }
        if (SpecialPlayerBaseActivity.isPaused()) {
            playerLayout.pause();
        }
    }

    @Override
    public void playerToPlay(String mediaId, int duration, int relative_index) {
        Log.i("specialBaseAct", "playerToPlay, mediaId:" + mediaId+", relative_index:"+relative_index+", playingIndex:"+playingIndex);
        if (finishOnComplete) {
            finish();
        }
        // The work below runs only when the player moves to a different index. If the index is
        // unchanged, only the anchor panel may refresh.
        if(relative_index != playingIndex){
            if (specialData == null) {
                Log.e("specialBaseAct", "playerToPlay, but sSpecialData == null");
                return;
            }

            ClickReportInfo.getInstance().setSource(mediaSource);
            // The adapter receives the new item's media id so its rows can show which one is
            // playing.
            if(isPicList) {
                SpecialPlayerPicListAdpter.setPlayingId(specialData.getItems()[relative_index].getMedia_id());
            } else {
                SpecialPlayerListAdapter.setPlayingId(specialData.getItems()[relative_index].getMedia_id());
            }
            SpecialPlayerBaseActivity.setPaused(false);

            Log.i("specialBaseAct", "playerToPlay, mListView.getCurFocusIndex():"+listView.getCurFocusIndex());

            // Focus follows playback only if it sat on the playing row. Moving from 2 to 3 with
            // focus on 2 moves focus to 3. Wrapping from index 4 of 5 items to 0 with focus on 4
            // resets the list. Both checks compare against the old playingIndex, so it is updated
            // only after them.
            if(relative_index == (playingIndex+1) && playingIndex == listView.getCurFocusIndex()){
                Log.i("specialBaseAct", "playerToPlay, ListView setNextItemFocus");
                listView.setNextItemFocus();
            } else if(relative_index == (0) && playingIndex == listView.getCurFocusIndex() && playingIndex == (specialData.getItems().length-1)){
                Log.i("specialBaseAct", "playerToPlay, ListView resetListview");
                listView.resetListview();
            }
            listView.refreshPlayStatus();
            listView.resetListItem();

            playingIndex = relative_index;

            String title = specialData.getItems()[playingIndex].getAword();

            String itemTitle = specialData.getItems()[playingIndex].getName();

            playingItemTitle.setText(itemTitle);
            playingItemSubtitle.setText(title);

            // Hides the subtitle line when the item has no aword text.
            if (TextUtils.isEmpty(title)) {
                playingItemSubtitle.setVisibility(View.GONE);
            } else {
                playingItemSubtitle.setVisibility(View.VISIBLE);
            }
            // create_time holds seconds as text, which formatDate turns into a date string.
            playingItemTime.setText(formatDate(specialData.getItems()[playingIndex].getCreate_time()));
            playingItemDuration.setText(specialData.getItems()[playingIndex].getDuration());

        }

        Log.i("specialBaseAct", "playerToPlay, mCLickReportType:"+clickReportType);
        // For report types "2", "5" and "1", the anchor panel refreshes even when the index did
        // not change.
        if(clickReportType.equals("2") || clickReportType.equals("5") || clickReportType.equals("1")) {
            refreshAnchorFav();
        }
    }

    @Override
    public void playerNoAuthority(int code, String url) {
        Log.i("specialBaseAct", "playerNoAuthority");
        // Puts the player into its background state and blocks autoplay until a PayEndEvent clears
        // noAuthority.
        playerLayout.setActBg(true);
        noAuthority = true;
    }

    @Override
    public void playerError() {
        Log.i("specialBaseAct", "playerError");
        // Clearing the flag lets a later startToPlay try again.
        isPipPlaying = false;
    }

    @Override
    public void videoInChildBlack(String msg, String drawlCode) {
    }

    @Override
    public void playerExit() {
        Log.d("specialBaseAct", "playerExit");
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void playerPayToSkipAd(String url) {
        Log.d("specialBaseAct", "playerPayToSkipAd");
    }

    @Override
    public void onFirstFrame(){
        Log.d("specialBaseAct", "onFirstFrame: ");
    }


    /**
     * Resets playingIndex to -1 so the next playerToPlay counts as a change, clears isPipPlaying
     * so startToPlay can run again, and stops the player.
     */
    public final void stopPlayback() {
        Log.i("specialBaseAct", "stopPlayback");
        playingIndex = -1;
        isPipPlaying = false;
        playerLayout.stopPlayback(true);
    }

    /**
     * The static helpers below let other classes act on an instance or read its fields.
     */
    public static void stopActivityPlayback(SpecialPlayerBaseActivity activity) {
       activity.stopPlayback();
    }

    public static void  toggleFavoriteOf(SpecialPlayerBaseActivity activity, String source) {
        activity.toggleAnchorFavorite(source);
    }

    public static String getClickReportType(SpecialPlayerBaseActivity activity) {
        return activity.clickReportType;
    }

    public static ScrollRelativeLayout getSpecialLayout(SpecialPlayerBaseActivity activity) {
       return activity.specialLayout;
    }

    public static List getMediaItems(SpecialPlayerBaseActivity activity) {
        return activity.mediaItems;
    }

    public static TextView getAnchorTitleView(SpecialPlayerBaseActivity activity) {
        return activity.anchorTitleView;
    }

    /**
     * isPipPlaying ensures that repeated calls from onStart and the pay event start playback only
     * once, until stopPlayback or playerError clears it. Report fields are reset for the new
     * session, and side channels are saved unless clickReportType is "4".
     */
    public void startToPlay() {
        Log.i("specialBaseAct", "startToPlay");
        if (isPipPlaying) {
            Log.i("specialBaseAct", "startToPlay, isPipPlaying, do nothing");
            return;
        }
        isPipPlaying = true;

        if(!clickReportType.equals("4")) {
            SettingsStore.getInstance().saveSideChannels();
        }
        ClickReportInfo.getInstance().setPlayType(clickReportType);
        ClickReportInfo.getInstance().setContentId("");
        ClickReportInfo.getInstance().setVideo("");
        ClickReportInfo.getInstance().setPayType("");
        ClickReportInfo.getInstance().setPayPkType("");


        if (specialData == null) {
            Log.e("specialBaseAct", "startToPlay, but sSpecialData == null");
            return;
        }

        // A player that already holds the list continues it. Otherwise playback starts from
        // playingIndex and startPosition, and playingIndex may still be -1 after stopPlayback.
        if(playerLayout.hasInitRelative()){
            playerLayout.playSpecialContinue();
        } else {
            playerLayout.playSpecial(specialData, null, 3, playingIndex, startPosition);
        }
    }

    public static long getLastClickTime(SpecialPlayerBaseActivity activity) {
        return activity.lastClickTime;
    }

    public static long getClickIgnoreInterval() {
        return CLICK_IGNORE_INTERVAL;
    }

    public static int getPlayingIndex(SpecialPlayerBaseActivity activity) {
        return activity.playingIndex;
    }

    /**
     * Stores the flag and returns the value just stored.
     */
    public static boolean setPipPlaying(SpecialPlayerBaseActivity activity, boolean isPipPlaying) {
        activity.isPipPlaying = isPipPlaying;
        return activity.isPipPlaying;
    }

    public static boolean isPaused() {
        return paused;
    }

    public static void setPaused(boolean pause) {
        paused = pause;
    }
}
