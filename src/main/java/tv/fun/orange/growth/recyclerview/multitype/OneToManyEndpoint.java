package tv.fun.orange.growth.recyclerview.multitype;

import android.support.annotation.NonNull;

/**
 * A link point registers a linker to connect a data object to a certain type.
 *
 * @param <T> The data type hides in the pool.
 */
public interface OneToManyEndpoint<T> {

    /**
     * The developer returns the class of {@link ItemAdapterBase} of the items by implementing
     * this interface.
     *
     * @param linker Implement this interface and return the class of {@link ItemAdapterBase} from
     *               the data.
     */
    void withClassLinker(@NonNull ClassLinker<T> linker);

    /**
     * The developer returns an index from the content of an item by implementing this interface.
     *
     * @param linker Implement this interface and return the index from the data.
     */
    void withLinker(@NonNull Linker<T> linker);
}
