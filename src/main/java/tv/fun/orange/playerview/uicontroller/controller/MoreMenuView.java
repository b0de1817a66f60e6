/*
 * Builds and drives the player's bottom menu: a row of top-level tabs (play list, clarity, speed,
 * more) where focusing a tab opens its sub-panel inside mRlMoreMenuContainer. initMoreMenu must
 * run before anything else; it inflates the layout, wires the focus listeners and builds the
 * clarity, more and speed panels, and until then most view fields are null. One player type names
 * each clarity by a string with an fsp value, and the other uses an integer id. The
 * initOrangeClarityUI and initYoukuClarityUI overloads only store ClarityInfo arrays and raise
 * mClarityInfosHasChanged, and the item views are rebuilt the next time the clarity tab gains
 * focus. Item clicks go to PlayerCallbackHolder callbacks and the weakly held
 * AbsPlayerFrameLayout, then redraw the selected mark. dispatchKeyEvent moves D-pad focus by hand
 * and restarts a MoreMenuHandler timeout that hides the view when no key arrives, unless the menu
 * was opened for a pause.
 */
package tv.fun.orange.playerview.uicontroller.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.account.UserDao;
import app.core.AppConfig;
import app.core.GlobalApplication;
import app.common.util.DimenUtils;
import app.core.util.StringUtil;
import app.partner.AppType;
import app.lib.core.player.PlayerCallbackHolder;
import app.player.definition.PlayerControllerSupport;
import app.player.util.PlayerTextUtils;
import app.report2.ClickReportInfo;
import app.report2.ReportUtil;
import app.user.UserManager;

import java.lang.ref.WeakReference;
import java.util.List;

import tv.fun.orange.media.bean.EpisodeFsp;
import tv.fun.orange.media.bean.EpisodesPageInfo;
import tv.fun.orange.media.bean.LiveStream;
import tv.fun.orange.media.bean.SvideoInfo;
import tv.fun.orange.media.constants.MediaConstant;
import tv.fun.orange.mediavip.bean.PayLevelBean;
import tv.fun.orange.mediavip.bean.UserVipData;
import tv.fun.orange.playerview.AbsPlayerFrameLayout;
import tv.fun.orange.playerview.R;
import tv.fun.orange.playerview.uicontroller.controller.listener.MoreMenuListener;
import tv.fun.orange.playerview.uicontroller.dialog.ChildBlackDialog;
import tv.fun.orange.storage.db.HandleDbManager;

/**
 * 更多面板管理界面
 * 包括倍速、清晰度、选集、更多 和更多面板下的 播放模式等子项
 */
@SuppressLint("NewApi")
public class MoreMenuView extends RelativeLayout implements View.OnFocusChangeListener {

    /**
     * Log tag, also used by the static MoreMenuHandler, which has no instance tag of its own.
     */
    public static final String TAG = "MoreMenuView";
    // 延时隐藏面板handler
    public MoreMenuHandler mNoOpHandler;
    /**
     * The only message code MoreMenuHandler acts on. dispatchKeyEvent, showMoreMenuView and
     * episodeViewKeyDown remove any pending copy and post it again, so the countdown starts over
     * after each key.
     */
    public static int MSG_NO_OP = 1;
    /**
     * Delay in milliseconds passed to sendEmptyMessageDelayed. At 5000 the panel hides five
     * seconds after the last key unless mToPause is set.
     */
    public static long DELAY_NO_OP_TIME = 5000;

    /**
     * Context kept from the constructor and used to build the child-mode dialog.
     */
    public Context mContext;

    /**
     * Assigned only in the constructor, and only when AppType.isOrangeChild() is true, so it stays
     * null otherwise. resetMoreMenuView checks the same condition before using it, and the
     * add-black click listener is attached only in child mode.
     */
    public ChildBlackDialog mChildBlackDialog;

    /**
     * Set once in the constructor. Every inflate path checks it for null before building panels or
     * items.
     */
    public LayoutInflater mInflater = null;

    // 更多面板的根视图
    public View mMoreMenuRootView;

    // 更多面板选项
    public TextView mTvMenuPlayList, mTvMenuClarity, mTvMenuMore, mTvMenuSpeed;

    //更多面板视图
    public RelativeLayout mRlMoreMenuContainer;
    // 更多面板
    public View mMoreMenuView;
    // 清晰度面板
    public View mClarityView;
    // 倍速面板
    public View mSpeedView;
    // 清晰度项item 容器
    public LinearLayout mClarityContainer;
    /**
     * Holds the speed items. It is found by the same container id as the clarity items because the
     * speed panel inflates the clarity container layout.
     */
    public LinearLayout mSpeedItemContainer;
    // 收藏项的根
    public LinearLayout llMoreMenuCollectRootContainer;
    // 收藏项的容器
    public LinearLayout llMoreMenuCollectContainer;
    // 播放模式的根
    public LinearLayout llMoreMenuPlayModeRootContainer;
    // 播放模式，顺序播放项
    public LinearLayout llMoreMenuPlayModeOrderContainer;
    // 播放模式，单集循环项
    public LinearLayout llMoreMenuPlayModeLoopContainer;
    // 画面比例的根
    public LinearLayout llMoreMenuAspectRatioRootRoot;
    // 画面比例item容器
    public LinearLayout llMoreMenuAspectRatioRootContainer;
    // 屏保设置
    public LinearLayout llMoreMenuScreenOffRootRoot;
    // 屏保设置
    public LinearLayout llMoreMenuScreenOffRootContainer;
    // 儿童模式加入黑名单
    public LinearLayout llMoreMenuAddBlackRootRoot;
    // 儿童模式加入黑名单
    public LinearLayout llMoreMenuAddBlackRootContainer;

    // 是否显示倍速
    public boolean showSpeedMenu = false;
    // 收藏游标
    public ImageView ivMoreMenuCollect;
    // 收藏文案
    public TextView tvMoreMenuCollect;
    // 顺序播放游标
    public ImageView ivMorePlayModeOrder;
    // 顺序播放文案
    public TextView tvMorePlayModeOrder;
    // 单集循环游标
    public ImageView ivMorePlayModeLoop;
    // 单集循环文案
    public TextView tvMorePlayModeLoop;
    // 屏保游标
    public ImageView ivMoreMenuScreenOff;
    // 屏保文案
    public TextView tvMoreMenuScreenOff;
    // 拉黑游标
    public ImageView ivMoreMenuAddBlack;
    // 拉黑文案
    public TextView tvMoreMenuAddBlack;

    // 默认是未收藏
    public boolean hasCollected = false;
    // 默认是未拉黑
    public boolean isChildBlack = false;

    // 顺序播放实体
    public PlayModeInfo mModeOrderInfo = null;
    // 单集循环实体
    public PlayModeInfo mModeLoopInfo = null;

    // 画面比例项信息
    public List<AspectRatioInfo> mAspectRatioInfos;

    // 上次选中视图
    public View mLastSelectedMenuView;

    // 上次点击的画面比例下标
    public int mLastAspectPosition = -1;

    // 倍速数据是否被重置了
    public boolean mSpeedInfosHasChanged = false;
    // 上次点击的倍速下标
    public int mLastSpeedPosition = 1;

    // 想要播放的清晰度，为了记录切换窗口
    public String mOrangeCurrentClarity = "";
    /**
     * Clarity saved when leaving full screen, so changeOrangeScreenMode can switch back to it when
     * full screen returns. It is cleared to "" once it has been restored.
     */
    public String mOrangeWantClarity = "";
    /**
     * Stays -1 until setYoukuCurrentClarity or a click sets it. Each id-based item compares its
     * clarityId against it to decide whether to draw the selected mark.
     */
    public int mYoukuCurrentClarity = -1;
    /**
     * The first array feeds the string-clarity player and carries the fsp value for each entry,
     * and the second holds integer ids for the id-clarity player. Each stays null until its init
     * method receives a non-empty list.
     */
    public ClarityInfo[] mOrangeClarityInfos,mYoukuClarityInfos;
    // 清晰度是否被重置了
    public boolean mClarityInfosHasChanged = false;

    /**
     * Host callbacks for back, play-list focus and hide events. Every call site in this view
     * checks it for null first.
     */
    public MoreMenuListener mMoreMenuListener;

    // 弱引用播放器
    public WeakReference<AbsPlayerFrameLayout> mPlayerLayout;

    /**
     * Passed to showMoreMenuView and handed back unchanged through onMoreMenuBackClick when BACK
     * is pressed.
     */
    public boolean mIsFromProgressBack = false;
    /**
     * While true, the no-op timer is never posted, so a menu opened during a pause stays until it
     * is closed explicitly.
     */
    public boolean mToPause = false;

    /**
     * 清晰度项item点击事件
     */
    public View.OnClickListener mClarityOnClickListener = new View.OnClickListener(){

        // Two paths follow. The string-clarity player checks VIP eligibility and switches by fsp
        // URL, and the id-clarity player switches by integer id.
        @Override
        public void onClick(View v) {
            Log.i(TAG, "mClarityOnClickListener");
            // mPlayerLayout stays null until setPlayerLayout receives a non-null layout.
            if(mPlayerLayout == null){
                return;
            }

            ClickReportInfo.getInstance().setClickType("88");// click_type: 88

            // Each clarity item view carries its ClarityInfo as a tag, set by the item builders.
            ClarityInfo info = (ClarityInfo) v.getTag();
            if (PlayerControllerSupport.getInstance().isOrangePlayer(mPlayerLayout.get())) {
                AbsPlayerFrameLayout layout = mPlayerLayout.get();
                // Re-selecting the playing clarity only re-sends it to the callback. Returning
                // here also skips the report, the hide and the rebuild flag, so the panel stays
                // open.
                if(mOrangeCurrentClarity.equals(info.clarity)){
                    Log.i(TAG, "ClarityOnClickListener, is play this clarity now");
                    PlayerCallbackHolder.getInstance().getOrangeCallback().setCurrentClarity(mOrangeCurrentClarity);
                    return;
                }
                UserVipData data = UserManager.getInstance().getUserVipData();
                Log.d(TAG, "player menu click mUserInfo:" + data);
                // The eligibility check runs only for a user with VIP data and a layout whose
                // mVideoType is 0; any other case goes straight to the switch.
                boolean hasVipInfo = data != null && !data.isNoVip();
                if (hasVipInfo && layout.mVideoType == 0) {
                    Log.d(TAG, "player menu click Mtype:" + layout.Mtype
                            + ", mVipType:" + layout.mVipType
                            + ", canWatch:" + layout.canWatch);

					boolean accountCanPlay;// 表达「账号等级」是否可以播放「当前视频的等级」。

					// Pay-type videos use the layout's own canWatch answer, and other types ask
					// whether the account's PayLevelBean contains the video's Mtype.
					if(MediaConstant.isPayType(layout.mVipType)){
						accountCanPlay = layout.canWatch;
					}else {

						PayLevelBean mPayLevelBean = UserManager.getInstance().getPayLevel();
						Log.d(TAG, "player menu click PayLevelBean:" + mPayLevelBean);
						boolean mIsVipAvaliable = mPayLevelBean != null && mPayLevelBean.containsType(layout.Mtype);
						accountCanPlay = mIsVipAvaliable;
					}

                    // A smaller quality index is treated as beyond the account. For example, if
                    // the callback allows index 4 and the clicked clarity maps to 2, then 2 < 4,
                    // so the buy prompt fires and the click is consumed without a switch.
                    if(!accountCanPlay){// 账号等级 无法播放「当前视频的等级」
                        int clarityInx = PlayerTextUtils.qualityIndex(info.clarity);// 此清晰度对应的 TextInx
                        int canPlayClarityInx = PlayerCallbackHolder.getInstance().getOrangeCallback().getAccountCanPlayClarityIndex();// 账号能播放的最高清晰度

                        Log.d(TAG, "player menu click clarityInx:" + clarityInx
                                + ", canPlayClarityIndex:" + canPlayClarityInx);
                        // Vip等级不匹配，通知播放器弹出Vip购买提示。
                        if (clarityInx < canPlayClarityInx) {
                            // The status listener is held weakly, and both the holder and its
                            // referent are checked before the prompt is requested.
                            if (layout.mPlayerStatusListener!=null && layout.mPlayerStatusListener.get() !=null){
                                layout.mPlayerStatusListener.get().playerWantHighClarity(layout.mMediaId);
                            }
                            return;// 到这里即消费掉了点击事件
                        }

                    }
                }
                // 点击的清晰度
                int qualityCode = PlayerTextUtils.qualityIndex(info.clarity);
                PlayerCallbackHolder.getInstance().getOrangeCallback().setPlayBreakReason("3");
                String PlayUrl = info.fsp;
                Log.i(TAG, "change clarity, PlayUrl:" + PlayUrl);
                ClickReportInfo.getInstance().setSubType(info.clarity);// subType 填对应的清晰度
                // With a blank fsp nothing is switched and the current clarity keeps its value,
                // but the code below still reports, hides the menu and flags a rebuild.
                if (!StringUtil.isBlankOrNull(PlayUrl)) {// 处理切换清晰度逻辑
                    setOrangeCurrentClarity(info.clarity);
                    PlayerCallbackHolder.getInstance().getOrangeCallback().setCurrentClarity(mOrangeCurrentClarity);
                    // The current clarity is stored both here and in the callback before the
                    // switch is requested, so the next rebuild marks the new item.
                    PlayerCallbackHolder.getInstance().getOrangeCallback().changeOrangeClarity(PlayUrl, mOrangeCurrentClarity, true);
                }
            } else if(PlayerControllerSupport.getInstance().isYoukuPlayer(mPlayerLayout.get())){
                // Compared by integer id. Re-selecting the current one returns early, like the
                // string-clarity branch, and leaves the panel open.
                if(mYoukuCurrentClarity == info.clarityId){
                    Log.i(TAG, "ClarityOnClickListener, is play this clarity now");
                    PlayerCallbackHolder.getInstance().getYoukuCallback().setYoukuCurrentClarity(mYoukuCurrentClarity);
                    return;
                }
                // The id is recorded in the callback before the switch is asked for.
                PlayerCallbackHolder.getInstance().getYoukuCallback().setYoukuCurrentClarity(info.clarityId);
                PlayerCallbackHolder.getInstance().getYoukuCallback().changeYoukuClarity(info.clarityId);
            }
            ReportUtil.reportDefaultClick();
            hideMoreMenuView();
            // Forces showMenuClarity to rebuild the items, so the selected mark moves to the new
            // clarity the next time the tab is focused.
            mClarityInfosHasChanged = true;
        }
    };

