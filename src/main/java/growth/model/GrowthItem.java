/*
 * Base item model holding four integer edge values, named left, top, right and bottom, with plain
 * getters and setters; nothing here checks that left ≤ right or top ≤ bottom.
 */
package growth.model;

public class GrowthItem {
    public int left;
    public int top;
    public int right;
    public int bottom;

    public int getBottom() {
        return bottom;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setRight(int right) {
        this.right = right;
    }
}
