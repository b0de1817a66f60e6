/*
 * Binds an episode to a plain text item showing its number, with the selected colour and a
 * current-play callback for the playing episode and the base class's corner tag.
 */
package app.episode.viewholder;

import android.view.View;
import android.widget.TextView;

import app.episode.adapter2.EpisodeAdapter;

import tv.fun.orange.media.bean.EpisodesPageInfo;
import tv.fun.orange.playerview.R;
import tv.fun.orange.playerview.uicontroller.episode.EpisodeView;

/**
 * 公用文本选集view
 */

public class EpisodeTextViewHolder extends EpisodeBaseViewHolder {

    public TextView commonText;

    public EpisodeTextViewHolder(View view) {
        super(view);
        commonText = (TextView) view.findViewById(R.id.tv_episode_common_txt);
    }

    @Override
    public void bind(EpisodesPageInfo.EpisodeData.Episode episode, EpisodeAdapter adapter, EpisodeView.OnCurrentPlayEpisodeInitCallback initCallback) {

        if (episode != null) {
            itemView.setVisibility(View.VISIBLE);
            currentEpisode = episode;

            currentEpisode.getEpisode_id();
            commonText.setText(currentEpisode.getNum());

            // Both branches set a colour state list, so a recycled item never keeps the playing
            // colour.
            if (currentEpisode.isCurrentPlay()) {
                commonText.setTextColor(commonText.getResources().getColorStateList(R.color.more_menu_item_selected_color));

                if (initCallback != null) {
                    // Reports the item view and its adapter position each time the playing episode
                    // is bound.
                    initCallback.onCurrentPlay(itemView, getAdapterPosition(), EpisodeTextViewHolder.this);
                }
            } else {
                commonText.setTextColor(commonText.getResources().getColorStateList(R.color.font_color_alpha_70));
            }

            updateTag(episode);
        }
    }

}