    /**
     * 倍速项item 点击事件
     */
    public View.OnClickListener mSpeedOnClickListener = new View.OnClickListener(){

        // Only the string-clarity player reacts to speed clicks. Unlike a clarity click, the panel
        // is not hidden afterwards.
        @Override
        public void onClick(View v) {
            Log.i(TAG, "mSpeedOnClickListener");
            if(mPlayerLayout == null){
                return;
            }
            if (PlayerControllerSupport.getInstance().isOrangePlayer(mPlayerLayout.get())) {

                SpeedInfo speedInfo = (SpeedInfo) v.getTag();
                AbsPlayerFrameLayout layout = mPlayerLayout.get();
                if(layout!=null && speedInfo!=null){
                    // Exact float comparison against the value from the shared speedAar table.
                    // Clicking the current speed changes and reports nothing.
                    if (layout.getPlayerSpeed() == speedInfo.speed){
                        return;
                    }
                    // Makes showMenuSpeed rebuild the items so the mark follows the new speed. The
                    // stored index is where UP from the speed tab lands next time.
                    mSpeedInfosHasChanged = true;
                    mLastSpeedPosition = speedInfo.speedIndex;
                    layout.setPlayerSpeed(speedInfo.speed);
                    ClickReportInfo.getInstance().setClickType("116");// click_type: 116
                    ClickReportInfo.getInstance().setSubType(speedInfo.label);
                    ReportUtil.reportDefaultClick();
                }
            }
        }
    };

    /**
     * 播放模式项 点击事件
     */
    public View.OnClickListener mPlayModeOnClickListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            // The click type is set before any check, but it is only reported at the end when the
            // mode actually changes or the other player type is in use.
            ClickReportInfo.getInstance().setClickType("86");// click_type: 86

            if (PlayerControllerSupport.getInstance().isOrangePlayer(mPlayerLayout.get())) {
                if(mPlayerLayout.get() == null){
                    return;
                }
                // The tag is one of the two PlayModeInfo objects set in initMenuMore: false for
                // order play, true for single loop.
                PlayModeInfo info = (PlayModeInfo) v.getTag();
                // Choosing the mode already in effect returns before the subtype is set and before
                // any report.
                if(PlayerCallbackHolder.getInstance().getOrangeCallback().getPlayerLoopingMode() == info.loop){
                    return;
                }
                // Subtype is "2" for loop and "1" for order play.
                ClickReportInfo.getInstance().setSubType(info.loop?"2":"1");
                if(info != null){
                    // setOrangeMode tells the callback and then redraws both play-mode rows from
                    // the mode the callback reports.
                    setOrangeMode(info.loop);
                }
            } else if(PlayerControllerSupport.getInstance().isYoukuPlayer(mPlayerLayout.get())){

            }


