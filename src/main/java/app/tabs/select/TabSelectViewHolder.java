/*
 * Tab view wrapper that is not a RecyclerView holder: it inflates its own view and tags that view
 * with itself. Code that holds only the view can therefore recover the tab and its selection.
 * Selection is kept in three places at once: the field, the visibility of the marker, and the
 * view's own selected state.
 */
package app.tabs.select;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Locale;

import tv.fun.orange.R;
import tv.fun.orange.base.bean.HomeTabDataObject;

/**
 * 频道
 */

public class TabSelectViewHolder {
    /**
     * Null until bind; getTabType returns null in that case instead of throwing.
     */
    public HomeTabDataObject.TabData tab;
    public TextView titleView;
    public View selectView;
    public View itemView;
    /**
     * selected starts false; focusable is set true in the constructor, and this class has no
     * setter for it.
     */
    public boolean selected, focusable;


    public TabSelectViewHolder(Context context, ViewGroup parent) {
        // The cast requires the layout's root to be a RelativeLayout.
        itemView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.app_tab_select_layout, parent, false);
        titleView = (TextView) itemView.findViewById(R.id.tab_title);
        selectView = itemView.findViewById(R.id.tab_select);
        itemView.setTag(this);
        focusable = true;
    }

    public HomeTabDataObject.TabData getTab() {
        return tab;
    }

    public String getTabType() {
        return tab != null ? tab.getType() : null;
    }

    public View getItemView() {
        return itemView;
    }

    public boolean isFocusable() {
        return focusable;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        // The marker is shown only while selected and collapsed otherwise.
        selectView.setVisibility(selected ? View.VISIBLE : View.GONE);
        itemView.setSelected(selected);
    }


    public void bind(HomeTabDataObject.TabData tab) {
        this.tab = tab;
        String locateLanguage = Locale.getDefault().getLanguage();
        // Logs the language on every bind.
        Log.i("TabSelectViewHolder", "getTitle, language:"+locateLanguage);
        // Same title rule as the list rows: an "en" language uses the English name unless it is
        // empty.
        String title = locateLanguage.equalsIgnoreCase("en") ? ( (!TextUtils.isEmpty(tab.getEng_name())) ? tab.getEng_name() : tab.getName() ): tab.getName();
        setTitle(title);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
