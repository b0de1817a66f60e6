/*
 * Supplies a RecyclerView with one SpecialAutoPlayItemHolder for each MediaExtend in a
 * caller-owned list, and also acts as the PlayerAdapter handed to every holder it creates.
 * Listeners and playback state (playing media id and paused flag) sit in public fields that
 * callers set. Holders read playback state back through getPlayingMediaId and isPause when they
 * need it, instead of receiving it at bind time. Listeners must be set before holders are created,
 * because onCreateViewHolder passes their current values only once.
 */
package app.media.adapter;

import android.content.Context;
import android.funsupport.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import special.item.SpecialAutoPlayItemHolder;

import tv.fun.orange.R;
import tv.fun.orange.commonres.widget.TvRecyclerView;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.playerview.uicontroller.relate.PlayerAdapter;

public class AutoPlayAdapter extends RecyclerView.Adapter<SpecialAutoPlayItemHolder> implements PlayerAdapter {

    public TvRecyclerView.OnItemClickListener itemClickListener;
    public TvRecyclerView.OnItemSelectedListener itemSelectedListener;
    public LayoutInflater inflater;
    public List<MediaExtend> mediaList;
    /**
     * Starts as an empty string, so getPlayingMediaId returns null only if a caller passes null to
     * setPlayingMediaId.
     */
    public String playingMediaId = "";
    public boolean paused = false;

    public AutoPlayAdapter(Context context, List<MediaExtend> list) {
        // Only the reference is stored, so later changes the caller makes to the list show up in
        // getItemCount and onBindViewHolder.
        mediaList = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(SpecialAutoPlayItemHolder holder, int position) {
        Log.i("test", "onBindViewHolder, position:" + position + ", title:" + mediaList.get(position).getName());
        holder.bindData(mediaList.get(position), position);
    }

    @Override
    public SpecialAutoPlayItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.special_auto_play_list_item_layout, parent, false);
        SpecialAutoPlayItemHolder holder = new SpecialAutoPlayItemHolder(view);
        // Storing the holder as the view's tag lets code that only has the View get back to its
        // holder.
        view.setTag(holder);
        holder.setOnItemClickListener(itemClickListener);
        holder.setOnItemSelectedListener(itemSelectedListener);
        // Each holder keeps this adapter as its PlayerAdapter, so it sees later setPlayingMediaId
        // and setPause values without being rebound.
        holder.setPlayerAdapter(this);
        return holder;
    }

    public void setOnItemClickListener(TvRecyclerView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setPause(boolean pause) {
        paused = pause;
    }

    public void setPlayingMediaId(String mediaId) {
        this.playingMediaId = mediaId;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so no bind is requested for it.
        return mediaList != null ? mediaList.size() : 0;
    }

    @Override
    public String getPlayingMediaId() {
        return playingMediaId;
    }

    @Override
    public boolean isPause() {
        return paused;
    }

    public void setOnItemSelectedListener(TvRecyclerView.OnItemSelectedListener l) {
        this.itemSelectedListener = l;
    }
}
