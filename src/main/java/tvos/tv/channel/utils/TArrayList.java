/*
 * Only the no-argument listIterator is overridden; listIterator(int) and iterator() keep
 * ArrayList's.
 */
package tvos.tv.channel.utils;

import java.util.ArrayList;

/**
 * An ArrayList whose list iterator is a TListIterator.
 */
public class TArrayList<E> extends ArrayList<E> {
    @Override
    public TListIterator<E> listIterator() {
        return new TListIterator<E>(super.listIterator(), size());
    }
}
