/*
 * Renders one anchor video card in a TV list, with a poster, a title, a like button, a
 * share-or-activity button and a more button, and reacts to clicks, focus and player events on it.
 * bindMedia copies the fields it needs from a MediaExtend and reads the like state from
 * HandleDbManager, keyed by mediaId and actionTemplate. scheduleActivityLoad must follow
 * bindMedia, because the delayed loader reads mediaId when it runs; if activities exist,
 * applyActivities turns the share button into an activity button. playVideo passes playback to
 * playerControlDispatch, and playerComplete reports completion to statusListener with the adapter
 * position.
 */
package app.anchor.enjoy;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import activity.ActivitiesUtil;
import app.nav.ActivityManager2;
import app.common.focus.ItemViewHolder;
import app.core.GlobalApplication;
import app.common.image.ImageLoadUtils;
import app.media.click.MediaClickHelper;
import app.nav.PageRouter;
import app.report2.ClickReportInfo;
import app.report2.ReportUtil;
import app.report2.SettingsStore;
import app.share.miniprogram.MiniProgramQrDialog;

import java.util.List;

import tv.fun.orange.R;
import tv.fun.orange.commonres.widget.LinearLayoutFocusExt;
import tv.fun.orange.commonres.widget.TvRecyclerView;
import tv.fun.orange.commonres.widget.TvRelativeLayout;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.bean.SpecialMediaData;
import tv.fun.orange.playerview.AbsPlayerFrameLayout;
import tv.fun.orange.router.bean.IActivitiesBean;
import tv.fun.orange.storage.db.HandleDbManager;
import tv.fun.orange.ui.home.enjoy.EnjoyStatusListener;
import tv.fun.orange.ui.special.anchor.AnchorNewVideoAdapter;

public class AnchorEnjoyHolder extends ItemViewHolder implements AbsPlayerFrameLayout.PlayerStatusListener {
    public LinearLayoutFocusExt container;
    public TvRelativeLayout playerContainer;
    public ImageView poster;
    public TextView title;
    public TextView awordView;
    public TvRelativeLayout shareOrVtmLayout;
    public TvRelativeLayout giveLikeLayout;
    public ImageView giveLikeIcon;
    public TextView giveLikeText;
    public TvRelativeLayout moreLayout;
    public ImageView shareOrVtmIcon;
    public TextView shareOrVtmText;
    public TvRelativeLayout anchorInfoContainer;
    public RelativeLayout zanContent;
    /**
     * Gets playComplete with the adapter position when the player finishes; while null, completion
     * is only logged.
     */
    public EnjoyStatusListener statusListener;
    public String mediaId;
    public String name;
    public String image;
    public String anchorIcon;
    public String anchorName;
    public String actionTemplate;
    public int anchorId;
    /**
     * Cached like state; it is read again from the database on every bind, like click and focus
     * loss, so it is never trusted for long.
     */
    public boolean zaned;
    /**
     * Kept here as well as in the superclass, so onClick and onFocusChange can call the listeners
     * directly; the setter overrides at the end fill both.
     */
    public TvRecyclerView.OnItemClickListener itemClickListener;
    public TvRecyclerView.OnItemSelectedListener itemSelectedListener;
    /**
     * Non-null only after applyActivities has run for the current bind; it decides whether the
     * share button opens the activity or the QR dialog. bindMedia clears it.
     */
    public IActivitiesBean activityBean;
    /**
     * Wraps the bound item as a one-element array; each bindMedia call first resets its items to
     * null.
     */
    public SpecialMediaData mediaData = new SpecialMediaData();
    public MediaExtend media;
    /**
     * playVideo does nothing while this is null.
     */
    public AnchorNewVideoAdapter.PlayerControlDispatch playerControlDispatch;

    /**
     * Reads mediaId when it runs, not when it is scheduled, so a rebind within the 160 ms delay
     * makes it query the newer media.
     */
    public Runnable activitiesLoader = new Runnable() {
        @Override
        public void run() {
            List<IActivitiesBean> data = ActivityManager2.getInstance().getActivitiesByMediaId(mediaId);
            // A null or empty list leaves the share button as bindMedia set it.
            if (data != null && data.size() > 0) {
                applyActivities(data);
            }
        }
    };

