/*
 * Plays a landing-page advertisement as either a picture or a video inside an inflated layout,
 * with a spinning buffer indicator and a countdown label. Callers fill the ad fields through the
 * chained setters, then call playAdvertise, which picks picture or video from adFormat, sets child
 * visibility through initAdLayout and either loads the image or hands a PlayerData to the active
 * player. The useTexture flag, fixed in the constructor, decides which of the two player views is
 * shown and given media. Player callbacks come back to this view, and onPrepared hides the buffer
 * indicator. A nested Handler turns numbered messages into buffer, toast and countdown updates on
 * the view.
 */
package tv.fun.orange.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milavia.play.interfaces.IPlayerInterface;
import com.milavia.play.interfaces.IplayerCallback;
import com.milavia.player.play.domain.PlayerData;
import com.milavia.player.play.funshionplayer.TextureVideoViewPlayer;
import com.milavia.player.play.funshionplayer.VideoViewPlayer;

import app.common.device.StrategyConfig;
import app.common.image.ImageLoadUtils;
import app.core.GlobalApplication;
import app.core.util.DeviceUtil;
import app.base.common.config.Constants;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.fun.advert.bean.UrlBean;
import tv.fun.orange.R;
import tv.fun.orange.commonres.widget.FocusTextView;

public class LandingPageView extends RelativeLayout implements IplayerCallback {
    public static final String TAG = "LandingPageView";

    public static final int VT_VIDEO = 1;
    public static final int VT_IMAGE = 2;

    public boolean needShowAdQrImage;
    public VideoViewPlayer videoVp;
    public TextureVideoViewPlayer textureVp;
    public ImageView imgLandAd;
    public TextView tvLandLeftAdMark;
    public RelativeLayout rlLandAdTime;
    public TextView tvLandTime;
    public FocusTextView tvLandRight;

    public boolean isEPrAd;
    public int adPosition = 0;
    public int adRemainTime = 0;
    public String adImageUrl;
    public String adFormat;
    public String adVideoUrl;
    public String adMark;
    public String adDescRight;
    public String fsAdDesc;
    public int skipTime;
    /**
     * Created in init with only a weak reference back to this view; see MessageHandler.
     */
    public Handler lpHandler;

    /**
     * Points at whichever player useTexture selects; it is set once in init.
     */
    public IPlayerInterface mVideoViewPlayer;
    public ImageView mBufferView;
    public TextView mBufferText;
    public Animation mOperatingAnim;
    public Timer adHideTimer;
    public TimerTask adHideTask;
    /**
     * True selects videoVp and false selects textureVp; it stays false when the view is built
     * without attributes.
     */
    public boolean useTexture;

    public LandingPageView(Context context) {
        this(context, null);
    }

