/*
 * Keeps a position in a string array and steps through it with wraparound: next() past the last
 * item returns to the first, and previous() before the first goes to the last. current, nextIndex
 * and previousIndex only read, while next, previous and setIndex move the shared index. A null or
 * empty array makes the reads return null and the indices 0.
 */
package app.common.focus;

public class CircularStringCursor {
    public int index;
    public String[] items;

    public CircularStringCursor(String[] items, int index) {
        this.items = items;
        // An index at or past the array end, or a null array, starts the cursor at 0.
        if (items != null && items.length > index)
            this.index = index;
        else
            this.index = 0;
    }

    public String current() {
        String result = null;
        if (items != null && items.length > index) {
            result = items[index];
        }
        return result;
    }

    public int getIndex() {
       return this.index;
    }

    public int nextIndex() {
        int nextIndex = 0;
        // From the last item this wraps to 0; e.g. with three items, index 2 gives 0.
        if (items != null && items.length > index + 1) {
            nextIndex = index + 1;
        }
        return nextIndex;
    }

    public int previousIndex() {
        int previousIndex = 0;
        // From index 0 this wraps to the last item; with no items it stays 0.
        if (index - 1 >= 0) {
            previousIndex = index - 1;
        } else if (items != null && items.length > 0) {
            previousIndex = items.length - 1;
        }
        return previousIndex;
    }

    public String next() {
        String result = null;
        if (items != null && items.length > 0) {
            if (index + 1 < items.length) {
                index += 1;
            } else {
                index = 0;
            }
            result = items[index];
        }
        return result;
    }

    public String previous() {
        String result = null;
        if (items != null && items.length > 0) {
            if (index - 1 >= 0) {
                index = index - 1;
            } else {
                index = items.length - 1;
            }
            result = items[index];
        }
        return result;
    }

    public void setIndex(int index) {
        // An index at or past the end is ignored and the old index is kept.
        if (items != null && items.length > index)
            this.index = index;
    }

}
