/*
 * Provides a RecyclerView holder base that turns focus and click events on its item view into
 * item-level callbacks carrying the holder and its adapter position. Subclasses inherit the
 * wiring, and callers plug in the three listener interfaces through the set...2 methods.
 */
package tv.fun.orange.commonres.widget.recyclerview;

import android.funsupport.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder
        implements View.OnFocusChangeListener, View.OnClickListener {

    public boolean acceptInvalidPosition = true;

    public OnFocusChangeListener onFocusChangeListener;

    public OnItemClickListener onItemClickListener;

    public OnItemSelectedListener onItemSelectedListener;

    public BaseViewHolder(View itemView) {
        super(itemView);
        // Listeners are attached only if the item view is focusable at construction time.
        // Otherwise onClick and onFocusChange are never called from it.
        if (itemView != null && itemView.isFocusable()) {
            itemView.setOnFocusChangeListener(this);
            itemView.setOnClickListener(this);
        }
    }

    public OnItemClickListener getOnItemClickListener() { return onItemClickListener; }

    public OnFocusChangeListener getOnFocusChangeListener() { return onFocusChangeListener; }

    public OnItemSelectedListener getOnItemSelectedListener() { return onItemSelectedListener; }

    public void setOnFocusChangeListener2(OnFocusChangeListener listener) { this.onFocusChangeListener = listener; }

    public void setOnItemClickListener2(OnItemClickListener listener) { this.onItemClickListener = listener; }

    public void setOnItemSelectedListener2(OnItemSelectedListener listener) { this.onItemSelectedListener = listener; }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            int position = getAdapterPosition();
            // Positions of 0 or more are always reported. NO_POSITION (-1) clicks are forwarded
            // only when acceptInvalidPosition is false.
            if (position >= 0 || !acceptInvalidPosition) {
                onItemClickListener.onItemClick(v, this, position);
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The focus listener hears both gaining and losing focus. Selection is reported only on
        // gain, and only for a valid adapter position.
        if (onFocusChangeListener != null) {
            onFocusChangeListener.onFocusChange(v, this, hasFocus);
        }
        if (hasFocus && onItemSelectedListener != null) {
            int position = getAdapterPosition();
            if (position >= 0) {
                onItemSelectedListener.onItemSelected(v, this, position);
            }
        }
    }

    public interface OnFocusChangeListener {
        void onFocusChange(View view, BaseViewHolder holder, boolean hasFocus);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, BaseViewHolder holder, int position);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(View view, BaseViewHolder holder, int position);
    }
}
