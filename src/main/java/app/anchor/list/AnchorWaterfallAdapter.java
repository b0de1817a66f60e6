/*
 * Shows a list of MediaExtend items as anchor waterfall cards; each card is an AnchorItem built
 * from one layout and given its item in onBindViewHolder. The click and selected listeners are
 * copied into each holder when it is created, so they must be set before the RecyclerView creates
 * its first holders.
 */
package app.anchor.list;

import android.content.Context;
import android.funsupport.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.waterfall.holder.AnchorItem;
import tv.fun.orange.R;
import tv.fun.orange.commonres.widget.recyclerview.BaseViewHolder;
import tv.fun.orange.media.bean.MediaExtend;

public class AnchorWaterfallAdapter extends RecyclerView.Adapter<AnchorItem> {

    public static final String TAG = "GlobalChannelListAdapter";

    public List<MediaExtend> items = new ArrayList<>();

    public LayoutInflater inflater;

    public BaseViewHolder.OnItemClickListener onItemClickListener;
    public BaseViewHolder.OnItemSelectedListener onItemSelectedListener;

    public AnchorWaterfallAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(AnchorItem holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public AnchorItem onCreateViewHolder(ViewGroup parent, int viewType) {
        View childView = inflater.inflate(R.layout.app_waterfall_item_anchor_layout, parent, false);
        AnchorItem holder = new AnchorItem(childView, 3001);
        holder.setOnItemClickListener2(onItemClickListener);
        holder.setOnItemSelectedListener2(onItemSelectedListener);
        childView.setTag(holder);
        return holder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Stores the caller's list itself, not a copy, and does not notify observers, so the view
     * updates only after a notify method is called. A null list makes getItemCount throw.
     */
    public void setData(List<MediaExtend> items) {
        this.items = items;
    }

    public void setOnItemClickListener(BaseViewHolder.OnItemClickListener listener) {
        onItemClickListener = listener;
    }
}
