/*
 * Adapter for a playlist of media items that binds each row through PlayListHolder. It passes each
 * row the playlist's id, title, key and extra, along with the layout style. It also holds the
 * state rows read to decide whether they are the playing item: the playing media id, plus
 * sourceTag and pageSource, which must be equal strings for any row to count as playing.
 */
package e.a.e.a0.p.playlist;

import android.content.Context;
import android.funsupport.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tv.fun.orange.R;
import tv.fun.orange.commonres.widget.TvRecyclerView;
import tv.fun.orange.media.bean.MediaExtend;

public class PlayListAdapter extends RecyclerView.Adapter<PlayListHolder> {
    /**
     * Held by reference from setPlaylistData; null gives an empty list.
     */
    public MediaExtend[] items;
    public TvRecyclerView.OnItemClickListener itemClickListener;
    public TvRecyclerView.OnItemSelectedListener itemSelectedListener;
    public String playingMediaId;

    public LayoutInflater inflater;
    public String playlistId = null;
    public String playlistTitle = null;
    public String playlistKey = null;
    public String playlistExtra = null;
    public boolean largeLayout = true; //是否以大图的样式显示，否则以小标题样式显示
    /**
     * PlayListHolder.isPlaying compares this with sourceTag. Both start as empty strings, so they
     * match until one of them is changed.
     */
    public String pageSource = "";
    public String sourceTag = "";

    public PlayListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(PlayListHolder holder, int position) {
        MediaExtend item = items[position];
        holder.bindItem(item, largeLayout, playlistId, playlistTitle, playlistKey, playlistExtra, this);
    }

    @Override
    public PlayListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_full_group_playing_list, parent, false);
        PlayListHolder holder = new PlayListHolder(v);
        holder.setOnItemClickListener(itemClickListener);
        holder.setOnItemSelectedListener(itemSelectedListener);
        v.setTag(holder);
        return holder;
    }

    /**
     * Replaces the items and the playlist metadata together but does not notify observers, so rows
     * already bound keep their old metadata until they are rebound.
     */
    public void setPlaylistData(MediaExtend[] items, String playlistId, String playlistTitle, String playlistKey, String playlistExtra) {
        this.items = items;
        this.playlistId = playlistId;
        this.playlistTitle = playlistTitle;
        this.playlistKey = playlistKey;
        this.playlistExtra = playlistExtra;
    }

    public void setLargeLayout(boolean largeLayout){
        this.largeLayout = largeLayout;
    }

    public void setItemClickListener(TvRecyclerView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Only stores the id; rows see it the next time isPlaying runs, for example from
     * refreshPlayingIcon.
     */
    public void setPlayingMediaId(String mediaId) {
        this.playingMediaId = mediaId;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.length;
    }

    public void setPageSource(String value) {
        this.pageSource = value;
    }

    public void setOnItemSelectedListener(TvRecyclerView.OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }


}
