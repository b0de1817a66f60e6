/*
 * Holds one row of the tab-ordering list. It shows the tab title in the current language and a
 * lock marker when the tab is switched off. Four methods let the caller pick which of the left and
 * right icons are visible.
 */
package app.tabs.select;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import tv.fun.orange.R;
import tv.fun.orange.base.bean.HomeTabDataObject;
import tv.fun.orange.commonres.widget.recyclerview.BaseViewHolder;

public class TabItemViewHolder extends BaseViewHolder {
    public TextView titleView;
    public View selectView;

    public View leftIconView;
    public View rightIconView;

    public TabItemViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.tab_title);
        selectView = itemView.findViewById(R.id.tab_select);
        leftIconView = itemView.findViewById(R.id.left_icon);
        rightIconView = itemView.findViewById(R.id.right_icon);
    }

    public void bind(HomeTabDataObject.TabData tab) {
        String locateLanguage = Locale.getDefault().getLanguage();
        // Only a default language of "en" (any case) tries the English name, and it falls back to
        // name when that is empty. Every other language uses name directly.
        String title = locateLanguage.equalsIgnoreCase("en")?(!TextUtils.isEmpty(tab.getEng_name()) ? tab.getEng_name(): tab.getName()):tab.getName();
        titleView.setText(title);

        // Only an is_off of exactly 1 shows the lock; any other value hides the marker.
        if (tab.getIs_off() == 1) {
            selectView.setVisibility(View.VISIBLE);
            selectView.setBackgroundResource(R.drawable.tab_lock_icon);
        }else
            selectView.setVisibility(View.GONE);
    }

    /**
     * Each icon method sets both views, so state left over from a recycled row is always
     * overwritten.
     */
    public void hideIcons() {
        leftIconView.setVisibility(View.GONE);
        rightIconView.setVisibility(View.GONE);
    }

    public void showLeftIcon() {
        leftIconView.setVisibility(View.VISIBLE);
        rightIconView.setVisibility(View.GONE);
    }

    public void showRightIcon() {
        leftIconView.setVisibility(View.GONE);
        rightIconView.setVisibility(View.VISIBLE);
    }

    public void showBothIcons() {
        leftIconView.setVisibility(View.VISIBLE);
        rightIconView.setVisibility(View.VISIBLE);
    }

}
