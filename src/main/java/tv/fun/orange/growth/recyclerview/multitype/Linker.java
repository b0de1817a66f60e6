package tv.fun.orange.growth.recyclerview.multitype;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

/**
 * An index linker links a data object to an index of ItemViewBinder.
 *
 */
public interface Linker<T> {

    /**
     * Returns an index according to the given data object.
     *
     * @param item the data object
     * @return the index
     */
    @IntRange(from = 0) int index(@NonNull T item);
}
