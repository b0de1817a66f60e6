/*
 * Forwards the item view's clicks and focus changes to TvRecyclerView listeners, tagging each with
 * the holder's position; gaining focus reports onItemSelected and losing it reports
 * onItemLostSelected.
 */
package app.common.focus;

import android.funsupport.v7.widget.RecyclerView;
import android.view.View;

import tv.fun.orange.commonres.widget.TvRecyclerView;

public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnFocusChangeListener {

    public TvRecyclerView.OnItemClickListener mOnItemClickListener;
    public TvRecyclerView.OnItemSelectedListener mItemSelectedListener;

    public ItemViewHolder(View itemView) {
        super(itemView);
        // Listeners are attached only if the view is focusable at construction, and the click
        // listener only if it is also clickable; changing those flags later attaches nothing.
        if (itemView != null && itemView.isFocusable()) {
            itemView.setOnFocusChangeListener(this);
            if (itemView.isClickable()) {
                itemView.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Listeners may be set or cleared at any time; a null listener makes the event a no-op.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, getPosition());
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && mItemSelectedListener != null) {
            mItemSelectedListener.onItemSelected(v, getPosition());
        }
        if (!hasFocus && mItemSelectedListener != null) {
            mItemSelectedListener.onItemLostSelected(v, getPosition());
        }
    }

    public void setOnItemClickListener(TvRecyclerView.OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    public void setOnItemSelectedListener(TvRecyclerView.OnItemSelectedListener l) {
        mItemSelectedListener = l;
    }
}
