/*
 * Holds one row of a special list: a title whose text color shows focus and whether the row is the
 * one playing. bindItem stores the title and a key (playUrl), keeps the adapter, and then sets the
 * starting color. isPlaying compares that key with the adapter's currentKey. Later focus changes
 * arrive through resetItem, which forwards to updateFocus. When AppConfig.disableItemFocus is set,
 * the row cannot take focus, and bindItem picks the color from the item's selected flag instead.
 */
package e.a.e.a0.p.playlist;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.common.focus.ItemViewHolder;

import tv.fun.orange.R;
import tv.fun.orange.base.bean.NewsTabBean;
import tv.fun.orange.commonres.holder.PlayerItemHolder;
import tv.fun.orange.media.constants.MediaConstant;
import app.core.AppConfig;
import app.net.url.UrlBuilder;

public class SpecialListHolder extends ItemViewHolder implements PlayerItemHolder {

    public TextView titleView;
    public String title;
    public int dimmedColor;
    public int focusedColor;

    public SpecialListAdapter player;

    public int playingColor;
    /**
     * Set only by bindItem, so isPlaying is false for a holder that has never been bound.
     */
    public String playUrl;

    public SpecialListHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.news_special_list_item_title);
        titleView.setHorizontalFadingEdgeEnabled(false);
        dimmedColor = itemView.getContext().getResources().getColor(R.color.font_color_alpha_70);
        focusedColor = itemView.getContext().getResources().getColor(R.color.font_color_alpha_100);
        playingColor = itemView.getResources().getColor(R.color.recommend_play_list_tv_selected_color);

        if (AppConfig.disableItemFocus) {
            itemView.setFocusable(false);
            itemView.setFocusableInTouchMode(false);
        }
    }

    public void bindItem(NewsTabBean.NewsTabData.NewsTabItem item, SpecialListAdapter adapter) {
        title = item.getName();
        // Keyed as SpecialListAdapter.getItemKey keys it: topic items by their topic URL.
        if (MediaConstant.isTopicTemplate(item.getAction_template())) {
            playUrl = app.api.url.UrlBuilder.getTopicUrl(item.getTopic_id());
        } else {
            playUrl = MediaConstant.removePageParam(UrlBuilder.appendParams(item.getUrl(), false, false));
        }
        player = adapter;
        titleView.setText(title);
        // Passing list focused and item unfocused gives playingColor for the playing row and
        // dimmedColor for any other row.
        updateFocus(true, false);
        itemView.setBackgroundDrawable(null);
        // This runs after updateFocus, so the selected flag overrides the focus-based color when
        // item focus is disabled.
        if (AppConfig.disableItemFocus) {
            if (item.isSelected()) {
                titleView.setTextColor(focusedColor);
            } else {
                titleView.setTextColor(dimmedColor);
            }
        }
    }

    // The playing item keeps its highlight color unless both the list and the item have focus
    public void updateFocus(boolean isListFocused, boolean isItemFocused) {
        Log.d("SpecialListHolder", "listFocus:" + isListFocused +", itemFocus:" + isItemFocused);
        int color;
        if (isPlaying()) {
            if (isItemFocused && isListFocused) {
                color = focusedColor;
            } else {
                color = playingColor;
            }
        } else {
            if (isItemFocused) {
                color = focusedColor;
            } else {
                color = dimmedColor;
            }
        }
        titleView.setTextColor(color);
    }

    public boolean isPlaying() {
        // An empty key or a missing adapter counts as not playing, so such rows never get
        // playingColor.
        return !TextUtils.isEmpty(playUrl) && null != player && playUrl.equals(player.currentKey);
    }

    @Override
    public void refreshPlayingIcon() {

    }

    @Override
    public void setItemPlayStatus() {
        // no op
    }

    @Override
    public void resetItem(boolean isListFocused, boolean isItemFocused) {
        // Rebinding is not needed here, because the color depends only on the stored key and the
        // two focus flags.
        updateFocus(isListFocused, isItemFocused);
    }
}
