/*
 * Draws one ranked row: title, poster, optional rank badge and play count, plus a playing
 * indicator. bindItem copies the item into the views and keeps the adapter. The adapter's
 * playingMediaId and selectable flag then decide, through isPlaying and showPauseIcon, what
 * updateTextColor and refreshPlayingIcon draw. Focus changes rerun refreshPlayingIcon, and
 * focusChanged lets it restart the playing animation only when focus has actually flipped.
 */
package app.ui.waterfall.rank;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.GlobalApplication;
import app.common.image.ImageLoadUtils;
import app.dao.EnjoyCacheManager;
import app.player.ui.PlayingItemView;
import app.report2.ReportUtil;

import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.waterfall.R;

public class RankDataViewHolder extends PlayingItemView {

    public RankDataAdapter adapter;
    public ImageView playIconView;
    public ImageView picView;
    public RelativeLayout picLayout;
    public TextView hotView;
    public ImageView hotIconView;
    public LinearLayout hotContentView;
    /**
     * These static colors are read from resources again on every holder construction and shared by
     * all rows.
     */
    public static int colorAlpha40;
    public static int colorSelected;
    public static int colorChannelSelected;

    /**
     * Last focus state seen by onFocusChange, compared with the next one to set focusChanged.
     */
    public boolean hasFocusState = false;
    public boolean focusChanged = false;

    public ImageView topLevelView;
    public AnimationDrawable iconAnimation;
    public String mediaId;

    public RankDataViewHolder(View itemView) {
        super(itemView);

        playIconView = (ImageView) itemView.findViewById(R.id.iv_rank_play_icon);
        textView = (TextView) itemView.findViewById(R.id.tv_rank_play_title);
        picView = (ImageView) itemView.findViewById(R.id.rank_play_pic);
        picLayout = (RelativeLayout) itemView.findViewById(R.id.rank_play_pic_layout);
        topLevelView = (ImageView) itemView.findViewById(R.id.rank_top_level);
        hotContentView = (LinearLayout) itemView.findViewById(R.id.ll_rank_data_hot_content);
        hotIconView = (ImageView) itemView.findViewById(R.id.iv_rank_hot_icon);
        hotView = (TextView) itemView.findViewById(R.id.tv_rank_hot);
        colorAlpha40 = GlobalApplication.getApplication().getResources().getColor(R.color.font_color_alpha_40);
        colorSelected = GlobalApplication.getApplication().getResources().getColor(R.color.font_color_alpha_100);
        colorChannelSelected = GlobalApplication.getApplication().getResources().getColor(R.color.rank_channel_selected_color);
    }

    public void bindItem(MediaExtend media, RankDataAdapter adapter, int topLevelId) {
        // The adapter and mediaId must be set before updateTextColor and refreshPlayingIcon run,
        // since isPlaying reads both.
        this.adapter = adapter;
        if (media != null) {
            plainText = media.getName();
            mediaId = media.getMedia_id();

            textView.setText(plainText);
            playIconView.setVisibility(View.GONE);
            // A zero play count hides the whole count row rather than showing 0.
            if (media.getTotal_vv() == 0) {
                hotContentView.setVisibility(View.GONE);
            } else {
                hotContentView.setVisibility(View.VISIBLE);
                hotView.setText(formatPlayCount(media.getTotal_vv()));
            }

            // Called with focus true and selected false, so the resulting color depends only on
            // whether this row is playing.
            updateTextColor(true,false);
            picView.setImageDrawable(null);
            String imgUrl = media.getImg();
            // Falls back to the still image when there is no main image URL.
            if (TextUtils.isEmpty(imgUrl))
                imgUrl = media.getStill();

            // A badge id from the adapter shows the badge; -1 hides it, which clears any badge
            // left from an earlier position.
            if(topLevelId != -1){
                topLevelView.setVisibility(View.VISIBLE);
                topLevelView.setBackgroundResource(topLevelId);
            }else{
                topLevelView.setVisibility(View.GONE);
            }

            ImageLoadUtils.loadImageWithType(GlobalApplication.getApplication(), 14, picView, imgUrl);

            // Only a playing row needs refreshPlayingIcon here, because the play icon was already
            // hidden above for every row.
            if (mediaId.equals(this.adapter.getPlayingMediaId())) {
                refreshPlayingIcon();
            }

            ReportUtil.reportRecommendShow(media);
        } else {
            Log.e("RankDataViewHolder", "setItem error");
        }
        if (media != null) {
            EnjoyCacheManager.getInstance().record("rank", "rank", media.getMedia_id(), media.getCreate_time());
        }
    }

