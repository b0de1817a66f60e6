/*
 * Feeds a TvTabScroller with tab items from a list set by setData, binding each item into a
 * TabItem holder of one fixed view type. When AppConfig.tabClickEnabled is on, a tap on a holder
 * is forwarded to the registered listener with the position the holder was bound at. reorderTabs
 * rearranges that same list in place, so the list passed to setData changes too.
 */
package tv.fun.orange.ui.home;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.core.AppConfig;
import app.waterfall.holder.MediaViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.fun.orange.R;
import tv.fun.orange.media.bean.RetrieveTabData;
import tv.fun.orange.waterfall.item.TabItem;
import tv.fun.orange.widget.tab.TvTabScroller;

public class RetrieveTabAdapter extends TvTabScroller.TabAdapter {
    public List<RetrieveTabData.RetrieveTabItem> items;
    public Activity activity;
    public OnRetrieveTabClickListener clickListener;

    public RetrieveTabAdapter(Activity activity) {
        this.activity = activity;
    }

    public interface OnRetrieveTabClickListener {
        void onRetrieveTabClick(int position);
    }

    public RetrieveTabData.RetrieveTabItem getItem(int position) {
        if (items != null && position >= 0 && position < items.size()) {
            return items.get(position);
        }

        return null;
    }

    public void setClickListener(OnRetrieveTabClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Moves the named tabs to just after the first item, or after the second when firstTab names
     * it, and returns the names actually moved joined with commas. It returns an empty string when
     * no names are given or there are fewer than two items. Example: items A,B,C,D, no firstTab
     * and names C,X,D: X is dropped, C and D are taken out and reinserted at index 1, giving
     * A,D,C,B and the result "C,D".
     */
    public String reorderTabs(String firstTab, String... tabs) {
        String retStr = "";
        if (tabs != null && tabs.length > 0 && items != null && items.size() > 1) {
            Map<String, RetrieveTabData.RetrieveTabItem> itemMap = new HashMap<>();
            int start = 1;
            if (!TextUtils.isEmpty(firstTab) && firstTab.equals(items.get(1).getName())) {
                start = 2;
            }

            // The item at index 0, and a pinned second item, never enter the map, so they are
            // never moved.
            for (int i = start; i < items.size(); i++) {
                RetrieveTabData.RetrieveTabItem item = items.get(i);
                itemMap.put(item.getName(), item);
            }

            List<String> difList = new ArrayList<>(Arrays.asList(tabs));
            for (int i = 0; i < tabs.length; i++) {
                RetrieveTabData.RetrieveTabItem item = itemMap.get(tabs[i]);
                if (item == null) {
                    difList.remove(tabs[i]);
                } else {
                    items.remove(item);
                }
            }

            for (int i = 0; i < difList.size(); i++) {
                RetrieveTabData.RetrieveTabItem item = itemMap.get(difList.get(i));
                if (item != null) {
                    // Each insert goes to index start, ahead of the last one; e.g. names "a,b" end up
                    // as b then a.
                    items.add(start, item);
                }
                if (i == 0) {
                    retStr += difList.get(i);
                } else {
                    retStr += "," + difList.get(i);
                }
            }
        }

        return retStr;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }


    public void setData(List<RetrieveTabData.RetrieveTabItem> items) {
        this.items = items;
    }

    @Override
    public MediaViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.home_retrieve_tab_item_layout, parent, false);
        // The same 3102 is returned by getItemViewType, so all tabs share one view type.
        final TabItem vh = new TabItem(v, 3102);
        vh.setActivity(activity);
        return vh;
    }

    @Override
    public void onBindViewHolder(MediaViewHolder holder, final int position) {
        // The listener captures the position at bind time and reports that value until the holder
        // is bound again.
        holder.bind(items.get(position));

        if (AppConfig.tabClickEnabled) {
            ((TabItem) holder).setClickListener(new TabItem.OnRetrieveTabClickListener() {
                @Override
                public void onRetrieveTabClick() {
                    if (clickListener != null) {
                        clickListener.onRetrieveTabClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 3102;
    }
}
