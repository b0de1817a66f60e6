package tv.fun.orange.growth.recyclerview.multitype;

import android.support.annotation.NonNull;

import app.base.lib.growth.list.binder.ItemAdapterBase;

/**
 * A class linker links a data object to a class of ItemViewBinder.
 *
 */
public interface ClassLinker<T> {

    /**
     * Returns the class of ItemViewBinder according to the given data object.
     *
     * @param item the data object
     * @return the class of ItemViewBinder
     */
    @NonNull Class<? extends ItemAdapterBase<T, ?>> index(@NonNull T item);
}
