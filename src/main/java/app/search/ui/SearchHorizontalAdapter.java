/*
 * Shows a list of MediaExtend entries in a RecyclerView, every item using one view type and a
 * SearchAnchorHolder bound to the entry at its position. The item layout is chosen by
 * StrategyConfig.useGlide() each time a holder is created. The listener setters only delegate to
 * BaseRecyclerAdapter.
 */
package app.search.ui;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.waterfall.holder.MediaViewHolder;
import app.common.device.StrategyConfig;
import app.common.focus.recycler.BaseRecyclerAdapter;

import java.util.List;

import tv.fun.orange.R;
import tv.fun.orange.commonres.widget.recyclerview.BaseViewHolder;
import tv.fun.orange.media.bean.MediaExtend;

public class SearchHorizontalAdapter extends BaseRecyclerAdapter<MediaViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    public List<MediaExtend> items;

    public SearchHorizontalAdapter(Context context, List<MediaExtend> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * Returns null when no list is set or the position is past the end.
     */
    public MediaExtend getItem(int position) {
        if (this.items != null && position < this.items.size()) {
            return this.items.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    /**
     * Replaces the list without calling notifyDataSetChanged.
     */
    public void setData(List<MediaExtend> items) {
        this.items = items;
    }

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

    @Override
    public MediaViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("SearchAdapter", "doCreateViewHolder: ");
        View view;
        if (StrategyConfig.useGlide()) {
            view = this.inflater.inflate(R.layout.app_waterfall_item_media_h_layout, parent, false);
        } else {
            view = this.inflater.inflate(R.layout.app_waterfall_item_media_h_round_layout, parent, false);
        }
        // The context from the constructor is cast to Activity here, so it must be an Activity or
        // creating a holder throws ClassCastException.
        MediaViewHolder holder = new SearchAnchorHolder(view, viewType);
        holder.setActivity((Activity) this.context);
        return holder;
    }

    /**
     * Looks up the list directly, so positions must stay below getItemCount.
     */
    @Override
    public void onBindViewHolder(MediaViewHolder holder, int position) {
        Log.d("SearchAdapter", "onBindViewHolder: ");
        holder.bind(this.items.get(position));
    }

    /**
     * Every position reports 5001, which reaches doCreateViewHolder as the holder's view type.
     */
    @Override
    public int getItemViewType(int position) {
        return 5001;
    }
}
