/*
 * Drives one card in a TV list: it shows a media item's poster, title, relative update time,
 * anchor icon and name, a like button and a "more" button, and hides the poster while an embedded
 * player plays. bind copies values from a MediaExtend into fields and views. The like state is
 * kept in HandleDbManager, keyed by mediaId and actionTemplate, so like lookups use whatever bind
 * set last. Playback goes through the PlayerControlDispatch given by the adapter; as player status
 * listener the holder reports completion to statusListener with its adapter position. Clicks on
 * four regions are told apart by view id in onClick, and focus on the whole item is reported to
 * the selected listener.
 */
package app.ui.waterfall2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.focus.ItemViewHolder;
import app.core.GlobalApplication;
import app.common.image.ImageLoadUtils;
import app.media.click.MediaClickHelper;
import app.nav.PageRouter;

import tv.fun.orange.R;
import tv.fun.orange.common.utils.FunDateTimer;
import tv.fun.orange.commonres.widget.FocusImageView;
import tv.fun.orange.commonres.widget.TvRecyclerView;
import tv.fun.orange.commonres.widget.TvRelativeLayout;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.bean.SpecialMediaData;
import tv.fun.orange.playerview.AbsPlayerFrameLayout;
import tv.fun.orange.storage.db.HandleDbManager;
import tv.fun.orange.ui.home.enjoy.EnjoyAdapter;
import tv.fun.orange.ui.home.enjoy.EnjoyStatusListener;

/**
 * Acts as its own click and focus listener, and as the player's status callback.
 */
public class EnjoyHolder extends ItemViewHolder implements AbsPlayerFrameLayout.PlayerStatusListener {
    private static final String TAG = "EnjoyHolder";

    /**
     * Local copies of the listeners from the setters below, so onClick and onFocusChange can call
     * them directly.
     */
    public TvRecyclerView.OnItemClickListener itemClickListener;
    public TvRecyclerView.OnItemSelectedListener itemSelectedListener;
    public MediaExtend mediaExtend;
    //播放器容器区域
    public TvRelativeLayout playerContainer;
    public ImageView posterView;
    public TextView titleView;
    public TextView updateTimeView;
    //主播icon及名字
    public TvRelativeLayout anchorFocusLayout;
    public FocusImageView anchorIconView;
    public TextView anchorNameView;
    //点赞区域
    public TvRelativeLayout giveLikeLayout;
    public ImageView giveLikeIconView;
    public RelativeLayout zanContentLayout;
    public TextView giveLikeTextView;
    //跳转到更多
    public TvRelativeLayout moreLayout;
    public ImageView moreIconView;
    public TextView moreTextView;

    /**
     * Null until setPlayerControlDispatch is called; startPlay does nothing while it is null.
     */
    public EnjoyAdapter.PlayerControlDispatch playerControlDispatch;
    public EnjoyStatusListener statusListener;
    /**
     * One wrapper object reused across binds; it holds the bound item as a one-element array and
     * is what startPlay hands to the player.
     */
    public SpecialMediaData mediaData = new SpecialMediaData();
    public String mediaId;
    public String anchorIconUrl;
    public String stillUrl;
    public String anchorName;
    public String mediaName;
    public String actionTemplate;
    public int anchorId;
    /**
     * Cached like state, read from the database in bind, refreshZanStatus and onClick, or set
     * directly by updateZanState.
     */
    public boolean zaned;

