/*
 * Backs a RecyclerView with a list of MediaExtend items taken from a RetrieveListObject, creating
 * holders through WaterfallItemFactory by view type and binding each item to its position. The
 * view type is fixed for the whole list: the constructor's value wins when positive, otherwise the
 * list's horizontal flag picks one of two defaults. The nested span lookup asks the adapter for
 * each position's span, which is the same constructor value everywhere, so a GridLayoutManager
 * using it gives every item that many spans.
 */
package app.media.list;

import android.app.Activity;
import android.funsupport.v7.widget.GridLayoutManager;
import android.view.ViewGroup;

import app.waterfall.holder.AnchorRankViewHolder;
import app.waterfall.holder.MediaViewHolder;
import app.common.focus.recycler.BaseRecyclerAdapter;

import java.util.List;

import tv.fun.orange.base.bean.RetrieveListObject;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.waterfall.item.WaterfallItemFactory;

public class MediaListAdapter extends BaseRecyclerAdapter<MediaViewHolder> {
    public Activity activity;
    public List<MediaExtend> items;
    public int spanCount;
    public boolean horizontal = false;
    public int viewType;

    public static class MediaSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        public MediaListAdapter adapter = null;

        public MediaSpanSizeLookup(MediaListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getSpanSize(int position) {
            return this.adapter.getSpanCount(position);
        }
    }

    public MediaListAdapter(Activity activity, int viewType, int spanCount) {
        this.activity = activity;
        this.viewType = viewType;
        this.spanCount = spanCount;
    }

    public int getSpanCount(int position) {
        return this.spanCount;
    }

    public MediaExtend getItem(int position) {
        // Returns null instead of throwing when no data is set or the position is past the end;
        // negative positions are not checked.
        if (this.items != null && position < this.items.size()) {
            return this.items.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (this.viewType > 0) {
            return this.viewType;
        }
        if (this.horizontal) {
            return 5003;
        }
        return 4003;
    }

    /**
     * Replaces the list and orientation together but does not call notifyDataSetChanged.
     */
    public void setData(RetrieveListObject retrieveListObject) {
        this.items = retrieveListObject.getData();
        this.horizontal = retrieveListObject.isHorizontal();
    }

    @Override
    public MediaViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
        return WaterfallItemFactory.INSTANCE.getItem(this.activity, viewType, parent);
    }

    @Override
    public void onBindViewHolder(MediaViewHolder holder, int position) {
        // Rank holders get the position through bindRankedData; every other holder gets it via
        // setSourceType before bind.
        if (holder instanceof AnchorRankViewHolder) {
            ((AnchorRankViewHolder) holder).bindRankedData(this.items.get(position), position);
            return;
        }
        holder.setSourceType(position);
        holder.bind(this.items.get(position));
    }
}
