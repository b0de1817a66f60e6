/*
 * Adapter for the tab-ordering list, building a TabItemViewHolder per tab through
 * BaseRecyclerAdapter's doCreateViewHolder. The tab list is stored as the caller's own reference,
 * so the adapter sees later changes to it.
 */
package app.tabs.select;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import app.common.focus.recycler.BaseRecyclerAdapter;

import tv.fun.orange.R;
import tv.fun.orange.base.bean.HomeTabDataObject;

public class TabSelectAdapter extends BaseRecyclerAdapter<TabItemViewHolder> {
    public LayoutInflater inflater;
    public List<HomeTabDataObject.TabData> tabs;

    public TabSelectAdapter(Context context, List<HomeTabDataObject.TabData> tabs) {
        inflater = LayoutInflater.from(context);
        this.tabs = tabs;
    }


    @Override
    public TabItemViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.app_tab_select_order_layout, parent, false);
        return new TabItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TabItemViewHolder holder, int position) {
        holder.bind(tabs.get(position));
    }

    @Override
    public int getItemCount() {
        // A null or empty list both give 0 rows.
        if (tabs == null || tabs.size() == 0) {
            return 0;
        }
        return tabs.size();
    }

    /**
     * Matches on type rather than object identity and returns the first match. For types [a, b,
     * c], a tab of type b gives 1, and no match gives -1. Both tabs and the given tab's type must
     * be non-null.
     */
    public int indexOf(HomeTabDataObject.TabData tab) {
        for (int i = 0; i < tabs.size(); i++) {
            if (tab.getType().equals(tabs.get(i).getType())) {
                return i;
            }
        }
        return -1;
    }

}
