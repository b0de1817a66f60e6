/*
 * Adapter with a header card at position 0 followed by one card per media, so position p maps to
 * list index p - 1. Position 0 gets one view type and every other position another.
 * AnchorCardFactory builds the holder for that type and is given this adapter as the click
 * listener. A click reads the position stored on the view and forwards it to itemClickListener.
 */
package app.util.portrait;

import android.app.Activity;
import android.funsupport.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.anchor.list.AnchorCardFactory;
import app.core.GlobalApplication;

import java.util.List;

import tv.fun.orange.R;
import tv.fun.orange.commonres.widget.TvRecyclerView;
import tv.fun.orange.media.bean.MediaExtend;

public class PortraitRelativeAdapter extends RecyclerView.Adapter<AnchorCardFactory.CardViewHolder> implements View.OnClickListener {
    private static final String TAG = "PortraitRelativeAdapter";

    public Activity activity;
    public List<MediaExtend> mediaList;

    public PortraitRelativeAdapter(Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onBindViewHolder(AnchorCardFactory.CardViewHolder holder, int position) {

        Log.d(TAG, "onBindViewHolder: position"+position);

        // A null list binds nothing; getItemCount is also 0 then.
        if (mediaList ==null){
            return ;
        }
        if (position == 0){
            // The header is bound with no media and position 0.
            holder.bind(null, 0);
        }else if (position != 0){
            // Example: position 3 reads list index 2.
            final int pos = position - 1;
            if (pos >= 0 && pos < mediaList.size()){
                MediaExtend media = mediaList.get(pos);
                Log.d(TAG, "onBindViewHolder: aword is "+ mediaList.get(pos).getName());
                // The holder gets the adapter position, not the list index, e.g. 3 for index 2.
                holder.bind(media,position);
            }
        }
    }

    @Override
    public AnchorCardFactory.CardViewHolder onCreateViewHolder(ViewGroup paraViewGroup, int viewType) {
        Log.d(TAG,"onCreateViewHolder: viewType is "+viewType);
        // Inflates with the application context rather than the stored activity.
        LayoutInflater localInflater = LayoutInflater.from(GlobalApplication.getApplication());
        AnchorCardFactory.CardViewHolder holder = AnchorCardFactory.createViewHolder(localInflater, viewType, paraViewGroup, this);
        return holder;
    }


    public TvRecyclerView.OnItemClickListener itemClickListener;
    public void setOnItemClickListener(TvRecyclerView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header: a null list gives 0, and an empty list gives 1 (header
        // only).
        return mediaList==null? 0: mediaList.size() + 1;
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // The view must carry an Integer under this key, because unboxing a missing tag
            // throws.
            int position = (int)v.getTag(R.integer.recycler_view_position);
            itemClickListener.onItemClick(v, position);
        }
    }

    /**
     * Keeps the caller's list reference and does not notify, so the caller must refresh the view.
     */
    public void setData(List<MediaExtend> mediaList) {
        this.mediaList = mediaList;
    }

    @Override
    public int getItemViewType(int paraInt) {
        if (paraInt == 0) {
            return 4;
        }
        return 5;
    }
}
