/*
 * Feeds a list of MediaExtend items into a RecyclerView of poster cells. onCreateViewHolder
 * inflates each cell and gives it the click and selection listeners held at that moment.
 * onBindViewHolder passes the item at the bound position to FlashViewHolder.bind. The list is kept
 * as the reference given, so a caller that changes it must notify the adapter itself.
 */
package player.flash;

import android.content.Context;
import android.funsupport.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import e.a.e.a0.playlist.PosterPairViewHolder;

import java.util.List;

import tv.fun.orange.R;
import tv.fun.orange.commonres.widget.TvRecyclerView;
import tv.fun.orange.media.bean.MediaExtend;

public class FlashAdapter extends RecyclerView.Adapter<FlashViewHolder> {
    public static final int FOOT_ITEM_TYPE = 10;
    /**
     * Assigned as given in the constructor; getItemCount and onBindViewHolder read it directly.
     */
    public List<MediaExtend> items;
    public LayoutInflater inflater;
    public TvRecyclerView.OnItemClickListener itemClickListener;
    public TvRecyclerView.OnItemSelectedListener itemSelectedListener;
    
    public FlashAdapter(Context context, List<MediaExtend> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(FlashViewHolder viewHolder, int position) {
        MediaExtend itemData = items.get(position);
        viewHolder.bind(itemData);
    }

    @Override
    public FlashViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Listeners are copied into each holder when it is created, so set them before the list is
        // first laid out; holders created earlier keep the listeners they were given.
        View itemView = inflater.inflate(R.layout.sxgd_flash_play_item_layout, parent, false);
        FlashViewHolder viewHolder = new FlashViewHolder(itemView);
        viewHolder.setOnItemClickListener(itemClickListener);
        viewHolder.setOnItemSelectedListener(itemSelectedListener);
        // Stores the holder as the view's tag so code that has only the item view can reach its
        // holder.
        itemView.setTag(viewHolder);
        return viewHolder;
    }

    /**
     * 更新海报封面view的显示和隐藏
     */
    public void updateItemSelection(RecyclerView listView, int index, boolean show){
        // A null listView is ignored; findViewHolderForAdapterPosition returns null when that
        // position is not currently laid out, and then nothing changes.
        if(listView != null){
            PosterPairViewHolder posterHolder = (PosterPairViewHolder) listView
                    .findViewHolderForAdapterPosition(index);
            if(posterHolder != null){
                if(show){
                    posterHolder.showBoth();
                }else{
                    posterHolder.hideBoth();
                }
            }
        }
    }
    
    public void setOnItemClickListener(TvRecyclerView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    
    @Override
    public int getItemViewType(int position)
    {
         // Example: with 5 items, position 4 reports FOOT_ITEM_TYPE (10) and positions 0 to 3
         // report the base adapter's default type 0.
         if (position == getItemCount() - 1)
         {
             return FOOT_ITEM_TYPE;
         }
        return super.getItemViewType(position);
    }
    
    public void setOnItemSelectedListener(TvRecyclerView.OnItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }
}
