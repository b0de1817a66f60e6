/*
 * Binds one media item to a list row that shows a poster over a player placeholder, and starts or
 * stops playback through a dispatcher that the adapter supplies. setMedia fills in the title,
 * picks a portrait or landscape poster width and loads the poster image. startPlay hands the
 * one-item mediaData to the dispatcher and hides the poster, while stopPlay and playerComplete
 * restore the dimmed poster. Of the PlayerStatusListener callbacks, only completion does more than
 * log: it reports the row's adapter position to the status listener. The dispatcher must be set
 * before startPlay does anything.
 */
package app.anchor.enjoy;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.focus.ItemViewHolder;
import app.core.GlobalApplication;
import app.common.image.ImageLoadUtils;
import app.common.util.DimenUtils;

import tv.fun.orange.R;
import tv.fun.orange.commonres.widget.TvRelativeLayout;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.bean.SpecialMediaData;
import tv.fun.orange.playerview.AbsPlayerFrameLayout;
import tv.fun.orange.ui.home.enjoy.EnjoyStatusListener;
import tv.fun.orange.ui.special.anchor.AnchorVerticalVideoAdapter;

public class AnchorVideoHolder extends ItemViewHolder implements AbsPlayerFrameLayout.PlayerStatusListener {

    /**
     * Width in pixels of the player container. The constructor reads it from the 416px dimension
     * and updateContainerWidth applies it.
     */
    public int verticalWidth;

    @Override
    public void playerToPlay(String mediaId, int videoType, int resume) {

    }

    @Override
    public void playerOnPrepare() {
        Log.d("AnchorVtlVideoHolder", "playerOnPrepare: ");
    }

    @Override
    public void onFirstFrame() {
        Log.d("AnchorVtlVideoHolder", "onFirstFrame: ");
    }

    /**
     * Restores the dimmed poster, then tells the status listener which row finished by its adapter
     * position. It returns true in every case.
     */
    @Override
    public boolean playerComplete() {
        Log.d("AnchorVtlVideoHolder", "playerComplete: ");
        resetPoster();
        if (statusListener != null) statusListener.playComplete(getAdapterPosition());
        return true;
    }

    @Override
    public void playerNoAuthority(int payType, String videoType) {
        Log.d("AnchorVtlVideoHolder", "playerNoAuthority: ");

    }

    @Override
    public void playerError() {
        Log.d("AnchorVtlVideoHolder", "playerError: ");
    }

    @Override
    public void playerExit() {
        Log.d("AnchorVtlVideoHolder", "playerExit: ");
    }

    @Override
    public void playerAdPosition(String mediaId, String episodeId, AbsPlayerFrameLayout.AdPositionInfo adPositionInfo) {

    }

    @Override
    public void playerPayToSkipAd(String payType) {

    }

    @Override
    public void playerChangeToWindow() {

    }

    @Override
    public void playerWantHighClarity(String clarity) {

    }

    @Override
    public void videoInChildBlack(String mediaId, String episodeId) {

    }

    public TvRelativeLayout playerParent;
    public TvRelativeLayout playerContainer;
    public TextView titleView;
    public ImageView posterView;
    public String mediaId;
    public String mediaName;

    public EnjoyStatusListener statusListener;
    /**
     * A one-slot holder reused across binds: setMedia empties it and refills it with the current
     * media, and startPlay passes it to the dispatcher.
     */
    public SpecialMediaData mediaData = new SpecialMediaData();

    public AnchorVerticalVideoAdapter.PlayerControlDispatch playerControlDispatch;

    public AnchorVideoHolder(View itemView) {
        super(itemView);

        playerParent = itemView.findViewById(R.id.player_parent);
        playerContainer = itemView.findViewById(R.id.player_container);
        posterView = itemView.findViewById(R.id.poster);
        // Alpha 0.16 is the dimmed look the poster keeps while no video plays; showPoster raises
        // it to fully opaque.
        posterView.setAlpha(0.16f);

        titleView = itemView.findViewById(R.id.tv_name);


        DimenUtils.getDimenPx(R.dimen.dimen_1280px);
        verticalWidth = DimenUtils.getDimenPx(R.dimen.dimen_416px);
    }

