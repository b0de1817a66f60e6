/*
 * Turns a list of news tab entries into channel tiles for a TV recycler list. onCreateViewHolder
 * inflates the tile layout, gives each new holder the adapter's current click and selection
 * listeners, and stores the holder as the view's tag. onBindViewHolder hands the entry at that
 * position to the holder's bind. Listeners are copied into holders only when the holders are
 * created, so changing a listener field later does not reach holders that already exist.
 */
package app.news.list;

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

public class GlobalChannelListAdapter extends RecyclerView.Adapter<GlobalChannelViewHolder> {
    public static final String TAG = "GlobalChannelListAdapter";

    public LayoutInflater inflater;
    public TvRecyclerView.OnItemClickListener itemClickListener;
    public TvRecyclerView.OnItemSelectedListener itemSelectedListener;

    public List<NewsTabBean.NewsTabData> data = new ArrayList<>();

    public GlobalChannelListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns an empty string instead of throwing when the position is negative, past the end, or
     * the list is null. For example, position 5 on a 3-entry list gives "".
     */
    public String getName(int position) {
        if (position < 0) {
            return "";
        }

        if (data != null && position < data.size()) {
            return data.get(position).getName();
        }
        return "";
    }

    @Override
    public void onBindViewHolder(GlobalChannelViewHolder holder, int position) {
        holder.bind(data.get(position));
    }

    @Override
    public GlobalChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.global_channel_list_item_layout, parent, false);
        GlobalChannelViewHolder viewHolder = new GlobalChannelViewHolder(view);
        viewHolder.setOnItemClickListener(itemClickListener);
        viewHolder.setOnItemSelectedListener(itemSelectedListener);

        view.setTag(viewHolder);

        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero entries, so setData(null) empties the list and
        // onBindViewHolder is never reached with null data.
        return data == null ? 0 : data.size();
    }

    /**
     * Keeps the caller's list reference as it is and does not notify the recycler view; the
     * refresh has to be triggered separately.
     */
    public void setData(List<NewsTabBean.NewsTabData> data) {
        this.data = data;
    }

    public void setOnItemSelectedListener(TvRecyclerView.OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }

}
