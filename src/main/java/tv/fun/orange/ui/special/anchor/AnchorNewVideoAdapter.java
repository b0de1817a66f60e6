/*
 * Binds a list of MediaExtend entries to AnchorEnjoyHolder rows in a RecyclerView, inflating each
 * row from one layout. The selection, click, status and player-control listeners are handed to
 * each holder only when it is created. They must therefore be set before the list builds its rows,
 * because holders created earlier keep whatever was set then. Attaching a row to the window starts
 * the holder's scheduled activity load.
 */
package tv.fun.orange.ui.special.anchor;

import android.content.Context;
import android.funsupport.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.anchor.enjoy.AnchorEnjoyHolder;

import java.util.List;

import tv.fun.orange.R;
import tv.fun.orange.commonres.widget.TvRecyclerView;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.ui.home.enjoy.EnjoyStatusListener;

/**
 * 锚点视频播放适配器
 */
public class AnchorNewVideoAdapter extends RecyclerView.Adapter<AnchorEnjoyHolder> {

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
     * Implemented by the owner of the adapter and passed to every holder, so a row can start
     * playback for a position and content id or stop it.
     */
    public interface PlayerControlDispatch {
        void startToPlay(int position, String contentId);

        void stopToPlay();
    }



    public AnchorNewVideoAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        try {
            Log.d("EnjoyAdapter", "EnjoyAdapter: mData " + items.size());
        } catch (Exception e) {
            Log.d("EnjoyAdapter", "EnjoyAdapter: " + e.getMessage());
        }

    }

    @Override
    public void onBindViewHolder(final AnchorEnjoyHolder holder, int position) {
        // A null or empty list leaves the holder unbound, which also keeps the modulo below from
        // dividing by zero.
        if(items == null || items.size() == 0){
            return;
        }
        // Since getItemCount equals the list size, index equals position: for example, position 3
        // of 5 items gives 3.
        int index = position % items.size();
        holder.bindMedia(items.get(index));
    }

    @Override
    public AnchorEnjoyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.anchor_new_video_item, parent, false);
        AnchorEnjoyHolder viewHolder = new AnchorEnjoyHolder(view);
        viewHolder.setOnItemClickListener(onItemClickListener);
        viewHolder.setOnItemSelectedListener(onItemSelectedListener);
        viewHolder.setStatusListener(enjoyStatusListener);
        viewHolder.setPlayerControlDispatch(playerControlDispatch);
        // The holder is also kept in the view's tag, so code holding only the view can reach it.
        view.setTag(viewHolder);
        return viewHolder;
    }

    @Override
    public void onViewAttachedToWindow(AnchorEnjoyHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.scheduleActivityLoad();
    }

    @Override
    public void onViewDetachedFromWindow(AnchorEnjoyHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    public void setEnjoyStatusListener(EnjoyStatusListener enjoyStatusListener) {
        this.enjoyStatusListener = enjoyStatusListener;
    }

    public void setOnItemClickListener(TvRecyclerView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
    public void setData(List<MediaExtend> items) {
        this.items = items;
    }
    public void setOnItemSelectedListener(TvRecyclerView.OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }
}
