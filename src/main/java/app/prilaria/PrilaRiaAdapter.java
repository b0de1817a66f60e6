/*
 * Feeds a horizontal RecyclerView a list of MediaExtend items that looks endless. Whenever there
 * is data the item count is Integer.MAX_VALUE, and every adapter position maps back onto the
 * backing list by modulo. Each new holder gets the click and selected listeners that the adapter
 * holds at the moment the holder is created. The setters therefore only reach holders created
 * after they are called.
 */
package app.prilaria;

import android.content.Context;
import android.funsupport.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import tv.fun.orange.commonres.widget.TvRecyclerView;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.waterfall.R;

public class PrilaRiaAdapter extends RecyclerView.Adapter<PrilaRiaViewHolder> {
    public LayoutInflater inflater;
    public ArrayList<MediaExtend> items = null;
    public TvRecyclerView.OnItemClickListener itemClickListener;
    public TvRecyclerView.OnItemSelectedListener itemSelectedListener;

    public PrilaRiaAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public PrilaRiaViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View itemView = inflater.inflate(R.layout.waterfall_scroll_vertical_play_item, parent, false);
        PrilaRiaViewHolder itemHolder = new PrilaRiaViewHolder(itemView);
        itemHolder.setOnItemClickListener(itemClickListener);
        itemHolder.setOnItemSelectedListener(itemSelectedListener);
        // The holder is stored as the view's tag so that code holding only the View can get it
        // back, such as onItemSelected and playSelected in PrilaRiaItem.
        itemView.setTag(itemHolder);
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(PrilaRiaViewHolder vh, int position) {
        // No division by zero can happen here, because getItemCount reports 0 for a null or empty
        // list and nothing is bound. For example, with 3 items position 7 shows item 1.
        int index = position % items.size();
        vh.bind(items.get(index), position);
    }

    // endless looping list
    @Override
    public int getItemCount() {
        return (items == null || items.size() == 0) ? 0 : Integer.MAX_VALUE;
    }

    /**
     * Uses the same modulo mapping as binding, so any non-negative position is valid. For example,
     * with 4 items position 10 gives item 2. Returns null for a negative position or when there is
     * no data.
     */
    public MediaExtend getItem(int pos) {
        if(pos < 0 || items == null || items.size() == 0) {
            return null;
        } else {
            pos = pos % items.size();
            return items.get(pos);
        }
    }

    public void setItems(ArrayList<MediaExtend> data, String pageName, int pos) {
        items = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(TvRecyclerView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemSelectedListener(TvRecyclerView.OnItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }
}
