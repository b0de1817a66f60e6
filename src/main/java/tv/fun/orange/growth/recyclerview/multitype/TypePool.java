package tv.fun.orange.growth.recyclerview.multitype;

import android.support.annotation.NonNull;

import app.base.lib.growth.list.binder.ItemAdapterBase;

/**
 * The pool of view type.
 * <br></br>
 * <p>
 *     The {@link TypePool} maps {@code View Type Class -> ItemViewBinder -> Index}.
 * </p>
 * <br></br>
 * <p>
 *     For cross-type collaborations, one class maps mulitiple ItemViewBinder, they are all
 *     stored in this {@link TypePool}.
 * </p>
 *
 */
public interface TypePool {

    /**
     * Sets a pair of {@code {ViewTypeClass: ItemViewBinderInstant, Linker}} to this pool.
     *
     * @param clazz The class of the view type.
     * @param binder The instant of ItemViewBinder.
     * @param linker The linker who is used to find the item from its value.
     */
    <T> void register(@NonNull Class<? extends T> clazz,
                      @NonNull ItemAdapterBase<T, ?> binder,
                      @NonNull Linker<T> linker);

    /**
     * Removes all pattern {@code {ViewTypeClass: ItemViewBinderInstant, Linker}} for the specific
     * class from the pool.
     *
     * @param clazz The class of the view type.
     * @return true if the specified class was present in the pool.
     */
    boolean unregister(@NonNull Class<?> clazz);

    /**
     * Returns the size of the pool.
     *
     * @return the size of the pool.
     */
    int size();

    /**
     * Returns the first found index inside the pool for searching for the specific class.
     * If you want to list all of the result, use {@link Linker} or
     * {@link ClassLinker#index(Object)} with this.
     *
     * @return The index for searching the specific view type class. If the specific class is not
     * found, -1 will be returned.
     * @see Linker
     * @see ClassLinker
     */
    int firstIndexOf(@NonNull Class<?> clazz);

    /**
     * Returns the first found view type for searching for the specific class.
     * If you want to list all of the result, use {@link Linker} or
     * {@link ClassLinker#index(Object)} with this.
     *
     * @return The view type for searching the specific view type class. If the specific class is
     * not found, an exception will be thrown.
     * @see Linker
     * @see ClassLinker
     */
    @NonNull
    Class<?> getClass(int index);

    /**
     * Returns the corresponding ItemViewBinder.
     *
     * @return The corresponding ItemViewBinder. If the specific ItemViewBinder is not
     * found, an exception will be thrown.
     */
    @NonNull
    ItemAdapterBase<?, ?> getItemViewBinder(int index);

    /**
     * Returns the corresponding linker.
     *
     * @return The corresponding linker. If the specific linker is not
     * found, an exception will be thrown.
     */
    @NonNull
    Linker<?> getLinker(int index);
}
