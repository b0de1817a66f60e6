/*
 * Keeps item registrations in three parallel lists: classes, binders and linkers. Entry i of each
 * list belongs together, and i is the view type. register appends to all three, unregister removes
 * from all three, and the getters read one list by index. firstIndexOf turns an item's class into
 * that index.
 */
package tv.fun.orange.growth.recyclerview.multitype;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.base.lib.growth.list.binder.ItemAdapterBase;

/**
 * List-backed TypePool: the index of a registration is its view type.
 */
public class MultiTypePool implements TypePool {
    /**
     * The three lists must stay the same length and order; every change touches all of them at the
     * same index.
     */
    private final List<Class<?>> classes = new ArrayList<>();
    private final List<ItemAdapterBase<?, ?>> binders = new ArrayList<>();
    private final List<Linker<?>> linkers = new ArrayList<>();

    @Override
    public <T> void register(@NonNull Class<? extends T> clazz, @NonNull ItemAdapterBase<T, ?> binder,
                             @NonNull Linker<T> linker) {
        // Nothing stops a class from being registered twice; each registration gets its own index.
        classes.add(clazz);
        binders.add(binder);
        linkers.add(linker);
    }

    @Override
    public boolean unregister(@NonNull Class<?> clazz) {
        boolean removed = false;
        int index;
        // Runs indexOf again after each removal, so every registration of the class goes, not just
        // the first. Later entries shift down, which changes their view types.
        while ((index = classes.indexOf(clazz)) != -1) {
            classes.remove(index);
            binders.remove(index);
            linkers.remove(index);
            removed = true;
        }
        return removed;
    }

    @Override
    public int size() {
        return classes.size();
    }

    @Override
    public int firstIndexOf(@NonNull Class<?> clazz) {
        // An exact match wins first. Otherwise the first registered supertype is used: with Object
        // at 0 and Number at 1, asking for Integer gives 0. A class with no match gives -1.
        int index = classes.indexOf(clazz);
        if (index != -1) {
            return index;
        }
        for (int i = 0; i < classes.size(); i++) {
            if (classes.get(i).isAssignableFrom(clazz)) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public Class<?> getClass(int index) {
        // The getters do no bounds check, so an index from -1 or beyond size() throws
        // IndexOutOfBoundsException.
        return classes.get(index);
    }

    @NonNull
    @Override
    public ItemAdapterBase<?, ?> getItemViewBinder(int index) {
        return binders.get(index);
    }

    @NonNull
    @Override
    public Linker<?> getLinker(int index) {
        return linkers.get(index);
    }
}
