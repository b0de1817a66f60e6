/*
 * Wraps one episode cell. The constructor looks up the poster, label, title, subtitle and mask
 * children, then sets title padding, gravity and subtitle visibility once per view type.
 * EpisodeAdapter creates it, then calls bind for each real episode or hide for a padding slot.
 * bind fills the text according to displayStyle, colours the current-play episode and notifies the
 * callback, then shows a badge. The holder registers itself as the item view's click and focus
 * listener.
 */
package app.episode.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.GlobalApplication;
import app.common.image.ImageLoadUtils;
import app.common.focus.ItemViewHolder;

import tv.fun.orange.commonres.widget.RoundImageView;
import tv.fun.orange.media.bean.EpisodesPageInfo;
import tv.fun.orange.player.R;
import tv.fun.orange.player.ui.episode.ControlView;

public class EpisodeViewHolder extends ItemViewHolder {
    public TextView titleView;
    public TextView subtitleView;
    public TextView label;
    public RoundImageView poster;
    public ImageView maskView;
    public Context context;
    public int widePadding;
    public int narrowPadding;

    public EpisodeViewHolder(Context context, View itemView, int viewType) {
        super(itemView);
        // Tagging the view with its holder lets code that only has the view reach the holder.
        itemView.setTag(this);
        this.context = context;
        poster = (RoundImageView) itemView.findViewById(R.id.poster);
        label = (TextView) itemView.findViewById(R.id.label);
        titleView = (TextView) itemView.findViewById(R.id.tv_cell);
        subtitleView = (TextView) itemView.findViewById(R.id.tv_sub_cell);
        maskView = (ImageView) itemView.findViewById(R.id.tv_cell_mask);
        widePadding = GlobalApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dimen_28px);
        narrowPadding = GlobalApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dimen_16px);
        // The IMG type matches no case, so its views keep the padding and gravity from the image
        // layout.
        switch (viewType) {
            case EpisodeAdapter.SHOW_NAME_EPISODE:
            case EpisodeAdapter.SHOW_NAME_EPISODE_END:
                titleView.setPadding(widePadding, 0, widePadding, 0);
                titleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setHorizontalFadingEdgeEnabled(false);
                break;
            case EpisodeAdapter.NORMAL_EPISODE:
            case EpisodeAdapter.NORMAL_EPISODE_END:
                subtitleView.setVisibility(View.GONE);
                titleView.setPadding(narrowPadding, 0, narrowPadding, 0);
                titleView.setGravity(Gravity.CENTER);
                break;
        }

        // This runs for every type, so each inflated layout must contain the tv_cell title view.
        titleView.setHorizontalFadingEdgeEnabled(false);
        itemView.setOnClickListener(this);
        itemView.setOnFocusChangeListener(this);
    }
    public View getItemView(){
        return itemView;
    }

    public void hide() {
        itemView.setVisibility(View.GONE);
    }

    public boolean requestItemFocus() {
        return itemView.requestFocus();
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
        // The subtitle is GONE for number-only cells, so only visible subtitles are recoloured.
        if (subtitleView != null && subtitleView.getVisibility() == View.VISIBLE) {
            subtitleView.setTextColor(color);
        }
    }
    public void setTitleColors(ColorStateList color) {
        titleView.setTextColor(color);
        if (subtitleView != null && subtitleView.getVisibility() == View.VISIBLE) {
            subtitleView.setTextColor(color);
        }
    }

    public void bind(EpisodesPageInfo.EpisodeData.Episode episode, int _pos, String displayStyle, String showName, int total, ControlView.CurrentPlayInitCallbackImpl const_listener) {
        // Recycled holders may have been hidden as padding slots, so visibility is restored on
        // every bind.
        itemView.setVisibility(View.VISIBLE);
        // Cleared first because the badge chain below has no final else; a recycled cell would
        // otherwise keep a previous badge.
        maskView.setVisibility(View.GONE);
        // Stores the data position, which in DOUBLE mode is the remapped episode index rather than
        // the adapter position.
        itemView.setTag(R.integer.recycler_view_position,_pos);
        String num = episode.getNum();
        if ("txt".equals(displayStyle)) {
            subtitleView.setText(episode.getName());
            titleView.setText(String.format(GlobalApplication.getApplication().getResources().getString(R.string.episode_num), num));
        } else if ("common".equals(displayStyle)) {
            titleView.setText(num);
        } else {
            // Any style other than txt or common shows the still image, a numbered label and the
            // episode name.
            ImageLoadUtils.loadImageSimple(context, poster, episode.getStill());
            label.setText(String.format(GlobalApplication.getApplication().getResources().getString(R.string.episode_num), num));
            titleView.setText(episode.getName());
        }
        if (episode.isCurrentPlay()) {
            if ("img_txt".equals(displayStyle)) {
                setTitleColors(GlobalApplication.getApplication().getResources().getColorStateList(R.color.app_current_play_title_text_color));
            }else{
                // Any style other than img_txt, including unknown styles drawn with the image
                // layout, uses a fixed ARGB colour for the current episode.
                setTitleColor(0xccff4a20);
            }
            if (const_listener != null) {
                const_listener.onRedTextView(itemView, _pos, this);
            }
        } else {
            if ("img_txt".equals(displayStyle)) {
                setTitleColors(GlobalApplication.getApplication().getResources().getColorStateList(R.color.app_waterfall_title_text_color));
            } else
                setTitleColors(GlobalApplication.getApplication().getResources().getColorStateList(R.color.text_color_40_to_100));
        }

        // At most one badge shows, chosen in the order VIP, then pay, then preview for the vplay
        // action template.
        if (episode.isShowVip()) {
            maskView.setVisibility(View.VISIBLE);
            maskView.setImageDrawable(GlobalApplication.getApplication().getResources().getDrawable(R.drawable.episode_vip));
        } else if (episode.isShowPay()) {
            maskView.setVisibility(View.VISIBLE);
            maskView.setImageDrawable(GlobalApplication.getApplication().getResources().getDrawable(R.drawable.app_tag_pay));
        }else if("vplay".equals(episode.getAction_template())){
            maskView.setVisibility(View.VISIBLE);
            maskView.setImageDrawable(GlobalApplication.getApplication().getResources().getDrawable(R.drawable.episode_preview));
        }
    }

}
