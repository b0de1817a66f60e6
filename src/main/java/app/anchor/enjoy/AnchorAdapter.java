/*
 * Feeds a list of MediaExtend items into a RecyclerView and picks one of two row layouts for each
 * item. getItemViewType maps an item whose action template is "anchor" to anchorViewType and every
 * other item to videoViewType. onCreateViewHolder inflates the matching layout and attaches
 * whichever selection and click listeners are set at that moment. onBindViewHolder passes the item
 * at the position to the holder's bind. setData must run before the list is laid out, because
 * getItemCount and the other callbacks read mediaList directly and would throw on null.
 */
package app.anchor.enjoy;

import android.funsupport.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import tv.fun.orange.R;
import tv.fun.orange.commonres.widget.TvRecyclerView;
import tv.fun.orange.media.bean.MediaExtend;

public class AnchorAdapter extends RecyclerView.Adapter<BaseAnchorViewHolder> {
    public List<MediaExtend> mediaList;
    public TvRecyclerView.OnItemClickListener itemClickListener;
    public TvRecyclerView.OnItemSelectedListener itemSelectedListener;
    /**
     * These two view-type codes are returned by getItemViewType and tested in onCreateViewHolder.
     * They must stay distinct, because every type other than anchorViewType gets the video layout.
     */
    public int anchorViewType = 0;
    public int videoViewType = 1;

    public void setOnItemSelectedListener(TvRecyclerView.OnItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    @Override
    public void onBindViewHolder(BaseAnchorViewHolder holder, int position) {
        holder.bind(mediaList.get(position));
    }

    @Override
    public BaseAnchorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseAnchorViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == anchorViewType) {
            View view = inflater.inflate(R.layout.item_anchor_relative, parent, false);
            holder = new AnchorInfoHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_anchor_all_video, parent, false);
            holder = new AnchorVideoViewHolder(view);
        }

        // Listeners are attached only when a holder is created, so a listener set later reaches
        // only holders created after that point.
        if (itemSelectedListener != null)
            holder.setOnItemSelectedListener(itemSelectedListener);
        if (itemClickListener != null)
            holder.setOnItemClickListener(itemClickListener);
        return holder;
    }

    @Override
    public void onViewRecycled(BaseAnchorViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Comparing from the literal side sends a null action template to the video type instead
        // of throwing.
        return "anchor".equals(mediaList.get(position).getAction_template()) ?
                anchorViewType : videoViewType;
    }

    /**
     * Stores the reference as given and sends no change notification to the RecyclerView.
     */
    public void setData(List<MediaExtend> list) {
        mediaList = list;
    }
}
