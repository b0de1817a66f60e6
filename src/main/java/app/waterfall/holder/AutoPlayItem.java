/*
 * Shows a rotating set of videos as one home-page card: a poster image that fades out once a small
 * inline player draws its first frame, and that comes back whenever the player stops or changes
 * item. bind copies the row's item list into specialData and picks a starting index with
 * chooseToPlayIndex. That index is kept in pendingIndex so startToPlay can use it. stopToPlay
 * picks the next index ahead of time. Player callbacks move on to the next video after completion,
 * an error or a lack of rights. A click hands the current item either to a detail page or to a
 * full playlist, and sends a click report through the shared ClickReportInfo instance.
 */
package app.waterfall.holder;

import android.animation.Animator;
import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import app.common.device.StrategyConfig;
import app.common.image.ImageLoadUtils;
import app.core.GlobalApplication;
import app.common.util.DimenUtils;
import app.core.util.DeviceUtil;
import app.nav.PageRouter;
import app.playback.config.PlaybackState;
import app.report2.ClickReportInfo;
import app.report2.ReportUtil;
import app.report2.SettingsStore;
import tv.fun.orange.base.BaseUMActivity;
import tv.fun.orange.base.event.ActionVVDialogEvent;
import tv.fun.orange.commonres.widget.TvRelativeLayout;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.bean.SpecialMediaData;
import tv.fun.orange.player.ui.PlayerFrameLayout;
import tv.fun.orange.playerview.AbsPlayerFrameLayout;
import tv.fun.orange.waterfall.R;
import tv.fun.orange.waterfall.item.IPlaySupportItem;

/**
 * 自动播放模板
 */
public class AutoPlayItem extends MediaViewHolder implements IPlaySupportItem, AbsPlayerFrameLayout.PlayerStatusListener, View.OnClickListener {

    private static final String TAG = "AutoPlayItem";

    public ImageView poster;
    public PlayerFrameLayout playerView;
    public ImageView tag;
    public TextView mainTitle;
    public LinearLayout titleContainer;

    public TvRelativeLayout container;

    /**
     * Array form of the bound items; chooseToPlayIndex, startToPlay and the player all index into
     * it.
     */
    public SpecialMediaData specialData = new SpecialMediaData();
    /**
     * When positive and smaller than the item count, random picks only draw from the first
     * operateNum items.
     */
    public int operateNum = 0;
    public MediaExtend mediaExtend;
    /**
     * Media id requested through setToPlayMediaId; the next chooseToPlayIndex(-1) uses it at most
     * once and then clears it.
     */
    public String toPlayMediaId = "";
    /**
     * Index whose poster is shown; -1 until the first successful pick.
     */
    public volatile int currentIndex = -1;
    /**
     * Index set aside by bind or stopToPlay for the next startToPlay; -1 means none is set aside
     * and startToPlay must choose.
     */
    public int pendingIndex = -1;
    public boolean autoPlay = true;


    public AutoPlayItem(View itemView, int viewType) {
        super(itemView, viewType);

        container = rootView.findViewById(R.id.container);
        container.setOnClickListener(this);

        poster = rootView.findViewById(R.id.poster);
        titleContainer = rootView.findViewById(R.id.title_container);
        mainTitle = rootView.findViewById(R.id.maintitle);
        mainTitle.setHorizontalFadingEdgeEnabled(false);
        tag = rootView.findViewById(R.id.tag);
        playerView = rootView.findViewById(R.id.auto_player_view);
        playerView.setPlayerStatusListener(this);
        playerView.setParentLayout(1.08f, DimenUtils.getPixelSize(R.dimen.dimen_838px), DimenUtils.getPixelSize(R.dimen.dimen_478px));
        playerView.setPlayerPage("home");
        playerView.setWahuPlayPage("funorange-homepage");
        playerView.setHideLoadingPage(true);
    }

