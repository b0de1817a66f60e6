/*
 * Feeds a list of MediaExtend records into a RecyclerView by creating a RelativeItemHolder for
 * each row and binding the record at that position. Through PlayerAdapter it also reports which
 * media id is playing and whether playback is paused. Each holder keeps a reference to this
 * adapter and asks these questions when it draws its title. The list reference is shared with the
 * caller, so an append must change that list first and then go through appendItems.
 */
package app.player.relative;

import android.content.Context;
import android.funsupport.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import tv.fun.orange.commonres.widget.TvRecyclerView;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.playerview.R;
import tv.fun.orange.playerview.uicontroller.relate.PlayerAdapter;

public class RelativeAdapter extends RecyclerView.Adapter<RelativeItemHolder> implements PlayerAdapter{
    public static final String TAG = "PlayerRelativeAdapter";
    public ArrayList<MediaExtend> items;
    public LayoutInflater inflater;
    public TvRecyclerView.OnItemClickListener itemClickListener;
    public TvRecyclerView.OnItemSelectedListener itemSelectedListener;
    /**
     * Passed to each holder when it is created, so changing it later does not affect holders that
     * already exist.
     */
    public int displayMode = 2;
    /**
     * Each holder compares this with its own media id to decide whether its title shows the
     * playing or paused icon.
     */
    public String playingMediaId = "";
    public boolean paused = false;

    public RelativeAdapter(Context context, ArrayList<MediaExtend> items, int displayMode) {
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.displayMode = displayMode;
    }

    public MediaExtend getItem(int position){
        // Only the upper bound is checked, so a negative position would throw from the list rather
        // than return null.
        if(items != null && position < items.size()) return items.get(position);
        return null;
    }

    public void appendItems(ArrayList<MediaExtend> items){
        // Only notifies the view; the new items are never added to the list here, so the caller
        // must already have appended them to the shared list, or the inserted range does not
        // match it.
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    @Override
    public void onBindViewHolder(RelativeItemHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    @Override
    public RelativeItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listeners are copied into the holder here, so they must be set before the
        // RecyclerView creates its holders. Later changes reach only newly created holders.
        View view = inflater.inflate(R.layout.app_player_relative_item_layout, parent, false);
        RelativeItemHolder holder = new RelativeItemHolder(view, displayMode);
        holder.setOnItemClickListener(itemClickListener);
        holder.setOnItemSelectedListener(itemSelectedListener);
        holder.setPlayerAdapter(this);
        return holder;
    }

    public void setItems(ArrayList<MediaExtend> items){
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(TvRecyclerView.OnItemClickListener listener){
        this.itemClickListener = listener;
    }

    /**
     * This does not notify the view; rows pick up the new id only when they are rebound or
     * refreshed.
     */
    public void setPlayingMediaId(String id){
        this.playingMediaId = id;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public String getPlayingMediaId() {
        return playingMediaId;
    }

    @Override
    public boolean isPause() {
        return paused;
    }

    public void setOnItemSelectedListener(TvRecyclerView.OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }
}