    public EnjoyHolder(View itemView) {
        super(itemView);
        playerContainer = itemView.findViewById(R.id.player_container);
        posterView = itemView.findViewById(R.id.poster);
        titleView = itemView.findViewById(R.id.title);
        updateTimeView = itemView.findViewById(R.id.aword);

        anchorFocusLayout = itemView.findViewById(R.id.anchor_focus_layout);
        anchorIconView = itemView.findViewById(R.id.anchor_icon);
        anchorNameView = itemView.findViewById(R.id.anchor_name);

        giveLikeLayout = itemView.findViewById(R.id.give_like);
        giveLikeIconView = itemView.findViewById(R.id.give_like_icon);
        zanContentLayout = itemView.findViewById(R.id.rl_zan_content);
        giveLikeTextView = itemView.findViewById(R.id.give_txt);

        moreLayout = itemView.findViewById(R.id.more);
        moreIconView = itemView.findViewById(R.id.more_icon);
        moreTextView = itemView.findViewById(R.id.more_txt);

        // All four regions share onClick, which branches on the clicked view's id.
        playerContainer.setOnClickListener(this);
        anchorFocusLayout.setOnClickListener(this);
        giveLikeLayout.setOnClickListener(this);
        moreLayout.setOnClickListener(this);

        // While focused the like icon is always the focus variant, whatever the like state; on
        // losing focus it queries the database again to pick the liked or unliked icon.
        giveLikeLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    giveLikeIconView.setBackgroundResource(R.drawable.icon_enjoy_focus_zan);
                    zanContentLayout.setBackgroundResource(R.drawable.enjoy_zan_focus_bg);
                } else {
                    if (isZaned()) {
                        giveLikeIconView.setBackgroundResource(R.drawable.icon_enjoy_focus_zaned);

                    } else {
                        giveLikeIconView.setBackgroundResource(R.drawable.icon_enjoy_zan);
                    }
                    zanContentLayout.setBackgroundResource(R.drawable.enjoy_zan_unfocus_bg);
                }

            }
        });

        // Focus on the whole item goes to onFocusChange below, which reports selection.
        itemView.setOnFocusChangeListener(this);
    }

    public void bind(MediaExtend item) {
        // Cleared before the null check, so binding null leaves nothing to play, while the other
        // fields and views keep their previous values.
        this.mediaData.setItems(null);
        if (item != null) {
            this.mediaExtend = item;
            this.mediaData.setItems(new MediaExtend[]{item});
            mediaId = item.getMedia_id();
            actionTemplate = item.getAction_template();

            anchorId = item.getAnchor_id();

            mediaName = item.getName();
            anchorIconUrl = item.getAnchor_icon();
            item.getChannel_url();

            titleView.setText(mediaName);
            stillUrl = item.getStill();

            anchorName = item.getAnchor_name();
            // A null or empty create time hides the update line entirely.
            if (TextUtils.isEmpty(item.getCreate_time())) {
                updateTimeView.setText("");
                updateTimeView.setVisibility(View.GONE);
            } else {
                String updateTime = FunDateTimer.getTimesBefore(item.getCreate_time());
                updateTimeView.setText("更新时间：" + updateTime);

                // The text is set first, but the line is still hidden when getTimesBefore yields
                // an empty string.
                updateTimeView.setVisibility(TextUtils.isEmpty(updateTime) ? View.GONE : View.VISIBLE);
            }

            // The img field is preferred for the poster and still is the fallback; stillUrl is
            // kept apart for the like record.
            String imageUrl = item.getImg();
            if(TextUtils.isEmpty(imageUrl)){
                imageUrl = item.getStill();
            }
            ImageLoadUtils.loadImageSimple(GlobalApplication.getApplication(), posterView,imageUrl);
            ImageLoadUtils.loadPlaceholder(GlobalApplication.getApplication(), anchorIconView, anchorIconUrl);

            anchorNameView.setText(anchorName);

            // Must come after mediaId and actionTemplate are assigned above, because the database
            // lookup is keyed by them.
            zaned = isZaned();
            if (zaned) {
                giveLikeIconView.setBackgroundResource(R.drawable.icon_enjoy_focus_zaned);
                giveLikeTextView.setText(GlobalApplication.getApplication().getResources().getString(R.string.zaned));
            } else {
                giveLikeIconView.setBackgroundResource(R.drawable.icon_enjoy_zan);
                giveLikeTextView.setText(GlobalApplication.getApplication().getResources().getString(R.string.zan));
            }
        }
    }

    /**
     * Reloads the URL the image loader recorded for the poster; does nothing if no URL was
     * recorded.
     */
    public void reloadPoster() {
        String url = ImageLoadUtils.getLoadedUrl(posterView);
        if (url != null)
            ImageLoadUtils.loadImageSimple(posterView.getContext(), posterView, url);
    }


    /*<=======================================点赞相关=========================================>*/
    /**
     *  @Description 判断是否点赞过
     */
    public final boolean isZaned() {
        // The key is the pair of mediaId and actionTemplate; before any bind both are null.
        return HandleDbManager.getInstance().hasMediaById(mediaId, actionTemplate);
    }

    /**
     *  @Description 保存点赞记录
     */
    public final void saveZanRecord() {
        // Stores the display fields with the key, so a like record carries name, anchor and still
        // image.
        HandleDbManager.getInstance().saveHistoryMedia(mediaId, actionTemplate, mediaName, anchorIconUrl, anchorName, anchorId, stillUrl);
    }

    /**
     *  @Description 删除点赞记录
     */
    public final void removeZanRecord() {
        HandleDbManager.getInstance().deleteById(mediaId, actionTemplate);
    }

    /**
     *  @Description 清除海报图片及其加载请求
     */
    public void recyclePoster() {
        // Acts only when tryShowLoadedImage returns true; then it detaches the drawable and clears
        // the loader's request for this view.
        if (posterView != null && ImageLoadUtils.tryShowLoadedImage(posterView)) {
            posterView.setImageDrawable(null);
            ImageLoadUtils.clearViewRequest(posterView);
        }
    }
    /*<=======================================点赞相关=========================================>*/

    public void refreshZanStatus() {
        // Skipped while the like button has focus, because the focus listener owns the icon then
        // and shows the focus variant.
        if (giveLikeLayout.hasFocus()) return;

        Log.d(TAG, "refreshZanStatus: ");
        zaned = isZaned();
        if (zaned) {
            giveLikeIconView.setBackgroundResource(R.drawable.icon_enjoy_focus_zaned);
            giveLikeTextView.setText(GlobalApplication.getApplication().getResources().getString(R.string.zaned));
        } else {
            giveLikeIconView.setBackgroundResource(R.drawable.icon_enjoy_zan);
            giveLikeTextView.setText(GlobalApplication.getApplication().getResources().getString(R.string.zan));
        }
    }

    public void setPlayerControlDispatch(EnjoyAdapter.PlayerControlDispatch controlDispatch) {
        this.playerControlDispatch = controlDispatch;
    }

    public void setStatusListener(EnjoyStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    /**
     * 开始视频播放
     */
    public void startPlay() {
        // Without a dispatch nothing happens and the poster stays visible.
        if (playerControlDispatch != null) {
            playerControlDispatch.startToPlay(mediaData, "enjoy");
            // INVISIBLE rather than GONE keeps the poster's space in the layout.
            posterView.setVisibility(View.INVISIBLE);
            Log.d(TAG, "==startPlay: " + "AnchorName " + anchorName + " media is " + mediaId);
        }
    }

    /**
     * 停止视频播放
     */
    public void stopPlay() {
        Log.d(TAG, "==stopPlay: " + "AnchorName " + anchorName + " media is " + mediaId);
        // Only shows the poster again; stopping the player itself is not done here.
        posterView.setVisibility(View.VISIBLE);
    }

    public boolean isPlayerFocused() {
        return playerContainer.isFocused();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.player_container) {
            Log.d(TAG, "onClick: player_container");
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, getAdapterPosition());
            }
        } else if (v.getId() == R.id.anchor_focus_layout) {
            Log.d(TAG, "onClick: anchor_focus_layout");
            // The anchor id is passed as text, for example 42 becomes "42".
            PageRouter.openAnchorPlayDefault(GlobalApplication.getApplication(), "" + anchorId);
        } else if (v.getId() == R.id.give_like) {
            Log.d(TAG, "onClick: give_like");
            // Reads the database instead of the cached flag, then toggles: not liked saves a
            // record, liked removes it. Both branches set the same focused icon, and the blur
            // listener later picks the liked or unliked icon.
            if (!(zaned = isZaned())) {
                giveLikeIconView.setBackgroundResource(R.drawable.icon_enjoy_focus_zan);
                saveZanRecord();

                giveLikeTextView.setText(GlobalApplication.getApplication().getResources().getString(R.string.zaned));
                GlobalApplication.getInstance().showToast(R.string.zan_zaned);
            } else {
                giveLikeIconView.setBackgroundResource(R.drawable.icon_enjoy_focus_zan);
                giveLikeTextView.setText(GlobalApplication.getApplication().getResources().getString(R.string.zan));
                GlobalApplication.getInstance().showToast(R.string.cancel_zan);
                removeZanRecord();
            }
            // Runs after either branch, so liking and unliking both animate.
            playZanAnimation(giveLikeIconView);
        } else if (v.getId() == R.id.more) {
            Log.d(TAG, "onClick: more");
            // Hands the whole bound item to the shared media click handling.
            MediaClickHelper.handleMediaClick(GlobalApplication.getApplication(), mediaExtend);
        }
    }


    @Override
    public void onFirstFrame() {
        Log.d(TAG, "onFirstFrame: ");
    }

    @Override
    public boolean playerComplete() {
        Log.d(TAG, "playerComplete: ");
        if (statusListener != null) {
            // Reports completion with the adapter position, so the listener can act on the
            // finished card; true is returned even without a listener.
            statusListener.playComplete(getAdapterPosition());
        }
        return true;
    }

    @Override
    public void playerOnPrepare() {
        Log.d(TAG, "playerOnPrepare: ");
    }

    @Override
    public void playerError() {
        Log.d(TAG, "playerError: ");
    }

    @Override
    public void playerNoAuthority(int code, String msid) {
        Log.d(TAG, "playerNoAuthority: ");
    }

    @Override
    public void playerExit() {
        Log.d(TAG, "playerExit: ");
    }

    // ignore
    @Override
    public void playerAdPosition(String msid, String albumId, AbsPlayerFrameLayout.AdPositionInfo adPositionInfo) {
    }

    // ignore
    @Override
    public void playerPayToSkipAd(String result) {
    }

    // ignore
    @Override
    public void playerToPlay(String msid, int videoPlayLoc, int listPlayLoc) {
    }

    // ignore
    @Override
    public void playerChangeToWindow() {
    }

    // ignore
    @Override
    public void videoInChildBlack(String actionTemplate, String albumId) {
    }

    // ignore
    @Override
    public void playerWantHighClarity(String albumId) {
    }

    /**
     * Fires for the whole item view and reports its layout position on gain and loss of focus.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (itemSelectedListener != null) {
                itemSelectedListener.onItemSelected(v, getLayoutPosition());
            }
        } else {
            if (itemSelectedListener != null) {
                itemSelectedListener.onItemLostSelected(v, getLayoutPosition());
            }
        }
    }

    /**
     * The base class is still told about the listener; the local copy serves onClick.
     */
    @Override
    public void setOnItemClickListener(TvRecyclerView.OnItemClickListener l) {
        super.setOnItemClickListener(l);
        this.itemClickListener = l;
    }

    @Override
    public void setOnItemSelectedListener(TvRecyclerView.OnItemSelectedListener l) {
        super.setOnItemSelectedListener(l);
        this.itemSelectedListener = l;
    }

    /*<==========================================动画======================================>*/
    /**
     * 播放点赞时view缩放效果
     *
     * @param view 要缩放的view
     */
    @SuppressLint("NewApi")
    public final void playZanAnimation(View view) {
        AnimatorSet set = new AnimatorSet();
        // The four values are spread evenly over 750 ms: 250 ms shrinking to nothing, 250 ms
        // growing to 1.6 times, 250 ms settling back to normal size.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.0f, 1.6f, 1.0f);
        scaleX.setDuration(750);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.0f, 1.6f, 1.0f);
        scaleY.setDuration(750);
        // with makes both axes run together, so the icon scales uniformly.
        set.play(scaleX).with(scaleY);
        set.start();
    }

    /**
     * Takes the like state from the caller without touching the database; the text always follows
     * it, while the icon changes only when the like button is not focused.
     */
    public void updateZanState(boolean zaned) {
        Log.d(TAG, "updateFavBtnStatus giveLike=" + zaned + " mediaId=" + mediaId);
        this.zaned = zaned;
        //没有焦点时，进行切换背景图片
        if (!zaned) {
            if (!giveLikeLayout.hasFocus()) {
                // Sets the unliked icon here to the icon_enjoy_focus_zan resource.
                giveLikeIconView.setBackgroundResource(R.drawable.icon_enjoy_focus_zan);
            }
            giveLikeTextView.setText(GlobalApplication.getApplication().getResources().getString(R.string.zan));
        } else {
            if (!giveLikeLayout.hasFocus()) {
                giveLikeIconView.setBackgroundResource(R.drawable.icon_enjoy_focus_zaned);
            }
            giveLikeTextView.setText(GlobalApplication.getApplication().getResources().getString(R.string.zaned));
        }
    }
}
