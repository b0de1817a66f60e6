package tv.fun.orange.growth.recyclerview.multitype;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;

import app.base.lib.growth.list.binder.ItemAdapterBase;

/**
 * To register types, developers should use the method to flow.
 *
 */
public interface OneToManyFlow<T> {

    /**
     * This method is used to map data to an ItemViewBinder type.
     *
     * @param binders An array of binders are used to bind the data.
     * @return An endpoint used to finish the registering map.
     */
    @CheckResult @NonNull
    OneToManyEndpoint<T> to(@NonNull ItemAdapterBase<T, ?> ... binders);
}
