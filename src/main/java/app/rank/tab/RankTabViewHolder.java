/*
 * View holder for one rank tab. It colours its title from two states: whether the item is
 * selected, and whether its URL equals the adapter's playingUrl. bind copies the name and URL,
 * keeps the adapter and applies the colour; isPlaying returns false until bind has run.
 * setTabSelected works out the playing state itself, setTabStatus takes both flags from the
 * caller, and resetItem sends player-driven refreshes to updateTextColor. A playing tab uses
 * selectedColor, a selected tab that is not playing uses normalColor, and every other case uses
 * the rank_data_item_color state list.
 */
package app.rank.tab;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.common.focus.ItemViewHolder;

import tv.fun.orange.R;
import tv.fun.orange.commonres.holder.PlayerItemHolder;
import tv.fun.orange.commonres.widget.TvRelativeLayout;
import tv.fun.orange.media.bean.RetrieveTabData;

public class RankTabViewHolder extends ItemViewHolder implements PlayerItemHolder {
    public String url;

    public String name;

    public View itemView;

    public TextView titleView;

    public int selectedColor, normalColor;
    public RankTabAdapter adapter;

    public TvRelativeLayout contentLayout;

    public RankTabViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        titleView = itemView.findViewById(R.id.tv_rank_home_tab_item);
        contentLayout = itemView.findViewById(R.id.rl_rank_home_tab_content);
        selectedColor = itemView.getResources().getColor(R.color.rank_channel_selected_color);
        normalColor = Color.parseColor("#4DFFFFFF");
        // This second assignment replaces the parsed value, so normalColor ends up as the white
        // colour resource.
        normalColor = itemView.getResources().getColor(R.color.white);

    }

    public void bind(RetrieveTabData.RetrieveTabItem item, RankTabAdapter adapter) {
        this.name = item.getName();
        this.url = item.getUrl();
        // The adapter is stored before setTabSelected runs, because isPlaying reads playingUrl
        // through it.
        this.adapter = adapter;

        titleView.setText(this.name);
        setTabSelected(item.isSelected());
    }

    /**
     * used to change the font color
     * @param isPlaying tab之前发生过点击
     * @param hasFocus 光标在当前tab上
     */
    public void updateTextColor(boolean isPlaying, boolean hasFocus) {
        // When focused and isPlaying is true, nothing is set and the title keeps its current
        // colour. When not focused, both branches below do the same thing, so the result depends
        // only on this holder's own isPlaying(), not on the argument.
        if (hasFocus) {
            if (!isPlaying) {
                titleView.setTextColor(itemView.getResources().getColorStateList(R.color.rank_data_item_color));
            }
        } else {
            if (isPlaying) {
                if (isPlaying()) {
                    titleView.setTextColor(selectedColor);
                } else {
                    titleView.setTextColor(itemView.getResources().getColorStateList(R.color.rank_data_item_color));
                }
            } else {
                if (isPlaying()) {
                    titleView.setTextColor(selectedColor);
                } else {
                    titleView.setTextColor(itemView.getResources().getColorStateList(R.color.rank_data_item_color));
                }
            }
        }
    }


    public void setTabSelected(boolean isSelected) {
        Log.e("==RankTabViewHolder==", "==setTabStatus==tabSelected:" + isSelected + " ,isPlaying:" + isPlaying());
        if (isSelected) {
            if (isPlaying()) {
                // the selected tab is playing
                if (itemView.isFocused()) {
                    // under focus mode
                    titleView.setTextColor(itemView.getResources().getColorStateList(R.color.rank_data_item_color));
                }else{
                    titleView.setTextColor(selectedColor);
                }
            } else {
                // selected but not playing
                titleView.setTextColor(normalColor);
            }
        } else {
            if (isPlaying()) {
                // playing but not selected
                titleView.setTextColor(selectedColor);
            } else {
                // neither selected nor playing
                titleView.setTextColor(itemView.getResources().getColorStateList(R.color.rank_data_item_color));
            }
        }
    }

    public boolean isPlaying() {
        // An empty URL or a missing adapter gives false. Because equals is called on url, a null
        // playingUrl also gives false.
        return !(TextUtils.isEmpty(this.url) || adapter == null) && url.equals(adapter.playingUrl);
    }

    /**
     * 刷新 playing icon
     */
    @Override
    public void refreshPlayingIcon() {
        // nothing
    }

    /**
     * 设置 item 的播放状态
     */
    @Override
    public void setItemPlayStatus() {
    }

    /**
     * 重置 item 的播放状态
     */
    @Override
    public void resetItem(boolean hasPlayingItem, boolean isFocused) {
        // hasPlayingItem is passed as isPlaying and isFocused as hasFocus.
        this.updateTextColor(hasPlayingItem, isFocused);
    }

    public void setTabStatus(boolean tabSelected, boolean tabPlaying) {
        Log.e("==RankTabViewHolder==", "==setTabStatus==tabSelected:" + tabSelected + " ,tabPlaying:" + tabPlaying);
        // Same colour table as setTabSelected, but the playing state comes from the caller instead
        // of from comparing URLs.
        if (tabSelected) {
            if (tabPlaying) {
                // the selected tab is playing
                if (itemView.isFocused()) {
                    // under focus mode
                    titleView.setTextColor(itemView.getResources().getColorStateList(R.color.rank_data_item_color));
                }else{
                    titleView.setTextColor(selectedColor);
                }
            } else {
                // selected but not playing
                titleView.setTextColor(normalColor);
            }
        } else {
            if (tabPlaying) {
                // playing but not selected
                titleView.setTextColor(selectedColor);
            } else {
                // neither selected nor playing
                titleView.setTextColor(itemView.getResources().getColorStateList(R.color.rank_data_item_color));
            }
        }
    }
}
