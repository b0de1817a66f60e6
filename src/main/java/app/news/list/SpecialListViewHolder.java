/*
 * Shows one special entry's title and colors it by whether the entry is current and by focus. bind
 * stores the entry's key and the adapter, sets the text, and applies the unfocused color.
 * resetItem, from PlayerItemHolder, reruns the color choice when list or item focus changes. With
 * AppConfig.focusDisabled, the item cannot take focus, and bind colors it by the entry's selected
 * flag instead.
 */
package app.news.list;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.common.focus.ItemViewHolder;
import app.core.AppConfig;
import app.net.url.UrlBuilder;

import tv.fun.orange.R;
import tv.fun.orange.base.bean.NewsTabBean;
import tv.fun.orange.commonres.holder.PlayerItemHolder;
import tv.fun.orange.media.constants.MediaConstant;

public class SpecialListViewHolder extends ItemViewHolder implements PlayerItemHolder {

    public TextView title;
    public SpecialListAdapter adapter;
    public String name;
    public String mediaKey;
    public int dimColor;
    public int focusColor;
    public int normalColor;

    public SpecialListViewHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.news_special_list_item_title);
        title.setHorizontalFadingEdgeEnabled(false);
        // dimColor is for entries that are neither playing nor focused, normalColor for the
        // playing entry without full focus, and focusColor for the focused entry.
        dimColor = itemView.getContext().getResources().getColor(R.color.font_color_alpha_40);
        focusColor = itemView.getContext().getResources().getColor(R.color.font_color_alpha_100);
        normalColor = itemView.getResources().getColor(R.color.font_color_alpha_80);
        if (AppConfig.focusDisabled) {
            itemView.setFocusable(false);
            itemView.setFocusableInTouchMode(false);
        }
    }

    public void bind(NewsTabBean.NewsTabData.NewsTabItem item, SpecialListAdapter adapter) {
        name = item.getName();
        // Built the same way as SpecialListAdapter.getKey, so the playing topic matches currentKey.
        if (MediaConstant.isTopicTemplate(item.getAction_template())) {
            mediaKey = app.api.url.UrlBuilder.getTopicUrl(item.getTopic_id());
        } else {
            mediaKey = MediaConstant.removePageParam(UrlBuilder.appendParams(item.getUrl(), false, false));
        }
        this.adapter = adapter;
        title.setText(name);
        updateFocusState(true, false);
        // Clears any background the reused view carried from an earlier state.
        itemView.setBackgroundDrawable(null);
        // Runs after updateFocusState and overrides the color it chose.
        if (AppConfig.focusDisabled) {
            if (item.isSelected()) {
                title.setTextColor(focusColor);
            } else {
                title.setTextColor(dimColor);
            }
        }
    }

    public void updateFocusState(boolean listFocus, boolean hasFocus) {
        Log.d("SpecialListHolder", "listFocus:" + listFocus + ", itemFocus:" + hasFocus);
        int color;
        // A playing entry gets focusColor only when both the item and the list have focus, and
        // normalColor otherwise. Any other entry gets focusColor when the item has focus, whatever
        // the list focus, and dimColor otherwise. For example, a playing item focused while the
        // list is not focused gets normalColor.
        if (isPlaying()) {
            if (hasFocus && listFocus) {
                color = focusColor;
            } else {
                color = normalColor;
            }
        } else {
            if (hasFocus) {
                color = focusColor;
            } else {
                color = dimColor;
            }
        }
        title.setTextColor(color);
    }

    @Override
    public void resetItem(boolean listFocus, boolean hasFocus) {
        updateFocusState(listFocus, hasFocus);
    }

    @Override
    public void refreshPlayingIcon() {
    }

    @Override
    public void setItemPlayStatus() {
        return;
    }

    public boolean isPlaying() {
        // False before the first bind, when adapter is null, and false when the key is empty; true
        // only when mediaKey equals the adapter's currentKey.
        return !TextUtils.isEmpty(mediaKey)
                && adapter != null
                && mediaKey.equals(adapter.currentKey);
    }
}
