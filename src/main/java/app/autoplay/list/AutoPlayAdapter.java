/*
 * Supplies the rows of a picture list for a play list, keeping the list taken from a
 * PlayListDataObject. Each row's holder is created from a layout and handed the click and
 * selection listeners when it is created. When bound, a holder receives both its media and this
 * adapter, and later reads playingId from it to decide whether its row is the one playing. Neither
 * setData nor setPlayingId calls a notify method, so rows already on screen keep their old binding
 * until the RecyclerView rebinds them.
 */
package app.autoplay.list;

import android.content.Context;
import android.funsupport.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import tv.fun.orange.R;
import tv.fun.orange.bean.PlayListDataObject;
import tv.fun.orange.commonres.widget.TvRecyclerView;
import tv.fun.orange.media.bean.MediaExtend;

public class AutoPlayAdapter extends RecyclerView.Adapter<AutoPlayViewHolder> {
    public List<MediaExtend> mediaList;
    public LayoutInflater inflater;
    public String playingId;

    public TvRecyclerView.OnItemSelectedListener itemSelectedListener;
    public TvRecyclerView.OnItemClickListener itemClickListener;

    /**
     * Returns null when the list is null or the position is past its end, e.g. size 3 and position
     * 3; a negative position still reaches List.get and throws.
     */
    public MediaExtend getItem(int position) {
        if(mediaList !=null && mediaList.size() > position) {
            return mediaList.get(position);
        }
        return null;
    }

    public AutoPlayAdapter(Context context, PlayListDataObject dataObject) {
        // dataObject must not be null; if getData returns null, getItemCount reports 0 rows.
        mediaList = dataObject.getData();
        inflater = LayoutInflater.from(context);
    }


    @Override
    public void onBindViewHolder(AutoPlayViewHolder holder, int position) {
        // No bounds check here; the position is trusted to be below getItemCount. Passing this
        // adapter lets the holder read playingId later.
        holder.bind(mediaList.get(position), this);
    }

    @Override
    public AutoPlayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.home_auto_player_pic_list_item, parent, false);
        AutoPlayViewHolder viewHolder = new AutoPlayViewHolder(v);

        // The listeners are copied into the holder only at creation, so a listener set after
        // holders exist reaches only holders created afterwards.
        viewHolder.setOnItemClickListener(itemClickListener);
        viewHolder.setOnItemSelectedListener(itemSelectedListener);
        // The tag lets code that has only the row View get back to its holder.
        v.setTag(viewHolder);
        return viewHolder;
    }

    public void setData(PlayListDataObject data) {
        mediaList = data.getData();
    }

    public void setOnItemClickListener(TvRecyclerView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Holders compare their own mediaId against this value in isPlaying.
     */
    public void setPlayingId(String playingId) {
        this.playingId = playingId;
    }

    @Override
    public int getItemCount() {
        return mediaList == null? 0: mediaList.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public void setOnItemSelectedListener(TvRecyclerView.OnItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }
}
