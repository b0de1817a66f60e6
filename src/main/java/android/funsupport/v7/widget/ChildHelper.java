/*
 * Holds Bucket, a growable set of flags by index, kept in a BitSet.
 */
package android.funsupport.v7.widget;

import java.util.BitSet;

/** Helpers over the children of a list. */
public class ChildHelper {
    /** A set of flags by index. */
    public static class Bucket {
        private final BitSet mBits = new BitSet();

        public void set(int index) {
            mBits.set(index);
        }

        public void clear(int index) {
            mBits.clear(index);
        }

        /**
         * A negative index reads as unset, while set and clear throw on one, as BitSet does.
         */
        public boolean get(int index) {
            return index >= 0 && mBits.get(index);
        }

        public void reset() {
            mBits.clear();
        }
    }
}
