/*
 * Shows a list of anchors, binding each to a FollowAnchorViewHolder. Every holder created here
 * gets this adapter as its click listener, so a follow toggle updates the matching anchor object
 * and redraws only that row.
 */
package app.ui.follow;

import android.content.Context;
import android.funsupport.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import tv.fun.orange.R;
import tv.fun.orange.media.bean.AnchorUpdateObject;
import tv.fun.orange.ui.follow.FollowAnchorViewHolder;

public class FollowAnchorAdapter extends RecyclerView.Adapter<FollowAnchorViewHolder>
        implements FollowAnchorViewHolder.OnFollowAnchorClickListener {

    public ArrayList<AnchorUpdateObject.Data> anchors;
    public LayoutInflater inflater;

    public FollowAnchorAdapter(Context context, ArrayList<AnchorUpdateObject.Data> data) {
        inflater = LayoutInflater.from(context);
        // Keeps the caller's list reference, so changes made in onAnchorSubClick show up in that
        // list too.
        anchors = data;
        if (data != null) {
            data.size();
        }
    }

    @Override
    public void onBindViewHolder(FollowAnchorViewHolder holder, int position) {
        holder.bind(anchors.get(position));
    }

    @Override
    public FollowAnchorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.anchor_guess_item_layout, parent, false);
        FollowAnchorViewHolder holder = new FollowAnchorViewHolder(view);
        holder.setOnFollowAnchorClickListener(this);
        // The holder is stored as the view tag, so code holding only the view can reach it.
        view.setTag(holder);
        return holder;
    }

    @Override
    public int getItemCount() {
        if (anchors == null) {
            return 0;
        }
        return anchors.size();
    }

    @Override
    public void onAnchorSubClick(int pos, boolean isSub) {
        // Positions past the end are ignored. A negative position would still reach get and throw.
        if (anchors != null && pos < anchors.size()) {
            Log.e("FollowAnchorAdapter", "==更新关注状态==" +pos);
            AnchorUpdateObject.Data anchor = anchors.get(pos);
            anchor.setSub(isSub);
            // Rebinds just this row, so the holder shows the new follow state.
            notifyItemChanged(pos);
        }
    }
}
