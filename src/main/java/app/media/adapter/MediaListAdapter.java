/*
 * Backs a TV list of MediaExtend items: it inflates special_tv_item rows into SpecialTvListHolder
 * views and binds each item together with the adapter and its position. The click and selection
 * listeners must be set before holders are created, because onCreateViewHolder copies them onto
 * each new holder and later changes don't reach existing ones. As a PlayerAdapter it reports no
 * playing media and never paused. selectItem records the media id found at a position.
 */
package app.media.adapter;

import android.content.Context;
import android.funsupport.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import special.item.SpecialTvListHolder;
import tv.fun.orange.R;
import tv.fun.orange.commonres.widget.TvRecyclerView;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.playerview.uicontroller.relate.PlayerAdapter;

/**
 * description: 媒体列表适配器
 */
public class MediaListAdapter extends RecyclerView.Adapter<SpecialTvListHolder> implements PlayerAdapter {
    public List<MediaExtend> mediaList;

    public String selectedMediaId;

    public TvRecyclerView.OnItemClickListener onItemClickListener;
    public TvRecyclerView.OnItemSelectedListener onItemSelectedListener;

    public LayoutInflater inflater;

    public MediaListAdapter(Context context, List<MediaExtend> mediaList) {
        this.inflater = LayoutInflater.from(context);
        this.mediaList = mediaList;
    }

    public String getMediaId(int position) {
        // Only the upper bound is checked; a null list, or a position at or past the size, yields
        // null.
        if (mediaList != null && mediaList.size() > position) {
            return mediaList.get(position).getMedia_id();
        }
        return null;
    }

    /**
     * description: No media is reported as playing
     **/
    @Override
    public String getPlayingMediaId() {
        return null;
    }

    public MediaExtend getMedia(int position) {
        if (mediaList != null && mediaList.size() > position) {
            return mediaList.get(position);
        }
        return null;
    }

    /**
     * description: Never reports a paused state
     **/
    @Override
    public boolean isPause() {
        return false;
    }


    @Override
    public void onBindViewHolder(SpecialTvListHolder holder, int position) {
        // No null guard is needed here because getItemCount returns 0 for a null list, so nothing
        // gets bound.
        holder.bind(mediaList.get(position), this, position);
    }

    @Override
    public SpecialTvListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.special_tv_item, parent, false);
        SpecialTvListHolder holder = new SpecialTvListHolder(view);
        // The tag lets code holding only the view recover its holder.
        view.setTag(holder);
        holder.setOnItemClickListener(onItemClickListener);
        holder.setOnItemSelectedListener(onItemSelectedListener);
        return holder;
    }

    public void selectItem(int adapterPosition) {
        // A position out of range stores null and clears the selection.
        selectedMediaId = getMediaId(adapterPosition);
    }

    @Override
    public int getItemCount() {
        return mediaList == null ? 0 : mediaList.size();
    }

    public void setOnItemSelectedListener(TvRecyclerView.OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }
}
