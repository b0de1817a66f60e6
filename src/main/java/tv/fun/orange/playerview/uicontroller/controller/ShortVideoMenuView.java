/*
 * A remote-control overlay menu shown over short-video playback, with items for pause or play,
 * opening a longer related title, the anchor's page, a like toggle, share and more.
 * initShortVideoMenu must run first: it keeps a weak reference to the player layout, inflates the
 * item views, wires their clicks and picks the visible items by player type. showShortVideoMenu
 * then shows the menu, and unless focus goes to More it pauses playback. A NoOpHandler message
 * posted five seconds out hides the menu and resumes playback, and every key event restarts that
 * timer unless the menu is in pause mode. Clicks report a click type, call ShortVideoMenuListener,
 * and read or write the like record through HandleDbManager.
 */
package tv.fun.orange.playerview.uicontroller.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.image.ImageLoadUtils;
import app.core.GlobalApplication;
import app.nav.PageRouter;
import app.nav.ActivityManager2;
import app.lib.core.player.PlayerCallbackHolder;
import app.player.definition.PlayerControllerSupport;
import app.report2.ClickReportInfo;
import app.report2.ReportUtil;

import java.lang.ref.WeakReference;
import java.util.List;

import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.bean.SvideoInfo;
import tv.fun.orange.playerview.AbsPlayerFrameLayout;
import tv.fun.orange.playerview.R;
import tv.fun.orange.playerview.uicontroller.controller.listener.ShortVideoMenuListener;
import tv.fun.orange.router.bean.IActivitiesBean;
import tv.fun.orange.storage.db.HandleDbManager;

@SuppressLint("NewApi")
public class ShortVideoMenuView extends RelativeLayout implements View.OnClickListener {


    public final static String TAG = "ShortVideoMenuView";
    /**
     * What of the only message NoOpHandler handles; it is posted with DELAY_NO_OP_TIME, 5 * 1000 =
     * 5000 ms, so the menu closes after five seconds without a key.
     */
    public static int MSG_NO_OP = 1;
    public static long DELAY_NO_OP_TIME = 5 * 1000;
    public Context mContext;

    public RelativeLayout mPauseLayout, mLookLongLayout, mAnchorLayout, mZanLayout, mShareLayout, mMoreLayout;

    public LinearLayout mLookLongContainer, mAnchorLayoutContainer, mZanLayoutContainer, mShareLayoutContainer;
    public ImageView mPausePlayIcon, mAnchorIcon, mZanIcon;
    public TextView mPausePlayTxt, mAnchorName, mZanText;
    public View mShortVideoRootView;

    public ShortVideoMenuListener mShortVideoMenuListener;
    /**
     * True when the menu was opened as a pause or the user paused from it; while true no idle
     * timer is armed, so the menu stays until dismissed, and the value is passed on to
     * onShortMenuMoreClick.
     */
    public boolean mToPause = false;
    /**
     * Must be set by initShortVideoMenu or setPlayerLayout before any method that calls get() on
     * it, since several of them dereference this field without checking it for null.
     */
    public WeakReference<AbsPlayerFrameLayout> mPlayerLayout;
    /**
     * Whether the current media has a like record; set from the database by initAttentions,
     * flipped by refreshAttention and passed to it when the like item is clicked.
     */
    public boolean mHasAttention = false;

    /**
     * Filled by showV2MInfo from the current media's activities; the look-long click starts this
     * one if present, otherwise mFloatVToMActivies.
     */
    public IActivitiesBean mFixActivies;
    public IActivitiesBean mFloatVToMActivies;

    /**
     * Created in the constructor, so it is bound to the Looper of the thread that builds the view.
     */
    public NoOpHandler mNoOpHandler;

    public ShortVideoMenuView(Context context) {
        this(context, null);
    }

