/*
 * Binds an episode to an item with a poster above its title and an optional duration, coloured by
 * current-play state and by whether the child app type is active. The playing episode is reported
 * to the current-play callback. Child mode draws its corner tag on a separate view, tagIcon3, with
 * child drawables; other modes use the base tagIcon.
 */
package app.episode.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.GlobalApplication;
import app.common.image.ImageLoadUtils;
import app.episode.adapter2.EpisodeAdapter;
import app.partner.AppType;

import tv.fun.orange.media.bean.EpisodesPageInfo;
import tv.fun.orange.playerview.R;
import tv.fun.orange.playerview.uicontroller.episode.EpisodeView;

public class EpisodeUpDownViewHolder extends EpisodeBaseViewHolder {

    public TextView titleText;
    public TextView durationText;
    public ImageView posterImage;
    public ImageView tagIcon3;

    public EpisodeUpDownViewHolder(View view) {
        super(view);

        titleText = (TextView) view.findViewById(R.id.tv_episode_up_down_title);
        posterImage = (ImageView) view.findViewById(R.id.iv_episode_up_down_img_txt_poster);
        durationText = (TextView) view.findViewById(R.id.tv_episode_duration);
        // A different id from the base tagIcon, so in child mode updateTag leaves the base tag
        // view untouched.
        tagIcon3 = (ImageView) view.findViewById(R.id.child_iv_episode_tag);
    }

    @Override
    public void bind(EpisodesPageInfo.EpisodeData.Episode episode, EpisodeAdapter adapter, EpisodeView.OnCurrentPlayEpisodeInitCallback initCallback) {
        if (episode != null) {
            currentEpisode = episode;
            currentEpisode.getEpisode_id();
            itemView.setVisibility(View.VISIBLE);

            titleText.setText(currentEpisode.getName());

            if (currentEpisode.isCurrentPlay()) {
                // The playing title uses a single colour in both modes, while the non-playing
                // child colour is a state list.
                if (AppType.isOrangeChild()) {
                    titleText.setTextColor(titleText.getResources().getColor(R.color.child_episode_color));
                } else {
                    titleText.setTextColor(titleText.getResources().getColor(R.color.rank_channel_selected_color));
                }

                if (initCallback != null) {
                    initCallback.onCurrentPlay(itemView, getAdapterPosition(), EpisodeUpDownViewHolder.this);
                }
            } else {
                if (AppType.isOrangeChild()) {
                    titleText.setTextColor(titleText.getResources().getColorStateList(R.color.child_episode_data_item_text_color));
                } else {
                    titleText.setTextColor(titleText.getResources().getColor(R.color.font_color_alpha_70));
                }
            }

            // Example: 3725 seconds shows "01:02:05" and 125 shows "02:05"; zero hides the text.
            if (currentEpisode.getDuration() > 0) {
                durationText.setText(formatDuration(currentEpisode.getDuration()));
                durationText.setVisibility(View.VISIBLE);
            } else {
                durationText.setVisibility(View.GONE);
            }

            // Runs on every bind, so a recycled item is given the new episode's still.
            ImageLoadUtils.loadImageWithType(GlobalApplication.getApplication(), 11, posterImage, currentEpisode.getStill());
            updateTag(episode);
        }
    }

    @Override
    public void updateTag(EpisodesPageInfo.EpisodeData.Episode episode) {

        // Same order as the base class, VIP, pay, hot, then "vplay", with child drawables; one
        // icon shows or the view is hidden.
        if (AppType.isOrangeChild()) {
            if (episode.isShowVip()) {
                tagIcon3.setVisibility(View.VISIBLE);
                tagIcon3.setImageDrawable(GlobalApplication.getApplication().getResources().getDrawable(R.drawable.child_episode_vip));
            } else if (episode.isShowPay()) {
                tagIcon3.setVisibility(View.VISIBLE);
                tagIcon3.setImageDrawable(GlobalApplication.getApplication().getResources().getDrawable(R.drawable.child_app_tag_pay));
            } else if (episode.isShowHot()) {
                tagIcon3.setVisibility(View.VISIBLE);
                tagIcon3.setImageDrawable(GlobalApplication.getApplication().getResources().getDrawable(R.drawable.child_episode_hot));
            } else if ("vplay".equals(episode.getAction_template())) {
                tagIcon3.setVisibility(View.VISIBLE);
                tagIcon3.setImageDrawable(GlobalApplication.getApplication().getResources().getDrawable(R.drawable.child_episode_preview));
            } else {
                tagIcon3.setVisibility(View.GONE);
            }
        } else {
            // Outside child mode this holder never touches tagIcon3.
            super.updateTag(episode);
        }

    }
}
