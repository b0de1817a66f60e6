/*
 * Wraps another ListIterator and passes every operation to it unchanged; it adds only a count
 * fixed when it is built. TArrayList passes the list's size, so getCount reports the size at that
 * moment.
 */
package tvos.tv.channel.utils;

import java.util.ListIterator;

/**
 * A ListIterator over a TArrayList that also tells the list's size.
 */
public class TListIterator<E> implements ListIterator<E> {
    private final ListIterator<E> mIterator;
    /**
     * Never updated: with a list of 3, add through this iterator makes the list 4 long while
     * getCount still returns 3.
     */
    private final int mCount;

    public TListIterator(ListIterator<E> iterator, int count) {
        mIterator = iterator;
        mCount = count;
    }

    /** Number of elements of the list iterated over. */
    public int getCount() {
        return mCount;
    }

    @Override
    public boolean hasNext() {
        return mIterator.hasNext();
    }

    @Override
    public E next() {
        return mIterator.next();
    }

    @Override
    public boolean hasPrevious() {
        return mIterator.hasPrevious();
    }

    @Override
    public E previous() {
        return mIterator.previous();
    }

    @Override
    public int nextIndex() {
        return mIterator.nextIndex();
    }

    @Override
    public int previousIndex() {
        return mIterator.previousIndex();
    }

    @Override
    public void remove() {
        // remove, set and add change the underlying list, under the wrapped iterator's rules on
        // when each may be called.
        mIterator.remove();
    }

    @Override
    public void set(E e) {
        mIterator.set(e);
    }

    @Override
    public void add(E e) {
        mIterator.add(e);
    }
}
