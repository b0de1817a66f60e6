/*
 * Presents the items of a RetrieveTabObject as tabs, optionally preceded by a filter header tab at
 * position 0. When hasFilterHeader is true, every position is shifted by one, so the label and tag
 * methods map position n to tabItems[n - 1] and handle 0 on their own.
 */
package app.media.adapter;

import app.common.focus.BaseTabAdapter;

import java.util.List;

import tv.fun.orange.media.bean.RetrieveTabData;
import tv.fun.orange.media.bean.RetrieveTabObject;

public class RetrieveTabAdapter2 extends BaseTabAdapter {

    public List<RetrieveTabData.RetrieveTabItem> tabItems;
    public boolean hasFilterHeader = false;

    @Override
    public int getCount() {

        if (hasFilterHeader)
        {
            // Example: 4 tab items with the header gives 5 tabs.
            return tabItems.size() + 1;
        }
        else
        {
            return tabItems.size();
        }
    }

    @Override
    public String getTabTag(int position) {
        // Shifted for the header, matching getTabLabel when
        // hasFilterHeader is true.
        if (hasFilterHeader)
        {
            if (position == 0)
            {
                return super.getTabTag(position);
            }
            position--;
        }
        // The superclass tag is used for item tabs only when tabItems is null.
        return tabItems != null ? tabItems.get(position).getIcon() : super.getTabTag(position);
    }

    @Override
    public String getTabLabel(int position) {
        if (hasFilterHeader)
        {
            if (position == 0)
            {
                // The header label is a fixed literal, not taken from the tab data.
                return "筛选";
            }
            else
            {
                position--;
            }
        }
        return tabItems.get(position).getName();
    }

    @Override
    public String getTabIconName(int position) {
        // Only the header tab gets this fixed icon string; every other tab, and every tab without
        // a header, gets null.
        return (hasFilterHeader && position == 0) ? "\ue829" : null;
    }

    @Override
    public void setData(Object obj) {

        // Replaces the whole item list; the header flag is left unchanged.
        tabItems = ((RetrieveTabObject)obj).getData().getItems();
    }

    /**
     * Overridden with an empty body, so a call here causes no refresh from this class.
     */
    @Override
    public void notifyDataSetChanged() {
    }
}
