/*
 * A RelativeLayout that inflates the pause-advertisement layout and shows an ad item as a static
 * image, a GIF, or a muted looping video over a placeholder image, then hides it again.
 * initAdPauseView must run before displayPauseAd or hidePauseAd, because every child view field
 * stays null until it inflates the layout. The player layout is held through a weak reference:
 * hidePauseAd clears its isPauseAdShowing flag, and showPauseAd hands the actual showing to it.
 * mPauseViewIsShow records whether this view last showed or hid an ad.
 */
package tv.fun.orange.playerview.uicontroller.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milavia.player.play.funshionplayer.FunVideoView;

import app.core.GlobalApplication;
import app.common.device.StrategyConfig;
import app.common.image.ImageLoadUtils;

import java.lang.ref.WeakReference;

import tv.fun.advert.bean.AdItemBean;
import tv.fun.orange.playerview.AbsPlayerFrameLayout;
import tv.fun.orange.playerview.R;

@SuppressLint("NewApi")
public class AdPauseView extends RelativeLayout {
    public static final String TAG = "AdPauseView";

    // 暂停广告View
    public View mAdPauseRootView;


    public ImageView mAdPsImage = null;
    public ImageView mAdPsQr = null;
    public TextView mAdPsText= null;

    public Context mContext;

    public RelativeLayout mAdContentLayout;
    public RelativeLayout psLayoutContainer;

    /**
     * Weak, so this view does not keep the player layout alive; it stays null until
     * setPlayerLayout or initAdPauseView runs.
     */
    public WeakReference<AbsPlayerFrameLayout> mPlayerLayout;

    /**
     * Assigned only when StrategyConfig.isSupportVideoPauseAd() is true during initAdPauseView;
     * otherwise it stays null, and playVideo and hidePauseAd skip it.
     */
    public FunVideoView adPlayer;

    public AdPauseView(Context context) {
        this(context, null);
    }

    public AdPauseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdPauseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    /**
     * Picks the display by ad type: a video ad loads its default image and also plays the material
     * when video pause ads are supported; a GIF ad loads the material as a GIF; any other ad loads
     * the material as a still image. It leaves the player layout's isPauseAdShowing flag
     * unchanged.
     */
    public void displayPauseAd(AdItemBean adItemBean) {
        mAdPsImage.setVisibility(VISIBLE);
        if (adItemBean.isVideoAd()) {
            if(StrategyConfig.isSupportVideoPauseAd()) {
                // The default image stays visible as a placeholder until the info listener sees
                // the first rendered video frame and hides it.
                ImageLoadUtils.loadImageWithFadeOnly(GlobalApplication.getApplication(), mAdPsImage, adItemBean.getDefault_image());
                playVideo(adItemBean.getMaterial());
            } else {
                ImageLoadUtils.loadImageWithFadeOnly(GlobalApplication.getApplication(), mAdPsImage, adItemBean.getDefault_image());
            }
        } else {
            if (adItemBean.isGifAd())
                ImageLoadUtils.loadGifDefault(GlobalApplication.getApplication(), mAdPsImage, adItemBean.getMaterial());
            else
                ImageLoadUtils.loadImageWithFadeOnly(GlobalApplication.getApplication(), mAdPsImage, adItemBean.getMaterial());
        }
        mPauseViewIsShow = true;
    }

    public void hidePauseAd() {
        // With no player layout held, this returns before hiding anything, so mPauseViewIsShow
        // keeps its old value.
        if(mPlayerLayout == null || mPlayerLayout.get() == null){
            return;
        }
        mPlayerLayout.get().isPauseAdShowing = false;
        mAdPsImage.setVisibility(GONE);
        mAdPsQr.setVisibility(GONE);
        mAdPsText.setVisibility(GONE);
        psLayoutContainer.setVisibility(GONE);
        Log.d(TAG,"hidePauseAd");
        // adPlayer is null when video pause ads were unsupported at init.
        if(adPlayer != null) {
            adPlayer.stopPlayback();
            adPlayer.setVisibility(GONE);
        }

        mPauseViewIsShow = false;
    }

    /**
     * removeAllViews drops any earlier inflation so a repeated call replaces the content instead
     * of stacking a second copy, and the findViewById lookups then resolve inside the new tree.
     */
    public void initAdPauseView(AbsPlayerFrameLayout absPlayerFrameLayout) {
        setPlayerLayout(absPlayerFrameLayout);
        removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(mContext);
        mAdPauseRootView = inflater.inflate(R.layout.layout_ad_pause_view, null);
        this.addView(mAdPauseRootView);

        mAdContentLayout = (RelativeLayout) findViewById(R.id.ps_img_parent);
        psLayoutContainer = (RelativeLayout)findViewById(R.id.control_ps_bg_rl);

        mAdPsImage = (ImageView) findViewById(R.id.advertise_ps);
        mAdPsQr = (ImageView) findViewById(R.id.advertise_ps_qr);
        mAdPsText = (TextView) findViewById(R.id.advertise_ps_text);

        if(StrategyConfig.isSupportVideoPauseAd()) {
            adPlayer = (FunVideoView) findViewById(R.id.adPlayer);
            // Media-overlay Z order lets the ad video draw above the main playback surface.
            adPlayer.setZOrderMediaOverlay(true);
            adPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    switch (what) {
                        case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                            // 播放器渲染第一帧
                            mAdPsImage.setVisibility(GONE);
                            break;

                        default:
                            break;
                    }
                    // Returning false reports the event as not handled.
                    return false;
                }
            });

            adPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // The ad loops silently until hidePauseAd stops playback.
                    adPlayer.setLooping(true);
                    adPlayer.setVolume(0.0f);
                }
            });
        }
    }

    /**
     * Does nothing when adPlayer was never set up.
     */
    public void playVideo(String url) {
        if(adPlayer != null) {
            adPlayer.setVisibility(VISIBLE);
            adPlayer.setVideoPath(url);
            adPlayer.start();
        }
    }

    public void setPlayerLayout(AbsPlayerFrameLayout playerLayout) {
        mPlayerLayout = new WeakReference<AbsPlayerFrameLayout>(playerLayout);
    }

    /*Pause Ad*/
    public boolean mPauseViewIsShow = false;

    /**
     * 显示暂停广告
     */
    public void showPauseAd(){

        Log.i(TAG,"showPauseAd");

        // The mPlayerLayout reference must already be set, because only its referent is checked
        // for null here.
        if(mPlayerLayout.get() == null ){

            return;
        }

        mPlayerLayout.get().showPauseAd();

        mPauseViewIsShow = true;
    }
}
