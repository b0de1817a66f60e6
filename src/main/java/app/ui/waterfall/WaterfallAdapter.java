/*
 * Feeds a grid RecyclerView with MediaExtend items for an activity. setData sets the list, the
 * single view type and the span size together, and every position uses that type and span. Holders
 * come from WaterfallItemFactory with the activity. The nested SpanSizeLookup passes the span size
 * to a GridLayoutManager.
 */
package app.ui.waterfall;

import android.app.Activity;
import android.funsupport.v7.widget.GridLayoutManager;
import android.view.ViewGroup;

import app.common.focus.recycler.BaseRecyclerAdapter;
import app.waterfall.holder.MediaViewHolder;

import java.util.List;

import tv.fun.orange.commonres.widget.recyclerview.BaseViewHolder;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.waterfall.item.WaterfallItemFactory;

public class WaterfallAdapter extends BaseRecyclerAdapter<MediaViewHolder> {

    public List<MediaExtend> mediaList;
    public Activity activity;
    public int viewType;
    public int spanCount;

    public WaterfallAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns null when no list is set or the position is past the end.
     */
    public MediaExtend getMediaItem(int position) {
        if (mediaList != null && mediaList.size() > position) {
            return mediaList.get(position);
        }
        return null;
    }

    public int getSpanCount(int position) {
        return spanCount;
    }

    /**
     * Replaces all three values at once without notifying, so the caller must refresh the view
     * afterwards. Until the first call, the view type and span count are 0.
     */
    public void setData(List<MediaExtend> mediaList, int type, int spanCount) {
        this.mediaList = mediaList;
        this.viewType = type;
        this.spanCount = spanCount;
    }

    @Override
    public MediaViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
        return WaterfallItemFactory.INSTANCE.getItem(activity, viewType, parent);
    }

    @Override
    public void onBindViewHolder(MediaViewHolder holder, int position) {

        holder.bind(mediaList.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public int getItemCount() {
        if (mediaList == null) {
            return 0;
        }
        return mediaList.size();
    }

    /**
     * These three overrides only delegate to BaseRecyclerAdapter.
     */
    @Override
    public void setOnFocusChangeListener(BaseViewHolder.OnFocusChangeListener listener) {
        super.setOnFocusChangeListener(listener);
    }

    @Override
    public void setOnItemClickListener(BaseViewHolder.OnItemClickListener listener) {
        super.setOnItemClickListener(listener);
    }

    @Override
    public void setOnItemSelectedListener(BaseViewHolder.OnItemSelectedListener listener) {
        super.setOnItemSelectedListener(listener);
    }

    /**
     * Every position spans spanCount. With a 4-span grid and spanCount 1, four items fit in each
     * row.
     */
    public static class SpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        public WaterfallAdapter adapter = null;

        public SpanSizeLookup(WaterfallAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getSpanSize(int position) {
            return adapter.getSpanCount(position);
        }
    }
}
