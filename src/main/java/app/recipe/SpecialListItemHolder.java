/*
 * A single recipe tab title row. Its two text colors are read once when the holder is built. With
 * focus disabled, the text color shows the tab's selected flag; otherwise focus changes drive the
 * background and scale through updateSelection and resetItem. bind resets the background to
 * unselected because holders are reused for other tabs.
 */
package app.recipe;

import android.view.View;
import android.widget.TextView;

import app.common.focus.ItemViewHolder;
import app.common.focus.ScaleAnimators;
import app.core.AppConfig;
import app.net.url.UrlBuilder;

import tv.fun.orange.R;
import tv.fun.orange.base.bean.NewsTabBean;
import tv.fun.orange.commonres.holder.PlayerItemHolder;

public class SpecialListItemHolder extends ItemViewHolder implements PlayerItemHolder {

    public TextView titleView;

    public String title;

    public int normalColor;
    public int selectedColor;

    public SpecialListItemHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.news_special_list_item_title);
        titleView.setHorizontalFadingEdgeEnabled(false);
        normalColor = itemView.getContext().getResources().getColor(R.color.font_color_alpha_30);
        selectedColor = itemView.getContext().getResources().getColor(R.color.recipe_title_tv_selected_color);
        itemView.getResources().getColor(R.color.white_255);
        // With focus disabled the row can never take focus, so selection has to be shown by text
        // color in bind instead.
        if (AppConfig.focusDisabled) {
            itemView.setFocusable(false);
            itemView.setFocusableInTouchMode(false);
        }
    }

    /**
     * The text color is only set when focus is disabled; otherwise the row keeps whatever color
     * the layout or an earlier bind left.
     */
    public void bind(NewsTabBean.NewsTabData.NewsTabItem aitem, SpecialListAdapter adapter) {
        title = aitem.getName();
        UrlBuilder.appendParams(aitem.getUrl(), false, false);
        titleView.setText(title);
        titleView.setBackgroundResource(R.drawable.recipe_title_unselected_bg);
        itemView.setBackgroundDrawable(null);
        if (AppConfig.focusDisabled) {
            if (aitem.isSelected()) {
                titleView.setTextColor(selectedColor);
            } else {
                titleView.setTextColor(normalColor);
            }
        }
    }

    @Override
    public void setItemPlayStatus() {

    }

    /**
     * The selected background and the scale change both follow focus only; isInTouchMode is
     * ignored.
     */
    public void updateSelection(boolean isInTouchMode, boolean hasFocus) {
        if (hasFocus) {
            titleView.setBackgroundResource(R.drawable.recipe_title_selected_bg);
        } else {
            titleView.setBackgroundResource(R.drawable.recipe_title_unselected_bg);
        }
        ScaleAnimators.scaleNormal(titleView, hasFocus);
    }

    @Override
    public void resetItem(boolean isInTouchMode, boolean hasFocus) {
        updateSelection(isInTouchMode, hasFocus);
    }

    @Override
    public void refreshPlayingIcon() {

    }

}
