/*
 * Feeds a grid RecyclerView with MediaExtend items taken from a ListDataObject. Every position
 * shares the single view type and span size given to the constructor. View holders come from
 * WaterfallItemFactory, which is given the activity when one is set and the fragment otherwise.
 * The nested SpanSizeLookup links a GridLayoutManager to getSpanCount so every item takes the same
 * width.
 */
package app.rank.tab;

import android.app.Activity;
import android.funsupport.v7.widget.GridLayoutManager;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import app.common.focus.recycler.BaseRecyclerAdapter;
import app.waterfall.holder.MediaViewHolder;

import java.util.List;

import tv.fun.orange.bean.ListDataObject;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.waterfall.item.WaterfallItemFactory;

public class FragmentWaterfallAdapter extends BaseRecyclerAdapter<MediaViewHolder> {

    public List<MediaExtend> tabItems;
    /**
     * Stays null unless assigned from outside. When set, it takes priority over the fragment when
     * creating holders.
     */
    public Activity attachedActivity;
    public Fragment attachedFragment;
    public int viewType;
    public int spanCount;

    public FragmentWaterfallAdapter(Fragment fragment, int viewType, int spanCount) {
        this.attachedFragment = fragment;
        this.viewType = viewType;
        this.spanCount = spanCount;
    }

    /**
     * Returns null when no data is set or the position is past the end. A negative position still
     * reaches List.get and throws.
     */
    public MediaExtend getMediaItem(int position) {
        if (tabItems != null && position < tabItems.size()) {
            return tabItems.get(position);
        }
        return null;
    }

    public int getSpanCount(int position) {
        return spanCount;
    }

    public void setData(ListDataObject data) {
        // Keeps the list reference from the data object and calls no notify method, so the caller
        // must refresh the view afterwards.
        tabItems = data.getData().getItems();
    }

    @Override
    public MediaViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
        if (attachedActivity != null) {
            return WaterfallItemFactory.INSTANCE.getItem(attachedActivity, viewType, parent);
        }
        return WaterfallItemFactory.INSTANCE.getItem(attachedFragment, viewType, parent);
    }

    @Override
    public void onBindViewHolder(MediaViewHolder holder, int position) {
        // The holder's source type receives the adapter position.
        holder.setSourceType(position);
        holder.bind(tabItems.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public int getItemCount() {
        if (tabItems != null) {
            return tabItems.size();
        }
        return 0;
    }

    /**
     * With a grid of 6 spans and spanCount 2, each item takes 2 spans, so each row holds three
     * items.
     */
    public static class SpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        public FragmentWaterfallAdapter adapter = null;

        public SpanSizeLookup(FragmentWaterfallAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getSpanSize(int position) {
            return adapter.getSpanCount(position);
        }
    }
}