    public AnchorEnjoyHolder(View itemView) {
        super(itemView);
        container = (LinearLayoutFocusExt) itemView.findViewById(R.id.container);
        playerContainer = (TvRelativeLayout) itemView.findViewById(R.id.player_container);
        poster = (ImageView) itemView.findViewById(R.id.poster);
        title = (TextView) itemView.findViewById(R.id.title);
        awordView = (TextView) itemView.findViewById(R.id.aword);
        shareOrVtmLayout = (TvRelativeLayout) itemView.findViewById(R.id.anchor_share_or_vtm);
        giveLikeLayout = (TvRelativeLayout) itemView.findViewById(R.id.give_like);
        giveLikeIcon = (ImageView) itemView.findViewById(R.id.give_like_icon);
        zanContent = (RelativeLayout) itemView.findViewById(R.id.rl_zan_content);
        giveLikeText = (TextView) itemView.findViewById(R.id.give_txt);
        moreLayout = (TvRelativeLayout) itemView.findViewById(R.id.more);
        shareOrVtmIcon = (ImageView) itemView.findViewById(R.id.share_or_vtom_icon);
        shareOrVtmText = (TextView) itemView.findViewById(R.id.share_or_vtom_text);
        anchorInfoContainer = (TvRelativeLayout) itemView.findViewById(R.id.anchor_info_container);

        // The holder itself handles clicks on four child views and focus changes on five; onClick
        // and onFocusChange tell them apart by view id.
        playerContainer.setOnClickListener(this);
        shareOrVtmLayout.setOnClickListener(this);
        giveLikeLayout.setOnClickListener(this);
        moreLayout.setOnClickListener(this);
        moreLayout.setOnFocusChangeListener(this);
        zanContent.setOnFocusChangeListener(this);
        playerContainer.setOnFocusChangeListener(this);
        container.setOnFocusChangeListener(this);
        giveLikeLayout.setOnFocusChangeListener(this);
    }

    public void scheduleActivityLoad() {
        // Posts the loader to the common background thread after 160 ms; call it only after
        // bindMedia has set mediaId.
        GlobalApplication.getInstance().runOnCommonThreadDelayed(activitiesLoader, 160);
    }

    public void bindMedia(MediaExtend data) {
        // Resets come first, so a recycled holder does not keep a poster hidden by playVideo or
        // the previous item's activity bean and button.
        poster.setVisibility(View.VISIBLE);
        activityBean = null;
        mediaData.setItems(null);

        // Restores the default share icon and label that applyActivities may have replaced on an
        // earlier bind.
        shareOrVtmIcon.setSelected(false);
        shareOrVtmIcon.setBackgroundResource(R.drawable.anchor_play_share_icon);
        shareOrVtmText.setText(GlobalApplication.getApplication().getText(R.string.share_weixin));
        // With null data only the resets above apply; media, mediaId and the other fields keep the
        // previous item's values.
        if (data != null) {
            media = data;
            mediaData.setItems(new MediaExtend[]{data});
            mediaId = data.getMedia_id();
            actionTemplate = data.getAction_template();
            anchorId = data.getAnchor_id();
            name = data.getName();
            anchorIcon = data.getAnchor_icon();
            String channelUrl = data.getChannel_url();
            title.setText(name);
            anchorName = data.getAnchor_name();
            String img = data.getImg();
            // Falls back to the still image when img is null or empty.
            if(TextUtils.isEmpty(img)){
                img = data.getStill();
            }
            image = img;
            ImageLoadUtils.loadImageSimple(GlobalApplication.getApplication(), poster, img);
            // The like icon and label come from the database lookup, not from the media data.
            zaned = isZaned();
            if (zaned) {
                giveLikeIcon.setBackgroundResource(R.drawable.icon_enjoy_focus_zaned);
                giveLikeText.setText(GlobalApplication.getApplication().getResources().getString(R.string.zaned));
            } else {
                giveLikeIcon.setBackgroundResource(R.drawable.anchor_detail_heart_default);
                giveLikeText.setText(GlobalApplication.getApplication().getResources().getString(R.string.zan));
            }
        }
    }

    public void requestGiveLikeFocus() {
        if (giveLikeLayout != null) {
            giveLikeLayout.requestFocus();
        }
    }

    /**
     * The pair mediaId and actionTemplate is the key for all three like operations, so both must
     * be set by bindMedia first.
     */
    public final void cancelZan() {
        HandleDbManager.getInstance().deleteById(mediaId, actionTemplate);
    }

    public final void saveZan() {
        HandleDbManager.getInstance().saveHistoryMedia(mediaId, actionTemplate, name, anchorIcon, anchorName, anchorId, image);
    }

