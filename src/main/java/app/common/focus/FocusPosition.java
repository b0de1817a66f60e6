/*
 * Immutable value with a float position and an int size, all set once in the constructor; toString
 * writes all four.
 */
package app.common.focus;

/** Where a focus frame stands: its position and size. */
public class FocusPosition {
    public final float x;
    public final float y;
    public final int width;
    public final int height;

    public FocusPosition(float x, float y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return "FocusPosition{x=" + x + ", y=" + y + ", width=" + width + ", height=" + height + '}';
    }
}
