/*
 * Holds one mutable int index, exposed as a public field and through accessors.
 */
package app.report2;

public class IndexHolder {
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int index;
}