    /**
     * Returns null for negative counts and the plain number below ten thousand. Larger counts get
     * one decimal in units of 万 or 亿. For example, 123456 gives 12.3万 and 150000000 gives 1.5亿.
     */
    public static String formatPlayCount(long total) {
        if (total < 0) {
            return null;
        }
        // 不足1万的显示原数字
        if (total < 10000) {
            return String.valueOf(total);
        }
        if (total < 100000000) { // 不足1亿的显示到万
            return String.format("%.1f万", total * 1.0f / 10000);
        }
        return String.format("%.1f亿", total * 1.0f / (10000 * 10000));
    }

    @Override
    public boolean showPauseIcon() {
        return adapter.isSelectable();
    }

    @Override
    public void updateTextColor(boolean hasFocus, boolean selected) {
        // Selected wins. Otherwise a playing row gets the playing hot icon and
        // colorChannelSelected whatever its focus, and any other row gets colorAlpha40.
        int iconsec = R.drawable.rank_hot_status_selector;
        int titNorColor;
        if (hasFocus) {
            if (selected) {
                titNorColor = colorSelected;
            } else {
                if(isPlaying()){
                    iconsec = R.drawable.rank_item_hot_playing;
                    titNorColor = colorChannelSelected;
                }else{
                    titNorColor = colorAlpha40;
                }
            }
        } else {
            if(isPlaying()){
                iconsec = R.drawable.rank_item_hot_playing;
                titNorColor = colorChannelSelected;
            }else{
                titNorColor = colorAlpha40;
            }
        }
        textView.setTextColor(titNorColor);
        hotView.setTextColor(titNorColor);
        hotIconView.setBackgroundResource(iconsec);
    }

    @Override
    public boolean isPlaying() {
        return !TextUtils.isEmpty(mediaId) && mediaId.equals(adapter.playingMediaId);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        super.onFocusChange(v, hasFocus);
        // Computed before hasFocusState is updated, so it records whether focus flipped since the
        // last call.
        focusChanged = hasFocusState != hasFocus;
        hasFocusState = hasFocus;
        refreshPlayingIcon();
    }

    @Override
    public void refreshPlayingIcon() {
        // A row that is no longer playing gets its plain title back and its animation stopped.
        if (!isPlaying()) {
            textView.setText(plainText);
            playIconView.setVisibility(View.GONE);

            if(iconAnimation != null && iconAnimation.isRunning()){
                iconAnimation.stop();
                iconAnimation = null;
            }
        } else {
            if (showPauseIcon()) {
                // The leading spaces leave room for the play icon drawn over the start of the
                // title.
                textView.setText("     " + plainText);
                playIconView.setVisibility(View.VISIBLE);
                playIconView.setBackgroundResource(R.drawable.videolist_pause);
            } else{
                // A running animation is left alone unless focus changed, so repeated refreshes do
                // not restart it.
                if(iconAnimation != null && iconAnimation.isRunning() && !focusChanged) {
                    Log.i("RankDataViewHolder","mIconAnimationDrawable isrunning:" + iconAnimation.isRunning());
                } else {
                    // Both drawables must be AnimationDrawables, because the background is cast to
                    // one and started. An unfocused row gets selected_play_icon and a focused row
                    // gets unselected_play_icon.
                    int icondra = !itemView.hasFocus() ? R.drawable.selected_play_icon : R.drawable.unselected_play_icon;
                    playIconView.setBackgroundResource(icondra);
                    iconAnimation = (AnimationDrawable)playIconView.getBackground();
                    iconAnimation.start();

                    textView.setText("     " + plainText);
                    playIconView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
