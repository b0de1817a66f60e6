/*
 * Status overlay on top of the player that holds the loading screen and a stop panel for the
 * complete, error, no-authority and 4K scenes. initPlayerStatusView must run before the show and
 * stop methods, since it inflates the overlay, finds the child views they use and stores the
 * player layout. Showing a stop panel records the scene on the player and hides the loading
 * screen, and hiding it clears the scene again.
 */
package tv.fun.orange.playerview.uicontroller.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.GlobalApplication;
import app.common.device.StrategyConfig;

import java.lang.ref.WeakReference;

import tv.fun.orange.playerview.AbsPlayerFrameLayout;
import tv.fun.orange.playerview.R;

@SuppressLint("NewApi")
public class PlayerStatusView extends RelativeLayout {
    public static final String TAG = "PlayerStatusView";

    public Context mContext;
    public View mPlayerStatusRootView;

    public PlayerLoadingLayout mPlayerLoadingLayout;
    public RelativeLayout mStopPlayLayout;
    public ImageView mStopPlayIcon;
    public TextView mStopPlayText;

    /**
     * Held weakly so this view does not keep the player layout from being collected; each use
     * checks get() for null.
     */
    public WeakReference<AbsPlayerFrameLayout> mPlayerLayout;

    public PlayerStatusView(Context context) {
        this(context, null);
    }

    public PlayerStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerStatusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public PlayerLoadingLayout getPlayerLoadingLayout() {
        return mPlayerLoadingLayout;
    }

    /**
     * The null check lets this run before initPlayerStatusView. update(0, 0) resets the bar to 0
     * and sets the speed text to the low-speed tip for the next showing.
     */
    public void hidePlayerLoadingView() {
        Log.i(TAG, "hidePlayerLoadingView");
        if (null == mPlayerLoadingLayout) {
             return;
        }

        mPlayerLoadingLayout.setVisibility(GONE);
        mPlayerLoadingLayout.update(0, 0);
        mPlayerLoadingLayout.stopLodingAni();
    }

    /**
     * Clears the scene on the player before hiding the panel, both on the main thread.
     */
    public void hideStopLayout() {
        GlobalApplication.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (mPlayerLayout.get() != null) {
                    mPlayerLayout.get().setStopScene(null);
                }
                mStopPlayLayout.setVisibility(GONE);
            }
        });
    }

    /**
     * removeAllViews makes a repeated call replace the overlay instead of adding a second copy.
     */
    public void initPlayerStatusView(AbsPlayerFrameLayout playerLayout) {
        setPlayerLayout(playerLayout);

        removeAllViews();
        mPlayerStatusRootView = LayoutInflater.from(mContext).inflate(R.layout.layout_player_status_view, null);
        addView(mPlayerStatusRootView);

        this.mPlayerLoadingLayout = (PlayerLoadingLayout) this.mPlayerStatusRootView.findViewById(R.id.player_loading_layout);
        mStopPlayLayout = (RelativeLayout) this.findViewById(R.id.stop_play_layout);
        mStopPlayIcon = (ImageView) this.findViewById(R.id.stop_play_icon);
        mStopPlayText = (TextView) this.findViewById(R.id.stop_play_text);
    }

    public void setPlayerLayout(AbsPlayerFrameLayout playerLayout) {
        mPlayerLayout = new WeakReference<>(playerLayout);
    }

    /**
     * Visibility is set before startLoadingAni because that method only starts the spinner when
     * the layout is VISIBLE; an already visible layout is left alone, so the animation isn't
     * restarted.
     */
    public void showPlayerLoadingView() {
        Log.i(TAG, "showPlayerLoadingView");
        if (mPlayerLoadingLayout.getVisibility() != VISIBLE) {
            mPlayerLoadingLayout.setVisibility(VISIBLE);
            mPlayerLoadingLayout.startLoadingAni();
        }
    }

    /**
     * The scene is stored on the player on the calling thread; the view changes run later on the
     * main thread.
     */
    public void showStopLayout(final AbsPlayerFrameLayout.StopScene scene) {
        Log.i(TAG, "showStopLayout, scene:" + scene);
        if (mPlayerLayout.get() != null) {
            mPlayerLayout.get().setStopScene(scene);
        }
        GlobalApplication.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                hidePlayerLoadingView();

                if (scene == AbsPlayerFrameLayout.StopScene.PLAYER_COMPLTETE) {
                    mStopPlayLayout.setBackgroundResource(R.drawable.player_to_more_bg);
                    mStopPlayIcon.setImageResource(R.drawable.ic_player_to_more);
                    mStopPlayText.setText(GlobalApplication.getApplication().getString(R.string.player_stop_complete));
                } else if (scene == AbsPlayerFrameLayout.StopScene.PLAYER_ERROR) {
                    mStopPlayLayout.setBackgroundResource(R.drawable.player_error_bg);
                    mStopPlayIcon.setImageResource(R.drawable.ic_player_error);
                    if (StrategyConfig.isSxBctv()) {
                        mStopPlayText.setText(GlobalApplication.getApplication().getString(R.string.player_stop_error_sxbc));
                    } else {
                        mStopPlayText.setText(GlobalApplication.getApplication().getString(R.string.player_stop_error));
                    }
                } else if (scene == AbsPlayerFrameLayout.StopScene.PLAYER_NO_AUTHORITY) {
                    mStopPlayLayout.setBackgroundResource(R.drawable.player_to_pay_bg);
                    mStopPlayIcon.setImageResource(R.drawable.ic_player_to_pay);
                    mStopPlayText.setText(GlobalApplication.getApplication().getString(R.string.player_stop_no_auth));
                } else if (scene == AbsPlayerFrameLayout.StopScene.PLAYER_4K) {
                    mStopPlayLayout.setBackgroundResource(R.drawable.player_to_fullscreen_bg);
                    mStopPlayIcon.setImageResource(R.drawable.ic_player_to_fullscreen);
                    mStopPlayText.setText(GlobalApplication.getApplication().getString(R.string.player_stop_4k));
                } else {
                    // Any other scene, null included, leaves the stop panel's visibility
                    // unchanged, though the loading view has already been hidden.
                    return;
                }
                mStopPlayLayout.setVisibility(VISIBLE);
            }
        });
    }
}
