/*
 * Orders map entries by their String keys, for ParamEncoder.sortEntries; the encoder argument is
 * ignored.
 */
package util.encode;

import java.util.Comparator;
import java.util.Map;

public class EntryKeyComparator implements Comparator {

    public EntryKeyComparator(ParamEncoder encoder) {}

    @Override
    public int compare(Object lhs,Object rhs) {
        Map.Entry entryLeft = (Map.Entry) lhs;
        Map.Entry entryRight = (Map.Entry) rhs;
        // Both keys must be Strings. Comparison is by UTF-16 code unit, so "B" sorts before "a".
        return ((String) entryLeft.getKey()).toString().compareTo((String) entryRight.getKey());
    }

}