    public LandingPageView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LandingPageView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray type = context.obtainStyledAttributes(attrs, R.styleable.PlayerView);
            useTexture = type.getBoolean(R.styleable.PlayerView_useTexture, false);
            // The attribute value is replaced, not kept. The flag ends true only when
            // StrategyConfig.needTextureView() is false and the attribute is false: attribute
            // false with strategy false gives true, and any true input gives false.
            useTexture = !StrategyConfig.needTextureView() && !useTexture;
            type.recycle();
        }
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.land_page_layout, this, true);
        videoVp = (VideoViewPlayer) findViewById(R.id.vp_land_page);
        textureVp = (TextureVideoViewPlayer) findViewById(R.id.texture_vp_land_page);
        imgLandAd = (ImageView) findViewById(R.id.img_land_ad);
        tvLandLeftAdMark = (TextView) findViewById(R.id.tv_land_left_ad_mark);
        rlLandAdTime = (RelativeLayout) findViewById(R.id.rl_land_ad_time);
        tvLandTime = (TextView) findViewById(R.id.tv_land_time);
        tvLandRight = (FocusTextView) findViewById(R.id.tv_land_right);
        mBufferView = (ImageView) findViewById(R.id.player_buffer_view);
        mBufferText = (TextView) findViewById(R.id.player_buffer_txt);

        this.mVideoViewPlayer = useTexture ? videoVp : textureVp;

        // A linear interpolator makes the spinner turn at a constant speed instead of easing in
        // and out on each cycle.
        mOperatingAnim = AnimationUtils.loadAnimation(GlobalApplication.getApplication(), R.anim.buffer_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        mOperatingAnim.setInterpolator(lin);
        // Both players report to this view, though only the one picked by useTexture is given
        // media.
        videoVp.setPlayerListener(this);
        textureVp.setPlayerListener(this);
        // A Handler built this way uses the Looper of the constructing thread, so its messages run
        // on that thread.
        lpHandler = MessageHandler.create(this);
    }

    /**
     * Acts only while the spinner is visible, so repeated calls do nothing more. The animation is
     * cleared before hiding so that it stops running.
     */
    public void hideBuffer() {
        if (mBufferView != null && mBufferView.getVisibility() == View.VISIBLE) {
            mBufferView.clearAnimation();
            mBufferView.setVisibility(View.GONE);
            mBufferText.setVisibility(View.GONE);
        }
    }

    public void hideAdTime(){
    }

    /**
     * At most one player view is visible, and only when isPicAd is false. The image shows only for
     * picture ads, and the ad mark and time box are shown in both cases.
     */
    public void initAdLayout(boolean isPicAd) {
        if (useTexture) {
            // The player is shown for a video ad and the image is shown for a picture ad.
            videoVp.setVisibility(isPicAd ? GONE : VISIBLE);
            textureVp.setVisibility(GONE);
        } else {
            videoVp.setVisibility(GONE);
            textureVp.setVisibility(isPicAd ? GONE : VISIBLE);
        }
        imgLandAd.setVisibility(isPicAd ? VISIBLE : GONE);
        tvLandLeftAdMark.setVisibility(VISIBLE);
        rlLandAdTime.setVisibility(VISIBLE);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // Video start is the point where the buffer indicator shown by playAdvertise is removed
        // for video ads.
        hideBuffer();
    }

    /**
     * Needs adFormat and the matching URL set first. The buffer shows at once; a picture ad hides
     * it right away, while a video ad leaves it until onPrepared. With a null URL nothing is
     * loaded and the buffer stays shown.
     */
    public void playAdvertise() {
        showBuffer();
        boolean isPicAd = UrlBean.isPicAd(adFormat);
        initAdLayout(isPicAd);

        if (isPicAd) {
            if (adImageUrl != null) {
                hideBuffer();
                ImageLoadUtils.loadImageWithFadeOnly(GlobalApplication.getApplication(), imgLandAd, adImageUrl);
            }
        } else if (adVideoUrl != null) {
            PlayerData pd = new PlayerData();
            pd.setmPlayUrl(adVideoUrl);
            // adPosition becomes the history position, so the video starts from that offset.
            pd.setmHistoryPosition(adPosition);
            setAdPlayerData(pd);
            sendTimeOutMessage(3);
        }
    }

    /**
     * Shows the current value and then lowers it. A remaining time of 5 displays 5 and leaves 4
     * for the next call. The handler calls this on message 1007, and the value keeps counting
     * below zero if called again.
     */
    public void refreshAdTime() {
        tvLandTime.setText("" + adRemainTime);
        adRemainTime--;
    }

    /**
     * With a network the message is delayed by Constants.TIME_OUT_DELAY; without one it is sent at
     * once, so the timeout path runs immediately.
     */
    public void sendTimeOutMessage(int type) {
        if (DeviceUtil.isNetworkAvailable()) {
            lpHandler.sendEmptyMessageDelayed(type, Constants.TIME_OUT_DELAY);
        } else {
            lpHandler.sendEmptyMessage(type);
        }
    }

    /**
     * These setters only store values and return this, so they can be chained before
     * playAdvertise.
     */
    public LandingPageView setAdDescRight(String adDescRight) {
        this.adDescRight = adDescRight;
        return this;
    }

    public LandingPageView setAdFormat(String adFormat) {
        this.adFormat = adFormat;
        return this;
    }

    public LandingPageView setAdMark(String adMark) {
        this.adMark = adMark;
        return this;
    }

    /**
     * Stores the video URL that playAdvertise reads. The PlayerData overload below is what passes
     * media to a player.
     */
    public LandingPageView setAdPlayerData(String url) {
        adVideoUrl = url;
        return this;
    }
    /**
     * Sends data to the same player that useTexture made visible in initAdLayout.
     */
    public void setAdPlayerData(PlayerData data) {
        if (useTexture) {
            videoVp.setMediaData(data);
        } else {
            textureVp.setMediaData(data);
        }
    }

    public LandingPageView setAdPosition(int adPosition) {
        this.adPosition = adPosition;
        return this;
    }

    public LandingPageView setAdRemainTime(int adRemainTime) {
        this.adRemainTime = adRemainTime;
        return this;
    }

    public LandingPageView setEPrAd(boolean isEPrAd) {
        this.isEPrAd = isEPrAd;
        return this;
    }

    public LandingPageView setFsAdDesc(String fsAdDesc) {
        this.fsAdDesc = fsAdDesc;
        return this;
    }

    /**
     * Stores the URL as adImageUrl with a localTime parameter in whole seconds. It is joined with
     * & if the URL already has a query and with ? otherwise; a clock of 1234567 ms gives the
     * suffix localTime=1234. A null URL leaves adImageUrl unchanged.
     */
    public LandingPageView setQrCodeUrl(final String url) {
        if (url != null) {
            StringBuilder qrUrl = new StringBuilder(url);
            if (url.contains("?")) {
                qrUrl.append("&localTime=");
            } else {
                qrUrl.append("?localTime=");
            }
            qrUrl.append(System.currentTimeMillis() / 1000);
            adImageUrl = qrUrl.toString();
        }
        return this;
    }

    public LandingPageView setSkipTime(int skipTime) {
        this.skipTime = skipTime;
        return this;
    }

    /**
     * Starts only from GONE, so a call while the spinner is visible does not restart the
     * animation.
     */
    public void showBuffer() {
        if (mBufferView != null && mBufferView.getVisibility() == View.GONE) {
            mBufferView.setVisibility(View.VISIBLE);
            mBufferText.setVisibility(View.VISIBLE);
            mBufferView.startAnimation(mOperatingAnim);
        }
    }

    public void startAdTimer(){
        if (adHideTimer == null) {
            adHideTimer = new Timer();
        }
        if(adHideTask == null){
            adHideTask = new TimerTask() {
                @Override
                public void run() {
                }
            };
        }
        adHideTimer.schedule(adHideTask, 0, 1000);
    }

    /**
     * A cancelled Timer cannot schedule again, so both references are dropped here and
     * startAdTimer builds new ones next time.
     */
    public void stopAdTimer(){
        if (adHideTimer != null) {
            adHideTimer.cancel();
        }
        if (adHideTask != null) {
            adHideTask.cancel();
        }
        adHideTimer = null;
        adHideTask = null;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceTextureDestroyed(SurfaceTexture surface) {

    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {

    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
    }

    @Override
    public void adRemainTime(int remain) {

    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, Object obj) {
        return false;
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onSeekToComplete(IMediaPlayer mp) {

    }

    /**
     * Holds the view only weakly, so messages still queued do not keep a detached view in memory.
     * Messages that arrive after the view is collected are dropped.
     */
    public static class MessageHandler extends Handler {
        public WeakReference<LandingPageView> viewRef;

        public MessageHandler() {
        }

        public static MessageHandler create(LandingPageView view) {
            MessageHandler handler = new MessageHandler();
            handler.viewRef = new WeakReference<>(view);
            return handler;
        }

        @Override
        public void handleMessage(Message msg) {
            final LandingPageView view = viewRef.get();
            if (view == null)
                return;
            switch (msg.what) {
                // Buffering started: this shows the spinner and restarts a 10 s watchdog, so only
                // the latest start counts. If buffering has not ended in time, message 14 shows
                // the switch-clarity toast.
                case 9:
                    view.showBuffer();
                    removeMessages(14);
                    sendEmptyMessageDelayed(14,10000);//缓冲过久提示用户切换清晰度
                    break;
                // Buffering ended: this hides the spinner and cancels the pending watchdog, so no
                // toast appears.
                case 10:
                    view.hideBuffer();
                    removeMessages(14);
                    break;
                case 14://缓冲时间过长
                    GlobalApplication.getInstance().showToast(R.string.app_switch_clarity);
                    break;
                case 1007:
                    view.refreshAdTime();
                    break;
                case 1002:
                    view.hideAdTime();
                    break;
            }
        }
    }
}