    @Override
    public void markPendingRefresh() {
        // Drops the poster and tag images and cancels their pending loads; resetPendingRefresh
        // reloads them later from the URL recorded on each view.
        super.markPendingRefresh();
        if (poster != null) {
            if (ImageLoadUtils.tryShowLoadedImage(poster)) {
                poster.setImageDrawable(null);
            }
            ImageLoadUtils.clearViewRequest(poster);
        }
        if (tag != null) {
            if (ImageLoadUtils.tryShowLoadedImage(tag)) {
                tag.setImageDrawable(null);
            }
            ImageLoadUtils.clearViewRequest(tag);
        }
    }

    @Override
    public void resetPendingRefresh() {
        super.resetPendingRefresh();
        // Only views that recorded a URL are reloaded; a null URL leaves the view empty.
        String posterUrl = ImageLoadUtils.getLoadedUrl(poster);
        if (posterUrl != null) {
            ImageLoadUtils.loadImageSimple(getContext(), poster, posterUrl);
        }
        String tagUrl = ImageLoadUtils.getLoadedUrl(tag);
        if (tagUrl != null) {
            ImageLoadUtils.loadImageDefault(getContext(), tag, tagUrl);
        }
    }

    @Override
    public PlayerFrameLayout getPlayerView() {
        return playerView;
    }

    @Override
    public View getPlayListView() {
        return null;
    }

    @Override
    public boolean isPlaying() {
        if (playerView != null) {
            return playerView.isPlaying();
        }
        return false;
    }

    @Override
    public void setPlayerView(AbsPlayerFrameLayout view) {
        // Applies the same listener and layout settings as the constructor to a player view handed
        // over from elsewhere, so its callbacks reach this holder.
        playerView = (PlayerFrameLayout) view;
        playerView.setPlayerStatusListener(this);
        playerView.setParentLayout(1.08f, DimenUtils.getPixelSize(R.dimen.dimen_838px), DimenUtils.getPixelSize(R.dimen.dimen_478px));
        playerView.setPlayerPage("home");
        playerView.setWahuPlayPage("funorange-homepage");
    }

