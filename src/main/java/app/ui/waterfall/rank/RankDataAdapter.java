/*
 * Feeds an array of MediaExtend items into a RecyclerView as RankDataViewHolder rows. The adapter
 * also holds state that rows read back while binding. playingMediaId decides each row's playing
 * icon and colors, and the selectable flag switches the playing row to a pause icon. Listeners are
 * copied into each holder when it is created, so they must be set before rows are first created.
 */
package app.ui.waterfall.rank;

import android.content.Context;
import android.funsupport.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tv.fun.orange.commonres.widget.TvRecyclerView;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.waterfall.R;

public class RankDataAdapter extends RecyclerView.Adapter<RankDataViewHolder> {

    public LayoutInflater inflater;
    public MediaExtend[] mediaList;
    public TvRecyclerView.OnItemClickListener itemClickListener;
    public boolean selectable = false;
    public TvRecyclerView.OnItemSelectedListener itemSelectedListener;
    public String playingMediaId;

    /**
     * Rank badges for the first ten positions; index 0 is the badge for position 0.
     */
    public static final int[] rankIconResIds = {
            R.drawable.rank_tab_item_top_1,
            R.drawable.rank_tab_item_top_2,
            R.drawable.rank_tab_item_top_3,
            R.drawable.rank_tab_item_top_4,
            R.drawable.rank_tab_item_top_5,
            R.drawable.rank_tab_item_top_6,
            R.drawable.rank_tab_item_top_7,
            R.drawable.rank_tab_item_top_8,
            R.drawable.rank_tab_item_top_9,
            R.drawable.rank_tab_item_top_10,
    };

    public RankDataAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RankDataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.app_rank_data_item_layout, parent, false);
        RankDataViewHolder holder = new RankDataViewHolder(view);
        holder.setOnItemClickListener(itemClickListener);
        holder.setOnItemSelectedListener(itemSelectedListener);
        // Tagging the view lets code that holds only the item view reach its holder.
        view.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(RankDataViewHolder holder, int position) {
        // -1 tells the holder to hide its badge. For example, position 3 gets rank_tab_item_top_4,
        // while position 10 and later get no badge.
        int topLevelId = -1;
        if(position < 10){
            topLevelId = rankIconResIds[position];
        }
        holder.bindItem(mediaList[position], this, topLevelId);
    }

    public void setItems(MediaExtend[] mediaList, String hint) {
        // The hint argument is not stored, and the array is kept by reference.
        this.mediaList = mediaList;
    }

    public MediaExtend getItem(int position) {
        // Returns null for a null list or for a position at or past the end, instead of throwing.
        return mediaList != null && mediaList.length > position ? mediaList[position] : null;
    }

    public void setHint(String title) {
        // Do nothing now.
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean isSelectable() {
        return this.selectable;
    }

    public void setFooter(String footer) {
        // Do nothing now.
    }

    public void setOnItemClickListener(TvRecyclerView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public String getPlayingMediaId() {
        return playingMediaId;
    }

    public void setPlayingMediaId(String playingMediaId) {
        this.playingMediaId = playingMediaId;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound before setItems is called.
        return mediaList == null ? 0 : mediaList.length;
    }

    public void setOnItemSelectedListener(TvRecyclerView.OnItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }
}
