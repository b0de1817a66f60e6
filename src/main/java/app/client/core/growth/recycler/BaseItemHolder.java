/*
 * Wires the item view's click and focus events to optional growth-list listeners, looking up the
 * holder's adapter position at the moment each event fires.
 */
package app.client.core.growth.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import tv.fun.orange.commonres.widget.recyclerview.GrowthRecyclerView;

/**
 * Holder whose item view reports clicks and focus changes, with its adapter position, to the
 * growth list listeners (either may be null).
 */
public class BaseItemHolder extends RecyclerView.ViewHolder {

    public BaseItemHolder(View itemView, final GrowthRecyclerView.OnItemClickListener clickListener,
                          final GrowthRecyclerView.OnItemSelectedListener selectedListener) {
        super(itemView);
        // The view must be focusable for D-pad focus to reach it and fire the focus listener.
        itemView.setFocusable(true);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The position is read at click time, so it reflects moves since binding;
                    // RecyclerView gives NO_POSITION (-1) for a holder no longer in the adapter.
                    clickListener.onItemClick(v, getAdapterPosition());
                }
            }
        });
        itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Without a selected listener, focus gains and losses are both ignored.
                if (selectedListener == null) {
                    return;
                }
                if (hasFocus) {
                    // Gaining focus reports onItemSelected and losing it reports
                    // onItemLostSelected, each with the current adapter position.
                    selectedListener.onItemSelected(v, getAdapterPosition());
                } else {
                    selectedListener.onItemLostSelected(v, getAdapterPosition());
                }
            }
        });
    }
}
