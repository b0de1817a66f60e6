/*
 * Abstract binder for one item type: a subclass supplies holder creation and a full bind, and the
 * payload bind falls back to the full bind.
 */
package app.base.lib.growth.list.binder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * Creates and binds the view holders of one item type for a MultiTypeAdapter.
 */
public abstract class ItemAdapterBase<T, VH extends RecyclerView.ViewHolder> {

    @NonNull
    public abstract VH createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

    public abstract void bindItem(@NonNull VH holder, @NonNull T item);

    /**
     * Binds with the payloads of a partial change; an empty list means a full bind.
     */
    public void bindPayloads(@NonNull VH holder, @NonNull T item, @NonNull List<Object> payloads) {
        // Payloads are ignored here, so every partial change rebinds the whole item unless a
        // subclass overrides this.
        bindItem(holder, item);
    }
}