    public final boolean isZaned() {
        return HandleDbManager.getInstance().hasMediaById(mediaId, actionTemplate);
    }

    public void setPlayerControlDispatch(AnchorNewVideoAdapter.PlayerControlDispatch playerControlDispatch) {
        this.playerControlDispatch = playerControlDispatch;
    }

    public void setStatusListener(EnjoyStatusListener itemStatusListener) {
        this.statusListener = itemStatusListener;
    }

    public final void applyActivities(List<IActivitiesBean> activities) {
        // Runs on the loader's background thread, so only the field is set here; view changes are
        // posted to the main thread. The new label is set without checking whether the filter
        // returned null.
        activityBean = ActivitiesUtil.filterFixActivities(activities);
        GlobalApplication.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                shareOrVtmIcon.setBackgroundResource(R.drawable.selector_anchor_play_v_to_m);
                shareOrVtmText.setText(GlobalApplication.getApplication().getText(R.string.text_view_real_movie));
            }
        });
    }

    public void playVideo() {
        if (playerControlDispatch != null) {
            // Passes the adapter position with the "enjoy" tag; the poster is hidden so the player
            // shows through, and the next bindMedia makes it visible again.
            playerControlDispatch.startToPlay(getAdapterPosition(), "enjoy");
            poster.setVisibility(View.INVISIBLE);
            Log.d("EnjoyHolder", "==startPlay: AnchorName " + anchorName + " media is " + mediaId);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Player container is clicked
        if (id == R.id.player_container) {
            Log.d("EnjoyHolder", "onClick: player_container");
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, getAdapterPosition());
            }
        } else if (id == R.id.anchor_focus_layout) {
            Log.d("EnjoyHolder", "onClick: anchor_focus_layout");
            PageRouter.openAnchorPlayDefault(GlobalApplication.getApplication(), "" + anchorId);
        } else if (id == R.id.give_like) {// like press
            Log.d("EnjoyHolder", "onClick: give_like");
            zaned = isZaned();
            if (!zaned) {
                giveLikeIcon.setBackgroundResource(R.drawable.anchor_detail_heart_focus);
                saveZan();
                giveLikeText.setText(GlobalApplication.getApplication().getResources().getString(R.string.zaned));
                GlobalApplication.getInstance().showToast(R.string.zan_zaned);
            } else {
                giveLikeIcon.setBackgroundResource(R.drawable.anchor_detail_heart_focus);
                giveLikeText.setText(GlobalApplication.getApplication().getResources().getString(R.string.zan));
                GlobalApplication.getInstance().showToast(R.string.cancel_zan);
                cancelZan();
            }
            // The animation plays for both like and unlike.
            playZanAnimation(giveLikeIcon);
        } else if (id == R.id.anchor_share_or_vtm) {//share or vtm
            Log.d("EnjoyHolder", "onClick: more");
            // With an activity bean, click type "80" is reported with the activity id and the
            // activity handles the click; otherwise the media's QR dialog is posted to the main
            // thread, audio settings are saved, and click type "29" is reported.
            if (activityBean != null) {
                ClickReportInfo clickInfo = ClickReportInfo.copyReportInfo();
                clickInfo.setClickType("80");
                clickInfo.setContentId(activityBean.getId());
                ReportUtil.sendClickReport(clickInfo);

                ActivitiesUtil.handleOnClick(activityBean);
            } else {
                GlobalApplication.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        MiniProgramQrDialog.showQrDialogForMedia(itemView.getContext(), media);
                    }
                });
                SettingsStore.getInstance().saveAudioSettings();

                // Fields are copied into a new object, so these setters leave the shared
                // ClickReportInfo instance unchanged.
                ClickReportInfo clickInfo = new ClickReportInfo();
                clickInfo.setIsHp(ClickReportInfo.getInstance().getIsHp());
                clickInfo.setFloor(ClickReportInfo.getInstance().getFloor());
                clickInfo.setLevel1(ClickReportInfo.getInstance().getLevel1());
                clickInfo.setLevel2(ClickReportInfo.getInstance().getLevel2());
                clickInfo.setTag(ClickReportInfo.getInstance().getTag());
                clickInfo.setSource(ClickReportInfo.getInstance().getSource());
                clickInfo.setContentId(media.getMedia_id());
                clickInfo.setClickType("29");
                ReportUtil.sendClickReport(clickInfo);
            }
        } else if (id == R.id.more) {
            Log.d("EnjoyHolder", "onClick: more");
            MediaClickHelper.handleMediaClick(GlobalApplication.getApplication(), media);
        }
    }

    @SuppressLint("NewApi")
    public final void playZanAnimation(View giveLikeIcon) {
        giveLikeIcon.clearAnimation();
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(giveLikeIcon, "scaleX", 1f, 0f);
        objectAnimator1.setDuration(200);
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(giveLikeIcon, "scaleY", 1f, 0f);
        objectAnimator2.setDuration(200);
        ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(giveLikeIcon, "scaleX", 0f, 1.6f);
        objectAnimator3.setDuration(250);
        ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat(giveLikeIcon, "scaleY", 0f, 1.6f);
        objectAnimator4.setDuration(250);
        ObjectAnimator objectAnimator5 = ObjectAnimator.ofFloat(giveLikeIcon, "scaleX", 1.6f, 1f);
        objectAnimator5.setDuration(200);
        ObjectAnimator objectAnimator6 = ObjectAnimator.ofFloat(giveLikeIcon, "scaleY", 1.6f, 1f);
        objectAnimator6.setDuration(200);
        // with pairs the X animator to the Y animator, and after chains each pair to the end of
        // the previous Y animator.
        animatorSet.play(objectAnimator2).with(objectAnimator1);
        animatorSet.play(objectAnimator4).with(objectAnimator3).after(objectAnimator2);
        animatorSet.play(objectAnimator6).with(objectAnimator5).after(objectAnimator4);
        animatorSet.start();
    }

    @Override
    public void onFirstFrame() {
        Log.d("EnjoyHolder", "onFirstFrame: ");
    }

    @Override
    public void playerAdPosition(String exitWay, String enterWay, AbsPlayerFrameLayout.AdPositionInfo info) {

    }

    @Override
    public void playerWantHighClarity(String msg) {

    }

    @Override
    public boolean playerComplete() {
        Log.d("EnjoyHolder", "playerComplete: ");
        if (statusListener != null) {
            statusListener.playComplete(getAdapterPosition());
        }
        return true;
    }

    @Override
    public void playerError() {
        Log.d("EnjoyHolder", "playerError: ");
    }
    @Override
    public void playerExit() {
        Log.d("EnjoyHolder", "playerExit: ");
    }

    @Override
    public void playerToPlay(String act, int typeId, int androidType) {

    }

    @Override
    public void playerPayToSkipAd(String vipPackageId) {

    }

    @Override
    public void playerNoAuthority(int authority, String url) {
        Log.d("EnjoyHolder", "playerNoAuthority: ");
    }

    @Override
    public void playerOnPrepare() {
        Log.d("EnjoyHolder", "playerOnPrepare: ");
    }

    @Override
    public void playerChangeToWindow() {

    }

    @Override
    public void videoInChildBlack(String mediaId, String title) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus on the whole card is reported as item selection or loss, using the adapter
        // position.
        if (v.getId() == R.id.container) {
            if (hasFocus && itemSelectedListener != null) {
                itemSelectedListener.onItemSelected(v, getAdapterPosition());
            }
            if (!hasFocus && itemSelectedListener != null) {
                itemSelectedListener.onItemLostSelected(v, getAdapterPosition());
            }
        } else if (v.getId() == R.id.more || v.getId() == R.id.rl_zan_content) {

        } else if (v.getId() == R.id.give_like) {
            // Focus gets the focused heart and highlighted background; on focus loss the icon
            // follows the database like state, which is queried again each time.
            if (hasFocus) {
                giveLikeIcon.setBackgroundResource(R.drawable.anchor_detail_heart_focus);
                zanContent.setBackgroundResource(R.drawable.enjoy_zan_focus_bg);
            } else {
                if (isZaned()) {
                    giveLikeIcon.setBackgroundResource(R.drawable.icon_enjoy_focus_zaned);
                } else {
                    giveLikeIcon.setBackgroundResource(R.drawable.anchor_detail_heart_default);
                }
                zanContent.setBackgroundResource(R.drawable.anchor_detail_icon_common_back);
            }
        } else if (v.getId() == R.id.more) {

        }
    }

    @Override
    public void setOnItemClickListener(TvRecyclerView.OnItemClickListener listener) {
        // Stores the listener locally as well, because onClick calls it directly for player
        // container clicks.
        super.setOnItemClickListener(listener);
        this.itemClickListener = listener;
    }

    @Override
    public void setOnItemSelectedListener(TvRecyclerView.OnItemSelectedListener listener) {
        super.setOnItemSelectedListener(listener);
        this.itemSelectedListener = listener;
    }
}
