/*
 * Shared base for the growth adapters that stores one click listener and one selection listener.
 * Subclasses read these through the getters when they create view holders.
 */
package app.growth.adapter;

import android.funsupport.v7.widget.RecyclerView;

import tv.fun.orange.commonres.widget.recyclerview.GrowthRecyclerView;
import app.base.lib.growth.list.binder.ItemAdapterBase;

public abstract class GrowthAdapter<T, VH extends RecyclerView.ViewHolder> extends ItemAdapterBase<T, VH> {
    /**
     * Null until set; each holder gets the listener current when it is created, so set both before
     * holders exist.
     */
    public GrowthRecyclerView.OnItemClickListener clickListener;
    public GrowthRecyclerView.OnItemSelectedListener selectedListener;

    public GrowthRecyclerView.OnItemClickListener getClickListener() {
        return clickListener;
    }

    public GrowthRecyclerView.OnItemSelectedListener getSelectedListener() {
        return selectedListener;
    }

    public void setClickListener(GrowthRecyclerView.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setSelectedListener(GrowthRecyclerView.OnItemSelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }
}
