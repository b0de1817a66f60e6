/*
 * Fills one play-list row from a MediaExtend: title, cover image, a pay, VIP or ad tag, and a
 * duration label, and reports each showing. It extends PlayingItemView and answers isPlaying by
 * comparing its mediaId with the adapter's playingId. It answers showPauseIcon from the fragment's
 * static pause state, which every row shares. bind must run with a non-null media before isPlaying
 * is called, because mediaId and adapter are only set there.
 */
package app.autoplay.list;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.GlobalApplication;
import app.common.util.DimenUtils;
import app.common.image.ImageLoadUtils;
import app.player.ui.PlayingItemView;
import app.report2.ReportUtil;

import tv.fun.orange.R;
import tv.fun.orange.commonres.widget.VerticalCenterTextView;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.constants.MediaConstant;
import tv.fun.orange.ui.home.AutoPlayFragment;

public class AutoPlayViewHolder extends PlayingItemView {
    /**
     * Stays null until bind receives a non-null media.
     */
    public String mediaId;
    public ImageView picView;
    public ImageView tagView;
    public VerticalCenterTextView timeView;
    public AutoPlayAdapter adapter;

    public AutoPlayViewHolder(View view) {
        super(view);
        // textView is inherited; it is assigned here rather than declared in this class.
        textView = (TextView) view.findViewById(R.id.special_play_title);
        picView = (ImageView) view.findViewById(R.id.special_play_pic);
        tagView = (ImageView) view.findViewById(R.id.tag);
        timeView = (VerticalCenterTextView) view.findViewById(R.id.label_total_time);
    }

    @Override
    public boolean isPlaying() {
        // Throws if mediaId is still null; returns false when playingId is null.
        return mediaId.equals(adapter.playingId);
    }

    @Override
    public boolean showPauseIcon() {
        return AutoPlayFragment.isPlaybackPaused();
    }


    public void bind(MediaExtend media, AutoPlayAdapter adapter) {
        // The adapter is stored even for a null media. A null media changes no view, so a recycled
        // row keeps showing its previous content.
        this.adapter = adapter;
        if (media != null) {
            mediaId = media.getMedia_id();
            // plainText is inherited and keeps the title alongside the text set on the view.
            plainText = media.getName();
            textView.setText(media.getName());
            updateTextColor(true, false);

            String imgUrl = media.getImg();
            // isEmpty covers both null and "", so either one falls back to the still image.
            if (TextUtils.isEmpty(imgUrl)) {
                imgUrl = media.getStill();
            }

            ImageLoadUtils.loadImageSimple(GlobalApplication.getApplication(), picView, imgUrl);
            // The checks run in order, so a media that is both a pay type and a VIP type gets the
            // pay tag. The ad tag needs both the "feed_ad" template and is_vip true.
            if (MediaConstant.isPayType(media.getVip_type())) {
                tagView.setVisibility(View.VISIBLE);
                tagView.setImageBitmap(DimenUtils.decodeBitmap(R.drawable.app_tag_pay));
            } else if (MediaConstant.isVipType(media.getVip_type())) {
                tagView.setVisibility(View.VISIBLE);
                tagView.setImageBitmap(DimenUtils.decodeBitmap(R.drawable.app_tag_vip));
            } else if ("feed_ad".equals(media.getAction_template()) && media.isIs_vip()) {
                tagView.setVisibility(View.VISIBLE);
                tagView.setImageBitmap(DimenUtils.decodeBitmap(R.drawable.tag_feed_ad));
            } else {
                // INVISIBLE keeps the tag's space in the layout, while a missing duration below
                // uses GONE and collapses it.
                tagView.setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(media.getDuration())) {
                timeView.setVisibility(View.VISIBLE);
                timeView.setText(media.getDuration());
            } else {
                timeView.setVisibility(View.GONE);
            }

            // The report runs on every bind, so rebinding the same row reports it again.
            ReportUtil.reportRecommendShow(media);
        }
    }
}
