/*
 * Feeds MediaExtend entries into vertical group-play rows and toggles each row's poster when focus
 * changes. Each holder receives the click and selection listeners when it is created.
 * updateItemFocus reaches a row through the RecyclerView by its adapter position.
 */
package e.a.e.a0.playlist;

import android.content.Context;
import android.funsupport.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import tv.fun.orange.R;
import tv.fun.orange.commonres.widget.TvRecyclerView;
import tv.fun.orange.media.bean.MediaExtend;

public class GroupPlayItemAdapter extends RecyclerView.Adapter<GroupPlayItemViewHolder> {
    public List<MediaExtend> items;
    public LayoutInflater inflater;
    public TvRecyclerView.OnItemClickListener itemClickListener;
    public TvRecyclerView.OnItemSelectedListener itemSelectedListener;

    public GroupPlayItemAdapter(Context context, List<MediaExtend> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public MediaExtend getItem(int position) {
        // A null or empty list gives null rather than an error; otherwise the position wraps, e.g.
        // position 7 with 5 items returns index 2.
        if (items == null || items.size() == 0) {
            return null;
        }

        position = position % items.size();
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(GroupPlayItemViewHolder holder, int position) {
        position = position % items.size();
        MediaExtend mediaExtend = items.get(position);
        holder.bind(mediaExtend);
    }

    @Override
    public GroupPlayItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        itemView = inflater.inflate(R.layout.vertical_group_play_item, parent, false);
        GroupPlayItemViewHolder holder = new GroupPlayItemViewHolder(itemView);
        // Listeners are copied into each holder when it is created, so a listener set afterwards
        // reaches only holders created later.
        holder.setOnItemClickListener(itemClickListener);
        holder.setOnItemSelectedListener(itemSelectedListener);
        // The tag lets code that holds only the item view get back to its holder.
        itemView.setTag(holder);
        return holder;
    }

    public void updateItemFocus(RecyclerView parent, int position, boolean hasFocus) {
        if (parent == null) {
            return;
        }
        // A row that is off screen or not laid out has no holder here, so the call does nothing
        // for it.
        GroupPlayItemViewHolder viewHolder = (GroupPlayItemViewHolder) parent.findViewHolderForAdapterPosition(position);
        if (viewHolder == null) {
            return;
        }
        // A focused row hides its poster; losing focus shows it again at the dim alpha set in
        // show.
        if (hasFocus) {
            viewHolder.hidePoster();
        } else {
            viewHolder.showPoster();
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemSelectedListener(TvRecyclerView.OnItemSelectedListener onItemSelectedListener) {
        this.itemSelectedListener = onItemSelectedListener;
    }

}
