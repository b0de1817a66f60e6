/*
 * Grid adapter for a list of MediaExtend items in which every position uses the same view type,
 * the layoutType given at construction. WaterfallItemFactory builds the holder for that type, and
 * each holder binds its own item. MediaSpanSizeLookup gives every position the adapter's span
 * count as its span size: 3 for layout type 5001 and 4 otherwise.
 */
package app.media.waterfall;

import android.app.Activity;
import android.funsupport.v7.widget.GridLayoutManager;
import android.view.ViewGroup;

import app.common.focus.recycler.BaseRecyclerAdapter;
import app.waterfall.holder.MediaViewHolder;

import java.util.List;

import tv.fun.orange.commonres.widget.recyclerview.BaseViewHolder;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.waterfall.item.WaterfallItemFactory;

public class MediaWaterfallAdapter extends BaseRecyclerAdapter<MediaViewHolder> {

    public List<MediaExtend> mediaList;

    public Activity activity;

    public int layoutType;

    public static class MediaSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        public MediaWaterfallAdapter adapter = null;

        public MediaSpanSizeLookup(MediaWaterfallAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getSpanSize(int position) {
            // Every position gets the same span size, so in a grid whose span count equals
            // getSpanCount each item takes a whole row.
            return adapter.getSpanCount();
        }
    }

    public MediaWaterfallAdapter(Activity activity, int layoutType) {
        this.activity = activity;
        this.layoutType = layoutType;
    }

    public MediaExtend getItem(int  position) {
        // A null list, or a position at or beyond the list size, returns null.
        if(mediaList != null && mediaList.size() > position) {
            return mediaList.get(position);
        }
        return null;
    }

    // 布局类型5001占3列，其余占4列
    public int getSpanCount() {
        if (5001 == layoutType) {
            return 3;
        } else {
            return 4;
        }
    }

    @Override
    public int getItemCount() {
        return mediaList == null ? 0 : mediaList.size();
    }

    @Override
    public MediaViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
        return WaterfallItemFactory.INSTANCE.getItem(activity, viewType, parent);
    }

    @Override
    public void onBindViewHolder(MediaViewHolder holder, final int position) {
        // This reads the list directly, unlike getItem, because only positions below getItemCount
        // are bound.
        holder.bind(mediaList.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // With a single view type, the factory is always asked for layoutType; for example, it
        // gets 5001 for every item.
        return layoutType;
    }

    public void setData(List<MediaExtend> resultList) {
        // Only the reference is swapped, and no change notification is sent here.
        this.mediaList = resultList;
    }

    @Override
    public void setOnItemClickListener(BaseViewHolder.OnItemClickListener onItemClickListener) {
        super.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public void setOnItemSelectedListener(BaseViewHolder.OnItemSelectedListener onItemSelectedListener) {
        super.setOnItemSelectedListener(onItemSelectedListener);
    }
}
