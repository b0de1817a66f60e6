/*
 * Adapter for a list of NewsTabItem entries, binding each into a GlobalChannelViewHolder inflated
 * from one layout. Listeners are handed to holders when they are created. The list may be null:
 * getItemCount then returns 0 and getItemName returns null instead of failing.
 */
package app.anchor.list;

import android.content.Context;
import android.funsupport.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tv.fun.orange.R;
import tv.fun.orange.base.bean.NewsTabBean;
import tv.fun.orange.commonres.widget.TvRecyclerView;

public class GlobalChannelAdapter extends RecyclerView.Adapter<GlobalChannelViewHolder> {
    public static final String TAG = "GlobalChannelListAdapter";

    public List<NewsTabBean.NewsTabData.NewsTabItem> items = new ArrayList<>();

    public LayoutInflater inflater;

    public TvRecyclerView.OnItemClickListener onItemClickListener;
    public TvRecyclerView.OnItemSelectedListener onItemSelectedListener;

    public GlobalChannelAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Negative indices are treated as 0, and out-of-range ones give null. With three items, -1
     * gives the first name and 3 gives null.
     */
    public String getItemName(int index) {
        if (index < 0) {
            index = 0;
        }

        return (items == null || items.size() <= index) ? null : items.get(index).getName();
    }

    public List<NewsTabBean.NewsTabData.NewsTabItem> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(GlobalChannelViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public GlobalChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View childView = inflater.inflate(R.layout.global_channel_list_item_layout, parent, false);
        GlobalChannelViewHolder holder = new GlobalChannelViewHolder(childView);
        holder.setOnItemClickListener(onItemClickListener);
        holder.setOnItemSelectedListener(onItemSelectedListener);
        // The holder is also stored as the view's tag, so code that has only the view can reach
        // it.
        childView.setTag(holder);
        return holder;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Keeps the given list by reference and does not notify observers.
     */
    public void setData(List<NewsTabBean.NewsTabData.NewsTabItem> items) {
        this.items = items;
    }

    public void setOnItemSelectedListener(TvRecyclerView.OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }
}