            // Reached for both player types, but for the id-clarity player nothing was changed
            // before the report.
            ReportUtil.reportDefaultClick();
        }
    };

    /**
     * 画面比例 点击事件
     */
    public View.OnClickListener mAspectRadioClickListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {

            // The report below happens before the tag and mode checks, so even a click on the
            // current ratio is reported.
            AbsPlayerFrameLayout layout = mPlayerLayout.get();
            if(layout == null){
                return;
            }

            ClickReportInfo.getInstance().setClickType("87");// click_type: 87
            ReportUtil.reportDefaultClick();
            // Tag set to the item's AspectRatioInfo by initAspectRadio.
            AspectRatioInfo info = (AspectRatioInfo) v.getTag();
            if(info == null){
                return;
            }
            // 获取当前的尺寸缩放模式
            int currentAspect = layout.getPlayerScaleMode();
            int newAspect = info.scaleMode;
            // Same scale mode: nothing is applied and the selection marks are left as they are.
            if(currentAspect == newAspect){
                return;
            }
            setAspectRadioMode(newAspect);
        }
    };

    /**
     * 收藏事件
     */
    public View.OnClickListener mCollectOnClickListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            // Toggles the favourite for the current media and updates the label, icon and colour
            // in place.
            setCollected();
        }
    };

    /**
     * 屏保设置点击事件
     */
    public View.OnClickListener mScreenOffOnClickListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            Log.i(TAG, "mScreenOffOnClickListener");
            if(mPlayerLayout == null){
                return;
            }

            // Resumes playback if it was paused before entering the screen saver.
            if(mPlayerLayout.get() != null && !mPlayerLayout.get().isPlaying()){
                mPlayerLayout.get().start();
            }

            // The menu and play list are closed before screenOff is called, so they are not shown
            // over the screen saver.
            hideMoreMenuView();
            if(mMoreMenuListener != null){
                mMoreMenuListener.onMoreMenuFunClick();
                mMoreMenuListener.hidePlayList();
            }
            // These calls go to the string-clarity callback whichever player type is active.
            PlayerCallbackHolder.getInstance().getOrangeCallback().screenOff();
            PlayerCallbackHolder.getInstance().getOrangeCallback().hideTryDialog();
        }
    };

    /**
     * 拉黑点击事件
     */
    public View.OnClickListener mAddBlackOnClickListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            Log.i(TAG, "mAddBlackOnClickListener");

            // mPlayerLayout is dereferenced without a null check, so this listener relies on
            // setPlayerLayout having run.
            if(mPlayerLayout.get() == null){
                Log.i(TAG, "mPlayerLayout.get() is null");
                return;
            }
            // isChildBlack reflects the last refreshChildBlackStatus call. This listener opens the
            // dialog and does not change the flag itself.
            if(isChildBlack){
                mChildBlackDialog.showRemoveBlack(mPlayerLayout.get().mMediaId, mPlayerLayout.get().mMediaName);
            }else{
                // Adding needs the episode still and poster for the dialog, so a missing
                // EpisodeData aborts the add but never the remove.
                EpisodesPageInfo.EpisodeData episodeData = mPlayerLayout.get().mEpisodesPageInfo.getData();
                if(episodeData == null){
                    Log.i(TAG, "setFav, episodeInfo is null");
                    return;
                }
                 mChildBlackDialog.showAddBlack(mPlayerLayout.get().mMediaId, mPlayerLayout.get().mMediaName,
                            episodeData.getStill(), episodeData.getPoster());
            }
        }
    };


    /**
     * Chains to the three-argument constructor with no attributes.
     */
    public MoreMenuView(Context context) {
        this(context, null);
    }

    /**
     * Chains to the three-argument constructor with style 0.
     */
    public MoreMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only the context, inflater, timeout handler and child dialog are set here. Views are built
     * later by initMoreMenu.
     */
    public MoreMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // The handler holds this view weakly, so a pending timeout does not keep a detached menu
        // alive.
        mNoOpHandler = new MoreMenuHandler(this);
        if (AppType.isOrangeChild()) {
            mChildBlackDialog = new ChildBlackDialog(mContext);
        }
    }


    /**
     * 交互View 操作按钮
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Runs for both key down and key up, before any routing, so every key event restarts the
        // five-second countdown.
        if (!mToPause) { // 重新计时无操作自动隐藏
            if (mNoOpHandler.hasMessages(MSG_NO_OP)) {
                mNoOpHandler.removeMessages(MSG_NO_OP);
            }
            mNoOpHandler.sendEmptyMessageDelayed(MSG_NO_OP, DELAY_NO_OP_TIME);
        }
        // Only ACTION_DOWN is routed by hand; key-up events fall through to the default dispatch
        // at the end.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // More is the rightmost tab, so RIGHT there is consumed and focus stays put.
                if (mTvMenuMore.hasFocus()) {
                    return true;
                }

                // RIGHT from the collect item jumps to the first aspect-ratio item when that row
                // has any children.
                if (llMoreMenuCollectContainer.hasFocus() && llMoreMenuAspectRatioRootContainer.getChildCount()>0) {
                    llMoreMenuAspectRatioRootContainer.getChildAt(0).requestFocus();
                    return true;
                }

                // Tab order left to right is play list, clarity, speed if shown, then more.
                if (mTvMenuClarity.hasFocus()) {
                    if(showSpeedMenu){
                        mTvMenuSpeed.requestFocus();
                    }else{
                        mTvMenuMore.requestFocus();
                    }
                    return true;
                }

                if(mTvMenuSpeed.hasFocus() && showSpeedMenu){
                    mTvMenuMore.requestFocus();
                    return true;
                }

                // RIGHT on the last clarity item is consumed. The last index comes from the stored
                // info array length: with 3 infos the check is against child 2, and with no infos
                // against child -1.
                if(mClarityContainer.hasFocus()){
                    int clarityLength = 0;
                    if (PlayerControllerSupport.getInstance().isOrangePlayer(mPlayerLayout.get())) {
                        if (mOrangeClarityInfos != null && mOrangeClarityInfos.length > 0) {
                            clarityLength = mOrangeClarityInfos.length;
                        }
                        if(mClarityContainer.getFocusedChild() == mClarityContainer.getChildAt(clarityLength-1)){
                            return true;
                        }
                    } else if(PlayerControllerSupport.getInstance().isYoukuPlayer(mPlayerLayout.get())){
                        if (mYoukuClarityInfos != null && mYoukuClarityInfos.length > 0) {
                            clarityLength = mYoukuClarityInfos.length;
                        }
                        if(mClarityContainer.getFocusedChild() == mClarityContainer.getChildAt(clarityLength-1)){
                            return true;
                        }
                    }
                }
                if(AppType.isOrangeChild()){

                    // Child mode routes RIGHT through the aspect row by index. With 3 ratios,
                    // index 2 equals 3 - 1, so focus moves on to the screen-off item; any other
                    // index moves to index + 1.
                    if(llMoreMenuAspectRatioRootContainer.hasFocus()){

                        int aspectRadioSize = -1;
                        if(mAspectRatioInfos != null && mAspectRatioInfos.size() > 0){
                            aspectRadioSize = mAspectRatioInfos.size();
                        }
                        View v = llMoreMenuAspectRatioRootContainer.getFocusedChild();
                        int index = llMoreMenuAspectRatioRootContainer.indexOfChild(v);
                        if(index == aspectRadioSize - 1){
                            llMoreMenuScreenOffRootContainer.requestFocus();
                            return true;
                        }else{
                            llMoreMenuAspectRatioRootContainer.getChildAt(index + 1).requestFocus();
                            return true;
                        }
                    }
                    // Add-black is treated as the end of the row in child mode.
                    if(llMoreMenuAddBlackRootContainer.hasFocus()){
                        return true;
                    }
                } else {
                    // Outside child mode the last aspect item is the end of the row. For example,
                    // with 3 ratios, RIGHT at index 2 is consumed and from index 0 it goes to
                    // index 1.
                    if(llMoreMenuAspectRatioRootContainer.hasFocus()){

                        int aspectRadioSize = -1;
                        if(mAspectRatioInfos != null && mAspectRatioInfos.size() > 0){
                            aspectRadioSize = mAspectRatioInfos.size();
                        }
                        View v = llMoreMenuAspectRatioRootContainer.getFocusedChild();
                        int index = llMoreMenuAspectRatioRootContainer.indexOfChild(v);
                        if(index == aspectRadioSize - 1){
                            return true;
                        }else{
                            llMoreMenuAspectRatioRootContainer.getChildAt(index + 1).requestFocus();
                            return true;
                        }
                    }
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                // The leftmost tab is the play list when it is visible and the clarity tab when it
                // is not; LEFT on it is consumed.
                if(mTvMenuPlayList.getVisibility() == VISIBLE){
                    if (mTvMenuPlayList.hasFocus()) {
                        return true;
                    }
                } else{
                    if (mTvMenuClarity.hasFocus()) {
                        return true;
                    }
                }

                // Moves left one aspect item. At index 0 this falls through to the checks below.
                if(llMoreMenuAspectRatioRootContainer.hasFocus()){

                    View v = llMoreMenuAspectRatioRootContainer.getFocusedChild();
                    int index = llMoreMenuAspectRatioRootContainer.indexOfChild(v);
                    if(index > 0){
                        llMoreMenuAspectRatioRootContainer.getChildAt(index-1).requestFocus();
                        return true;
                    }
                }
                // Mirror of the RIGHT order: more goes to speed if shown, otherwise to clarity.
                if (mTvMenuMore.hasFocus()) {
                    if(showSpeedMenu){
                        mTvMenuSpeed.requestFocus();
                    }else{
                        mTvMenuClarity.requestFocus();
                    }
                    return true;
                }

                if(mTvMenuSpeed.hasFocus() && showSpeedMenu){
                    mTvMenuClarity.requestFocus();
                    return true;
                }

                // LEFT on the first clarity item is consumed so focus does not leave the row.
                if(mClarityContainer.hasFocus()){
                    if(mClarityContainer.getChildAt(0).hasFocus()){
                        return true;
                    }
                }

                // When collect is visible (long media) it is the leftmost more-panel item.
                // Otherwise the leftmost item is order play for the string-clarity player or the
                // first aspect item for the id-clarity player.
                if(llMoreMenuCollectRootContainer.getVisibility()==VISIBLE) {
                    if (llMoreMenuCollectContainer.hasFocus()) {
                        return true;
                    }
                } else {// 屏蔽短视频在正片最左边的按键事件
                    if (PlayerControllerSupport.getInstance().isOrangePlayer(mPlayerLayout.get())) {
                        if (llMoreMenuPlayModeOrderContainer.hasFocus()) {
                            return true;
                        }
                    } else if(PlayerControllerSupport.getInstance().isYoukuPlayer(mPlayerLayout.get())){
                        if(llMoreMenuAspectRatioRootContainer.hasFocus()){
                            View firstChild = llMoreMenuAspectRatioRootContainer.getChildAt(0);
                            View focusChild = llMoreMenuAspectRatioRootContainer.getFocusedChild();
                            if(focusChild == firstChild){
                                return true;
                            }
                        }
                    }
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                // 从二级菜单回到上次选中的一级菜单项
                if((mMoreMenuView != null && mMoreMenuView.hasFocus())
                        || (mClarityView != null && mClarityView.hasFocus())){
                    // mLastSelectedMenuView is the tab that changeViewRed marked when focus moved
                    // into its panel.
                    if(mLastSelectedMenuView != null){
                        mLastSelectedMenuView.requestFocus();
                    }
                }
                // DOWN is consumed for every focus position, so the default focus search never
                // moves focus downward out of the menu.
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // Hands the two flags from showMoreMenuView back to the host. Without a listener,
                // BACK falls to the default dispatch.
                if (mMoreMenuListener != null) {
                    mMoreMenuListener.onMoreMenuBackClick(mIsFromProgressBack, mToPause);
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                // UP from the play-list tab asks the host to focus the play list, which lies
                // outside this view.
                if (mTvMenuPlayList.hasFocus()){
                    if (mMoreMenuListener!=null){
                        mMoreMenuListener.playListRequestFocus();
                        return true;
                    }
                    return super.dispatchKeyEvent(event);
                } else if (mTvMenuMore.hasFocus()) {
                    // Short media start the more panel at order play for the string-clarity player
                    // or at the first aspect item for the id-clarity player. Long media start at
                    // collect.
                    if (mPlayerLayout.get() != null) {
                        if (!mPlayerLayout.get().isCurrentLongMedia()) {// 短视频逻辑
                            if (PlayerControllerSupport.getInstance().isOrangePlayer(mPlayerLayout.get())){
                                llMoreMenuPlayModeOrderContainer.requestFocus();
                                return true;
                            } else if(PlayerControllerSupport.getInstance().isYoukuPlayer(mPlayerLayout.get())){
                                View v = llMoreMenuAspectRatioRootContainer.getChildAt(0);
                                if (v != null) {
                                    v.requestFocus();
                                    return true;
                                }
                            }
                        } else {   //长视频逻辑
                            llMoreMenuCollectContainer.requestFocus();
                        }
                    }
                    // Consumed even if no target was found, so focus never escapes upward from the
                    // more tab.
                    return true;
                } else if (mTvMenuClarity.hasFocus()) {//切换Focus
                    // UP from the clarity tab enters the first clarity item. It falls back to the
                    // default dispatch only when the row is empty.
                    int count = mClarityContainer.getChildCount();
                    if (count > 0) {
                        View v = mClarityContainer.getChildAt(0);
                        if (v != null) {
                            v.requestFocus();
                            return true;
                        }
                    }
                    return super.dispatchKeyEvent(event);
                } else if(mTvMenuSpeed.hasFocus() && showSpeedMenu){

                    //切换Focus
                    int speedIndex = 0;
                    // Lands on the last chosen speed. For example, mLastSpeedPosition 1 with 5
                    // children focuses child 1 (the 1x entry), and a position past the child count
                    // falls back to child 0.
                    int position = mLastSpeedPosition;
                    if (mSpeedItemContainer.getChildCount() > position) {
                        speedIndex = position;
                    }
                    View v = mSpeedItemContainer.getChildAt(speedIndex);
                    if (v != null) {
                        v.requestFocus();
                        return true;
                    }
                    return super.dispatchKeyEvent(event);
                }
                // UP anywhere else, such as inside a panel, is consumed so focus stays in place.
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 设置事件监听
     */
    public void setMoreMenuListener(MoreMenuListener listener){
        // Replaces any earlier listener, and null is accepted; every call site checks it.
        mMoreMenuListener = listener;
    }
    
    public MoreMenuListener getMoreMenuListener() {
    	return mMoreMenuListener;
    }

    /**
     * 隐藏更多面板
     */
    public void hideMoreMenuView(){
        // The pending timeout is cancelled even when the view is already hidden, so a stale
        // message cannot fire later.
        if(mNoOpHandler != null && mNoOpHandler.hasMessages(MSG_NO_OP)){
            mNoOpHandler.removeMessages(MSG_NO_OP);
        }

        if (getVisibility() == GONE) {
            return;
        }
        // Only the clarity and more panels are set GONE here; hiding the whole view below hides
        // the speed panel along with them.
        mClarityView.setVisibility(GONE);
        mMoreMenuView.setVisibility(GONE);
        if(mMoreMenuListener != null){
            mMoreMenuListener.hidePlayList();
        }
        setVisibility(GONE);
    }

    /**
     * 显示更多面板. toPause: opened while pausing, so it stays until closed; otherwise it hides
     * after DELAY_NO_OP_TIME without a key.
     */
    public void showMoreMenuView(boolean isFromProgressBack, boolean toPause) {
        // Both flags are stored for dispatchKeyEvent and for the BACK callback.
        mIsFromProgressBack = isFromProgressBack;
        mToPause = toPause;
        setVisibility(VISIBLE);
        // Any earlier countdown is dropped, and a new one is started only when the menu was not
        // opened for a pause.
        if (mNoOpHandler.hasMessages(MSG_NO_OP)) {
            mNoOpHandler.removeMessages(MSG_NO_OP);
        }
        if (!toPause) {
            mNoOpHandler.sendEmptyMessageDelayed(MSG_NO_OP, DELAY_NO_OP_TIME);
        }
        // Requesting focus triggers onFocusChange, which opens the matching panel. The play-list
        // tab, when visible, also shows the host play list.
        if (mTvMenuPlayList.getVisibility() == VISIBLE) {
            if (mMoreMenuListener != null) {
                mMoreMenuListener.showPlayList();
            }
            mTvMenuPlayList.requestFocus();
        } else {
            mTvMenuClarity.requestFocus();
        }
    }

    /**
     * A key moved focus in the play list above, which lies outside this view: the no-op time
     * starts again, as for a key in the menu.
     */
    public void episodeViewKeyDown() {
        // Mirrors the timer restart in dispatchKeyEvent for keys handled by the play list, which
        // lies outside this view's dispatch.
        if (!mToPause) {
            mNoOpHandler.removeMessages(MSG_NO_OP);
            mNoOpHandler.sendEmptyMessageDelayed(MSG_NO_OP, DELAY_NO_OP_TIME);
        }
    }

    /**
     * Switches between order play and single loop.
     */
    public void setOrangeMode(boolean loop) {
        // The redraw reads the mode back from the callback rather than using the argument, so the
        // rows show what the callback reports.
        PlayerCallbackHolder.getInstance().getOrangeCallback().changeOrangePlayMode(loop);
        refreshOrangePlayModeUI();
    }

    /**
     * 重置更多面板
     */
    public void resetMoreMenuView(){
        // Like hideMoreMenuView, but it does not return early when already hidden and does not
        // call hidePlayList. In child mode it also closes the add/remove-black dialog.
        if(mNoOpHandler != null && mNoOpHandler.hasMessages(MSG_NO_OP)){
            mNoOpHandler.removeMessages(MSG_NO_OP);
        }

        if (AppType.isOrangeChild()) {// 儿童拉黑提示框存在的情况下，关闭PlayerUI，手动隐藏儿童拉黑Dialog
            if (mChildBlackDialog.isShowing()) {
                mChildBlackDialog.dismiss();
            }
        }

        mClarityView.setVisibility(GONE);
        mMoreMenuView.setVisibility(GONE);
        setVisibility(GONE);
    }

    /**
     * 刷新顺序播放和单集循环的ui显示
     */
    public void refreshOrangePlayModeUI(){
        // Depends on mModeOrderInfo and mModeLoopInfo, which initMenuMore creates before its first
        // call here. For the id-clarity player it does nothing.
        Log.i(TAG, "refreshPlayModeUI");
        if(PlayerControllerSupport.getInstance().isYoukuPlayer(mPlayerLayout.get())){
            return;
        }
        if(mPlayerLayout.get() == null){
            return;
        }
        // Order play is active: its icon and selected colour are shown, and the loop row's icon is
        // hidden and its text set to the unselected colour.
        if(PlayerCallbackHolder.getInstance().getOrangeCallback().getPlayerLoopingMode() == mModeOrderInfo.loop){
            ivMorePlayModeOrder.setVisibility(View.VISIBLE);
            if (AppType.isOrangeChild()) {
                ivMorePlayModeOrder.setBackgroundResource(R.drawable.child_player_more_menu_item_icon_selector);
                tvMorePlayModeOrder.setTextColor(getResources().getColorStateList(R.color.child_more_menu_item_selected_color));
            } else {
                ivMorePlayModeOrder.setBackgroundResource(R.drawable.player_more_menu_item_icon_selector);
                tvMorePlayModeOrder.setTextColor(getResources().getColorStateList(R.color.more_menu_item_selected_color));
            }
            ivMorePlayModeLoop.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                ivMorePlayModeLoop.setBackground(null);
            } else {
                ivMorePlayModeLoop.setBackgroundDrawable(null);
            }
            tvMorePlayModeLoop.setTextColor(getResources().getColorStateList(R.color.more_menu_item_unselected_color));
        }else if(PlayerCallbackHolder.getInstance().getOrangeCallback().getPlayerLoopingMode() == mModeLoopInfo.loop){
            ivMorePlayModeLoop.setVisibility(View.VISIBLE);
            if (AppType.isOrangeChild()) {
                ivMorePlayModeLoop.setBackgroundResource(R.drawable.child_player_more_menu_item_icon_selector);
                tvMorePlayModeLoop.setTextColor(getResources().getColorStateList(R.color.child_more_menu_item_selected_color));
            } else {
                ivMorePlayModeLoop.setBackgroundResource(R.drawable.player_more_menu_item_icon_selector);
                tvMorePlayModeLoop.setTextColor(getResources().getColorStateList(R.color.more_menu_item_selected_color));
            }
            ivMorePlayModeOrder.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                ivMorePlayModeOrder.setBackground(null);
            } else {
                ivMorePlayModeOrder.setBackgroundDrawable(null);
            }
            tvMorePlayModeOrder.setTextColor(getResources().getColorStateList(R.color.more_menu_item_unselected_color));
        }
    }


    /**
     * 根据视频类型刷新播放模式和收藏项的显示
     */
    public void refreshVideoType() {
        Log.i(TAG, "refreshVideoType");
        // Posted to the main thread because it changes view visibility and layout params.
        GlobalApplication.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (PlayerControllerSupport.getInstance().isOrangePlayer(mPlayerLayout.get())) {
                    if (mPlayerLayout.get() == null) {
                        return;
                    }
                    if (llMoreMenuPlayModeRootContainer == null) {
                        return;
                    }

                    Log.i(TAG, "layout.Mtype:" + mPlayerLayout.get().Mtype
                            + ", layout.mVideoType:" + mPlayerLayout.get().mVideoType+"=="+mPlayerLayout.get().isCurrentLongMedia())
                              ;

                    // Both branches set the play-mode row VISIBLE, and the assignment just below
                    // decides its final visibility.
                    if (!MediaConstant.isChildType(mPlayerLayout.get().Mtype) && mPlayerLayout.get().mVideoType != 2
                            && !AppType.isOrangeChild()){
                        llMoreMenuPlayModeRootContainer.setVisibility(VISIBLE);
                    }else {
                        Log.i(TAG, "refreshVideoType show 播放模式");
                        llMoreMenuPlayModeRootContainer.setVisibility(VISIBLE);
                    }

                    boolean isShowCollect = false;
                    // Child mode always shows play mode. Otherwise it is shown only for short
                    // media whose Mtype is not a play-mode-hidden type.
                    if (AppType.isOrangeChild()){// 儿童版,显示播放模式
                        llMoreMenuPlayModeRootContainer.setVisibility(VISIBLE);
                    } else {
                        llMoreMenuPlayModeRootContainer.setVisibility(!mPlayerLayout.get().isCurrentLongMedia() && !MediaConstant.isPlayModeHiddenType(mPlayerLayout.get().Mtype)?  View.VISIBLE : View.GONE);
                    }
                    // Long media show collect to the left of play mode, so play mode gets a 36px
                    // left margin; short media hide collect and the margin is 0.
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llMoreMenuPlayModeRootContainer.getLayoutParams();
                    if(mPlayerLayout.get().isCurrentLongMedia()){
                        llMoreMenuCollectRootContainer.setVisibility(VISIBLE);
                        isShowCollect = true;
                        // The collect click listener is attached again each time long media show
                        // it.
                        llMoreMenuCollectContainer.setOnClickListener(mCollectOnClickListener);
                        lp.leftMargin = DimenUtils.getDimen(R.dimen.dimen_36px);
                    }else{
                        llMoreMenuCollectRootContainer.setVisibility(GONE);
                        lp.leftMargin = 0;
                    }
                    llMoreMenuPlayModeRootContainer.setLayoutParams(lp);
                    if(!isShowCollect){
                        Log.i(TAG,"Fav isnt Show");
                        llMoreMenuCollectRootContainer.setVisibility(GONE);
                    }
                }else if(PlayerControllerSupport.getInstance().isYoukuPlayer(mPlayerLayout.get())){
                    if(mPlayerLayout.get() == null){
                        return;
                    }
                    // The id-clarity player never shows play mode. The margin rule moves to the
                    // aspect-ratio root, which then sits beside collect or at the row start.
                    llMoreMenuPlayModeRootContainer.setVisibility(GONE);
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)llMoreMenuAspectRatioRootRoot.getLayoutParams();
                    if(!mPlayerLayout.get().isCurrentLongMedia()){
                        llMoreMenuCollectRootContainer.setVisibility(GONE);
                        lp.leftMargin = 0;
                    }else{
                        llMoreMenuCollectRootContainer.setVisibility(VISIBLE);
                        lp.leftMargin = DimenUtils.getDimen(R.dimen.dimen_36px);
                    }
                    llMoreMenuAspectRatioRootRoot.setLayoutParams(lp);
                }
            }
        });
    }

    /**
     * 刷新画面比例
     */
    public void refreshAspectRadioUI(){
        // Moves the selected mark from mLastAspectPosition to the item whose scaleMode equals the
        // player's current mode.
        Log.i(TAG, "refreshAspectRadioUI,mLastAspectPosition:"+mLastAspectPosition);
        if(llMoreMenuAspectRatioRootContainer == null){
            return;
        }


        AbsPlayerFrameLayout layout = mPlayerLayout.get();
        if(layout == null){
            return;
        }
        int currentAspect = layout.getPlayerScaleMode();
        int index = -1;
        // Finds the first matching info. For example, with infos whose scale modes are A, B, C and
        // a current mode C, index becomes 2.
        for(int i = 0; i < mAspectRatioInfos.size(); i++){
            if(currentAspect == mAspectRatioInfos.get(i).scaleMode){
                index = i;
                break;
            }
        }

        // No change since the last draw, so nothing is redrawn.
        if(mLastAspectPosition == index){
            return;
        }

        // 选中新的
        View v = llMoreMenuAspectRatioRootContainer.getChildAt(index);
        TextView tv = (TextView) v.findViewById(R.id.tv_aspect_radio_name);
        ImageView iv = (ImageView) v.findViewById(R.id.iv_aspect_radio_icon);
        iv.setVisibility(View.VISIBLE);
        if (AppType.isOrangeChild()) {
            iv.setBackgroundResource(R.drawable.child_player_more_menu_item_icon_selector);
            tv.setTextColor(getResources().getColorStateList(R.color.child_more_menu_item_selected_color));
        } else {
            iv.setBackgroundResource(R.drawable.player_more_menu_item_icon_selector);
            tv.setTextColor(getResources().getColorStateList(R.color.more_menu_item_selected_color));
        }
        // The click listener is set again on both the new and the old items.
        v.setOnClickListener(mAspectRadioClickListener);

        // 重置上次选中的
        View lv = llMoreMenuAspectRatioRootContainer.getChildAt(mLastAspectPosition);
        TextView ltv = (TextView) lv.findViewById(R.id.tv_aspect_radio_name);
        ImageView liv = (ImageView) lv.findViewById(R.id.iv_aspect_radio_icon);
        liv.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            liv.setBackground(null);
        } else {
            liv.setBackgroundDrawable(null);
        }
        ltv.setTextColor(getResources().getColorStateList(R.color.more_menu_item_unselected_color));
        lv.setOnClickListener(mAspectRadioClickListener);

        // Stored so the next refresh and the next click know which item to clear.
        mLastAspectPosition = index;
    }

    /**
     * 画面比例切换
     */
    private void setAspectRadioMode(int ratio) {
        // The same-mode check here repeats the click listener's check, so calls from any path skip
        // a no-op change.
        AbsPlayerFrameLayout layout = mPlayerLayout.get();
        if(layout == null){
            return;
        }
        if(ratio == layout.getPlayerScaleMode()){
            return;
        }

        Log.i(TAG, "setRatioMode, ratioMode:" + ratio);
        // The player is updated first, because refreshAspectRadioUI reads the mode back from the
        // layout.
        layout.setPlayerScaleMode(ratio);
        refreshAspectRadioUI();
    }

    /**
     * 判断是否被收藏
     */
    public void refreshCollectedStatus(){
        // Queries the favourites store by media id and a source string chosen by player type, then
        // sets the label, icon and colour to match.
        Log.i(TAG, "refreshCollectedStatus");
        if(mPlayerLayout.get() == null){
            return;
        }
        if(tvMoreMenuCollect == null){
            return;
        }
        hasCollected = HandleDbManager.getInstance().isFavoriteExist(mPlayerLayout.get().mMediaId, PlayerControllerSupport.getInstance().isOrangePlayer(mPlayerLayout.get()) ? "funshion" : "17172");
        Log.i(TAG, "mediaId:"+mPlayerLayout.get().mMediaId + ", hasCollected:" + hasCollected);
        String label = hasCollected ? getResources().getString(R.string.player_menu_fav_done): getResources().getString(R.string.player_menu_fav_set);
        tvMoreMenuCollect.setText(label);
        setCollectedIconAndTextColor(hasCollected);
    }

    /**
     * 根据收藏状态设置收藏游标的背景和文本颜色
     */
    private void setCollectedIconAndTextColor(boolean collected){
        // Collected and uncollected use different icon selectors, and child mode uses its own
        // selected colour.
        if (AppType.isOrangeChild()) {
            ivMoreMenuCollect.setBackgroundResource(collected ? R.drawable.child_player_controller_collected_icon_selector : R.drawable.child_player_controller_uncollected_icon_selector);
            tvMoreMenuCollect.setTextColor(collected ? getResources().getColorStateList(R.color.child_more_menu_item_selected_color) : getResources().getColorStateList(R.color.more_menu_item_unselected_color));
        } else {
            ivMoreMenuCollect.setBackgroundResource(collected ? R.drawable.player_controller_collected_icon_selector :  R.drawable.player_controller_uncollected_icon_selector);
            tvMoreMenuCollect.setTextColor(collected ? getResources().getColorStateList(R.color.more_menu_item_selected_color) : getResources().getColorStateList(R.color.more_menu_item_unselected_color));
        }
    }

    /**
     * 收藏或者取消收藏
     */
    private void setCollected(){
        // Needs EpisodeData to write the favourite, so a missing page info or data returns without
        // touching hasCollected.
        if(mPlayerLayout.get() == null){
            return;
        }
        if(mPlayerLayout.get().mEpisodesPageInfo == null){
            Log.i(TAG, "setFav, episodeInfo is null");
            return;
        }
        EpisodesPageInfo.EpisodeData episodeData = mPlayerLayout.get().mEpisodesPageInfo.getData();
        if(episodeData == null){
            Log.i(TAG, "setFav, episodeInfo is null");
            return;
        }


        // Acts on the state before the flip: a collected item is removed, an uncollected one is
        // saved.
        if(hasCollected){
            HandleDbManager.getInstance().removeFavoriteMedia(episodeData.getMedia_id(),
                    episodeData.getLongVideoSource());
        }else{
            HandleDbManager.getInstance().saveFavoriteMedia(
                    -1,
                    episodeData.getMedia_id(),
                    episodeData.getName(),
                    episodeData.getMtype(),
                    episodeData.getStill(),
                    episodeData.getPoster(),
                    episodeData.getLongVideoSource(),
                    "", episodeData.isIs_end());
        }
        // The toast is chosen by the old value, so it describes the action just taken.
        if(hasCollected){
            GlobalApplication.getInstance().showToast(R.string.app_un_cancel_collected);
        }else {
            GlobalApplication.getInstance().showToast(R.string.has_favorited);
        }
        // The flag is flipped locally rather than re-read from the store, and the label and
        // colours follow it.
        hasCollected = !hasCollected;
        Log.i(TAG, "" + hasCollected);
        String label = hasCollected ? getResources().getString(R.string.player_menu_fav_done): getResources().getString(R.string.player_menu_fav_set);
        tvMoreMenuCollect.setText(label);
        setCollectedIconAndTextColor(hasCollected);
    }

    /**
     * 判断是否是黑名单
     */
    public void refreshChildBlackStatus(){
        // Reads the child black-list state for the current media id and relabels the add-black
        // item. isChildBlack is only updated here.
        Log.i(TAG, "refreshChildBlackStatus");
        if(mPlayerLayout.get() == null){
            return;
        }
        isChildBlack = UserDao.getInstance().isChildBlack(mPlayerLayout.get().mMediaId);
        Log.i(TAG, "mediaId:"+mPlayerLayout.get().mMediaId + ", isChildBlack:" + isChildBlack);
        String label = isChildBlack ? getResources().getString(R.string.player_menu_more_cancel_black): getResources().getString(R.string.player_menu_more_add_black);
        tvMoreMenuAddBlack.setText(label);
        setChildBlackIconAndTextColor(isChildBlack);
    }

    /**
     * 根据黑名单状态设置拉黑游标的背景和文本颜色
     */
    private void setChildBlackIconAndTextColor(boolean isBlack){
        // The icon selector changes with the state, while the text colour is the unselected one in
        // both cases.
        ivMoreMenuAddBlack.setBackgroundResource(isBlack ? R.drawable.player_more_menu_item_cancel_black_selector : R.drawable.player_more_menu_item_add_black_selector);
        tvMoreMenuAddBlack.setTextColor(getResources().getColorStateList(R.color.more_menu_item_unselected_color));
    }

    /**
     * 将菜单项标为选中颜色，并记为上次选中视图
     */
    public void changeViewRed(TextView v){
        // Called when focus leaves a tab for its own panel. The tab is coloured and remembered so
        // DOWN and lastFocusViewFocus can return to it.
        if (AppType.isOrangeChild()) {
            v.setTextColor(getResources().getColor(R.color.child_episode_color));
        } else {
            v.setTextColor(getResources().getColor(R.color.rank_channel_selected_color));
        }
        mLastSelectedMenuView = v;
    }

    /**
     * 恢复菜单项的默认文字颜色
     */
    public void restoreViewWhite(TextView v){
        // Called when a tab itself gains focus, which undoes the colour that changeViewRed set.
        v.setTextColor(getResources().getColor(R.color.font_color_alpha_100));
    }

    /**
     * 最后获得焦点的View再次获得焦点
     */
    public void lastFocusViewFocus(){
        // Does nothing until some tab has been marked by changeViewRed.
        if (null != mLastSelectedMenuView){
            mLastSelectedMenuView.requestFocus();
        }
    }

    /**
     * A null layout is ignored and any earlier reference is kept. The layout is held weakly, so
     * callers must check get() for null.
     */
    public void setPlayerLayout(AbsPlayerFrameLayout layout) {
        if(layout == null){
            return;
        }
        mPlayerLayout = new WeakReference<AbsPlayerFrameLayout>(layout);
    }

    /**
     * Clears this view and inflates a new root. The clarity, more and speed panels are inflated
     * only on their first build and reused after that.
     */
    public void initMoreMenu(AbsPlayerFrameLayout layout) {
        setPlayerLayout(layout);
        Log.i(TAG, "initMoreMenu");
        removeAllViews();
        mMoreMenuRootView = mInflater.inflate(R.layout.layout_player_more_menu_view, null);
        addView(mMoreMenuRootView);
        mTvMenuPlayList = (TextView) mMoreMenuRootView.findViewById(R.id.tv_more_menu_play_list);
        mTvMenuClarity = (TextView) mMoreMenuRootView.findViewById(R.id.tv_more_menu_clarity);
        mTvMenuMore = (TextView) mMoreMenuRootView.findViewById(R.id.tv_more_menu_more);
        mRlMoreMenuContainer = (RelativeLayout) mMoreMenuRootView.findViewById(R.id.rl_more_menu_container);
        mTvMenuSpeed = (TextView) mMoreMenuRootView.findViewById(R.id.tv_more_menu_speed);
        mRlMoreMenuContainer.removeAllViews();

        // 播放列表
        mTvMenuPlayList.setOnFocusChangeListener(this);
        // 清晰度
        mTvMenuClarity.setOnFocusChangeListener(this);
        mTvMenuSpeed.setOnFocusChangeListener(this);
        // 更多
        mTvMenuMore.setOnFocusChangeListener(this);
        // The speed tab is hidden unless showSpeedMenu is set.
        if(!showSpeedMenu){
            mTvMenuSpeed.setVisibility(View.GONE);
        }
        AbsPlayerFrameLayout playerLayout = mPlayerLayout.get();
        // The play-list tab appears only for long media that are not marked single;
        // refreshEpisodeShowStatus applies the same rule later.
        if(playerLayout.isCurrentLongMedia() && !playerLayout.mIsSingle){
            mTvMenuPlayList.setVisibility(View.VISIBLE);
        }else{
            mTvMenuPlayList.setVisibility(View.GONE);
        }

        // Each panel is added to mRlMoreMenuContainer and left GONE until its tab gains focus.
        initMenuClarity();
        initMenuMore();
        initMenuSpeed();
    }

    /**
     * 设置当前清晰度
     */
    public void setOrangeCurrentClarity(String clarity){
        // Set by the clarity click and by the host. addOrangeClarityItem and refreshClarityLayout
        // compare item names against it.
        mOrangeCurrentClarity = clarity;
    }

    public String getOrangeCurrentClarity(){
        return mOrangeCurrentClarity;
    }

    /**
     * 设置想要播放的清晰度
     */
    public void setOrangeWantClarity(String clarity){
        // Read back by changeOrangeScreenMode when returning to full screen.
        mOrangeWantClarity = clarity;
    }

    public String getOrangeWantClarity(){
        return mOrangeWantClarity;
    }

    public int getYoukuCurrentClarity(){
        return mYoukuCurrentClarity;
    }

    public void setYoukuCurrentClarity(int clarity){
        mYoukuCurrentClarity = clarity;
    }

    /**
     * 初始化清晰度面板
     */
    public void initMenuClarity(){
        // Inflated without attaching (false), then added to the container explicitly below.
        if(mClarityView == null){
            if(mInflater != null){
                mClarityView = mInflater.inflate(
                        R.layout.layout_clarity_menu_container, mRlMoreMenuContainer, false);
                mClarityContainer = (LinearLayout)mClarityView.findViewById(R.id.ll_clarity_container);
            }
        }
        // Items are built from whatever array is already stored. With none stored, the row stays
        // empty until showMenuClarity fills it.
        mRlMoreMenuContainer.addView(mClarityView);
        if (PlayerControllerSupport.getInstance().isOrangePlayer(mPlayerLayout.get())) {
            addOrangeClarityItem(mOrangeClarityInfos);
        } else if(PlayerControllerSupport.getInstance().isOrangePlayer(mPlayerLayout.get())){
            addYoukuClarityItem(mYoukuClarityInfos);
        }
        mClarityView.setVisibility(View.GONE);
    }

    /**
     * 倍速菜单初始化
     */
    public void initMenuSpeed(){
        // With speed disabled the panel is never built, so mSpeedView stays null; showMenuSpeed
        // and the other callers check for that.
        if(!showSpeedMenu){
            mTvMenuSpeed.setVisibility(View.GONE);
            return;
        }
        if(mSpeedView == null){
            if(mInflater != null){
                // The speed panel reuses the clarity container layout, so its item container is
                // looked up by the clarity container id.
                mSpeedView = mInflater.inflate(
                        R.layout.layout_clarity_menu_container, mRlMoreMenuContainer, false);
                mSpeedItemContainer = (LinearLayout)mSpeedView.findViewById(R.id.ll_clarity_container);
            }
        }
        mRlMoreMenuContainer.addView(mSpeedView);
        // Speed items exist only for the string-clarity player.
        if (PlayerControllerSupport.getInstance().isOrangePlayer(mPlayerLayout.get())) {
            addOrangeSpeedItem();
        }
        mSpeedView.setVisibility(View.GONE);
    }

    /**
     * 初始化更多面板
     */
    public void initMenuMore(){
        // All more-panel rows are bound on the first call only; later calls just attach the
        // existing view again.
        if(mMoreMenuView == null){
            if (mInflater != null) {
                mMoreMenuView = mInflater.inflate(
                        R.layout.layout_more_menu_container, mRlMoreMenuContainer, false);

                llMoreMenuCollectRootContainer = (LinearLayout) mMoreMenuView.findViewById(R.id.ll_more_menu_collect_root_container);
                llMoreMenuCollectContainer = (LinearLayout) llMoreMenuCollectRootContainer.findViewById(R.id.ll_more_menu_collect_container);
                llMoreMenuCollectContainer.setOnClickListener(mCollectOnClickListener);

                ivMoreMenuCollect = (ImageView) llMoreMenuCollectRootContainer.findViewById(R.id.iv_more_menu_down_item_icon);
                tvMoreMenuCollect = (TextView) llMoreMenuCollectRootContainer.findViewById(R.id.tv_more_menu_down_item_text);

                tvMoreMenuCollect.setText(R.string.player_menu_more_collect);

                llMoreMenuPlayModeRootContainer = (LinearLayout) mMoreMenuView.findViewById(R.id.ll_more_menu_play_mode_container);
                llMoreMenuPlayModeOrderContainer = (LinearLayout) mMoreMenuView.findViewById(R.id.ll_more_menu_play_mode_order_container);
                llMoreMenuPlayModeOrderContainer.setOnClickListener(mPlayModeOnClickListener);

                ivMorePlayModeOrder = (ImageView)llMoreMenuPlayModeOrderContainer.findViewById(R.id.iv_more_menu_down_item_icon);
                tvMorePlayModeOrder = (TextView)llMoreMenuPlayModeOrderContainer.findViewById(R.id.tv_more_menu_down_item_text);
                tvMorePlayModeOrder.setText(R.string.player_menu_more_play_mode_order);
                // The two PlayModeInfo tags carry the loop value the play-mode click listener
                // compares with the player: false for order play, true for single loop.
                mModeOrderInfo = new PlayModeInfo(GlobalApplication.getApplication().getResources().getString(R.string.player_menu_mode_order), false);
                llMoreMenuPlayModeOrderContainer.setTag(mModeOrderInfo);

                llMoreMenuPlayModeLoopContainer = (LinearLayout) mMoreMenuView.findViewById(R.id.ll_more_menu_play_mode_loop_container);
                llMoreMenuPlayModeLoopContainer.setOnClickListener(mPlayModeOnClickListener);

                ivMorePlayModeLoop = (ImageView)llMoreMenuPlayModeLoopContainer.findViewById(R.id.iv_more_menu_down_item_icon);
                tvMorePlayModeLoop = (TextView)llMoreMenuPlayModeLoopContainer.findViewById(R.id.tv_more_menu_down_item_text);
                tvMorePlayModeLoop.setText(R.string.player_menu_more_play_mode_loop);
                mModeLoopInfo = new PlayModeInfo(GlobalApplication.getApplication().getResources().getString(R.string.player_menu_mode_single), true);
                llMoreMenuPlayModeLoopContainer.setTag(mModeLoopInfo);

                // Must come after both PlayModeInfo objects are created, since the redraw reads
                // their loop values.
                refreshOrangePlayModeUI();

                llMoreMenuAspectRatioRootContainer = (LinearLayout) mMoreMenuView.findViewById(R.id.ll_more_menu_aspect_ratio_container);
                llMoreMenuAspectRatioRootRoot = (LinearLayout) mMoreMenuView.findViewById(R.id.ll_more_menu_aspect_ratio_root);
                // In child mode aspect ratio is hidden and initAspectRadio is never called, so
                // mAspectRatioInfos stays null.
                if (AppType.isOrangeChild()) {
                    // 儿童模式下，画面比例隐藏
                    llMoreMenuAspectRatioRootRoot.setVisibility(View.GONE);
                } else {
                    initAspectRadio();
                    refreshAspectRadioUI();
                }

                llMoreMenuScreenOffRootRoot = (LinearLayout) mMoreMenuView.findViewById(R.id.ll_more_menu_screen_off_root);
                llMoreMenuScreenOffRootContainer = (LinearLayout) mMoreMenuView.findViewById(R.id.ll_more_menu_screen_off_container);
                llMoreMenuAddBlackRootRoot = (LinearLayout) mMoreMenuView.findViewById(R.id.ll_more_menu_add_black_root);
                llMoreMenuAddBlackRootContainer = (LinearLayout) mMoreMenuView.findViewById(R.id.ll_more_menu_add_black_container);
                if (AppType.isOrangeChild()) {
                    // 儿童模式下，显示屏保设置
                    llMoreMenuScreenOffRootRoot.setVisibility(View.VISIBLE);
                    // Right focus points at the item itself, so the default focus search cannot
                    // move right from screen-off.
                    llMoreMenuScreenOffRootContainer.setNextFocusRightId(llMoreMenuScreenOffRootContainer.getId());
                    // 儿童模式下，隐藏拉黑按钮
                    llMoreMenuAddBlackRootRoot.setVisibility(View.GONE);

                    // Screen-off and add-black rows share the item layout, so both look up the
                    // same text and icon ids within their own container.
                    tvMoreMenuScreenOff = (TextView) llMoreMenuScreenOffRootContainer.findViewById(R.id.tv_more_menu_down_item_text);
                    ivMoreMenuScreenOff = (ImageView) llMoreMenuScreenOffRootContainer.findViewById(R.id.iv_more_menu_down_item_icon);
                    tvMoreMenuScreenOff.setText(R.string.player_menu_more_screen_off);
                    ivMoreMenuScreenOff.setBackgroundResource(R.drawable.player_more_menu_item_screen_off_selector);
                    // 屏保设置点击事件
                    llMoreMenuScreenOffRootContainer.setOnClickListener(mScreenOffOnClickListener);

                    // 添加拉黑点击事件
                    llMoreMenuAddBlackRootContainer.setOnClickListener(mAddBlackOnClickListener);
                    // 设置添加拉黑item文本以及图标
                    tvMoreMenuAddBlack = (TextView) llMoreMenuAddBlackRootContainer.findViewById(R.id.tv_more_menu_down_item_text);
                    ivMoreMenuAddBlack = (ImageView) llMoreMenuAddBlackRootContainer.findViewById(R.id.iv_more_menu_down_item_icon);
                    ivMoreMenuAddBlack.setBackgroundResource(R.drawable.player_more_menu_item_add_black_selector);
                    tvMoreMenuAddBlack.setText(R.string.player_menu_more_add_black);

                    if(AppType.isFunUiStore()){
                        llMoreMenuAddBlackRootRoot.setVisibility(View.GONE);
                    }

                } else {
                    llMoreMenuScreenOffRootRoot.setVisibility(View.GONE);
                    llMoreMenuAddBlackRootRoot.setVisibility(View.GONE);
                }
            }
        }
        mRlMoreMenuContainer.addView(mMoreMenuView);
        // Added hidden; showMenuMore makes it visible when the more tab gains focus.
        mMoreMenuView.setVisibility(View.GONE);
    }

    /**
     * 下拉列表显示清晰度
     */
    private void showMenuClarity(){
        // Hides the other panels, rebuilds the items only when the data changed or the row is
        // empty, then shows the clarity panel.
        Log.i(TAG, "showMenuClarity mClarityInfosHasChanged:"+mClarityInfosHasChanged);
        if(mMoreMenuListener != null){
            mMoreMenuListener.hidePlayList();
        }
        mMoreMenuView.setVisibility(View.GONE);
        if(mSpeedView != null){
            mSpeedView.setVisibility(View.GONE);
        }

        if(mClarityInfosHasChanged || mClarityContainer.getChildCount() == 0){
            if (PlayerControllerSupport.getInstance().isOrangePlayer(mPlayerLayout.get())) {
                addOrangeClarityItem(mOrangeClarityInfos);
            } else if(PlayerControllerSupport.getInstance().isYoukuPlayer(mPlayerLayout.get())){
                addYoukuClarityItem(mYoukuClarityInfos);
            }
            // The flag is cleared only after a rebuild, so a change seen while the panel was
            // closed is applied on the next open.
            if(mClarityInfosHasChanged){
                mClarityInfosHasChanged = false;
            }
        }

        mClarityView.setVisibility(View.VISIBLE);
    }


    /**
     * Replaces all children only for a non-empty array; null or empty input leaves the existing
     * items in place.
     */
    private void addYoukuClarityItem(ClarityInfo[] clarityInfos) {
        if (mClarityContainer == null) {
            Log.i(TAG, "Clarity container is null return");
            return;
        }

        if (clarityInfos != null && clarityInfos.length > 0) {
            mClarityContainer.removeAllViews();

            int size = clarityInfos.length;
            Log.i(TAG, "addClarityItem, clarityLength:" + size);
            for (int i = 0; i < size; i++) {
                ClarityInfo info = clarityInfos[i];
                if (info != null && mInflater != null) {

                    RelativeLayout item = (RelativeLayout) mInflater
                            .inflate(R.layout.layout_clarity_menu_item,
                                    null);
                    // 添加
                    LinearLayout.LayoutParams menuItemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    menuItemLayoutParams.width = DimenUtils.getDimen(R.dimen.dimen_270px);
                    menuItemLayoutParams.height = DimenUtils.getDimen(R.dimen.dimen_96px);
                    menuItemLayoutParams.rightMargin = DimenUtils.getDimen(R.dimen.dimen_24px);

                    TextView tvClarityName = (TextView) item
                            .findViewById(R.id.tv_clarity_name);
                    ImageView ivClarityIcon = (ImageView) item
                            .findViewById(R.id.iv_clarity_icon);
                    ImageView ivClarityTag = (ImageView) item
                            .findViewById(R.id.iv_clarity_tag);


                    item.setTag(info);
                    tvClarityName.setText(info.clarity);

                    // Selection is by integer id. The id-based items use only the non-child
                    // selector and colour.
                    if (mYoukuCurrentClarity == info.clarityId) {
                        ivClarityIcon.setVisibility(View.VISIBLE);
                        ivClarityIcon.setBackgroundResource(R.drawable.player_more_menu_item_icon_selector);
                        tvClarityName.setTextColor(this.getResources().getColorStateList(R.color.more_menu_item_selected_color));
                    } else {
                        ivClarityIcon.setVisibility(View.GONE);
                        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.JELLY_BEAN){
                            ivClarityIcon.setBackground(null);
                        }else{
                            ivClarityIcon.setBackgroundDrawable(null);
                        }
                        tvClarityName.setTextColor(this.getResources().getColorStateList(R.color.more_menu_item_unselected_color));
                    }
                    item.setOnClickListener(mClarityOnClickListener);
                    mClarityContainer.addView(item, menuItemLayoutParams);
                }
            }
        }
    }

    /**
     * 添加清晰度item
     */
    private void addOrangeClarityItem(ClarityInfo[] clarityInfos){
        // Rebuilds the clarity row for the string-clarity player, adding VIP or pay tags to
        // clarities the account cannot reach.
        if(mClarityContainer == null){
            Log.i(TAG, "Clarity container is null return");
            return;
        }

        // Normalises a null or blank current clarity to "", so the case-insensitive comparison
        // below is always called on a non-null string.
        if(StringUtil.isBlankOrNull(mOrangeCurrentClarity)){
            mOrangeCurrentClarity = "";
        }

        if(clarityInfos != null && clarityInfos.length > 0){
            mClarityContainer.removeAllViews();

            int size = clarityInfos.length;

            Log.i(TAG, "addClarityItem, clarityLength:" + size);
            // Player type is checked again inside this method, and any other player type counts as
            // having VIP.
            boolean hasVipInfo = false;
            if(PlayerControllerSupport.getInstance().isOrangePlayer(mPlayerLayout.get())){
                UserVipData data = UserManager.getInstance().getUserVipData();
                if(data != null && !data.isNoVip()){ // 是Vip
                    hasVipInfo = true;
                }
            }else{
                hasVipInfo = true;
            }

            for (int i = 0; i < size; i++) {
                ClarityInfo info = clarityInfos[i];
                if ("".equalsIgnoreCase(AppConfig.brand)) {
                    int clarityInx = PlayerTextUtils.qualityIndex(info.clarity);// 此清晰度对应的 TextInx
                    if(clarityInx >= 0 && clarityInx <= 3){
                        continue;
                    }
                }

                if(info != null && mInflater != null){
                    RelativeLayout item = (RelativeLayout) mInflater
                            .inflate(R.layout.layout_clarity_menu_item,
                                    null);
                    // 添加
                    LinearLayout.LayoutParams menuItemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    menuItemLayoutParams.width = DimenUtils.getDimen(R.dimen.dimen_270px);
                    menuItemLayoutParams.height = DimenUtils.getDimen(R.dimen.dimen_96px);
                    menuItemLayoutParams.rightMargin = DimenUtils.getDimen(R.dimen.dimen_24px);

                    TextView tvClarityName = (TextView) item
                            .findViewById(R.id.tv_clarity_name);
                    ImageView ivClarityIcon = (ImageView) item
                            .findViewById(R.id.iv_clarity_icon);
                    ImageView ivClarityTag = (ImageView) item
                            .findViewById(R.id.iv_clarity_tag);
                    ImageView ivChildClarityTag = (ImageView) item
                            .findViewById(R.id.iv_child_clarity_tag);

                    if (PlayerControllerSupport.getInstance().isOrangePlayer(mPlayerLayout.get()) && hasVipInfo && mPlayerLayout.get().mVideoType == 0) {
                        int clarityInx = PlayerTextUtils.qualityIndex(info.clarity);// 此清晰度对应的 TextInx
                        // The threshold never goes below 4. For example, a callback value of 2
                        // becomes 4, so a clarity at index 3 still gets a tag because 3 < 4.
                        int canPlayClarityInx = PlayerCallbackHolder.getInstance().getOrangeCallback().getAccountCanPlayClarityIndex();
                        if (canPlayClarityInx <4){
                            canPlayClarityInx = 4;
                        }
                        if(clarityInx < canPlayClarityInx) {// 账号等级 低于「当前视频的等级」

                            Log.e(TAG, ""+mPlayerLayout.get().mVipType + "==Mtype:" + mPlayerLayout.get().Mtype);

                            // Child mode uses the separate child tag view: the pay tag for pay
                            // types, or the child VIP tag for child or VIP Mtypes.
                            if (AppType.isOrangeChild()){
                                ivChildClarityTag.setVisibility(View.VISIBLE);
                                if (MediaConstant.isPayType(mPlayerLayout.get().mVipType)){
                                    ivChildClarityTag.setImageDrawable(GlobalApplication.getApplication().getResources().getDrawable(R.drawable.app_tag_pay));
                                }else if (MediaConstant.isChildType(mPlayerLayout.get().Mtype) || MediaConstant.isVipType(mPlayerLayout.get().Mtype)){
                                    ivChildClarityTag.setImageDrawable(GlobalApplication.getApplication().getResources().getDrawable(R.drawable.child_clarity_vip_tag));
                                }
                            }else {// 非儿童
                                // Outside child mode the main tag view is resized: 71 by 40 for
                                // the pay tag, 112 by 40 for the child VIP and movie VIP tags.
                                ivChildClarityTag.setVisibility(View.GONE);
                                ViewGroup.LayoutParams params = ivClarityTag.getLayoutParams();
                                if (MediaConstant.isPayType(mPlayerLayout.get().mVipType)){
                                    params.width = DimenUtils.getDimen(R.dimen.dimen_71px);
                                    params.height = DimenUtils.getDimen(R.dimen.dimen_40px);
                                    ivClarityTag.setImageDrawable(GlobalApplication.getApplication().getResources().getDrawable(R.drawable.app_tag_pay));
                                }else if (MediaConstant.isChildType(mPlayerLayout.get().Mtype)){
                                    params.width = DimenUtils.getDimen(R.dimen.dimen_112px);
                                    params.height = DimenUtils.getDimen(R.dimen.dimen_40px);
                                    ivClarityTag.setImageDrawable(GlobalApplication.getApplication().getResources().getDrawable(R.drawable.app_tag_child_vip));
                                }else {
                                    params.width = DimenUtils.getDimen(R.dimen.dimen_112px);
                                    params.height = DimenUtils.getDimen(R.dimen.dimen_40px);
                                    ivClarityTag.setImageDrawable(GlobalApplication.getApplication().getResources().getDrawable(R.drawable.app_tag_movie_vip));
                                }
                                ivClarityTag.setLayoutParams(params);
                            }
                        }
                    }

                    item.setTag(info);
                    tvClarityName.setText(info.clarity);

                    // The name is compared case-insensitively, and the match gets the icon and
                    // selected colour.
                    if(mOrangeCurrentClarity.equalsIgnoreCase(info.clarity)){
                        ivClarityIcon.setVisibility(View.VISIBLE);
                        if (AppType.isOrangeChild()) {
                            ivClarityIcon.setBackgroundResource(R.drawable.child_player_more_menu_item_icon_selector);
                            tvClarityName.setTextColor(this.getResources().getColorStateList(R.color.child_more_menu_item_selected_color));
                        } else {
                            ivClarityIcon.setBackgroundResource(R.drawable.player_more_menu_item_icon_selector);
                            tvClarityName.setTextColor(this.getResources().getColorStateList(R.color.more_menu_item_selected_color));
                        }
                    }else{
                        ivClarityIcon.setVisibility(View.GONE);
                        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.JELLY_BEAN){
                            ivClarityIcon.setBackground(null);
                        }else{
                            ivClarityIcon.setBackgroundDrawable(null);
                        }
                        tvClarityName.setTextColor(this.getResources().getColorStateList(R.color.more_menu_item_unselected_color));
                    }
                    item.setOnClickListener(mClarityOnClickListener);
                    mClarityContainer.addView(item, menuItemLayoutParams);
                }
            }
        }
    }

    /**
     * 添加倍速item
     */
    private void addOrangeSpeedItem(){
        // Builds one item per speedAar entry and marks the one equal to the player's current
        // speed.
        if(mSpeedItemContainer == null){
            Log.i(TAG, "speed container is null return");
            return;
        }

        if(speedAar != null && speedAar.length > 0){
            mSpeedItemContainer.removeAllViews();

            int size = speedAar.length;

            Log.i(TAG, "addSpeedItem, speedLength:" + size);
            if(PlayerControllerSupport.getInstance().isOrangePlayer(mPlayerLayout.get())){
                UserVipData data = UserManager.getInstance().getUserVipData();
                if(data != null){
                    data.isNoVip();
                }
            }

            AbsPlayerFrameLayout layout = mPlayerLayout.get();
            if(layout == null){
                return;
            }

            for (int i = 0; i < size; i++) {
                SpeedInfo info = speedAar[i];
                if(info != null && mInflater != null){
                    // Speed items reuse the aspect-ratio item layout, which is why the name and
                    // icon are looked up by aspect-ratio ids.
                    LinearLayout item = (LinearLayout) mInflater
                            .inflate(R.layout.layout_aspect_radio_item,
                                    null);
                    // 添加
                    LinearLayout.LayoutParams menuItemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    menuItemLayoutParams.width = DimenUtils.getDimen(R.dimen.dimen_270px);
                    menuItemLayoutParams.height = DimenUtils.getDimen(R.dimen.dimen_96px);
                    menuItemLayoutParams.rightMargin = DimenUtils.getDimen(R.dimen.dimen_24px);

                    TextView tvSpeedName = (TextView) item
                            .findViewById(R.id.tv_aspect_radio_name);
                    ImageView ivSpeedIcon = (ImageView) item
                            .findViewById(R.id.iv_aspect_radio_icon);

                    item.setTag(info);
                    tvSpeedName.setText(info.label);

                    // Besides marking the item, this resets mLastSpeedPosition to the current
                    // speed's position, so UP from the tab lands on it.
                    if(layout.getPlayerSpeed() == info.speed){
                        mLastSpeedPosition = i;
                        ivSpeedIcon.setVisibility(View.VISIBLE);
                        if (AppType.isOrangeChild()) {
                            ivSpeedIcon.setBackgroundResource(R.drawable.child_player_more_menu_item_icon_selector);
                            tvSpeedName.setTextColor(this.getResources().getColorStateList(R.color.child_more_menu_item_selected_color));
                        } else {
                            ivSpeedIcon.setBackgroundResource(R.drawable.player_more_menu_item_icon_selector);
                            tvSpeedName.setTextColor(this.getResources().getColorStateList(R.color.more_menu_item_selected_color));
                        }
                    }else{
                        ivSpeedIcon.setVisibility(View.GONE);
                        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.JELLY_BEAN){
                            ivSpeedIcon.setBackground(null);
                        }else{
                            ivSpeedIcon.setBackgroundDrawable(null);
                        }
                        tvSpeedName.setTextColor(this.getResources().getColorStateList(R.color.more_menu_item_unselected_color));
                    }
                    item.setOnClickListener(mSpeedOnClickListener);
                    mSpeedItemContainer.addView(item, menuItemLayoutParams);
                }
            }
        }
    }

    /**
     * 添加画面比例item
     */
    private void initAspectRadio(){
        // The ratio list comes from PlayerControllerSupport for the current layout. A null or
        // empty list returns before removeAllViews, so any older items stay.
        mAspectRatioInfos = PlayerControllerSupport.getInstance().getRatioMenu(mPlayerLayout.get());
        if(mAspectRatioInfos == null || mAspectRatioInfos.size() <=0){
            Log.i(TAG, "aspect radio container is null return");
            return;
        }
        AbsPlayerFrameLayout layout = mPlayerLayout.get();
        if(layout == null){
            return;
        }

        llMoreMenuAspectRatioRootContainer.removeAllViews();

        int aspectRadioSize = mAspectRatioInfos.size();

        Log.i(TAG, "addAspect, aspectRadioSize:" + aspectRadioSize);

        if (aspectRadioSize == -1){
            return;
        }

        for (int i = 0; i < aspectRadioSize; i++) {
            AspectRatioInfo info = mAspectRatioInfos.get(i);
            // A null entry stops the build, and the items after it are not added.
            if (null==info){
                return;
            }
            if(info != null && mInflater != null){
                LinearLayout item = (LinearLayout) mInflater
                        .inflate(R.layout.layout_aspect_radio_item, null);
                // 添加
                LinearLayout.LayoutParams menuItemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                menuItemLayoutParams.width = DimenUtils.getDimen(R.dimen.dimen_270px);
                menuItemLayoutParams.height = DimenUtils.getDimen(R.dimen.dimen_96px);
                menuItemLayoutParams.rightMargin = DimenUtils.getDimen(R.dimen.dimen_24px);

                TextView tvAspectRadioName = (TextView) item
                        .findViewById(R.id.tv_aspect_radio_name);
                ImageView ivAspectRadioIcon = (ImageView) item
                        .findViewById(R.id.iv_aspect_radio_icon);

                item.setTag(info);
                tvAspectRadioName.setText(info.label);

                // The item matching the current scale mode is marked, and its position seeds
                // mLastAspectPosition for refreshAspectRadioUI.
                if(layout.getPlayerScaleMode() == info.scaleMode){
                    mLastAspectPosition = i;
                    ivAspectRadioIcon.setVisibility(View.VISIBLE);
                    if (AppType.isOrangeChild()) {
                        ivAspectRadioIcon.setBackgroundResource(R.drawable.child_player_more_menu_item_icon_selector);
                        tvAspectRadioName.setTextColor(this.getResources().getColorStateList(R.color.child_more_menu_item_selected_color));
                    } else {
                        ivAspectRadioIcon.setBackgroundResource(R.drawable.player_more_menu_item_icon_selector);
                        tvAspectRadioName.setTextColor(this.getResources().getColorStateList(R.color.more_menu_item_selected_color));
                    }
                }else{
                    ivAspectRadioIcon.setVisibility(View.GONE);
                    if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.JELLY_BEAN){
                        ivAspectRadioIcon.setBackground(null);
                    }else{
                        ivAspectRadioIcon.setBackgroundDrawable(null);
                    }
                    tvAspectRadioName.setTextColor(this.getResources().getColorStateList(R.color.more_menu_item_unselected_color));
                }
                item.setOnClickListener(mAspectRadioClickListener);
                llMoreMenuAspectRatioRootContainer.addView(item, menuItemLayoutParams);
            }
        }
    }

    /**
     * 清晰度处理  短视频 / 多清晰度页面
     */
    public void initOrangeClarityUI(SvideoInfo.SvideoData svideoData) {
        Log.i(TAG, "");
        // A missing layout or an empty torrent list leaves the stored array and the change flag as
        // they were.
        if(mPlayerLayout.get() == null){
            return;
        }
        if(svideoData == null || svideoData.getTorrents() == null
                || svideoData.getTorrents().length <= 0){
            return;
        }

        // Must run before the array is replaced, because it compares the old array with the new
        // data.
        clarityIsChange(svideoData);

        int size = svideoData.getTorrents().length;
        Log.d(TAG,"==initOrangeClarityUI 小视频清晰度列表=="+ size);
        mOrangeClarityInfos = new ClarityInfo[size];
        for(int i = 0; i < size; i++){
            // Each torrent supplies its fsp and clarity name, in torrent order.
            mOrangeClarityInfos[i] = new ClarityInfo(svideoData.getTorrents()[i].getFsp(),
                    svideoData.getTorrents()[i].getClarity());
        }
    }

    /**
     * The flag is raised for a first list or a length change. Otherwise entries are compared with
     * != on the String fields, which is reference identity, so the flag is raised unless both
     * fields are the same objects.
     */
    private void clarityIsChange(SvideoInfo.SvideoData svideoData) {
        if(mOrangeClarityInfos == null){
            mClarityInfosHasChanged = true;
			return;
        }
        if (mOrangeClarityInfos.length != svideoData.getTorrents().length){
            mClarityInfosHasChanged = true;
            return;
        }
		int length = svideoData.getTorrents().length;
		for (int i = 0; i < length; i++) {
            if (mOrangeClarityInfos[i].fsp != svideoData.getTorrents()[i].getFsp() ||
                    mOrangeClarityInfos[i].clarity != svideoData.getTorrents()[i].getClarity()){
                mClarityInfosHasChanged = true;
                break;
            }
        }
    }

    /**
     * 清晰度处理  正片
     */
    public void initOrangeClarityUI(EpisodeFsp.EpisodeFspData episodeFspData) {
        Log.i(TAG, "initClarityUI 正片");
        if(mPlayerLayout.get() == null){
            return;
        }
        if(episodeFspData == null || episodeFspData.getTorrents() == null
          || episodeFspData.getTorrents().length <= 0){
            return;
        }

        // Same order rule as the short-video overload: compare first, then replace.
        clarityIsChange(episodeFspData);

        int size = episodeFspData.getTorrents().length;
        Log.d(TAG,""+ size);
        mOrangeClarityInfos = new ClarityInfo[size];
        for(int i = 0; i < size; i++){
            // The fsp comes from the first code of each torrent, and the change check below reads
            // the same element.
            mOrangeClarityInfos[i] = new ClarityInfo(episodeFspData.getTorrents()[i].getCodes()[0].getFsp(),
                    episodeFspData.getTorrents()[i].getClarity());
        }
    }

    /**
     * Same rules as the short-video comparison, reading fsp from getCodes()[0].
     */
    private void clarityIsChange(EpisodeFsp.EpisodeFspData episodeFspData){
        if(mOrangeClarityInfos == null){
            mClarityInfosHasChanged = true;
            return;
        }
        if (mOrangeClarityInfos.length != episodeFspData.getTorrents().length){
            mClarityInfosHasChanged = true;
            return;
        }
        int length = episodeFspData.getTorrents().length;
        for (int i = 0; i < length; i++) {
            if (mOrangeClarityInfos[i].fsp != episodeFspData.getTorrents()[i].getCodes()[0].getFsp() ||
                    mOrangeClarityInfos[i].clarity != episodeFspData.getTorrents()[i].getClarity()){
                mClarityInfosHasChanged = true;
                break;
            }
        }
    }

	/**
	 * 清晰度处理  直播
	 */
	public void initOrangeClarityUI(LiveStream[] streams) {
		Log.i(TAG, "");
		if(mPlayerLayout.get() == null){
			return;
		}
		if(streams == null || streams.length <= 0){
			return;
		}

		// Live streams map one stream to one ClarityInfo, in stream order.
		int size = streams.length;
		clarityIsChange(streams);
		mOrangeClarityInfos= new ClarityInfo[size];
		for (int i = 0; i < size; i++){
			mOrangeClarityInfos[i] = new ClarityInfo(streams[i].getFsp(), streams[i].getClarity());
		}
	}

	/**
	 * Same rules as the other comparisons, applied to the stream array.
	 */
	private void clarityIsChange(LiveStream[] streams){
		if(mOrangeClarityInfos == null){
			mClarityInfosHasChanged = true;
			return;
		}
		if (mOrangeClarityInfos.length != streams.length){
			mClarityInfosHasChanged = true;
			return;
		}
		int length = streams.length;
		for (int i = 0; i < length; i++) {
			if (mOrangeClarityInfos[i].fsp != streams[i].getFsp() ||
					mOrangeClarityInfos[i].clarity != streams[i].getClarity()){
				mClarityInfosHasChanged = true;
				break;
			}
		}
	}

    public void initYoukuClarityUI(List<Integer> definitionIds) {
        Log.i(TAG, "initYoukuClarityUI ");
        if (definitionIds != null && definitionIds.size() > 0) {
            clarityIsChange(definitionIds);
            int size = definitionIds.size();
            mYoukuClarityInfos = new ClarityInfo[size];
            for (int i = 0; i < size; i++) {
                // The list is stored reversed. For example, ids 1, 2, 3 become array entries with
                // ids 3, 2, 1, each named by getDefinitionName.
                mYoukuClarityInfos[i] = new ClarityInfo(definitionIds.get(size-1-i), PlayerControllerSupport.getInstance().getDefinitionName(definitionIds.get(size-1-i)));
            }
        }
    }

    /**
     * Position i of the stored array, which holds the list reversed, is compared with position i
     * of the new list. For example, stored 3, 2, 1 against new 1, 2, 3 gives 3 != 1 and raises the
     * flag.
     */
    private void clarityIsChange(List<Integer> definitionIds){
        if(mYoukuClarityInfos == null){
            mClarityInfosHasChanged = true;
            return;
        }
        if (mYoukuClarityInfos.length != definitionIds.size()){
            mClarityInfosHasChanged = true;
            return;
        }
        int size = definitionIds.size();
        for (int i = 0; i < size; i++) {
            if (mYoukuClarityInfos[i].clarityId != definitionIds.get(i)){
                mClarityInfosHasChanged = true;
                break;
            }
        }
    }

    /**
     * 全屏/窗口切换时，按窗口可支持的清晰度切换播放地址
     */
    public void changeOrangeScreenMode(boolean isFullScreen){
        // The switch uses the items currently in the clarity container, so the row must already be
        // built for an address to be found.
        String PlayUrl = "";
        if(isFullScreen){ // 全屏
            // Returning to full screen: the clarity saved on leaving is restored. The current
            // value is replaced before the lookup, so it changes even when no item gives an
            // address.
            if(!TextUtils.isEmpty(mOrangeWantClarity) && !mOrangeWantClarity.equals(mOrangeCurrentClarity)){
                mOrangeCurrentClarity = mOrangeWantClarity;
                mOrangeWantClarity = "";
                ClarityInfo info;

                for(int i = 0; i < mClarityContainer.getChildCount(); i++){
                    View v = mClarityContainer.getChildAt(i);
                    info = (ClarityInfo) v.getTag();
                    if(mOrangeCurrentClarity.equals(info.clarity)){
                        PlayUrl = info.fsp;
                        break;
                    }
                }
                Log.i(TAG, "changeScreenMode isFullScreen change clarity, PlayUrl:" + PlayUrl);
                if (!StringUtil.isBlankOrNull(PlayUrl)) {
                    // The third argument is false here, while the clarity click passes true.
                    PlayerCallbackHolder.getInstance().getOrangeCallback().changeOrangeClarity(PlayUrl, mOrangeCurrentClarity, false);
                    refreshClarityLayout();
                }
            }
        }else{
            // Index limit the window can play, from the callback.
            int canPlayIndex = PlayerCallbackHolder.getInstance().getOrangeCallback().getSupportClarityInWindow();

            // 判断当前播放的清晰度需要重置
            if(PlayerTextUtils.qualityIndex(mOrangeCurrentClarity) <= canPlayIndex){
                mOrangeWantClarity = mOrangeCurrentClarity;

                ClarityInfo info;
                for(int i = 0; i < mClarityContainer.getChildCount(); i++){
                    View v = mClarityContainer.getChildAt(i);
                    info = (ClarityInfo) v.getTag();
                    int index = PlayerTextUtils.qualityIndex(info.clarity);
                    if(index > canPlayIndex){
                        mOrangeCurrentClarity = info.clarity;
                        PlayUrl = info.fsp;
                        break;
                    }
                }

                Log.i(TAG, "changeScreenMode isWindowScreen change clarity, PlayUrl:" + PlayUrl);
                if (!StringUtil.isBlankOrNull(PlayUrl)) {
                    PlayerCallbackHolder.getInstance().getOrangeCallback().changeOrangeClarity(PlayUrl, mOrangeCurrentClarity, false);
                    refreshClarityLayout();
                }
            }
        }
    }

    /**
     * Redraws the selected mark on the existing items without rebuilding them, using the non-child
     * selector and colours.
     */
    private void refreshClarityLayout(){
        if(mClarityContainer == null){
            return;
        }

        for(int i = 0; i < mClarityContainer.getChildCount(); i++){
            View v = mClarityContainer.getChildAt(i);
            ClarityInfo info = (ClarityInfo) v.getTag();

            TextView tvClarityName = (TextView) v.findViewById(R.id.tv_clarity_name);
            ImageView ivClarityIcon = (ImageView) v.findViewById(R.id.iv_clarity_icon);

            tvClarityName.setText(info.clarity);

            if(mOrangeCurrentClarity.equalsIgnoreCase(info.clarity)){
                ivClarityIcon.setVisibility(View.VISIBLE);
                ivClarityIcon.setBackgroundResource(R.drawable.player_more_menu_item_icon_selector);
                tvClarityName.setTextColor(this.getResources().getColorStateList(R.color.more_menu_item_selected_color));
            }else{
                ivClarityIcon.setVisibility(View.GONE);
                if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.JELLY_BEAN){
                    ivClarityIcon.setBackground(null);
                }else{
                    ivClarityIcon.setBackgroundDrawable(null);
                }
                tvClarityName.setTextColor(this.getResources().getColorStateList(R.color.more_menu_item_unselected_color));
            }
            v.setOnClickListener(mClarityOnClickListener);
        }
    }

    /**
     * 显示更多面板，这样的一级菜单
     */
    private void showMenuMore(){
        // Hides the play list and the other panels before showing the more panel.
        if(mMoreMenuListener != null){
            mMoreMenuListener.hidePlayList();
        }
        mClarityView.setVisibility(View.GONE);
        if(mSpeedView != null){
            mSpeedView.setVisibility(View.GONE);
        }
        mMoreMenuView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示底部播放列表，处于最左边
     */
    private void showPlayList(){
        // Hides the clarity and more panels and asks the host to show the play list in their
        // place.
        Log.i(TAG, "showPlayList");
        mClarityView.setVisibility(View.GONE);
        mMoreMenuView.setVisibility(View.GONE);
        if (null != mMoreMenuListener) {
            mMoreMenuListener.showPlayList();
        }
    }


    /**
     * 焦点切换时会触发，这个是交互的核心按键响应
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus on a tab opens its panel and resets its colour. Losing focus marks the tab
        // only when focus moved into that tab's own panel.
        if(hasFocus){
            if(v.getId() == R.id.tv_more_menu_play_list){    // 获取焦点
                if(getVisibility() != View.VISIBLE){
                    return;
                }
                AbsPlayerFrameLayout layout = mPlayerLayout.get();
                if(layout == null){
                    return;
                }
                // If the episode panel is already visible, the play list is not opened again; only
                // the tab's colour is reset.
                View view = layout.mControllerView.getEpisodeView();
                if (view.getVisibility() == View.VISIBLE) { // 分集面板正在显示，就不执行更多面板的显示逻辑
                    restoreViewWhite(mTvMenuPlayList);
                    return;
                }
                showPlayList();
                restoreViewWhite(mTvMenuPlayList);
            } else if(v.getId() == R.id.tv_more_menu_clarity){
                showMenuClarity();
                restoreViewWhite(mTvMenuClarity);
            } else if(v.getId() == R.id.tv_more_menu_more){
                showMenuMore();
                restoreViewWhite(mTvMenuMore);
            }else if(v.getId() == R.id.tv_more_menu_speed){
                showMenuSpeed();
                restoreViewWhite(mTvMenuSpeed);
            }
        }else{
            if(v.getId() == R.id.tv_more_menu_play_list){
                // The play list lies outside this view, so the listener reports whether focus went
                // there.
                if (null != mMoreMenuListener && mMoreMenuListener.playListHasFocus()) {
                    changeViewRed(mTvMenuPlayList);
                }
            }else if(v.getId() == R.id.tv_more_menu_clarity){
                if(mClarityView.hasFocus()){
                    changeViewRed(mTvMenuClarity);
                }
            }else if(v.getId() == R.id.tv_more_menu_more){
                if(mMoreMenuView.hasFocus()){
                    changeViewRed(mTvMenuMore);
                }
            }else if(v.getId() == R.id.tv_more_menu_speed){
                if(mTvMenuSpeed.hasFocus()){
                    changeViewRed(mTvMenuSpeed);
                }
            }
        }
    }

    /**
     * 显示speed面板
     */
    private void showMenuSpeed(){
        Log.i(TAG, "showMenuSpeed");
        if(!showSpeedMenu){
            return;
        }
        if(mSpeedView != null){
            if(mMoreMenuListener != null){
                mMoreMenuListener.hidePlayList();
            }
            mMoreMenuView.setVisibility(View.GONE);
            mClarityView.setVisibility(View.GONE);

            if(mSpeedInfosHasChanged || mSpeedItemContainer.getChildCount() == 0){
                if (PlayerControllerSupport.getInstance().isOrangePlayer(mPlayerLayout.get())) {
                    addOrangeSpeedItem();
                }
                if(mSpeedInfosHasChanged){
                    mSpeedInfosHasChanged = false;
                }
            }
            mSpeedView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新选集项的显示
     */
    public void refreshEpisodeShowStatus(){
        // Same visibility rule as initMoreMenu, for when the media changes after the menu was
        // built.
        AbsPlayerFrameLayout layout = mPlayerLayout.get();
        if(layout.isCurrentLongMedia() && !layout.mIsSingle){
            mTvMenuPlayList.setVisibility(View.VISIBLE);
        }else{
            mTvMenuPlayList.setVisibility(View.GONE);
        }
    }


    /**
     * 清晰度信息
     */
    public static class ClarityInfo{
        /**
         * The fsp constructor fills clarity and fsp and leaves clarityId at 0. The id constructor
         * fills clarityId and clarity and leaves fsp null.
         */
        public String clarity;
        public String fsp;
        public int clarityId;

        public ClarityInfo(String fsp, String ClarityId){
            this.fsp = fsp;
            this.clarity = ClarityId;
        }

        public ClarityInfo(int clarityId, String ClarityName){
            this.clarityId = clarityId;
            this.clarity = ClarityName;
        }
    }

    // 播放模式信息
    public static class PlayModeInfo {
        // false : 顺序， true: 单集
        public boolean loop;
        /**
         * Only the loop flag is stored.
         */
        public PlayModeInfo(String name, boolean loop){
            this.loop = loop;
        }
    }

    /**
     * 画面比例信息
     */
    public static class AspectRatioInfo{
        public int scaleMode;
        public String label;

        /**
         * scaleMode is compared with the layout's getPlayerScaleMode() to find the selected item.
         */
        public AspectRatioInfo(String label, int ratioMode){
            this.label = label;
            this.scaleMode = ratioMode;
        }
    }

    /**
     * Five speeds: 0.5, 1, 1.25, 1.5 and 2. Each speedIndex equals its array position, and
     * position 1 is 1x, which matches the default mLastSpeedPosition of 1.
     */
    public static SpeedInfo[] speedAar = new SpeedInfo[]{
            new SpeedInfo("", 0.5f, 0),
            new SpeedInfo("", 1f, 1),
            new SpeedInfo("", 1.25f, 2),
            new SpeedInfo("", 1.5f, 3),
            new SpeedInfo("", 2f, 4)
    };

    public static class SpeedInfo {
        public float speed;
        public String label;
        public int speedIndex;
        /**
         * speedIndex is copied into mLastSpeedPosition when the entry is clicked.
         */
        public SpeedInfo(String label, float speed, int speedIndex){
            this.label = label;
            this.speed = speed;
            this.speedIndex = speedIndex;
        }
    }

    /**
     * 无操作超时后隐藏面板的handler
     */
    public static class MoreMenuHandler extends Handler{

        /**
         * Weak, so a delayed message does not keep the view alive.
         */
        public WeakReference<MoreMenuView> menuView;

        public MoreMenuHandler(MoreMenuView layout){
            menuView = new WeakReference<MoreMenuView>(layout);
        }

        @Override
        public void handleMessage(Message msg) {
            MoreMenuView moreMenuView = menuView.get();
            if(moreMenuView == null){
                return;
            }
            // On timeout the menu hides and the listener is told, in the same order as the
            // screen-off click.
            if(msg.what == MSG_NO_OP){
                Log.i(TAG, "more view 5s no op hide");
                moreMenuView.hideMoreMenuView();
                if(moreMenuView.mMoreMenuListener != null){
                    moreMenuView.mMoreMenuListener.onMoreMenuFunClick();
                    moreMenuView.mMoreMenuListener.hidePlayList();
                }
            }

        }
    }
}
