/*
 * setData stores the list, row type and item style, and binding passes each position with its
 * item. setData does not notify the adapter, so the caller must trigger the refresh.
 */
package app.home.section.tab.content;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import app.common.focus.recycler.BaseRecyclerAdapter;
import app.waterfall.holder.TabContentItemHolder;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.waterfall.R;

/**
 * The posters under the selected tab of a tab row (TabFollowHolder).
 */
public class TabContentAdapter extends BaseRecyclerAdapter<TabContentItemHolder> {
    public List<MediaExtend> items;
    public int sourceType;
    public int itemStyle;

    /** Shows the given list (kept by reference), for a row of the given type and item style. */
    public void setData(List<MediaExtend> items, int sourceType, int itemStyle) {
        this.items = items;
        this.sourceType = sourceType;
        this.itemStyle = itemStyle;
    }

    public MediaExtend getItem(int position) {
        // Bounds-checked so that a stale position after the list shrinks gives null instead of an
        // exception.
        return items == null || position < 0 || position >= items.size() ? null : items.get(position);
    }

    @Override
    public TabContentItemHolder doCreateViewHolder(ViewGroup parent, int viewType) {
        // Type and style are copied into the holder only at creation. Recycled holders keep the
        // values set when they were made, so a later setData with a new style reaches only holders
        // created after it.
        TabContentItemHolder holder = new TabContentItemHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.app_waterfall_item_poster_layout, parent, false), viewType);
        holder.setSourceType(sourceType);
        holder.setItemStyle(itemStyle);
        return holder;
    }

    @Override
    public void onBindViewHolder(TabContentItemHolder holder, int position) {
        holder.setPosition(position);
        holder.bind(getItem(position));
    }

    @Override
    public int getItemCount() {
        // Counts the shared list directly, so edits the owner makes to it show only after the next
        // notify.
        return items == null ? 0 : items.size();
    }
}
