/*
 * Feeds a RecyclerView from the item list of a PlayListDataObject, binding each MediaExtend to an
 * EnjoyHolder built from one item layout. The listeners and the PlayerControlDispatch are copied
 * into each holder when it is created. They must therefore be set before the list first creates
 * holders, because holders made earlier keep the old values.
 */
package tv.fun.orange.ui.home.enjoy;

import android.content.Context;
import android.funsupport.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.waterfall2.EnjoyHolder;

import java.util.List;

import tv.fun.orange.R;
import tv.fun.orange.bean.PlayListDataObject;
import tv.fun.orange.commonres.widget.TvRecyclerView;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.bean.SpecialMediaData;

public class EnjoyAdapter extends RecyclerView.Adapter<EnjoyHolder> {

    /**
     * Handed to every holder to start playback of a media item at a URL and to stop it.
     */
    public interface PlayerControlDispatch {
        void startToPlay(SpecialMediaData data, String url);

        void stopToPlay();
    }

    public List<MediaExtend> data;

    public LayoutInflater inflater;
    public TvRecyclerView.OnItemClickListener itemClickListener;
    public TvRecyclerView.OnItemSelectedListener itemSelectedListener;
    public EnjoyStatusListener statusListener;
    public PlayerControlDispatch mPlayerControlDispatch;

    public EnjoyAdapter(Context context,PlayListDataObject dataObject) {
        this.data = dataObject.getData();
        this.inflater = LayoutInflater.from(context);
        try {
            // If getData returned null, size() throws here and the catch logs the message instead
            // of failing construction.
            Log.d("EnjoyAdapter", "EnjoyAdapter: mData " + data.size());
        } catch (Exception e) {
            Log.d("EnjoyAdapter", "EnjoyAdapter: " + e.getMessage());
        }
    }

    /**
     * Returns null rather than throwing for a null list or a position outside 0 to size-1, such as
     * -1 or size.
     */
    public MediaExtend getItem(int position) {
        if (data != null && position >= 0 && position < data.size()) {
            return data.get(position);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(EnjoyHolder holder, int position) {
      // Binding is skipped on a missing or empty list, so the modulo below never divides by zero.
      if(data == null || data.size() == 0){
        return;
      }
      // Wraps the index into the list; because getItemCount equals the list size, positions arrive
      // in range and stay unchanged.
      position = position % data.size();
      holder.bind(data.get(position));
    }

    @Override
    public EnjoyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.enjoy_play_layout_item, parent, false);
        EnjoyHolder holder = new EnjoyHolder(view);
        holder.setOnItemClickListener(itemClickListener);
        holder.setOnItemSelectedListener(itemSelectedListener);
        holder.setStatusListener(statusListener);
        holder.setPlayerControlDispatch(mPlayerControlDispatch);
        view.setTag(holder);
        return holder;
    }

    public void setPlayerControlDispatch(PlayerControlDispatch playerControlDispatch) {
        this.mPlayerControlDispatch = playerControlDispatch;
    }

    /**
     * Swaps only the list reference; no change notification is issued here.
     */
    public void setData(PlayListDataObject dataObject) {
        this.data = dataObject.getData();
    }

    public void setOnItemClickListener(TvRecyclerView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