    public ShortVideoMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShortVideoMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        mNoOpHandler = new NoOpHandler(this);
    }

    public void initShortVideoMenu(AbsPlayerFrameLayout playerLayout) {
        setPlayerLayout(playerLayout);
        // Clearing first means a repeated call replaces the earlier inflated menu instead of
        // stacking a second copy.
        removeAllViews();

        mShortVideoRootView = LayoutInflater.from(mContext).inflate(R.layout.layout_short_video_menu_view, null);
        addView(mShortVideoRootView);

        mPauseLayout = (RelativeLayout) mShortVideoRootView.findViewById(R.id.rl_short_video_pause);
        mPausePlayIcon = (ImageView) mShortVideoRootView.findViewById(R.id.iv_short_video_play_pause_icon);
        mPausePlayTxt = (TextView) mShortVideoRootView.findViewById(R.id.tv_short_video_play_pause);
        mLookLongContainer = (LinearLayout) mShortVideoRootView.findViewById(R.id.ll_short_video_look_long_container);
        mLookLongLayout = (RelativeLayout) mShortVideoRootView.findViewById(R.id.rl_short_video_look_long);
        mAnchorLayout = (RelativeLayout) mShortVideoRootView.findViewById(R.id.rl_short_video_anchor_info);
        mAnchorLayoutContainer = (LinearLayout) mShortVideoRootView.findViewById(R.id.rl_short_video_anchor_info_container);
        mAnchorIcon = (ImageView) mShortVideoRootView.findViewById(R.id.iv_short_video_anchor_icon);
        mAnchorName = (TextView) mShortVideoRootView.findViewById(R.id.tv_short_video_anchor_name);
        mZanLayoutContainer = (LinearLayout) mShortVideoRootView.findViewById(R.id.ll_short_video_zan_container);
        mZanLayout = (RelativeLayout) mShortVideoRootView.findViewById(R.id.rl_short_video_zan);
        mZanIcon = (ImageView) mShortVideoRootView.findViewById(R.id.iv_short_zan_icon);
        mZanText = (TextView) mShortVideoRootView.findViewById(R.id.tv_short_zan_text);
        mShareLayout = (RelativeLayout) mShortVideoRootView.findViewById(R.id.rl_short_video_share);
        mShareLayoutContainer = (LinearLayout) mShortVideoRootView.findViewById(R.id.ll_short_video_share_container);
        mMoreLayout = (RelativeLayout) mShortVideoRootView.findViewById(R.id.rl_short_video_more);

        // All six items share this view's onClick, which dispatches on the clicked view's id.
        mPauseLayout.setOnClickListener(this);
        mLookLongLayout.setOnClickListener(this);
        mAnchorLayout.setOnClickListener(this);
        mZanLayout.setOnClickListener(this);
        mShareLayout.setOnClickListener(this);
        mMoreLayout.setOnClickListener(this);

        // The Orange player gets the anchor name and icon plus the look-long item; the Youku
        // player on short media is reduced to pause and more.
        if (PlayerControllerSupport.getInstance().isOrangePlayer(mPlayerLayout.get())) {
            showAnchorInfo();
            showV2MInfo();
        } else if (PlayerControllerSupport.getInstance().isYoukuPlayer(mPlayerLayout.get())) {
            // long media keeps the full menu
            if(!mPlayerLayout.get().isCurrentLongMedia() ) {
                hideYoukuVView();
            }
        }
    }

    public void showShortVideoMenu(boolean focusMore, boolean pause) {
        mToPause = pause;
        // The timer is armed only outside pause mode and only if none is pending, so showing the
        // menu again does not push an armed timeout further out.
        if (!mToPause) {
            if (mNoOpHandler != null) {
                if(!mNoOpHandler.hasMessages(MSG_NO_OP)) {
                    mNoOpHandler.sendEmptyMessageDelayed(MSG_NO_OP, DELAY_NO_OP_TIME);
                }
            }
        }
        setVisibility(VISIBLE);
        requestFocus();
        // With focusMore, playback is left alone; otherwise Pause gets focus and playback is
        // paused. Example: showShortVideoMenu(false, false) pauses the video but still arms the
        // 5000 ms timer, whose handler sees the player stopped and starts it again.
        if (focusMore) {
            mMoreLayout.requestFocus();

        } else {
            mPauseLayout.requestFocus();
            if (mPlayerLayout.get().isPlaying()) {
                mPlayerLayout.get().pause();
            }
        }
        if (PlayerControllerSupport.getInstance().isOrangePlayer(mPlayerLayout.get())) {
            showAnchorInfo();
            showV2MInfo();
        } else if (PlayerControllerSupport.getInstance().isYoukuPlayer(mPlayerLayout.get())) {
            // long media keeps the full menu
            if(!mPlayerLayout.get().isCurrentLongMedia() ) {
                hideYoukuVView();
            }
        }
        // Runs after the possible pause above, so the icon and label show the state just set.
        changePlayIconStatus();
    }

    /**
     * Hiding cancels the pending timeout and tells the listener, but does not resume playback; the
     * back key and the timeout path do that themselves.
     */
    public void hideShortVideoMenu() {
        if (mNoOpHandler != null) {
            if(mNoOpHandler.hasMessages(MSG_NO_OP)) {
                mNoOpHandler.removeMessages(MSG_NO_OP);
            }
        }
        if (mShortVideoMenuListener != null) {
            mShortVideoMenuListener.onShortMenuHide();
        }
        setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // Pause item toggles playback: pausing sets pause mode and cancels the timer so the menu
        // stays; resuming hides the menu.
        if (v.getId() == R.id.rl_short_video_pause) {
            if (mPlayerLayout != null && mPlayerLayout.get() != null) {
                if (mPlayerLayout.get().isPlaying()) {
                    mPlayerLayout.get().pause();
                    mToPause = true;
                    if (mNoOpHandler != null) {
                        if(mNoOpHandler.hasMessages(MSG_NO_OP)) {
                            mNoOpHandler.removeMessages(MSG_NO_OP);
                        }
                    }
                    if (mShortVideoMenuListener != null) {
                        mShortVideoMenuListener.onShortMenuPauseClick();
                    }
                } else {
                    mPlayerLayout.get().start();
                    hideShortVideoMenu();
                }
                // Reads isPlaying after the start or pause call, so the icon flips to match.
                changePlayIconStatus();
            }
        } else if (v.getId() == R.id.rl_short_video_look_long) {
            if (mPlayerLayout == null || mPlayerLayout.get() == null) {
                return;
            }
            // The click is reported before the status-listener check, so it is counted even when
            // nothing is opened.
            ClickReportInfo.getInstance().setClickType("82");
            ReportUtil.reportDefaultClick();
            if (mPlayerLayout.get().mPlayerStatusListener.get() == null) {
                return;
            }
            hideShortVideoMenu();
            if (mPlayerLayout.get() != null) {
                // Full screen is left for windowed mode before the activity starts.
                if (mPlayerLayout.get().isFullScreen()) {
                    mPlayerLayout.get().setWindowScreen();
                }
            }
            if (mFixActivies != null) {
                ActivityManager2.getInstance().startActivity(mFixActivies);
            } else {
                ActivityManager2.getInstance().startActivity(mFloatVToMActivies);
            }
        } else if (v.getId() == R.id.rl_short_video_anchor_info) {
            if (mPlayerLayout == null || mPlayerLayout.get() == null) {
                return;
            }
            ClickReportInfo.getInstance().setClickType("83");
            ReportUtil.reportDefaultClick();
            if (mPlayerLayout.get().getCurrentPlayMedia() == null) {
                return;
            }
            hideShortVideoMenu();
            if (mPlayerLayout.get().isFullScreen()) {
                mPlayerLayout.get().setWindowScreen();
            }
            // The anchor id is turned into a String by concatenation with an empty string.
            PageRouter.openAnchorPlayDefault(GlobalApplication.getApplication(), mPlayerLayout.get().getCurrentPlayMedia().getAnchor_id() + "");
        } else if (v.getId() == R.id.rl_short_video_zan) {
            // Passes the current state; refreshAttention deletes or saves the record and flips it.
            refreshAttention(mHasAttention);
        } else if (v.getId() == R.id.rl_short_video_share) {
            ClickReportInfo.getInstance().setClickType("84");
            ReportUtil.reportDefaultClick();
            // The menu stays visible; the listener handles the share.
            if (mShortVideoMenuListener != null) {
                mShortVideoMenuListener.onShortMenuShareClick();
            }
        } else if (v.getId() == R.id.rl_short_video_more) {
            // Cancelling the timer keeps the menu from hiding on its own while the listener shows
            // the more actions.
            if (mNoOpHandler != null) {
                if(mNoOpHandler.hasMessages(MSG_NO_OP)) {
                    mNoOpHandler.removeMessages(MSG_NO_OP);
                }
            }
            ClickReportInfo.getInstance().setClickType("85");
            ReportUtil.reportDefaultClick();
            if (mShortVideoMenuListener != null) {
                mShortVideoMenuListener.onShortMenuMoreClick(mToPause);
            }
        }
    }

    public void changePlayIconStatus() {
        if (mPlayerLayout != null && mPlayerLayout.get() != null) {
            // While playing, the pause icon and pause label are shown, that is the action the item
            // performs; when stopped, play. Nothing changes if the player is gone.
            mPausePlayIcon.setBackgroundResource(mPlayerLayout.get().isPlaying() ?
                    R.drawable.player_controller_short_menu_pause_icon_selector : R.drawable.player_controller_short_menu_play_icon_selector);
            mPausePlayTxt.setText(mPlayerLayout.get().isPlaying() ? R.string.player_controller_pause : R.string.player_controller_play);
        }
    }

    /**
     * 更新赞的状态
     */
    private void setAttentionTxt(boolean hasAttention) {
        // Only the like text is switched between the liked and not-liked strings; the icon is left
        // as it is.
        Resources resources = getResources();
        String zanText = hasAttention ? resources.getString(R.string.zaned) :
                resources.getString(R.string.zan);
        mZanText.setText(zanText);
    }

    public void initAttentions() {
        if (mPlayerLayout.get() == null || mPlayerLayout.get().getCurrentPlayMedia() == null) {
            return;
        }
        // For a video type other than 0 or 2, mHasAttention keeps its earlier value and only the
        // text is refreshed from it.
        if (mPlayerLayout.get().mVideoType == 0) {
            mHasAttention = HandleDbManager.getInstance().hasMediaById(mPlayerLayout.get().getCurrentPlayMedia().getMedia_id(),
                    !mPlayerLayout.get().mIsBestvVideo ? "mplay" : "mplay_bestv");
        } else if (mPlayerLayout.get().mVideoType == 2) {
            mHasAttention = HandleDbManager.getInstance().hasMediaById(mPlayerLayout.get().getCurrentPlayMedia().getMedia_id(), "vplay");
        }
        Log.i(TAG, "initAttentions mHasAttention:" + mHasAttention);
        setAttentionTxt(mHasAttention);
    }

    /**
     * With hasAttention true the record is deleted, otherwise saved: type 0 saves a favorite with
     * the current media's name and still, type 2 saves a history entry built from the callback's
     * short-video data. The toast and the flip happen for every video type, even when nothing was
     * stored.
     */
    public void refreshAttention(boolean hasAttention) {
        if (mPlayerLayout.get() == null) {
            return;
        }
        // Type 0 records go under "mplay", or "mplay_bestv" for BesTV media. Type 2 records go
        // under "vplay". The lookup in initAttentions checks the same templates.
        if (hasAttention) {
            if (mPlayerLayout.get().mVideoType == 0) {
                HandleDbManager.getInstance().deleteById(mPlayerLayout.get().mMediaId, !mPlayerLayout.get().mIsBestvVideo ? "mplay" : "mplay_bestv");
            } else if (mPlayerLayout.get().mVideoType == 2) {
                HandleDbManager.getInstance().deleteById(mPlayerLayout.get().mMediaId, "vplay");
            }
        } else {
            if (mPlayerLayout.get().mVideoType == 0) {
                HandleDbManager.getInstance().saveFavoriteRecord(mPlayerLayout.get().mMediaId, !mPlayerLayout.get().mIsBestvVideo ? "mplay" : "mplay_bestv",
                        mPlayerLayout.get().getCurrentPlayMedia().getMedia_name(), mPlayerLayout.get().getCurrentPlayMedia().getStill());
            } else if (mPlayerLayout.get().mVideoType == 2) {
                // The cast throws ClassCastException if getSVideo returns any other type.
                SvideoInfo.SvideoData svideo = (SvideoInfo.SvideoData) PlayerCallbackHolder.getInstance().getPlayerCallback().getSVideo();
                HandleDbManager.getInstance().saveHistoryMedia(svideo.getMedia_id(), "vplay", svideo.getName(), svideo.getAnchor_icon(), svideo.getAnchor_name(), svideo.getAnchor_id(), svideo.getStill());
            }
        }
        if (hasAttention) {
            GlobalApplication.getInstance().showToast(R.string.cancel_zan);
        } else {
            GlobalApplication.getInstance().showToast(R.string.zan_zaned);
        }
        // Example: mHasAttention false, like clicked; the record is saved, the zan_zaned toast
        // shows, the field becomes true and the text reads zaned.
        mHasAttention = !hasAttention;
        setAttentionTxt(mHasAttention);
    }

    /**
     * Hides like hideShortVideoMenu and cancels the timer, but does not notify the listener.
     */
    public void resetShortVideoMenu() {
        if(mNoOpHandler != null) {
            if(mNoOpHandler.hasMessages(MSG_NO_OP)) {
                mNoOpHandler.removeMessages(MSG_NO_OP);
            }
        }
        setVisibility(GONE);
    }

    public void setShortVideoMenuListener(ShortVideoMenuListener listener) {
        mShortVideoMenuListener = listener;
    }

    public ShortVideoMenuListener getShortVideoMenuListener() {
        return mShortVideoMenuListener;
    }

    public void setPlayerLayout(AbsPlayerFrameLayout playerFrameLayout) {
        // A weak reference keeps the menu from holding the player alive; once it is collected,
        // get() returns null and the checked paths skip their work.
        mPlayerLayout = new WeakReference<AbsPlayerFrameLayout>(playerFrameLayout);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key event, both down and up, restarts the 5000 ms timer unless in pause mode.
        if(!mToPause) {
            // restart the idle timer on every key event
            if(mNoOpHandler.hasMessages(MSG_NO_OP)) {
                mNoOpHandler.removeMessages(MSG_NO_OP);
            }
            mNoOpHandler.sendEmptyMessageDelayed(MSG_NO_OP, DELAY_NO_OP_TIME);
        }
        // Action 0 is ACTION_DOWN. Right on More and left on Pause are consumed so focus cannot
        // leave the row; up and down are always consumed.
        if (event.getAction() == 0) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (mMoreLayout.hasFocus()) {
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (mPauseLayout.hasFocus()) {
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN ||
                    event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // The listener can claim the back key; otherwise the menu hides, playback resumes
                // and focus returns to the player.
                if (mShortVideoMenuListener != null ) {
                    if( mShortVideoMenuListener.onShortMenuBackClick()) {
                        return true;
                    }
                }
                hideShortVideoMenu();
                if (mPlayerLayout != null && mPlayerLayout.get() != null) {
                    if (!mPlayerLayout.get().isPlaying()) {
                        mPlayerLayout.get().start();
                    }
                    mPlayerLayout.get().requestFocus();
                }
                return true;
            }
        }
       // Other keys and up events go to normal dispatch, where focus moves and clicks fire.
       return super.dispatchKeyEvent(event);
    }

    /**
     * Static, holding only a weak reference, so a pending message does not keep the view alive
     * after it is released.
     */
    public static class NoOpHandler extends Handler {
        public WeakReference<ShortVideoMenuView> viewRef;
        public NoOpHandler(ShortVideoMenuView view) {
            viewRef = new WeakReference<ShortVideoMenuView>(view);
        }
        @Override
        public void handleMessage(Message msg) {
            ShortVideoMenuView view = viewRef.get();
            if(view == null)
                return;
            if (msg.what == MSG_NO_OP) {
                Log.i(TAG, "short video menu view 5s no op hide");
                // Timeout does what the back key does: hide, start playback if stopped, and give
                // focus back to the player.
                view.hideShortVideoMenu();
                if (view.mPlayerLayout != null && view.mPlayerLayout.get() != null) {
                    if (!view.mPlayerLayout.get().isPlaying()) {
                        view.mPlayerLayout.get().start();
                    }
                    view.mPlayerLayout.get().requestFocus();
                }
            }
        }
    }

    public void showV2MInfo() {
        // With no current media, the look-long item is hidden and Pause and the anchor item are
        // linked for D-pad focus.
        if (mPlayerLayout.get().getCurrentPlayMedia() == null) {
            mLookLongContainer.setVisibility(View.GONE);
            mPauseLayout.setNextFocusRightId(R.id.rl_short_video_anchor_info);
            mAnchorLayout.setNextFocusLeftId(R.id.rl_short_video_pause);
            return;
        }

        // The media id is trimmed before the lookup; a fixed or float activity found for it makes
        // the look-long item available.
        List<IActivitiesBean> pActivities = ActivityManager2.getInstance().getActivities(mPlayerLayout.get().getCurrentPlayMedia().getMedia_id().trim());
        mFixActivies = ActivityManager2.getInstance().getFixActivity(pActivities);
        mFloatVToMActivies = ActivityManager2.getInstance().getFloatVToMActivity(pActivities);

        if (mFixActivies != null || mFloatVToMActivies != null) {
            mLookLongContainer.setVisibility(View.VISIBLE);
            // Focus order becomes Pause, look-long, anchor; the else branch links Pause and anchor
            // directly so focus never lands on a gone view.
            mPauseLayout.setNextFocusRightId(R.id.rl_short_video_look_long);
            mAnchorLayout.setNextFocusLeftId(R.id.rl_short_video_look_long);
        } else {
            mLookLongContainer.setVisibility(View.GONE);
            mPauseLayout.setNextFocusRightId(R.id.rl_short_video_anchor_info);
            mAnchorLayout.setNextFocusLeftId(R.id.rl_short_video_pause);
        }
    }

    private void hideYoukuVView() {
        Log.i(TAG, "hideYoukuVView");
        // Only Pause and More stay visible, so they are made each other's left and right focus
        // targets.
        mAnchorLayoutContainer.setVisibility(View.GONE);
        mLookLongContainer.setVisibility(View.GONE);
        mZanLayoutContainer.setVisibility(View.GONE);
        mShareLayoutContainer.setVisibility(View.GONE);
        mPauseLayout.setNextFocusRightId(R.id.rl_short_video_more);
        mMoreLayout.setNextFocusLeftId(R.id.rl_short_video_pause);
    }

    public void showAnchorInfo() {
        // With no current media, the views keep the previous anchor name and icon; otherwise the
        // icon loads with a placeholder shown until it arrives.
        MediaExtend mediaExtend = mPlayerLayout.get().getCurrentPlayMedia();
        if (mediaExtend == null) {
            return;
        }
        mAnchorName.setText(mediaExtend.getAnchor_name());
        ImageLoadUtils.loadPlaceholder(mContext, mAnchorIcon, mediaExtend.getAnchor_icon());
    }
}
