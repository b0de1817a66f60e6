/*
 * Adapter for a list of channel tabs that inflates one row per tab and records which position is
 * selected, so rows can color the selected tab. Each holder gets the click and selection listeners
 * when it is created, plus a reference back to this adapter. Holders query that reference for the
 * selected position when they bind or lose focus.
 */
package e.a.e.a0.p.playlist;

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

    public List<NewsTabBean.NewsTabData> tabs = new ArrayList<>();
    public TvRecyclerView.OnItemClickListener itemClickListener;
    public TvRecyclerView.OnItemSelectedListener itemSelectedListener;
    public LayoutInflater inflater;

    /**
     * Read by GlobalChannelViewHolder on bind and on focus loss; setting it alone does not recolor
     * rows already bound.
     */
    public int selectedPosition;
    public GlobalChannelListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    /**
     * Returns an empty string for a negative or out-of-range position or a null list; for example,
     * position 3 with three tabs gives "".
     */
    public String getTabName(int position) {
        if (position >= 0 && tabs != null && position < tabs.size())
            return tabs.get(position).getName();
        else return "";
    }

    @Override
    public void onBindViewHolder(GlobalChannelViewHolder holder, int position) {
        holder.bind(tabs.get(position), position);
    }

    @Override
    public GlobalChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.full_global_channel_list_item_layout, parent, false);
        GlobalChannelViewHolder holder = new GlobalChannelViewHolder(v, this);
        // Listeners are copied into each holder when it is created, so setting them later affects
        // only holders created afterwards.
        holder.setOnItemClickListener(itemClickListener);
        holder.setOnItemSelectedListener(itemSelectedListener);
        v.setTag(holder);
        return holder;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        return tabs == null ? 0 : tabs.size();
    }

    /**
     * Stores the list reference as given; a null list yields zero items.
     */
    public void setData(List<NewsTabBean.NewsTabData> tabDatas) {
        this.tabs = tabDatas;
    }

    public void setOnItemSelectedListener(TvRecyclerView.OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }
}
