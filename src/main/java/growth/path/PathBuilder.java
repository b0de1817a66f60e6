/*
 * Collects path segments in insertion order. addCubicTo appends segments tagged THIRD_BEZIER, and
 * getSegments exposes the same backing list rather than a copy.
 */
package growth.path;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PathBuilder {
    public static final int MOVE = 0;
    public static final int LINE = 1;
    public static final int SECOND_BEZIER = 2;
    public static final int THIRD_BEZIER = 3;

    public List<PathSegment> segments = new ArrayList<>();

    /**
     * Arguments are stored in order as the segment's (x, y), (x1, y1) and (x2, y2).
     */
    public void addCubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        segments.add(new PathSegment(x1, y1, x2, y2, x3, y3, THIRD_BEZIER));
    }

    /**
     * Returns the live list, so later additions are visible to callers and callers can modify it.
     */
    public Collection<PathSegment> getSegments() {
        return segments;
    }
}
