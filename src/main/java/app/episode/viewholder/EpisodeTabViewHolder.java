/*
 * Holds one episode tab's text view and the tab data bound to it, and switches the text between
 * selected and unselected colours for the tab adapter.
 */
package app.episode.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.common.focus.ItemViewHolder;
import app.episode.model.EpisodeTabData;
import app.partner.AppType;

import tv.fun.orange.playerview.R;
import tv.fun.orange.playerview.uicontroller.episode.EpisodeDisplayType;

/**
 * 选集tab viewHolder
 */

public class EpisodeTabViewHolder extends ItemViewHolder {

    public TextView tabText;

    public EpisodeTabData tabData;

    /**
     * Both tab layouts are read through the same text id; the display type is not used here.
     */
    public EpisodeTabViewHolder(View itemView, EpisodeDisplayType type) {
        super(itemView);
        tabText = (TextView) itemView.findViewById(R.id.tv_episode_tab);
    }

    public void bindTab(EpisodeTabData tabData) {
        if (tabData != null) {
            itemView.setVisibility(View.VISIBLE);
            this.tabData = tabData;
            String title = tabData.getTitle();

            // An empty or null title leaves the previous text in place, which a recycled holder
            // may still show.
            if (!TextUtils.isEmpty(title)) {
                tabText.setText(title);
            }

        }
    }

    public void setSelectedStyle(boolean focus) {
        if (focus) {
            if (AppType.isOrangeChild()) {
                tabText.setTextColor(tabText.getResources().getColorStateList(R.color.child_episode_color));
            } else {
                tabText.setTextColor(tabText.getResources().getColorStateList(R.color.rank_channel_selected_color));
            }
        } else {
            tabText.setTextColor(tabText.getResources().getColorStateList(R.color.more_menu_item_unselected_color));
        }
    }

    public EpisodeTabData getTabData() {
        return tabData;
    }

    public void hide() {
        itemView.setVisibility(View.GONE);
    }
}
