/*
 * Holds one path segment as an integer type code and up to three points, stored as (x, y), (x1,
 * y1) and (x2, y2).
 */
package growth.path;

public class PathSegment {
    public int type;
    public float x, y;
    public float x1, y1;
    public float x2, y2;

    /**
     * Sets only the first point; the type stays 0, which equals PathBuilder.MOVE, and the other
     * coordinates stay 0.
     */
    public PathSegment(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Arguments map in order to x, y, x1, y1, x2 and y2, followed by the type code.
     */
    public PathSegment(float x, float y, float x1, float y1, float x2, float y2, int type) {
        this.x = x;
        this.y = y;
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.type = type;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getX1() {
        return x1;
    }

    public float getY1() {
        return y1;
    }

    public float getX2() {
        return x2;
    }

    public float getY2() {
        return y2;
    }

    public int getType() {
        return type;
    }
}
