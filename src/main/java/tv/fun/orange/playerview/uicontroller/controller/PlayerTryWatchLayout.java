/*
 * Overlays a bound player with trial-viewing prompts while it plays a trial or titbits clip and no
 * ad is running: in full screen, a panel with an open-VIP button and a select-episodes button;
 * otherwise a short text tip. show() always calls hide() first, which fires the listener's onHide,
 * and then picks the mode from mIsFullScreen as last set by onPlayerScreenModeChanged. Intercepted
 * keys, and left/right presses that bring no new focus target, first dismiss the player's
 * screen-off view if it is showing; otherwise they hide the overlay and are passed to the
 * listener. Nothing is shown until bindPlayerLayout has supplied a player.
 */
package tv.fun.orange.playerview.uicontroller.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.GlobalApplication;

import java.lang.ref.WeakReference;

import tv.fun.orange.media.bean.EpisodesPageInfo;
import tv.fun.orange.playerview.AbsPlayerFrameLayout;
import tv.fun.orange.playerview.R;

public class PlayerTryWatchLayout extends RelativeLayout implements 
    View.OnFocusChangeListener, View.OnClickListener {

    public final String TAG = PlayerTryWatchLayout.class.getSimpleName();
    
    public boolean mIsFullScreen;
    public RelativeLayout mFullLayout;
    public TextView mSmallTipTxt;
    public TextView mFullTipTxt;
    public Button mFullOpenVipBtn;
    public Button mFullSelectEpisodesBtn;
    public OnPlayerTryWatchListener mListener;
    /**
     * Id of the view returned by the previous focusSearch; it starts at MIN_VALUE so the first
     * search can only record an id, not match one.
     */
    public int mSearchViewId = Integer.MIN_VALUE;
    public WeakReference<AbsPlayerFrameLayout> mBindPlayer;
    
    public PlayerTryWatchLayout(Context context) {
        this(context, null);
    }
    
    public PlayerTryWatchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_player_try_watch, this, true);
        mFullLayout = (RelativeLayout) findViewById(R.id.player_try_watch_full_layout);
        mFullTipTxt = (TextView) findViewById(R.id.player_try_watch_tip);
        mFullOpenVipBtn = (Button) findViewById(R.id.to_open_vip);
        mFullSelectEpisodesBtn = (Button) findViewById(R.id.to_select_episodes);
        
        mSmallTipTxt = (TextView) findViewById(R.id.player_watch_try_text);
        
        mFullOpenVipBtn.setOnFocusChangeListener(this);
        mFullOpenVipBtn.setOnClickListener(this);
        mFullSelectEpisodesBtn.setOnFocusChangeListener(this);
        mFullSelectEpisodesBtn.setOnClickListener(this);
    }
    
    /**
     * Only ACTION_DOWN of these five keys is consumed; their ACTION_UP and every other key, such
     * as left/right between the buttons, go through normal dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int code = event.getKeyCode();
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (code) {
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_ESCAPE:
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_MENU:
                    notifyKeyEvent(code);
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
    
    /**
     * Returns true after hiding the screen-off view, and callers then drop the event, so the first
     * press only clears screen-off and leaves the overlay as it is.
     */
    private boolean checkScreenOff() {
        if (mBindPlayer != null && mBindPlayer.get() != null) {
            if (mBindPlayer.get().isScreenOffShow()) {
                mBindPlayer.get().hideScreenOff();
                return true;
            }
        }
        
        return false;
    }
    
    private void notifyKeyEvent(int keyCode) {
        if (checkScreenOff()) {
            return;
        }
        
        // Hiding first means the listener gets onHide before onKeyEvent.
        hide();
        
        if (mListener != null) {
            mListener.onKeyEvent(keyCode);
        }
    }
    
    /**
     * A search that returns the same view id as the previous one is taken to mean focus cannot
     * move, so left/right are forwarded as key events. For example, with a single-set title the
     * open-VIP button is its own right neighbour and showFull seeds its id, so the first right
     * press matches and sends KEYCODE_DPAD_RIGHT.
     */
    @Override
    public View focusSearch(View focused, int direction) {
        final View view = super.focusSearch(focused, direction);
        if (view != null) {
            final int id = view.getId();
            if (id == mSearchViewId) {
                if (direction == View.FOCUS_LEFT) {
                    notifyKeyEvent(KeyEvent.KEYCODE_DPAD_LEFT);
                } else if (direction == View.FOCUS_RIGHT) {
                    notifyKeyEvent(KeyEvent.KEYCODE_DPAD_RIGHT);
                }
            } else {
                // Any other result only records the id; a null result leaves it unchanged.
                mSearchViewId = id;
            }
        }
        
        return view;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Buttons show bold text only while they hold focus.
        if (v instanceof Button) {
            Button btn = (Button) v;
            btn.getPaint().setFakeBoldText(hasFocus);
        }
    }
    
    public void setPlayerTryWatchListener(OnPlayerTryWatchListener listener) {
        mListener = listener;
    }
    
    public void onPlayerScreenModeChanged(boolean isFullScreen) {
        mIsFullScreen = isFullScreen;
        Log.d(TAG, "onPlayerScreenModeChanged isFullScreen="+isFullScreen);
        // Re-shows at once so the overlay switches between the full and small forms.
        show();
    }
    
    private void setViewVisible(View v, boolean visible) {
        if (v != null) {
            v.setVisibility(visible ? VISIBLE : GONE);
        }
    }
    
    public void show() {
        Log.d(TAG, "show");
        hide();
        // With no player or a collected one, the overlay stays hidden after hide() has already
        // fired onHide.
        if (mBindPlayer == null || mBindPlayer.get() == null) {
            Log.d(TAG, "show bindPlayer is null");
            return;
        }
        
        AbsPlayerFrameLayout bindPlayer = mBindPlayer.get();
        // A running ad suppresses the overlay even during a trial or titbits clip.
        if ((bindPlayer.isWatchTry() || bindPlayer.isWatchTitbits()) && !bindPlayer.isAdverting()) {
            if (mIsFullScreen) {
                showFull(bindPlayer);
            } else {
                showSmall(bindPlayer);
            }
            setVisibility(View.VISIBLE);
        }
    }
    
    public void hide() {
        Log.d(TAG, "hide");
        hideViews();
        setVisibility(View.GONE);
        // Fires on every call, even when the overlay was already hidden, including each call made
        // from show().
        if (mListener != null) {
            mListener.onHide();
        }
    }
    
    private void hideViews() {
        setViewVisible(mFullLayout, false);
        setViewVisible(mSmallTipTxt, false);
    }
    
    private void showFull(AbsPlayerFrameLayout playerLayout) {
        Log.d(TAG, "showFull");
        if (playerLayout == null || playerLayout.mEpisodesPageInfo == null) {
            return;
        }
        
        // A true single-set flag hides the select-episodes button, and the right neighbour of open
        // VIP becomes open VIP itself.
        boolean episodesPay = playerLayout.mEpisodesPageInfo.getData().getIs_singleset();
        setViewVisible(mFullLayout, true);
        setViewVisible(mFullSelectEpisodesBtn, !episodesPay);
        
        if (mFullOpenVipBtn != null) {
            final Button rightBtn = episodesPay || mFullSelectEpisodesBtn == null ?
                    mFullOpenVipBtn : mFullSelectEpisodesBtn;
            mFullOpenVipBtn.setNextFocusRightId(rightBtn.getId());
            // Focus is requested on the main handler after 150 ms rather than immediately, and
            // mSearchViewId is seeded so that focusSearch can tell when focus cannot move.
            GlobalApplication.getInstance().getMainHandler().postDelayed(() -> {
                mFullOpenVipBtn.requestFocus();
                mSearchViewId = mFullOpenVipBtn.getId();
            }, 150);
        }
    }
    
    private void showSmall(AbsPlayerFrameLayout playerLayout) {
        Log.d(TAG, "showSmall");
        if (playerLayout == null) {
            return;
        }
        
        String content = "";
        // Titbits text takes precedence over the trial duration.
        if (playerLayout.isWatchTitbits()) {
            content = GlobalApplication.getApplication().getResources().getString(R.string.watch_titbits);
        } else {
            // The duration is in milliseconds and is truncated by integer division: 45000 gives 45
            // and uses the seconds string, while 90000 gives 90 seconds and shows 1 minute.
            int tryDurationSecond = playerLayout.getWatchTryDuration() / 1000;
            if (tryDurationSecond < 60) { // 1分钟以内按秒展示
                content = String.format(GlobalApplication.getApplication().getResources().getString(R.string.watch_try_text_seconds), tryDurationSecond);
            } else {
                int showMinute = tryDurationSecond / 60;
                content = String.format(GlobalApplication.getApplication().getResources().getString(R.string.watch_try_text), showMinute);
            }
        }
        
        if (mSmallTipTxt != null) {
            mSmallTipTxt.setText(content);
            setViewVisible(mSmallTipTxt, true);
        }
    }

    @Override
    public void onClick(View v) {
        // Without a listener, clicks do nothing and the overlay stays visible.
        if (mListener == null) {
            return;
        }
        
        if (checkScreenOff()) {
            return;
        }
        
        if (v.getId() == R.id.to_open_vip) {
            hide();
            mListener.onOpenVip();
        } else if (v.getId() == R.id.to_select_episodes) {
            hide();
            mListener.onShowPlayList();
        }
    }
    
    /**
     * Callbacks from the overlay; onHide is also called each time show() runs, because show()
     * hides first.
     */
    public interface OnPlayerTryWatchListener {
        void onKeyEvent(int keyCode);
        void onHide();
        void onOpenVip();
        void onShowPlayList();
    }
    
    public void bindPlayerLayout(AbsPlayerFrameLayout playerLayout) {
        if (playerLayout != null) {
            // A weak reference does not keep the player alive; once it is collected, show() does
            // nothing beyond hiding. Passing null clears the binding.
            mBindPlayer = new WeakReference<AbsPlayerFrameLayout>(playerLayout);
        } else {
            mBindPlayer = null;
        }
    }

}
