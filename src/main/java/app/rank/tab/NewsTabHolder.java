/*
 * Renders one tab of the news column. bind copies the item's name and key and applies the selected
 * look, and isPlaying compares that key with the adapter's playingId. updateSelectedState uses the
 * selector drawable for a selected tab and a separate text color for a playing tab that is not
 * selected. updateTextState uses a flat background color instead. In no-focus mode bind follows up
 * with those flat colors.
 */
package app.rank.tab;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.common.focus.ItemViewHolder;

import tv.fun.orange.R;
import tv.fun.orange.base.bean.NewsTabBean;
import tv.fun.orange.commonres.holder.PlayerItemHolder;
import tv.fun.orange.commonres.widget.TvRelativeLayout;
import tv.fun.orange.media.constants.MediaConstant;
import app.core.AppConfig;

public class NewsTabHolder extends ItemViewHolder implements PlayerItemHolder {
    public TextView titleView;
    public TvRelativeLayout contentLayout;

    public int unselectedTextColor;
    public int selectedTextColor;
    public int playingTextColor;
    public int selectedBgColor;

    public String itemName;
    public String itemKey;
    public NewsTabAdapter adapter;

    public NewsTabHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.tv_news_home_tab_item);
        contentLayout = (TvRelativeLayout)itemView.findViewById(R.id.rl_new_home_tab_content);

        // Colors are resolved once per holder, so the state methods only swap values.
        unselectedTextColor = itemView.getResources().getColor(R.color.font_color_alpha_40);
        selectedTextColor = itemView.getResources().getColor(R.color.white_255);
        selectedBgColor = itemView.getResources().getColor(R.color.font_color_alpha_8);
        playingTextColor = itemView.getContext().getResources().getColor(R.color.retrieve_top_tab_ok_color);

    }

    public void bind(NewsTabBean.NewsTabData.NewsTabItem item, NewsTabAdapter adapter) {
        itemName = item.getName();
        // The key is the topic id for topic templates and the URL otherwise; the adapter's
        // playingId has to equal it for the tab to count as playing.
        if (MediaConstant.isTopicTemplate(item.getAction_template())) {
            itemKey = item.getTopic_id();
        } else {
            itemKey = item.getUrl();
        }

        this.adapter = adapter;
        titleView.setText(itemName);
        updateSelectedState(item.isSelected());
        // Runs after updateSelectedState, so in no-focus mode the flat background color replaces
        // the selector drawable. A playing tab gets the plain selected or unselected color here.
        if (AppConfig.noFocusMode) {
            if (item.isSelected()) {
                titleView.setTextColor(selectedTextColor);
                contentLayout.setBackgroundColor(selectedBgColor);
            } else {
                titleView.setTextColor(unselectedTextColor);
                contentLayout.setBackgroundDrawable(null);
            }
        }

    }

    /**
     * A playing tab is drawn exactly like a selected one here, and hasFocus does not affect the
     * result.
     */
    public void updateTextState(boolean hasFocus, boolean selected) {
        int textColor;

        if(isPlaying()) {
            textColor = selectedTextColor;
            contentLayout.setBackgroundColor(selectedBgColor);
        } else if (selected){
            textColor = selectedTextColor;
            contentLayout.setBackgroundColor(selectedBgColor);
        } else {
            textColor = unselectedTextColor;
            contentLayout.setBackgroundDrawable(null);
        }
        titleView.setTextColor(textColor);
    }

    /**
     * Selection wins over playing: a selected tab uses the selector and the selected color whether
     * or not it plays, and an unselected playing tab gets only the playing color.
     */
    public void updateSelectedState(boolean selected) {
        int textColor;
        if(isPlaying()) {
            if (selected){
                textColor = selectedTextColor;
                contentLayout.setBackgroundResource(R.drawable.news_left_tab_selector);
            }else{
                textColor = playingTextColor;
                contentLayout.setBackgroundDrawable(null);
            }
        } else if (selected){
            textColor = selectedTextColor;
            contentLayout.setBackgroundResource(R.drawable.news_left_tab_selector);
        } else {
            textColor = unselectedTextColor;
            contentLayout.setBackgroundDrawable(null);
        }
        titleView.setTextColor(textColor);
    }

    /**
     * False until bind has set both a non-empty key and the adapter.
     */
    public boolean isPlaying() {
        if (!TextUtils.isEmpty(itemKey) && adapter != null) {
            return itemKey.equals(adapter.playingId);
        }
        return false;
    }

    @Override
    public void resetItem(boolean isPlaying, boolean hasFocus) {
        updateTextState(isPlaying, hasFocus);
    }

    @Override
    public void refreshPlayingIcon() {

    }

    @Override
    public void setItemPlayStatus() {

    }
}
