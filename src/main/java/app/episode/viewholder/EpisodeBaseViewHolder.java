/*
 * Base holder for episode grid items: it finds the playing icon and tag icon in the item layout,
 * formats durations and picks one corner tag per episode. Subclasses implement bind to fill their
 * own views. The adapter calls hide for padding positions, so each bind must make the item visible
 * again.
 */
package app.episode.viewholder;

import android.view.View;
import android.widget.ImageView;

import app.core.GlobalApplication;
import app.common.focus.ItemViewHolder;
import app.episode.adapter2.EpisodeAdapter;

import tv.fun.orange.media.bean.EpisodesPageInfo;
import tv.fun.orange.playerview.R;
import tv.fun.orange.playerview.uicontroller.episode.EpisodeView;

/**
 * 选集不同类型基类
 */

public abstract class EpisodeBaseViewHolder extends ItemViewHolder {

    public ImageView playingIcon;
    public ImageView tagIcon;
    public EpisodesPageInfo.EpisodeData.Episode currentEpisode;

    public EpisodeBaseViewHolder(View view) {
        super(view);
        playingIcon = (ImageView) view.findViewById(R.id.iv_episode_playing_icon);
        tagIcon = (ImageView) view.findViewById(R.id.iv_episode_tag);
    }

    /**
     * Splits seconds into hours, minutes and seconds and pads each to two digits, showing hours
     * only when nonzero. Example: 3725 gives 1, 2 and 5, so "01:02:05", and 125 gives "02:05".
     */
    public static String formatTime(long second) {
        long hour = second / 3600;
        long minute = second % 3600 / 60;
        second = second % 3600 % 60;

        if (hour > 0) {
            return padTwo(hour) + ":" + padTwo(minute) + ":" + padTwo(second);
        } else {
            return padTwo(minute) + ":" + padTwo(second);
        }
    }

    public static String padTwo(long number) {
        // Only 0 to 9 get a leading zero; 100 stays "100" and negatives print as they are.
        if (number >= 0 && number < 10) {
            return "0" + number;
        }
        return number + "";
    }

    public String formatDuration(int second) {
        // Zero or negative input returns the full hour form, unlike formatTime, which gives
        // "00:59" for 59 seconds.
        if (second <= 0) {
            return "00:00:00";
        }
        String duration = null;
        try {
            duration = formatTime(second);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return duration;
    }

    public View getItemView() {
        return itemView;
    }


    public void hide() {
        itemView.setVisibility(View.GONE);
    }

    public void updateTag(EpisodesPageInfo.EpisodeData.Episode episode) {

        if (episode.isShowVip()) {
            tagIcon.setVisibility(View.VISIBLE);
            tagIcon.setImageDrawable(GlobalApplication.getApplication().getResources().getDrawable(R.drawable.episode_vip));
        } else if (episode.isShowPay()) {
            tagIcon.setVisibility(View.VISIBLE);
            tagIcon.setImageDrawable(GlobalApplication.getApplication().getResources().getDrawable(R.drawable.app_tag_pay));
        } else if (episode.isShowHot()) {
            tagIcon.setVisibility(View.VISIBLE);
            tagIcon.setImageDrawable(GlobalApplication.getApplication().getResources().getDrawable(R.drawable.episode_hot));
        } else if ("vplay".equals(episode.getAction_template())) {
            tagIcon.setVisibility(View.VISIBLE);
            tagIcon.setImageDrawable(GlobalApplication.getApplication().getResources().getDrawable(R.drawable.episode_preview));
        } else {
            tagIcon.setVisibility(View.GONE);
        }

    }

    public abstract void bind(EpisodesPageInfo.EpisodeData.Episode episode, EpisodeAdapter adapter, EpisodeView.OnCurrentPlayEpisodeInitCallback initCallback);
}
