package tv.fun.orange.mediavip.pay.utils;

import android.annotation.SuppressLint;

import java.lang.reflect.Array;
import java.util.Arrays;

/**
 * A flat, position-indexed view over a sequence of sections. sectionStarts[i] holds the global
 * position of section i's first item.
 */
public class SectionList<E> implements Cloneable {

    public interface Section<E> {
        int getCount();

        E getItem(int position);
    }

    public static final int[] EMPTY_INTS = new int[0];

    public static final Object[] EMPTY_OBJECTS = new Object[0];

    public Object[] sections;

    public int[] sectionStarts;

    public int sectionCount;
    public int totalCount;

    public SectionList() {
        this(0);
    }

    public SectionList(int initialCapacity) {
        if (initialCapacity == 0) {
            sectionStarts = EMPTY_INTS;
            sections = EMPTY_OBJECTS;
        } else {
            sectionStarts = new int[initialCapacity];
            sections = new Object[initialCapacity];
        }
    }

    public void addSection(Section<? extends E> section) {
        if (sectionCount == sections.length) {
            // Capacity grows by a fixed 12 slots each time, not by doubling.
            int newSize = sectionCount + 12;
            sections = resizeArray(sections, newSize);
            sectionStarts = resizeArray(sectionStarts, newSize);
        }
        sections[sectionCount] = section;
        // The start is the running total before this section is added. Sections of size 0
        // therefore share a start with the next section.
        sectionStarts[sectionCount] = totalCount;
        sectionCount++;
        totalCount += section.getCount();
    }

    public void clear() {
        if (sectionCount > 0) {
            // References are cleared so the removed sections can be collected. sectionStarts keeps
            // stale values past sectionCount, and they are never read.
            Arrays.fill(sections, 0, sectionCount, null);
            sectionCount = 0;
            totalCount = 0;
        }
    }

    @Override
    public SectionList<E> clone() {
        try {
            @SuppressWarnings("unchecked") SectionList<E> result = (SectionList<E>) super.clone();
            // Only the arrays are copied. The clone shares the same Section objects.
            result.sections = sections.clone();
            result.sectionStarts = sectionStarts.clone();
            return result;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    public final <T> T resizeArray(Object array, int newSize) {
        Class<?> elementClass = array.getClass().getComponentType();
        Object newArray = Array.newInstance(elementClass, newSize);
        // Only the first sectionCount entries are copied, and the rest of the new array is left at
        // the default value.
        System.arraycopy(array, 0, newArray, 0, sectionCount);
        return (T) newArray;
    }

    @SuppressWarnings("unchecked")
    public E getItem(int position) {
        int sectionIndex = findSectionIndex(position);

        // Note that the cast is safe because all sections in this list were constructed
        // from type 'E' elements (see 'addSection'), so items in the section array are
        // guaranteed to be instances of E.
        Section<E> section = (Section<E>) sections[sectionIndex];
        return section.getItem(position - sectionStarts[sectionIndex]);
    }

    public int positionOf(int sectionIndex, int fragmentPosition) {
        return sectionStarts[sectionIndex] + fragmentPosition;
    }

    public int getSectionCount() {
        return sectionCount;
    }

    @SuppressLint("NewApi")
    public int findSectionIndex(int position) {
        // On a miss binarySearch() returns "-(insertion point) - 1"; the insertion point is the index
        // of the first start greater than the key, so the section holding the position is the one
        // just before it.
        int result = Arrays.binarySearch(sectionStarts, 0, sectionCount, position);
        if (result < 0) {
            // With starts [0,5,8], position 6 misses with -3, which maps to section 1.
            result = -(result + 2);
        } else {
            while (result + 1 < sectionCount && sectionStarts[result + 1] == position) {
                result++;
            }
        }
        return result;
    }
}