    /**
     * A non-null media with an empty id hides the player area, makes it unfocusable and returns
     * without touching the title or poster. A null media still shows the placeholder at portrait
     * width, with mediaData emptied, but keeps the title, ids and poster from the previous bind.
     */
    public void setMedia(MediaExtend media) {

        if (media != null && TextUtils.isEmpty(media.getMedia_id())) {
            playerParent.setVisibility(View.INVISIBLE);
            playerParent.setFocusable(false);
            return;
        }

        // Resets the poster to portrait width first, so a recycled row that last showed a
        // landscape item starts from the default width.
        setPortraitWidth();

        // Cleared before the null check, so a null media leaves no item for startPlay to hand
        // over.
        mediaData.setItems(null);
        playerParent.setVisibility(View.VISIBLE); // 视频占位
        posterView.setVisibility(View.VISIBLE);
        playerParent.setFocusable(true); // 占位和封面显示
        posterView.setAlpha(0.16f);

        updateContainerWidth();

        if (media != null) {
            mediaData.setItems(new MediaExtend[]{media});
            mediaId = media.getMedia_id();
            mediaName = media.getName();
            titleView.setText(mediaName);

            // Only is_vertical equal to 1 counts as portrait; any other value gets the 1280px
            // landscape width.
            if (media.getIs_vertical() == 1) {
                setPortraitWidth();
            } else {
                setLandscapeWidth();
            }

            // A portrait item uses img and falls back to still when img is empty. A landscape item
            // prefers still and keeps img when still is empty. For example, is_vertical 0 with
            // both set loads still; is_vertical 1 with img empty and still set also loads still.
            String poster = media.getImg();
            if (TextUtils.isEmpty(poster) || media.getIs_vertical() != 1) {
                if (!TextUtils.isEmpty(media.getStill()))
                    poster = media.getStill();
            }
            ImageLoadUtils.loadImageSimple(GlobalApplication.getApplication(), posterView, poster);

        }
    }

    public TvRelativeLayout getPlayerContainer() {
        return playerContainer;
    }

    public void showPoster() {
        posterView.setVisibility(View.VISIBLE);
        posterView.setAlpha(1f);
    }

    public void hidePoster() {
        posterView.setVisibility(View.INVISIBLE);
    }

    /**
     * Sets the player container to the portrait width whatever the item's orientation; only the
     * poster switches between the two widths.
     */
    public void updateContainerWidth() {
        if (playerContainer != null) {
            ViewGroup.LayoutParams params = playerContainer.getLayoutParams();
            params.width = verticalWidth;
            playerContainer.setLayoutParams(params);
        }
    }

    public void setPlayerControlDispatch(AnchorVerticalVideoAdapter.PlayerControlDispatch playerControlDispatch) {
        this.playerControlDispatch = playerControlDispatch;
    }

    /**
     * Casts to RelativeLayout.LayoutParams, so the poster's parent must be a RelativeLayout or
     * this throws ClassCastException.
     */
    public final void setLandscapeWidth() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) posterView.getLayoutParams();
        layoutParams.width = DimenUtils.getDimenPx(R.dimen.dimen_1280px);
        posterView.setLayoutParams(layoutParams);
    }

    public final void setPortraitWidth() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) posterView.getLayoutParams();
        layoutParams.width = DimenUtils.getDimenPx(R.dimen.dimen_416px);
        posterView.setLayoutParams(layoutParams);
    }

    public void setStatusListener(EnjoyStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    /**
     * Matches showPoster's visibility step but returns to the dimmed alpha; called when playback
     * completes or stops.
     */
    public void resetPoster() {
        posterView.setVisibility(View.VISIBLE);
        posterView.setAlpha(0.16f);
    }

    /**
     * With no dispatcher nothing happens and the poster stays visible. Otherwise the poster is
     * hidden right after the start call, which passes the fixed source tag "enjoy".
     */
    public void startPlay() {
        if (playerControlDispatch != null) {
            playerControlDispatch.startToPlay(mediaData, "enjoy");
            hidePoster();
            Log.d("AnchorVtlVideoHolder", "==startPlay: media is "+ mediaId);
        }
    }

    /**
     * Restores the poster before forwarding the reason, so the row looks idle even when no
     * dispatcher is set.
     */
    public void stopPlay(int reason){
        Log.d("AnchorVtlVideoHolder", "==stopPlay: media is "+ mediaId);
        resetPoster();
        if (playerControlDispatch != null) {
            playerControlDispatch.stopToPlay(reason);
        }
    }
}
