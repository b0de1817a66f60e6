/*
 * Feeds the news play list from a MediaExtend array. onBindViewHolder hands each holder its item,
 * the showImage flag, the focused media id and this adapter. Holders read playingMediaId back to
 * mark the playing entry. Listeners set here are copied into each holder when it is created.
 */
package app.rank.tab;

import android.content.Context;
import android.funsupport.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tv.fun.orange.R;
import tv.fun.orange.commonres.widget.TvRecyclerView;
import tv.fun.orange.media.bean.MediaExtend;

public class PlayListAdapter extends RecyclerView.Adapter<PlayListHolder> {
    public MediaExtend[] mediaItems;
    public TvRecyclerView.OnItemClickListener itemClickListener;
    public TvRecyclerView.OnItemSelectedListener itemSelectedListener;
    
    public String focusMediaId = null;
    public boolean showImage = true;
    
    public LayoutInflater inflater;
    
    public String playingMediaId;

    public PlayListAdapter(Context mContext) {
        super();
        inflater = LayoutInflater.from(mContext);
    }
    
    /**
     * 获取指定位置的视频对应的info
     */
    public MediaExtend getMediaExtend(int position) {
        // Returns null for a null array or for any index outside 0 to length-1.
        if(mediaItems != null && position >= 0 && position < mediaItems.length) {
            return mediaItems[position];
        }
        return null;
    }
    
    /**
     * 获取指定位置的视频对应的info
     */
    public MediaExtend getMediaItem(int position) {
        return mediaItems != null && mediaItems.length > position ? mediaItems[position] : null;
    }

    @Override
    public void onBindViewHolder(PlayListHolder holder, int position) {
        // A null array entry is passed through as is; bindItem then hides the tag icon and logs an
        // error instead of filling the row.
        holder.bindItem(mediaItems[position], showImage, focusMediaId, this);
    }

    @Override
    public PlayListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.app_news_date_item_layout,
                parent, false);
        PlayListHolder holder = new PlayListHolder(itemView);
        // Listeners are captured at creation, so they must be set before holders are made.
        holder.setOnItemClickListener(itemClickListener);
        holder.setOnItemSelectedListener(itemSelectedListener);
        itemView.setTag(holder);
        return holder;
    }

    /**
     * Stores the array reference and focused id without notifying observers. focusMediaId is
     * passed to the item-show report on each bind.
     */
    public void setData(MediaExtend [] items, String focusMediaId) {
        this.mediaItems = items;
        this.focusMediaId = focusMediaId;
    }
    
    public void setOnItemClickListener(TvRecyclerView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void onMediaPlayed(String mediaId) {

    }

    public void onMediaStopped(String mediaId) {

    }

    /**
     * Read by each holder's isPlaying. Rows already bound change their icon only when
     * refreshPlayingIcon runs again.
     */
    public void setPlayingMediaId(String mediaId) {
        this.playingMediaId = mediaId;
    }

    public String getPlayingMediaId() {
        return playingMediaId;
    }

    @Override
    public int getItemCount() {
        return mediaItems == null ? 0 : mediaItems.length;
    }
    
    public void setOnItemSelectedListener(TvRecyclerView.OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }
    
}
