/*
 * Binds a list of media items to ShiningViewHolder rows, inflating one item view per holder and
 * leaving all display and click handling to the holder.
 */
package e.a.e.a0.shining;

import android.funsupport.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import tv.fun.orange.R;
import tv.fun.orange.media.bean.MediaExtend;

public class ShiningAdapter extends RecyclerView.Adapter<ShiningViewHolder> {

    public List<MediaExtend> items;

    @Override
    public ShiningViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shining_video, parent, false);
        return new ShiningViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ShiningViewHolder holder, int position) {
        int pos = holder.getAdapterPosition();
        holder.bind(items.get(pos));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Does not notify the adapter, so the caller must call a notify method after replacing data.
     * items must be set before the first getItemCount call, which dereferences it.
     */
    public void setData(List<MediaExtend> videos){
        items = videos;
    }

}
