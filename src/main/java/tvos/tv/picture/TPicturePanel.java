/*
 * Public fields for a row and column count, an int array and two more counts.
 */
package tvos.tv.picture;

public class TPicturePanel {
    public int row;
    public int col;
    public int[] aplarray;
    public int localdimmingrow;
    public int localdimmingcow;
}
