/*
 * Binds an episode to an item with a poster beside its title and an optional duration. The playing
 * episode gets the selected title colour and is reported to the current-play callback. The poster
 * is loaded from the episode's still, and the corner tag comes from the base class.
 */
package app.episode.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.GlobalApplication;
import app.common.image.ImageLoadUtils;
import app.episode.adapter2.EpisodeAdapter;

import tv.fun.orange.media.bean.EpisodesPageInfo;
import tv.fun.orange.playerview.R;
import tv.fun.orange.playerview.uicontroller.episode.EpisodeView;

public class EpisodeLeftRightViewHolder extends EpisodeBaseViewHolder {

    public TextView titleText;
    public TextView durationText;
    public ImageView posterImage;


    public EpisodeLeftRightViewHolder(View view) {
        super(view);

        titleText = (TextView) view.findViewById(R.id.tv_episode_up_down_title);
        posterImage = (ImageView) view.findViewById(R.id.iv_episode_left_right_img_txt_poster);
        durationText = (TextView) view.findViewById(R.id.tv_episode_duration);
    }

    @Override
    public void bind(EpisodesPageInfo.EpisodeData.Episode episode, EpisodeAdapter adapter, EpisodeView.OnCurrentPlayEpisodeInitCallback initCallback) {
        if (episode != null) {
            currentEpisode = episode;
            currentEpisode.getEpisode_id();
            itemView.setVisibility(View.VISIBLE);

            // Set without an empty check, unlike the single and double holders.
            titleText.setText(currentEpisode.getName());

            if (currentEpisode.isCurrentPlay()) {
                titleText.setTextColor(titleText.getResources().getColor(R.color.rank_channel_selected_color));

                if (initCallback != null) {
                    initCallback.onCurrentPlay(itemView, getAdapterPosition(), EpisodeLeftRightViewHolder.this);
                }
            } else {
                titleText.setTextColor(titleText.getResources().getColor(R.color.font_color_alpha_70));
            }

            // A duration of zero or less hides the text; a positive one shows as mm:ss, or
            // hh:mm:ss from one hour up, through formatDuration.
            if (currentEpisode.getDuration() > 0) {
                durationText.setText(formatDuration(currentEpisode.getDuration()));
                durationText.setVisibility(View.VISIBLE);
            } else {
                durationText.setVisibility(View.GONE);
            }

            // Runs on every bind, so a recycled holder is given the new episode's still.
            ImageLoadUtils.loadImageWithType(GlobalApplication.getApplication(), 14, posterImage, currentEpisode.getStill());
            updateTag(episode);
        }
    }
}
