/*
 * Binds an episode to a two-line item, the episode number in one text and its name in the other,
 * coloured by whether it is the playing episode and whether the child app type is active. For the
 * playing episode it reports its item view and adapter position to the current-play callback. The
 * corner tag uses child drawables in child mode and otherwise falls back to the base tag logic.
 */
package app.episode.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.GlobalApplication;
import app.episode.adapter2.EpisodeAdapter;
import app.partner.AppType;

import tv.fun.orange.media.bean.EpisodesPageInfo;
import tv.fun.orange.playerview.R;
import tv.fun.orange.playerview.uicontroller.episode.EpisodeView;

public class EpisodeDoubleViewHolder extends EpisodeBaseViewHolder {

    public TextView titleText;
    public TextView numText;
    public ImageView tagIcon2;

    public EpisodeDoubleViewHolder(View view) {
        super(view);
        titleText = (TextView) view.findViewById(R.id.tv_episode_double_txt_title);
        numText = (TextView) view.findViewById(R.id.tv_episode_double_txt_num);
        // Looks up the same id as the base class's tagIcon, so both fields refer to one view when
        // the layout has it.
        tagIcon2 = (ImageView) view.findViewById(R.id.iv_episode_tag);
    }

    @Override
    public void bind(EpisodesPageInfo.EpisodeData.Episode episode, EpisodeAdapter adapter, EpisodeView.OnCurrentPlayEpisodeInitCallback initCallback) {
        if (episode != null) {
            currentEpisode = episode;
            currentEpisode.getEpisode_id();
            itemView.setVisibility(View.VISIBLE);

            // Example: number 5 shows as "第5集".
            numText.setText("第" + currentEpisode.getNum() + "集");

            // Only the title text depends on a non-empty name; colours and the current-play
            // callback are always set.
            if (!TextUtils.isEmpty(currentEpisode.getName())) {
                titleText.setText(currentEpisode.getName());
            } else {
                titleText.setText("");
            }

            // Both branches set colours because a recycled holder keeps the text colour of the
            // episode it showed before.
            if (currentEpisode.isCurrentPlay()) {
                // Child mode uses colour state lists, which can change with view state, while the
                // other mode uses single colours.
                if (AppType.isOrangeChild()) {
                    titleText.setTextColor(titleText.getResources().getColorStateList(R.color.child_episode_data_item_current_double_text_color));
                    numText.setTextColor(titleText.getResources().getColorStateList(R.color.child_episode_data_item_current_double_text_color));
                } else {
                    titleText.setTextColor(titleText.getResources().getColor(R.color.rank_channel_selected_color));
                    numText.setTextColor(titleText.getResources().getColor(R.color.rank_channel_selected_color));
                }

                if (initCallback != null) {
                    // Called on every bind of the playing episode, so the callback runs again each
                    // time this item is rebound.
                    initCallback.onCurrentPlay(itemView, getAdapterPosition(), EpisodeDoubleViewHolder.this);
                }
            } else {
                if (AppType.isOrangeChild()) {
                    titleText.setTextColor(titleText.getResources().getColorStateList(R.color.child_episode_data_item_double_text_color));
                    numText.setTextColor(titleText.getResources().getColorStateList(R.color.child_episode_data_item_double_text_color));
                } else {
                    titleText.setTextColor(titleText.getResources().getColor(R.color.font_color_alpha_70));
                    numText.setTextColor(titleText.getResources().getColor(R.color.font_color_alpha_70));
                }
            }

            updateTag(episode);
        }

    }

    @Override
    public void updateTag(EpisodesPageInfo.EpisodeData.Episode episode) {

        // Same order as the base class, VIP, pay, hot, then "vplay", but with child drawables on
        // tagIcon2.
        if (AppType.isOrangeChild()) {
            if (episode.isShowVip()) {
                tagIcon2.setVisibility(View.VISIBLE);
                tagIcon2.setImageDrawable(GlobalApplication.getApplication().getResources().getDrawable(R.drawable.child_episode_double_vip));
            } else if (episode.isShowPay()) {
                tagIcon2.setVisibility(View.VISIBLE);
                tagIcon2.setImageDrawable(GlobalApplication.getApplication().getResources().getDrawable(R.drawable.child_app_tag_double_pay));
            } else if (episode.isShowHot()) {
                tagIcon2.setVisibility(View.VISIBLE);
                tagIcon2.setImageDrawable(GlobalApplication.getApplication().getResources().getDrawable(R.drawable.child_episode_double_hot));
            } else if ("vplay".equals(episode.getAction_template())) {
                tagIcon2.setVisibility(View.VISIBLE);
                tagIcon2.setImageDrawable(GlobalApplication.getApplication().getResources().getDrawable(R.drawable.child_episode_double_preview));
            } else {
                tagIcon2.setVisibility(View.GONE);
            }
        } else {
            // Outside child mode the base logic drives tagIcon, the same view as tagIcon2.
            super.updateTag(episode);
        }
    }
}
