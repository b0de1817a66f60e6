/*
 * Maps each item's class to the ItemAdapterBase registered for it. register fills the TypePool,
 * getItemViewType turns an item's class into the pool index used as the view type, and
 * onCreateViewHolder and onBindViewHolder look the binder up by that index. Every item class must
 * be registered before setItems, since an unregistered class throws while the list is laid out.
 */
package app.shared.core.growth.adapter;

import android.support.annotation.NonNull;
import android.funsupport.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.base.lib.growth.list.binder.ItemAdapterBase;
import tv.fun.orange.growth.recyclerview.multitype.Linker;
import tv.fun.orange.growth.recyclerview.multitype.MultiTypePool;
import tv.fun.orange.growth.recyclerview.multitype.TypePool;

/**
 * RecyclerView adapter (the funsupport RecyclerView's, which the growth lists cast to) that hands each item to the ItemAdapterBase registered for its class.
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<?> items = Collections.emptyList();
    private final TypePool typePool = new MultiTypePool();

    public <T> void register(@NonNull Class<? extends T> clazz, @NonNull ItemAdapterBase<T, ?> binder) {
        // Unregistering first means a second register for the same class replaces its binder
        // rather than adding another entry.
        typePool.unregister(clazz);
        typePool.register(clazz, binder, new Linker<T>() {
            @Override
            public int index(@NonNull T item) {
                // There is one binder per class, so the linker always adds 0 and the view type
                // equals the class's pool index.
                return 0;
            }
        });
    }

    /** Replaces the items and redraws the list. */
    public void setItems(List<?> items) {
        // Null becomes an empty list. A given list is kept by reference, so later changes to it
        // show only after another notify.
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        // Unlike getItemViewType, an out-of-range position returns null instead of throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        int index = typePool.firstIndexOf(item.getClass());
        if (index == -1) {
            throw new IllegalStateException("No ItemAdapterBase registered for " + item.getClass().getName());
        }
        return index + ((Linker<Object>) typePool.getLinker(index)).index(item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return typePool.getItemViewBinder(viewType).createViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Delegates with an empty payload list, so both paths bind through bindPayloads.
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        ItemAdapterBase<Object, RecyclerView.ViewHolder> binder =
                (ItemAdapterBase<Object, RecyclerView.ViewHolder>) typePool.getItemViewBinder(holder.getItemViewType());
        binder.bindPayloads(holder, items.get(position), payloads);
    }
}
