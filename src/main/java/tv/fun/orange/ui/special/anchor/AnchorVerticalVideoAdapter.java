/*
 * Binds a list of MediaExtend entries to AnchorVideoHolder rows in a RecyclerView, inflating each
 * row from one layout. The selection, click, status and player-control listeners are handed to
 * each holder only when it is created, so they must be set before rows are built. Each entry
 * reports its getIs_vertical value as the view type, yet onCreateViewHolder builds the same holder
 * and layout for every type.
 */
package tv.fun.orange.ui.special.anchor;

import android.content.Context;
import android.funsupport.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.anchor.enjoy.AnchorVideoHolder;

import java.util.List;

import tv.fun.orange.R;
import tv.fun.orange.commonres.widget.TvRecyclerView;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.bean.SpecialMediaData;
import tv.fun.orange.ui.home.enjoy.EnjoyStatusListener;

/**
 * 锚点视频播放适配器
 */
public class AnchorVerticalVideoAdapter extends RecyclerView.Adapter<AnchorVideoHolder> {

    /**
     * setData replaces this list without notifying the adapter, so new data shows only after a
     * notify call.
     */
    public List<MediaExtend> items;
    public LayoutInflater inflater;
    public TvRecyclerView.OnItemSelectedListener onItemSelectedListener;
    public TvRecyclerView.OnItemClickListener onItemClickListener;
    /**
     * 状态
     */
    public EnjoyStatusListener enjoyStatusListener;

    public void setPlayerControlDispatch(PlayerControlDispatch playerControlDispatch) {
        this.playerControlDispatch = playerControlDispatch;
    }

    public PlayerControlDispatch playerControlDispatch;


    /**
     * Lets a row start playback with a SpecialMediaData and content id, or stop it with the
     * selected item's position.
     */
    public interface PlayerControlDispatch {
        void startToPlay(SpecialMediaData data, String contentId);
        void stopToPlay(int itemSelectPosition);
    }





    public AnchorVerticalVideoAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        try {
            Log.d("EnjoyAdapter", "EnjoyAdapter: mData " + items.size());
        } catch (Exception e) {
            Log.d("EnjoyAdapter", "EnjoyAdapter: " + e.getMessage());
        }

    }

    @Override
    public void onBindViewHolder(final AnchorVideoHolder holder, int position) {
        // A null or empty list leaves the holder unbound, which also keeps the modulo below from
        // dividing by zero.
        if(items == null || items.size() == 0){
            return;
        }
        // Since getItemCount equals the list size, index equals position: for example, position 4
        // of 6 items gives 4.
        int index = position % items.size();
        holder.setMedia(items.get(index));

    }

    @Override
    public AnchorVideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.anchor_vertical_video_item, parent, false);
        AnchorVideoHolder viewHolder = new AnchorVideoHolder(view);
        viewHolder.setOnItemClickListener(onItemClickListener);
        viewHolder.setOnItemSelectedListener(onItemSelectedListener);
        viewHolder.setStatusListener(enjoyStatusListener);
        viewHolder.setPlayerControlDispatch(playerControlDispatch);
        // The holder is also kept in the view's tag, so code holding only the view can reach it.
        view.setTag(viewHolder);
        return viewHolder;
    }

    @Override
    public void onViewAttachedToWindow(AnchorVideoHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(AnchorVideoHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }


    public void setOnItemClickListener(TvRecyclerView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 when there is no data. Otherwise it calls get(position) directly, so the list
        // must still hold at least position plus one entries when the view type is asked for.
        return items!=null?items.get(position).getIs_vertical():0;
    }

    public void setData(List<MediaExtend> items) {
        this.items = items;
    }
    public void setOnItemSelectedListener(TvRecyclerView.OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }
}
