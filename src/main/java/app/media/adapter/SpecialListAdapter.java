/*
 * Shows an array of MediaExtend items, using either the H or the W item layout for the whole list
 * as chosen by useWideLayout. getItemViewType returns the same type for every position, and
 * onCreateViewHolder inflates the matching layout and passes the type to the holder. On each bind,
 * playingMediaId goes to the holder as its page type. Listeners reach holders only when holders
 * are created, so they must be set before the list is first shown.
 */
package app.media.adapter;

import android.content.Context;
import android.funsupport.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import special.item.SpecialItemHolder;

import tv.fun.orange.R;
import tv.fun.orange.commonres.widget.TvRecyclerView;
import tv.fun.orange.media.bean.MediaExtend;

/**
 * 专题页列表适配器，支持H、W两种布局
 */
public class SpecialListAdapter extends RecyclerView.Adapter<SpecialItemHolder> {

    public static final String TAG = "SpecialListAdapter";

    /**
     * These values serve both as RecyclerView view types and as the type passed to
     * SpecialItemHolder.
     */
    public static final int ITEM_VIEW_TYPE_H = 0x00;
    public static final int ITEM_VIEW_TYPE_W = 0x01;

    public MediaExtend[] items;
    public LayoutInflater inflater;
    public boolean useWideLayout = false;
    public String playingMediaId;

    public TvRecyclerView.OnItemClickListener itemClickListener;
    public TvRecyclerView.OnItemSelectedListener itemSelectedListener;

    public SpecialListAdapter(Context context, MediaExtend[] items, boolean wideLayout) {
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        useWideLayout = wideLayout;
    }

    public MediaExtend getItem(int position) {
        // A null array or a position outside 0 to length minus 1 gives null, which
        // onBindViewHolder passes on to bindItem.
        if (items == null || position < 0 || position >= items.length) {
            return null;
        }
        return items[position];
    }

    @Override
    public int getItemViewType(int position) {
        // The view type follows the flag, so after switching layouts, holders of the other layout
        // are not reused.
        return useWideLayout ? ITEM_VIEW_TYPE_W : ITEM_VIEW_TYPE_H;
    }

    @Override
    public void onBindViewHolder(SpecialItemHolder holder, int position) {
        MediaExtend mediaExtend = getItem(position);
        // playingMediaId, which may be null, is passed as the holder's page type.
        holder.setPageType(playingMediaId);
        holder.bindItem(mediaExtend, useWideLayout, position);
    }

    @Override
    public SpecialItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d(TAG, "onCreateViewHolder viewType=" +viewType);
        View view = null;
        // Any type other than H, including W, gets the W layout.
        if(viewType == ITEM_VIEW_TYPE_H) {
            // H布局
            view = inflater.inflate(R.layout.special_list_item_h_layout, parent, false);
        } else {
            // W布局
            view = inflater.inflate(R.layout.special_list_item_w_layout, parent, false);
        }
        SpecialItemHolder holder = new SpecialItemHolder(view, viewType);
        holder.setOnItemClickListener(itemClickListener);
        holder.setOnItemSelectedListener(itemSelectedListener);
        return holder;
    }

    public void setItems(MediaExtend[] items, boolean wideLayout) {
        // The array and layout flag are replaced without any refresh, so the caller must notify
        // the RecyclerView.
        this.items = items;
        this.useWideLayout = wideLayout;
    }

    public void setOnItemClickListener(TvRecyclerView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemSelectedListener(TvRecyclerView.OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }

    public void setPlayingMediaId(String mediaId) {
        this.playingMediaId = mediaId;
    }

    @Override
    public int getItemCount() {
        // A null array counts as zero items.
        return items != null ? items.length : 0;
    }
}