    @Override
    public void initBounds() {
        // Right and bottom spacing of the card, read from dimension resources.
        bounds.right = DimenUtils.getPixelSize(R.dimen.dimen_14px);
        bounds.bottom = DimenUtils.getPixelSize(R.dimen.dimen_42px);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.container) {
                int currentIndex = 0;
                int currentPosition = 0;

                // Takes the item the player is on now rather than currentIndex, so the report and
                // the target match what is on screen.
                MediaExtend mediaExtend = this.mediaExtend.getItems().get(playerView.getCurrentPlayIndex());
                // The shared report object is reset first so no fields from an earlier click or
                // play are carried over.
                ClickReportInfo.getInstance().reset();
                SettingsStore.getInstance().savePlaybackSettings();
                ClickReportInfo.getInstance().setCategory("1");
                ClickReportInfo.getInstance().setFloor(getPageName());
                ClickReportInfo.getInstance().setAddr(String.valueOf(getSourceType()));
                ClickReportInfo.getInstance().setPlayFlag(this.mediaExtend.getSource());
                if (playerView != null) {
                    currentIndex = playerView.getCurrentPlayIndex();
                    currentPosition = playerView.getCurrentPosition();
                    Log.i(TAG, "currentIndex:" + playerView.getCurrentPlayIndex() + ", currentPosition:" + playerView.getCurrentPosition());
                    // 添加content id
                    ClickReportInfo.getInstance().setContentId(mediaExtend.getMedia_id());
                    //添加content type
                    ClickReportInfo.getInstance().setChannel(mediaExtend.getMtype());
                }
                // Scene id is "vplay_" plus the media id, e.g. media id "123" gives "vplay_123".
                StringBuffer sceneIdBuffer = new StringBuffer("vplay");
                sceneIdBuffer.append("_");
                sceneIdBuffer.append(mediaExtend.getMedia_id());
                String sceneId = sceneIdBuffer.toString();
                ClickReportInfo.getInstance().setSceneId(sceneId);
                Log.d(TAG, "==点击自动播放模板,判断是否有绑定媒体详情==" + mediaExtend.toString());
                // An item with a related media id opens that title's detail page; otherwise the
                // whole list opens in the playlist player.
                if (mediaExtend != null && mediaExtend.getRelate_content() != null &&
                        !TextUtils.isEmpty(mediaExtend.getRelate_content().getMedia_id())) {
                    int location = getAdapterPosition();
                    int index = this.playerView.getCurrentPlayIndex();
                    // Addr joins the adapter position and the play index as text, e.g. position 3
                    // and index 2 give "32", replacing the source-type addr set earlier.
                    ClickReportInfo.getInstance().setAddr(String.valueOf(location) + String.valueOf(index));
                    ClickReportInfo.getInstance().setContentId(mediaExtend.getMedia_id());
                    ClickReportInfo.getInstance().setChannel(mediaExtend.getMtype());
                    ClickReportInfo.getInstance().setClickType("105");
                    // 点击跳转到详情的时候，发送上报数据
                    ReportUtil.sendClickReport(ClickReportInfo.getInstance());
                    PageRouter.openDetail(GlobalApplication.getApplication(), mediaExtend.getRelate_content().getMedia_id(),
                            null, mediaExtend.getRelate_content().isYouku());
                } else {
                    // Passes the current index and playback position so the full player resumes
                    // from the same video and point; the report is sent after the page is opened.
                    PageRouter.openVideoPlayList(GlobalApplication.getApplication(), this.mediaExtend.getItems(), true, "2", currentIndex, currentPosition);
                    ClickReportInfo.getInstance().setClickType("5");
                    ReportUtil.sendClickReport(ClickReportInfo.getInstance());
                }
        }
    }

    public void fadePoster() {
        // Fades over 500 ms; fadeListener then makes the poster INVISIBLE so it no longer covers
        // the player.
        poster.animate().alpha(0).setDuration(500).setListener(fadeListener).start();
    }

    public final void reportPlayStart() {
        // Sets up the shared report object before each playback start, with play type "2".
        ClickReportInfo.getInstance().reset();
        ClickReportInfo.getInstance().setFloor(getPageName());
        ClickReportInfo.getInstance().setAddr(String.valueOf(getSourceType()));
        SettingsStore.getInstance().savePlaybackSettings();
        ClickReportInfo.getInstance().setPlayType("2");
    }

    public final void loadImage(MediaExtend mediaExtend) {
        // Image fallback order: focus image, then img, then still.
        String img = mediaExtend.getFocus();
        if (TextUtils.isEmpty(img)) {
            img = mediaExtend.getImg();
        }
        if (TextUtils.isEmpty(img)) {
            img = mediaExtend.getStill();
        }
        Log.d(TAG, "setImage: " + img + ",name:" + mediaExtend.getName());
        ImageLoadUtils.loadImageDefault(getContext(), poster, img);
    }

    public void resetPoster() {
        // Alpha and visibility are set after cancel(), so they overwrite anything the cancelled
        // fade has done.
        poster.animate().cancel();
        poster.setAlpha(1.0f);
        poster.setVisibility(View.VISIBLE);
    }

    public Animator.AnimatorListener fadeListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }
        @Override
        public void onAnimationRepeat(Animator animation) {

        }
        @Override
        public void onAnimationEnd(Animator animation) {
            poster.setVisibility(View.INVISIBLE);
        }
        @Override
        public void onAnimationCancel(Animator animation) {

        }
    };

    @Override
    public void onFirstFrame() {
        Log.d(TAG, "onFirstFrame: ");
        fadePoster();
    }

    /**
     * Picks which item's poster to show and returns its index. A non-negative argument is used as
     * given. With -1, a pending toPlayMediaId is looked up first. If that finds nothing, a random
     * index is drawn from the item count, capped by operateNum. Exceptions, such as a null item
     * array, are caught, and the current currentIndex is returned.
     */
    public final int chooseToPlayIndex(int index) {
        // Every pick shows the poster again, so a new item never starts behind the previous
        // video's last frame.
        resetPoster();
        try {
            if (index >= 0) {
                currentIndex = index;
            } else {
                if (!TextUtils.isEmpty(toPlayMediaId) && specialData != null) {
                    for (int i = 0; i < specialData.getItems().length; i++) {
                        if (toPlayMediaId.equalsIgnoreCase(specialData.getItems()[i].getMedia_id())) {
                            index = i;
                            break;
                        }
                    }
                    Log.i(TAG, "getToPlayIndex, mToPlayMediaId:" + toPlayMediaId + ", index:" + index);
                    toPlayMediaId = "";
                }

                if (index != -1) {
                    currentIndex = index;
                } else {
                    int length = specialData.getItems().length;
                    // Example: 10 items with operateNum 4 draw from 0 to 3; operateNum 0 or 12
                    // keeps all 10.
                    if (operateNum > 0 && operateNum < length) {
                        length = operateNum;
                    }
                    int toPlayIndex = (int) (Math.random() * length);

                    // 避免连续选中同一个索引
                    if (toPlayIndex == currentIndex) {
                        toPlayIndex = toPlayIndex + 1;
                        if (toPlayIndex >= length - 1) {
                            toPlayIndex = 0;
                        }
                    }
                    currentIndex = toPlayIndex;
                }
            }

            if (currentIndex >= 0) {
                loadImage(specialData.getItems()[currentIndex]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return currentIndex;
    }

    @Override
    public void startToPlay() {
        Log.i(TAG, "startToplay");
        int toPlayIndex = 0;
        if (pendingIndex == -1) {
            toPlayIndex = chooseToPlayIndex(-1);
        } else {
            toPlayIndex = pendingIndex;
        }
        pendingIndex = -1;

        Log.d(TAG, "toPlayIndex:" + toPlayIndex);
        if (StrategyConfig.isNeedWindowPlayer() && autoPlay) {
            // Without a network nothing is played, and the poster stays on the chosen item.
            if (!DeviceUtil.isNetworkAvailable()) {
                Log.i(TAG, "network invalid, can not play in small window");
                return;
            }

            reportPlayStart();

            if (playerView != null) {
                playerView.setVisibility(View.VISIBLE);
                // A player that already holds this list plays by index; a new one first receives
                // the full specialData, with 2 as the third argument.
                if (playerView.hasInitRelative()) {
                    if (-1 == toPlayIndex) {
                        // -1 here means no index could be chosen, so the player picks at random.
                        playerView.playSpecialRandom();
                    } else {
                        playerView.playSpecialIndexVideo(toPlayIndex);
                    }
                } else {
                    if (-1 == toPlayIndex) {
                        int length = specialData.getItems().length;
                        Log.i(TAG, "startToplay, length:" + length + ", mOperateNum:" + operateNum);
                        if (operateNum > 0 && operateNum < length) {
                            length = operateNum;
                        }
                        // Example: 6 items with operateNum 3 give a start index between 0 and 2.
                        int firstPlayIndex = (int) (Math.random() * length);
                        Log.i(TAG, "startToplay, firstPlayIndex:" + firstPlayIndex);
                        playerView.playSpecial(specialData, null, 2, firstPlayIndex);
                    } else {
                        playerView.playSpecial(specialData, null, 2, toPlayIndex);
                    }
                }
            }
        } else {
            chooseToPlayIndex(toPlayIndex);
            Log.d(TAG, "startToPlay: autoplay is false, loadImg");
        }
    }

    @Override
    public void stopToPlay(boolean fromInvisible) {
        Log.i(TAG, "stopToPlay");

        chooseToPlayIndex(-1);
        pendingIndex = currentIndex;

        if (playerView != null) {
            playerView.stopPlayback(true);
            playerView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean bind(Object data) {
        boolean result = super.bind(data);
        if (!result) {
            return result;
        }

        // The poster is cleared first, so an image from the holder's earlier binding is not shown
        // while the new one loads.
        poster.setImageDrawable(null);
        if (data instanceof MediaExtend) {
            MediaExtend mediaExtend = (MediaExtend) data;
            if (mediaExtend == null || mediaExtend.getItems() == null || mediaExtend.getItems().size() == 0) {
                return result;
            }

            this.mediaExtend = mediaExtend;

            MediaExtend[] tabData = new MediaExtend[mediaExtend.getItems().size()];
            specialData.setItems(mediaExtend.getItems().toArray(tabData));
            Log.i(TAG, "bindData, items.size:" + mediaExtend.getItems().size());
            if (playerView != null && playerView.hasInitRelative()) {
                // Sends the new list to a player that has already started, passing -1 as its index
                // argument.
                playerView.refreshSpecialData(specialData.getItems(), -1);
            }
            operateNum = mediaExtend.getNum();
            MediaExtend me = mediaExtend.getItems().get(0);
            chooseToPlayIndex(-1);

            // The chosen start index is kept so that the first startToPlay plays the item whose
            // poster is already shown.
            pendingIndex = currentIndex;
        } else {
            titleContainer.setVisibility(View.GONE);
        }

        return result;
    }

    @Override
    public void playerPayToSkipAd(String payType) {

        Log.d(TAG, "playerPayToSkipAd");

    }

    @Override
    public void playerAdPosition(String mediaId, String episodeId, AbsPlayerFrameLayout.AdPositionInfo adPositionInfo) {

    }

    @Override
    public void playerChangeToWindow() {
        Log.i(TAG, "playerChangeToWindow");
    }

    @Override
    public void playerOnPrepare() {
        Log.i(TAG, "playerOnPrepare");

        if(playerView.isAdverting()){
            return ;
        }

        // The page comes from the holder, or from its fragment when the holder has no activity.
        Activity activity = getActivity();
        if (activity == null) {
            Fragment fragment = getFragment();
            if (fragment != null) {
                activity = fragment.getActivity();
            }
        }

        if (activity == null)
            return;

        //当前activity是否需要 不弹出vv对话框
        if(activity instanceof BaseUMActivity){
            BaseUMActivity act = (BaseUMActivity) activity;
            if(act.isNeedPause()){
                playerView.pause();
            }else{
                EventBus.getDefault().post(new ActionVVDialogEvent(activity,true));
            }
        }


    }

    @Override
    public void playerExit() {
        Log.d(TAG, "playerExit");
    }

    @Override
    public void videoInChildBlack(String mediaId, String episodeId) {


    }

    @Override
    public void playerWantHighClarity(String clarity) {

        Log.d(TAG, "playerWantHighClarity");

    }

    @Override
    public void playerNoAuthority(int payType, String videoType) {
        Log.i(TAG, "playerNoAuthority");
        reportPlayStart();
        playerView.playSpecialNext();
    }

    @Override
    public void playerError() {
        Log.i(TAG, "playerError");
        // Moves on only while PlaybackState allows a retry; otherwise playback stays stopped on
        // the failed item.
        if (!PlaybackState.canRetryPlay()) {
            return;
        }
        reportPlayStart();
        playerView.playSpecialNext();
    }

    @Override
    public void playerToPlay(String s, int i, int relativeIndex) {
        Log.i(TAG, "playerToPlay, relative_index:" + relativeIndex);
        // Keeps currentIndex and the poster in step with the item the player has switched to; a
        // negative index leads to a new pick.
        chooseToPlayIndex(relativeIndex);
    }

    @Override
    public boolean playerComplete() {
        Log.i(TAG, "playerComplete");
        reportPlayStart();
        playerView.playSpecialNext();
        return true;
    }

    @Override
    public void setToPlayMediaId(String mediaId) {
        // Empty ids are ignored, so an earlier request stays in place.
        if (!TextUtils.isEmpty(mediaId)) {
            toPlayMediaId = mediaId;
        }
    }

    @Override
    public void setAutoPlay(boolean autoplay) {
    }

}
