/*
 * Binds an episode to an item with its count line and a short title taken from the aword field.
 * The playing episode gets the selected title colour and is reported to the current-play callback,
 * and the corner tag follows the base class's order.
 */
package app.episode.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.episode.adapter2.EpisodeAdapter;

import tv.fun.orange.media.bean.EpisodesPageInfo;
import tv.fun.orange.playerview.R;
import tv.fun.orange.playerview.uicontroller.episode.EpisodeView;

public class EpisodeSingleViewHolder extends EpisodeBaseViewHolder {

    public TextView numText;
    public TextView titleText;

    public EpisodeSingleViewHolder(View view) {
        super(view);
        numText = (TextView) view.findViewById(R.id.tv_episode_single_txt_num);
        titleText = (TextView) view.findViewById(R.id.tv_episode_single_txt_title);
    }

    @Override
    public void bind(EpisodesPageInfo.EpisodeData.Episode episode, EpisodeAdapter adapter, EpisodeView.OnCurrentPlayEpisodeInitCallback initCallback) {
        if(episode != null ) {
            currentEpisode = episode;
            currentEpisode.getEpisode_id();
            itemView.setVisibility(View.VISIBLE);

            // Only the title text depends on a non-empty aword; colour, the current-play callback
            // and the count line are always set.
            if (!TextUtils.isEmpty(currentEpisode.getAword())) {
                titleText.setText(currentEpisode.getAword());
            } else {
                titleText.setText("");
            }

            // Only the title is recoloured; the count text keeps the colour from its layout.
            if (currentEpisode.isCurrentPlay()) {

                titleText.setTextColor(titleText.getResources().getColor(R.color.rank_channel_selected_color));

                if (initCallback != null) {
                    // Fires on every bind of the playing episode, passing this holder and its
                    // adapter position.
                    initCallback.onCurrentPlay(itemView, getAdapterPosition(), EpisodeSingleViewHolder.this);
                }
            } else {
                titleText.setTextColor(titleText.getResources().getColor(R.color.font_color_alpha_70));
            }
            // Example: number 12 shows as "12集".
            numText.setText(currentEpisode.getNum() + "集");

            updateTag(episode);
        }
    }
}
