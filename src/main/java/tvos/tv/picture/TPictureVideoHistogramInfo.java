/*
 * Public fields: an int array and an int size value.
 */
package tvos.tv.picture;

public class TPictureVideoHistogramInfo {
    public int[] aplarray;
    public int realsize;
}
