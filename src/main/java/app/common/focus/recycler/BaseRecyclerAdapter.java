/*
 * Base adapter that hands its three stored listeners to each holder it creates; subclasses build
 * holders through doCreateViewHolder.
 */
package app.common.focus.recycler;

import android.funsupport.v7.widget.RecyclerView;
import android.view.ViewGroup;

import tv.fun.orange.commonres.widget.recyclerview.BaseViewHolder;

/**
 * An adapter whose holders report focus, clicks and selection: the listeners set here are handed
 * to every holder it creates.
 */
public abstract class BaseRecyclerAdapter<VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    public BaseViewHolder.OnFocusChangeListener onFocusChangeListener;
    public BaseViewHolder.OnItemClickListener onItemClickListener;
    public BaseViewHolder.OnItemSelectedListener onItemSelectedListener;

    /** Creates the holder of a view type; the listeners are attached by the adapter. */
    public abstract VH doCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * final, so no subclass can skip the listener wiring; subclasses implement doCreateViewHolder
     * instead.
     */
    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        VH holder = doCreateViewHolder(parent, viewType);
        // A null holder is returned as it is, with no listeners set.
        if (holder != null) {
            // The listeners are read at creation time, so setting one later does not reach holders
            // that already exist.
            holder.setOnFocusChangeListener2(onFocusChangeListener);
            holder.setOnItemClickListener2(onItemClickListener);
            holder.setOnItemSelectedListener2(onItemSelectedListener);
        }
        return holder;
    }

    public void setOnFocusChangeListener(BaseViewHolder.OnFocusChangeListener listener) {
        // The setters only store the listener for holders created afterwards.
        onFocusChangeListener = listener;
    }

    public void setOnItemClickListener(BaseViewHolder.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemSelectedListener(BaseViewHolder.OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }
}
